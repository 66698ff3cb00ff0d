package com.jallevo.educatednumbers;

import android.app.Activity;
import android.widget.Toast;

import com.jallevo.stubs.billing.AppStore;

/** The app's side of the store's billing service: applies the products the store knows as owned. */
public class PurchaseManager {
	private final Activity activity;
	private ActivityCallbacks callbacks;

	public PurchaseManager(Activity activity, ActivityCallbacks callbacks) {
		this.activity = activity;
		this.callbacks = callbacks;
	}

	/**
	 * Asks the store for the owned products, keeps them in GameSettings.purchaseSkus, stores the
	 * purchase flags of those owned and applies them.
	 */
	public void init() {
		query(null);
	}

	/** Drops store answers still to come: the activity is gone. */
	public void release() {
		// The activity stays referenced; only the callbacks are dropped.
		callbacks = null;
	}

	/** A failed purchase while extended filters are owned: applies the owned products again. */
	public void handlePurchase(String sku) {
		query(sku);
	}

	/** When sku is given and not owned, shows the failure message. */
	private void query(final String sku) {
		AppStore.queryOwnedProducts(new AppStore.InventoryListener() {
			public void onOwnedProducts(String[] skus) {
				// The store may answer after release, which sets callbacks to null.
				if (callbacks == null)
					return;
				GameSettings.purchaseSkus = skus;
				// owns matches by prefix, so any product id beginning with this name counts.
				if (owns(skus, "remove_ads_simple"))
					AppLog.getPreferences(activity).edit().putBoolean("hasRemoveAdsPurchase", true).apply();
				if (owns(skus, "enable_extended_stats"))
					AppLog.getPreferences(activity).edit().putBoolean("hasExtendedStatsPurchase", true).apply();
				// Unlike the stored flags, this one is passed false as well when the product is
				// not owned.
				callbacks.setPurchaseFlag(owns(skus, "enable_extended_filters"));
				callbacks.applyPurchasedProducts(skus);
				// init passes a null sku, so only handlePurchase can lead to the toast.
				if (sku != null && !owns(skus, sku))
					Toast.makeText(activity, activity.getString(R.string.IABFailure), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** True when a product id starting with the prefix is among skus. */
	private static boolean owns(String[] skus, String prefix) {
		// skus must not be null; a for-each over null throws.
		for (String sku : skus)
			if (sku.startsWith(prefix))
				return true;
		return false;
	}
}
