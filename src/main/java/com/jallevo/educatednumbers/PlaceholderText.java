package com.jallevo.educatednumbers;

/**
 * Every placeholder cell shows the same "-".
 */
public class PlaceholderText {
    /** What a placeholder cell of the result grid shows. */
    public static String c() { return "-"; }
}
