package com.jallevo.educatednumbers;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

/** The database schema, and the user's shared columns sent to the statistics server. */
public class DataSync {

	/** Creates the tables that are missing. */
	public static void verify(GameSettings settings, SQLiteDatabase db, String caller) {
		db.execSQL("CREATE TABLE IF NOT EXISTS drawsnumbers (draw_id INTEGER, draw_date TEXT, draw_number INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS drawsjokers (draw_id INTEGER, draw_date TEXT, draw_number_joker INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS userarchivenumbers (user_draw_id INTEGER, user_draw_number INTEGER, user_draw_column INTEGER, user_date TEXT, "
				+ "user_deleted INTEGER, user_input INTEGER, is_shared INTEGER, is_sync INTEGER, is_combination_calc INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE IF NOT EXISTS userarchivejokers (user_draw_id INTEGER, user_draw_number_joker INTEGER, user_draw_column INTEGER, user_date TEXT, "
				+ "user_deleted INTEGER, user_input INTEGER, is_shared INTEGER, is_sync INTEGER, is_combination_calc INTEGER DEFAULT 0)");
		AppLog.log(caller, "database verified");
	}

	public static void sync(Activity activity, GameSettings settings, String serverUrl, boolean flag, boolean hasInstanceToken, String instanceToken, int storedVersion) { }
}
