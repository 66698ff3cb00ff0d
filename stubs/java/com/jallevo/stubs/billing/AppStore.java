package com.jallevo.stubs.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which is not served. Nothing is owned and every
 * purchase flow answers "not purchased"; only a test's own call to markPurchased makes a product
 * owned. Answers arrive on the main thread after the caller returns, as the store's do.
 */
public class AppStore {
	public interface InventoryListener {
		void onOwnedProducts(String[] skus);
	}

	public interface PurchaseListener {
		/** owned: every product owned after the flow. */
		void onPurchaseFinished(String sku, boolean purchased, String[] owned);
	}

	private static final Set<String> owned = new LinkedHashSet<String>();

	public static void queryOwnedProducts(final InventoryListener listener) {
		final String[] skus = ownedProducts();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() { listener.onOwnedProducts(skus); }
		});
	}

	/** Answers purchased only for a product already owned. */
	public static void launchPurchaseFlow(Activity activity, final String sku, int requestCode, final PurchaseListener listener) {
		final boolean purchased = owned.contains(sku);
		final String[] skus = ownedProducts();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() { listener.onPurchaseFinished(sku, purchased, skus); }
		});
	}

	/** The flow opens no screen, so no result of it ever arrives: answers false (not handled). */
	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** For tests only: the test's own purchase of a product. */
	public static void markPurchased(String sku) {
		owned.add(sku);
	}

	/** For tests only: owns nothing again. */
	public static void reset() {
		owned.clear();
	}

	private static String[] ownedProducts() {
		return owned.toArray(new String[0]);
	}
}
