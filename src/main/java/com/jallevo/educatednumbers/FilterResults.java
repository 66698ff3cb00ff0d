package com.jallevo.educatednumbers;


/** Must be assignable to com.jallevo.educatednumbers.DrawData (InitFragment:231). */
public class FilterResults extends DrawData {
}
