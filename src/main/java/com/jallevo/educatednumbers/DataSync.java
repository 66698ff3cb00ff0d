/*
 * Holds the SQLite schema for the official draws and the user's saved columns, and uploads shared
 * columns. verify creates the four tables. sync reads shared, unsynced columns from the user
 * archive tables that verify creates, sends each one through ServerClient.sendDraw, and flags only
 * the columns the server accepted.
 */
package com.jallevo.educatednumbers;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The database schema, and the user's shared columns sent to the statistics server. */
public class DataSync {

	/** Creates the tables that are missing. */
	public static void verify(GameSettings settings, SQLiteDatabase db, String caller) {
		// IF NOT EXISTS lets verify run repeatedly without error; an existing table is left as it
		// is, so a column added to these definitions does not reach an older table.
		db.execSQL("CREATE TABLE IF NOT EXISTS drawsnumbers (draw_id INTEGER, draw_date TEXT, draw_number INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS drawsjokers (draw_id INTEGER, draw_date TEXT, draw_number_joker INTEGER)");
		// Each row holds one number of a user column; user_draw_id together with user_draw_column
		// identifies the column, and is_shared and is_sync select the rows for sync.
		db.execSQL("CREATE TABLE IF NOT EXISTS userarchivenumbers (user_draw_id INTEGER, user_draw_number INTEGER, user_draw_column INTEGER, user_date TEXT, "
				+ "user_deleted INTEGER, user_input INTEGER, is_shared INTEGER, is_sync INTEGER, is_combination_calc INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE IF NOT EXISTS userarchivejokers (user_draw_id INTEGER, user_draw_number_joker INTEGER, user_draw_column INTEGER, user_date TEXT, "
				+ "user_deleted INTEGER, user_input INTEGER, is_shared INTEGER, is_sync INTEGER, is_combination_calc INTEGER DEFAULT 0)");
		AppLog.log(caller, "database verified");
	}

	/**
	 * Sends each shared column not yet synced (is_shared=1, is_sync=0) as "12,3,17,*5" and marks
	 * the ones the server took as synced. Nothing without a token.
	 */
	public static void sync(Activity activity, GameSettings settings, String serverUrl, boolean flag, boolean hasInstanceToken, String instanceToken, int storedVersion) {
		if (!hasInstanceToken)
			return;
		SQLiteDatabase db = AppLog.openDatabase(activity, settings, "jallevo.megamillions.db");
		// Groups the number rows of each draw id and column into one line. For example, draw 12
		// with numbers 3 and 17 and joker 5 gives "12,3,17,*5", and with no joker rows ifnull
		// appends ''. Columns 0 and 1 are the keys used by the update.
		Cursor columns = db.rawQuery("select user_draw_id, user_draw_column, user_draw_id || ',' || group_concat(user_draw_number) || ifnull((select ',' || group_concat('*' || user_draw_number_joker) "
				+ "from userarchivejokers j where j.user_draw_id = n.user_draw_id and j.user_draw_column = n.user_draw_column), '') "
				+ "from userarchivenumbers n where is_shared = 1 and is_sync = 0 group by user_draw_id, user_draw_column", null);
		while (columns.moveToNext()) {
			// Only a send that returns true marks that column's rows in both tables as synced; a
			// failed send leaves is_sync=0, so the column is picked up again by the next sync.
			if (ServerClient.sendDraw(activity, serverUrl, null, columns.getString(2), true))
				for (String table : new String[] {"userarchivenumbers", "userarchivejokers"})
					db.execSQL("update " + table + " set is_sync = 1 where user_draw_id = ? and user_draw_column = ?", new Object[] {columns.getString(0), columns.getString(1)});
		}
		columns.close();
		db.close();
	}
}
