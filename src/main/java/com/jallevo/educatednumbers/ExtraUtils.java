package com.jallevo.educatednumbers;

import android.app.Activity;

import com.jallevo.stubs.billing.AppStore;

public class ExtraUtils {
	/**
	 * Runs the store's purchase flow (request code 9001) for the product. Its answer goes to the
	 * activity's onPurchaseResult, after a purchase with the owned products in purchaseSkus.
	 */
	public static void purchase(final Activity activity, String product) {
		// The same code 9001 is passed to the store in
		// SettingsHelper.BillingHelper.handleActivityResult; the two must agree.
		AppStore.launchPurchaseFlow(activity, product, 9001, new AppStore.PurchaseListener() {
			public void onPurchaseFinished(String sku, boolean purchased, String[] owned) {
				// A purchase that did not go through leaves purchaseSkus as it was.
				if (purchased)
					GameSettings.purchaseSkus = owned;
				((ActivityCallbacks) activity).onPurchaseResult(sku, null, null, purchased);
			}
		});
	}

	/** The item's index in the drawer list, which every drawer item of this game keeps. */
	public static int getNavIndex(Activity activity, int navItem) {
		// activity is not read.
		return navItem;
	}
}
