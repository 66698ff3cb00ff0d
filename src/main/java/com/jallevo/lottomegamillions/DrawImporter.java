package com.jallevo.lottomegamillions;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stores the draws the server sends: five rows in drawsnumbers and one in drawsjokers a draw. */
public class DrawImporter {
	/** The imported draw: message its id, count its date as yyyyMMdd (2026-12-08 gives 20261208). */
	public static class Result {
		public String message;
		public int count;
	}

	private final SQLiteDatabase db;

	public DrawImporter(SQLiteDatabase db) {
		this.db = db;
	}

	/** Inserts the draw unless it is stored already. */
	public Result importDraw(JSONObject draw) throws JSONException {
		Result result = new Result();
		result.message = draw.getString("draw_id");
		String date = draw.getString("draw_date");
		// A date of anything but digits and dashes throws NumberFormatException.
		result.count = Integer.parseInt(date.replace("-", ""));
		// The joker row is written last, so a draw counts as stored only once its numbers are in.
		if (DatabaseUtils.longForQuery(db, "select count(*) from drawsjokers where draw_id = ?", new String[] {result.message}) == 0) {
			JSONArray numbers = draw.getJSONArray("numbers");
			for (int i = 0; i < numbers.length(); i++)
				db.execSQL("insert into drawsnumbers (draw_id, draw_date, draw_number) values (?, ?, ?)", new Object[] {result.message, date, numbers.getInt(i)});
			// Only the first joker is stored.
			db.execSQL("insert into drawsjokers (draw_id, draw_date, draw_number_joker) values (?, ?, ?)", new Object[] {result.message, date, draw.getJSONArray("jokers").getInt(0)});
		}
		return result;
	}
}
