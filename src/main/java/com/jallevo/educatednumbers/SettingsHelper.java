package com.jallevo.educatednumbers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Locale;

public class SettingsHelper {
	public static class BillingHelper {
		public void handleActivityResult(int resultCode, Intent data) { }
	}
	public static BillingHelper billing;

	public static String getLocale(Context context) {
		return context.getResources().getConfiguration().locale.toString();
	}

	public static String getCountry(Context context) {
		return context.getResources().getConfiguration().locale.getCountry();
	}

	/** Applies the chosen language; an empty one keeps the device's. */
	public static void setLanguage(Context context, String language) {
		if (language.length() > 0) {
			Configuration configuration = context.getResources().getConfiguration();
			configuration.setLocale(new Locale(language));
			context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
		}
	}

	/** True only when asked to restore and given a backup to restore from. */
	public static boolean needsRestore(boolean flag, Object backup) {
		return flag && backup != null;
	}

	public static boolean isAdsRemoved(Context context, Object unknown) {
		return false;
	}
}
