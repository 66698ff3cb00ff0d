package com.jallevo.educatednumbers;


/** Parameter type of MainActivityFragment.onDrawDataReceived; FilterResults must be a subtype. */
public class DrawData {
}
