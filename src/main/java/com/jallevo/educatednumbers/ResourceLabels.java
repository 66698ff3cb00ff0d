package com.jallevo.educatednumbers;

import android.content.Context;

public class ResourceLabels {
    public static String[] p(Context context) { return null; }
}
