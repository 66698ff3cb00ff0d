package com.jallevo.educatednumbers;


public class RangeFormatter {
    public static String h(int rest, int count, String text, String format, boolean extended) { return null; }
}
