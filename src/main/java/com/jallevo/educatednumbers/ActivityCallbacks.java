/*
 * Declares the activity operations that screens and helpers call back into, covering purchases
 * (request, flag, apply owned products, report a result with both purchase panels), navigation
 * with a Bundle, filter panels, filter reloads, settings listener registration and the purchase
 * window.
 */
package com.jallevo.educatednumbers;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/** What the library's screens and helpers ask of the app's activity. */
public interface ActivityCallbacks {
	void applyPurchasedProducts(String[] purchaseList);
	void setFilterPanels(LinearLayout panelLeft, LinearLayout panelRight);
	void onNavigate(Bundle arguments, int navItem);
	void setSettingsListener(GameSettings.SettingsListener settingsListener);
	void onPurchaseRequested(String product);
	void setPurchaseFlag(boolean isPurchased);
	void reloadFilters();
	void showPurchaseWindow(View v);
	void onPurchaseResult(String sku, LinearLayout panelLeft, LinearLayout panelRight, boolean purchaseWasSuccessful);
}
