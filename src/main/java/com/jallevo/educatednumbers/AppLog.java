/*
 * Static wrappers over Android services: default shared preferences, a SQLite database opened with
 * the mode from the game rules, Log and Toast output, and the package's version and label read
 * through PackageManager. loadFlags and initLogging are built from the other helpers here.
 */
package com.jallevo.educatednumbers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

/** Preferences, the database, logging, the package's version and messages to the user. */
public class AppLog {

	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static SQLiteDatabase openDatabase(Context context, GameSettings settings, String databaseName) {
		// openOrCreateDatabase creates the file when it does not exist; settings.rules.dbMode is
		// passed as the Context mode, with no cursor factory.
		return context.openOrCreateDatabase(databaseName, settings.rules.dbMode, null);
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message) {
		Log.e(tag, message);
	}

	public static void showMessage(Context context, String message, int duration, boolean flag) {
		Toast.makeText(context, message, duration).show();
	}

	/** The stored boolean of each key, false when none is stored. */
	public static boolean[] loadFlags(Context context, String[] keys) {
		boolean[] flags = new boolean[keys.length];
		// A key that has no stored value reads as false, and an empty key array gives an empty
		// result.
		for (int i = 0; i < keys.length; i++)
			flags[i] = getPreferences(context).getBoolean(keys[i], false);
		return flags;
	}

	public static String getVersionName(Context context) {
		return packageInfo(context).versionName;
	}

	public static int getVersionCode(Context context) {
		return packageInfo(context).versionCode;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the running app's own package is not expected to fail, so the checked
			// exception is rethrown unchecked and callers need no handler.
			throw new IllegalStateException(e);
		}
	}

	public static void initLogging(Context context) {
		// Logs at info level under the app label, as "version <name> (<code>)".
		Log.i(getPackageLabel(context), "version " + getVersionName(context) + " (" + getVersionCode(context) + ")");
	}

	public static String appendVersion(Context context, String text, String appVersion) {
		// With text "About" and appVersion "v", the result is "About (v)".
		return text + " (" + appVersion + ")";
	}

	public static String getPackageLabel(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
