package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics, which is not served: it keeps what it is given and sends
 * nothing anywhere.
 */
public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;
	/**
	 * The real class has no such fields; tests read them.
	 */
	public String currentScreen;
	public boolean collectionEnabled;
	public final Map<String, String> userProperties = new HashMap<String, String>();

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new FirebaseAnalytics();
		return instance;
	}

	public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
		currentScreen = screenName;
	}

	public void setAnalyticsCollectionEnabled(boolean enabled) {
		collectionEnabled = enabled;
	}

	public void setUserProperty(String name, String value) {
		userProperties.put(name, value);
	}
}
