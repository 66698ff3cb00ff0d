package com.jallevo.educatednumbers;

import android.app.Activity;

public class DrawDetailsDialog {
    public static void show(Activity activity, GameSettings settings, DialogHelper.PopupHolder holder, int viewId, FilterCriteria criteria, FilterPanel filterPanel, Object unknown) { }
}
