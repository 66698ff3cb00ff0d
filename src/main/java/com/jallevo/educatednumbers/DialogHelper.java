package com.jallevo.educatednumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

public class DialogHelper {
    /** Returned by lottomegamillions.DrawData.buildPopup(), passed to DrawDetailsDialog.show. */
    public static class PopupHolder {
        /** Each stored draw as text, newest first, and its five numbers. */
        public ArrayList<String> draws = new ArrayList<String>();
        public ArrayList<int[]> numbers = new ArrayList<int[]>();
    }
    /** The products of levels 2, 3 and 4, in the order of the purchaseProducts labels. */
    private static final String[] PRODUCTS = {"remove_ads_simple", "enable_extended_stats", "enable_extended_filters"};

    /** The upgrade button of a locked screen: offers the products as showPurchase does. */
    public static void setupUnlockButtons(Activity activity, ActivityCallbacks callbacks, boolean hasRemoveAdsPurchase, boolean hasExtendedFiltersPurchase, Object unknown, int savedUserLevel, View rootView) {
        showPurchase(activity, callbacks, hasRemoveAdsPurchase, hasExtendedFiltersPurchase, unknown, savedUserLevel, rootView);
    }

    /** Offers each product not yet owned nor below the level; choosing one requests its purchase. */
    public static void showPurchase(Activity activity, final ActivityCallbacks callbacks, boolean hasRemoveAdsPurchase, boolean hasExtendedFiltersPurchase, Object unknown, int savedUserLevel, View view) {
        String[] labels = activity.getResources().getStringArray(R.array.purchaseProducts);
        // The middle product never counts as owned, so only the level hides it.
        boolean[] owned = {hasRemoveAdsPurchase, false, hasExtendedFiltersPurchase};
        final ArrayList<String> products = new ArrayList<String>();
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < PRODUCTS.length; i++)
            if (!owned[i] && savedUserLevel < i + 2) {
                products.add(PRODUCTS[i]);
                // labels must have at least as many entries as PRODUCTS, in the same order.
                items.add(labels[i]);
            }
        new AlertDialog.Builder(activity).setTitle(R.string.upgrade).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the filtered list, so products and items must always be added
                // together.
                callbacks.onPurchaseRequested(products.get(which));
            }
        }).show();
    }
}
