package com.jallevo.educatednumbers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;

/** The latest stored draw: what the server is asked for newer draws, and what draw buttons show. */
public class DrawQuery {
	public static class Params {
		public String drawId;
		public String drawDate;
	}

	private final Context context;
	private final GameSettings settings;
	private final String databaseName;

	public DrawQuery(Context context, GameSettings settings, String databaseName) {
		this.context = context;
		this.settings = settings;
		this.databaseName = databaseName;
	}

	/** The latest stored draw's id and date; "0" and "" when no draw is stored. */
	public static Params buildParams(SQLiteDatabase db, GameSettings settings) {
		// ifnull turns the NULLs that max() gives on an empty table into "0" and "".
		Cursor latest = db.rawQuery("select ifnull(max(draw_id), 0), ifnull(max(draw_date), '') from drawsjokers", null);
		// An aggregate without group by always yields exactly one row, so moveToFirst needs no
		// check.
		latest.moveToFirst();
		Params params = new Params();
		params.drawId = latest.getString(0);
		params.drawDate = latest.getString(1);
		latest.close();
		return params;
	}

	/** Writes the latest stored draw on the buttons: its id, its date, and both. */
	public void bindButtons(Button button1, Button button2, Button button3) {
		SQLiteDatabase db = AppLog.openDatabase(context, settings, databaseName);
		Params params = buildParams(db, settings);
		// The database is closed before the buttons are written, since params holds only strings.
		db.close();
		button1.setText(params.drawId);
		button2.setText(params.drawDate);
		button3.setText(params.drawId + ", " + params.drawDate);
	}
}
