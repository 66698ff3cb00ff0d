package com.jallevo.educatednumbers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.jallevo.stubs.billing.AppStore;

import java.util.Locale;

public class SettingsHelper {
	/** Hands the results of the store's purchase flow (request code 9001) to the store. */
	public static class BillingHelper {
		public void handleActivityResult(int resultCode, Intent data) {
			// 9001 is the request code ExtraUtils.purchase starts the flow with; the two must
			// agree.
			AppStore.handleActivityResult(9001, resultCode, data);
		}
	}
	public static BillingHelper billing = new BillingHelper();

	public static String getLocale(Context context) {
		// Example: "en_US".
		return context.getResources().getConfiguration().locale.toString();
	}

	public static String getCountry(Context context) {
		// Example: "US"; empty when the locale has no country.
		return context.getResources().getConfiguration().locale.getCountry();
	}

	/** Applies the chosen language; an empty one keeps the device's. */
	public static void setLanguage(Context context, String language) {
		// A null language throws NullPointerException.
		if (language.length() > 0) {
			Configuration configuration = context.getResources().getConfiguration();
			configuration.setLocale(new Locale(language));
			// Only text loaded after this call uses the new locale; views already showing text
			// keep it.
			context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
		}
	}

	/** True only when asked to restore and given a backup to restore from. */
	public static boolean needsRestore(boolean flag, Object backup) {
		return flag && backup != null;
	}

	/** True from the stored level 2 on, or with the stored remove-ads flag. */
	public static boolean isAdsRemoved(Context context, Object unknown) {
		SharedPreferences preferences = AppLog.getPreferences(context);
		// With no stored level the default is 1, so a new install shows ads unless remove-ads was
		// bought.
		return preferences.getInt("savedUserLevel", 1) >= 2 || preferences.getBoolean("hasRemoveAdsPurchase", false);
	}
}
