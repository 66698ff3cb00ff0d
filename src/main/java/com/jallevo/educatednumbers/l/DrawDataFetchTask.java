/*
 * Runs on a background thread: it opens the game database, asks once per given number for the
 * highest draw_id that has that number, and joins the answers into newline-separated lines. On the
 * UI thread the finished text goes into numbersView, so that view has to be a TextView.
 */
package com.jallevo.educatednumbers.l;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.jallevo.educatednumbers.AppLog;
import com.jallevo.educatednumbers.GameSettings;

/** Shows, for each given number, the draw in which it last appeared ("3: 1834"; "-" for never). */
public class DrawDataFetchTask extends AsyncTask<int[], Void, String> {
	private final Context context;
	private final GameSettings settings;
	private final String databaseName;
	private final View numbersView;

	public DrawDataFetchTask(Context context, GameSettings settings, String databaseName, boolean flag, View numbersView, Object unknown, boolean numbersFlag) {
		this.context = context;
		this.settings = settings;
		this.databaseName = databaseName;
		this.numbersView = numbersView;
	}

	@Override
	protected String doInBackground(int[]... params) {
		SQLiteDatabase db = AppLog.openDatabase(context, settings, databaseName);
		StringBuilder text = new StringBuilder();
		// Only the first array passed to execute is read, so execute needs at least one argument.
		for (int number : params[0]) {
			// max is null when no row holds the number, and ifnull turns that into '-'; a number
			// stored in draws 1700 and 1834 gives 1834.
			Cursor last = db.rawQuery("select ifnull(max(draw_id), '-') from drawsnumbers where draw_number = ?", new String[] {String.valueOf(number)});
			last.moveToFirst();
			// A separator goes only before the second and later lines, so the text has no trailing
			// newline and an empty array gives "".
			text.append(text.length() > 0 ? "\n" : "").append(number).append(": ").append(last.getString(0));
			last.close();
		}
		// The database is closed here, on the worker thread, before the text is handed back.
		db.close();
		return text.toString();
	}

	/**
	 * The cast fails with a ClassCastException if numbersView is not a TextView.
	 */
	@Override
	protected void onPostExecute(String text) {
		((TextView) numbersView).setText(text);
	}
}
