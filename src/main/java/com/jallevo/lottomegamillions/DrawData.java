package com.jallevo.lottomegamillions;

import android.app.Activity;
import android.view.View;
import com.jallevo.educatednumbers.DialogHelper;
import com.jallevo.educatednumbers.GameSettings;

/** Distinct from com.jallevo.educatednumbers.DrawData: the Extended* fragments use it unqualified, without an import. */
public class DrawData {
    public DrawData(Activity activity, String databaseName, GameSettings settings, boolean hasExtendedFiltersPurchase, Object unknown, View rootView) { }
    public DialogHelper.PopupHolder buildPopup() { return null; }
}
