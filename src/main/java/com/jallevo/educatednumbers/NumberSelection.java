package com.jallevo.educatednumbers;

import android.app.Activity;
import android.view.View;

public class NumberSelection {
    /** Sets the view's left, top (middle) and right padding, as setPadding orders them. */
    public static void applyMargins(View contentView, int paddingLeft, int middle, int paddingRight) {
        contentView.setPadding(paddingLeft, middle, paddingRight, contentView.getPaddingBottom());
    }
    public static void loadDraws(Activity activity, GameSettings settings, String databaseName, View fragmentView, ActivityCallbacks callbacks, boolean statsEnabled) { }
}
