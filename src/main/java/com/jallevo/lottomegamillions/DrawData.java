/*
 * Reads every stored draw from the game database into a PopupHolder that holds a text line and an
 * int array for each draw, newest draw first. Only the activity, database name and settings are
 * kept from the constructor, and each buildPopup call opens and closes its own database
 * connection.
 */
package com.jallevo.lottomegamillions;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.jallevo.educatednumbers.AppLog;
import com.jallevo.educatednumbers.DialogHelper;
import com.jallevo.educatednumbers.GameSettings;

import java.util.Arrays;

/** Distinct from com.jallevo.educatednumbers.DrawData: the stored draws for the statistics screens' draw details. */
public class DrawData {
	private final Activity activity;
	private final String databaseName;
	private final GameSettings settings;

	public DrawData(Activity activity, String databaseName, GameSettings settings, boolean hasExtendedFiltersPurchase, Object unknown, View rootView) {
		this.activity = activity;
		this.databaseName = databaseName;
		this.settings = settings;
	}

	/** Reads every stored draw, newest first, for DrawDetailsDialog to pick from. */
	public DialogHelper.PopupHolder buildPopup() {
		DialogHelper.PopupHolder holder = new DialogHelper.PopupHolder();
		SQLiteDatabase db = AppLog.openDatabase(activity, settings, databaseName);
		// The inner query sorts rows by number before grouping, so each draw's list reads in
		// ascending order, such as "3 17 22 45 61"; the outer order puts the highest draw_id
		// first.
		Cursor cursor = db.rawQuery("select draw_id, draw_date, group_concat(draw_number, ' ') from (select * from drawsnumbers order by draw_number) group by draw_id order by draw_id desc", null);
		while (cursor.moveToNext()) {
			// The line reads as id, date in brackets, then the numbers: "1834 (date): 3 17 22 45
			// 61".
			holder.draws.add(cursor.getInt(0) + " (" + cursor.getString(1) + "): " + cursor.getString(2));
			// The same space-joined text is parsed back into ints, so draws and numbers stay
			// index-aligned.
			holder.numbers.add(Arrays.stream(cursor.getString(2).split(" ")).mapToInt(Integer::parseInt).toArray());
		}
		// The cursor is closed before the database that owns it.
		cursor.close();
		db.close();
		return holder;
	}
}
