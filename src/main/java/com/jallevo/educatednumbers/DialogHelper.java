package com.jallevo.educatednumbers;

import android.app.Activity;
import android.view.View;

public class DialogHelper {
    /** Returned by lottomegamillions.DrawData.buildPopup(), passed to DrawDetailsDialog.show. */
    public static class PopupHolder {}
    public static void setupUnlockButtons(Activity activity, ActivityCallbacks callbacks, boolean hasRemoveAdsPurchase, boolean hasExtendedFiltersPurchase, Object unknown, int savedUserLevel, View rootView) { }
    public static void showPurchase(Activity activity, ActivityCallbacks callbacks, boolean hasRemoveAdsPurchase, boolean hasExtendedFiltersPurchase, Object unknown, int savedUserLevel, View view) { }
}
