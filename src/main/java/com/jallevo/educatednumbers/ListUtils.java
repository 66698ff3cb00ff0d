package com.jallevo.educatednumbers;


public class ListUtils {
    public static boolean isInvalid(int[] values) { return false; }
}
