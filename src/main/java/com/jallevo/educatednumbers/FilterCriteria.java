package com.jallevo.educatednumbers;

import org.json.JSONObject;

public class FilterCriteria {
    /** Row of three values; also used as the element type of DrawResult.Main.a / .b (same a/b/d shape). */
    public static class Entry {
        /**
         * a is boxed and can be null, unlike b and d.
         */
        public Integer a;
        public int b;
        public int d;
    }
    /** The criteria by the keys of the suggested set in MainActivityFragment.onClick. */
    public JSONObject values = new JSONObject();
    /**
     * settings is not read, and values starts empty.
     */
    public FilterCriteria(GameSettings settings) { }
}
