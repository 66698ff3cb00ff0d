package com.jallevo.educatednumbers;


public class PlaceholderText {
    public static String c() { return null; }
}
