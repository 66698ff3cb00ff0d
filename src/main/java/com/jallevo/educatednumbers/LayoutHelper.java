package com.jallevo.educatednumbers;

import android.app.Activity;
import android.view.View;

public class LayoutHelper {
    public static void init(Activity activity, View rootView) { }
}
