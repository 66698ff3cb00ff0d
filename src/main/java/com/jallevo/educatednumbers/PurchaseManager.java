package com.jallevo.educatednumbers;

import android.app.Activity;

public class PurchaseManager {
    public PurchaseManager(Activity activity, ActivityCallbacks callbacks) { }
    public void init() { }
    public void release() { }
    public void handlePurchase(String sku) { }
}
