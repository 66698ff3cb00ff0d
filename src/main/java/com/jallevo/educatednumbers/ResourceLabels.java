package com.jallevo.educatednumbers;

import android.content.Context;

public class ResourceLabels {
    /** Block labels "1" to "10", one for each of the ten cells a group set holds. */
    public static String[] p(Context context) {
        String[] labels = new String[10];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(i + 1);
        }
        return labels;
    }
}
