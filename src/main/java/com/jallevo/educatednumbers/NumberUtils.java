package com.jallevo.educatednumbers;

public class NumberUtils {
    /** Y-numbers for a range of rangeSize: two per started ten, as ResultGridViews sizes its cells. */
    public static int c(int rangeSize) { return (int)Math.ceil(rangeSize / 10f) * 2; }
}
