package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) { return null; }
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) { }
    public void setAnalyticsCollectionEnabled(boolean enabled) { }
    public void setUserProperty(String name, String value) { }
}
