package com.jallevo.educatednumbers;

import android.app.Activity;
import android.view.View;

public class NumberSelection {
    public static void applyMargins(View contentView, int paddingLeft, int middle, int paddingRight) { }
    public static void loadDraws(Activity activity, GameSettings settings, String databaseName, View fragmentView, ActivityCallbacks callbacks, boolean statsEnabled) { }
}
