package com.jallevo.educatednumbers;

import android.app.Activity;

public class ExtraUtils {
    public static void purchase(Activity activity, String product) { }
    public static int getNavIndex(Activity activity, int navItem) { return 0; }
}
