package com.jallevo.educatednumbers;


public class NumberUtils {
    public static int c(int rangeSize) { return 0; }
}
