package com.jallevo.educatednumbers;


public class FilterCriteria {
    /** Row of three values; also used as the element type of DrawResult.Main.a / .b (same a/b/d shape). */
    public static class Entry {
        public Integer a;
        public int b;
        public int d;
    }
    public FilterCriteria(GameSettings settings) { }
}
