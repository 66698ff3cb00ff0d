package com.jallevo.educatednumbers;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

public class DialogHelper {
    /** Returned by lottomegamillions.DrawData.buildPopup(), passed to DrawDetailsDialog.show. */
    public static class PopupHolder {
        /** Each stored draw as text, newest first, and its five numbers. */
        public ArrayList<String> draws = new ArrayList<String>();
        public ArrayList<int[]> numbers = new ArrayList<int[]>();
    }
    public static void setupUnlockButtons(Activity activity, ActivityCallbacks callbacks, boolean hasRemoveAdsPurchase, boolean hasExtendedFiltersPurchase, Object unknown, int savedUserLevel, View rootView) { }
    public static void showPurchase(Activity activity, ActivityCallbacks callbacks, boolean hasRemoveAdsPurchase, boolean hasExtendedFiltersPurchase, Object unknown, int savedUserLevel, View view) { }
}
