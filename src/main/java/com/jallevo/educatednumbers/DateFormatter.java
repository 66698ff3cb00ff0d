package com.jallevo.educatednumbers;


public class DateFormatter {
    public static String format(int value) { return null; }
}
