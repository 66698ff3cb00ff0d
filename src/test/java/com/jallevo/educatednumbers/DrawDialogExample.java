/*
 * Prints its results and asserts nothing, so it runs as a hands-on look at DrawDialog rather than
 * a check. The settings come from AppFactory at user level 1, the database is opened with their
 * dbMode, and the dialog is built with the same call order that DrawDialogTest's open helper uses.
 * The output is the message submitNumbers returns, then one line per row of both user archive
 * tables.
 */
package com.jallevo.educatednumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallevo.lottomegamillions.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opens the save-a-draw dialog over the real layout, types a column, saves it and prints the rows. */
@RunWith(RobolectricTestRunner.class)
public class DrawDialogExample {
	@Test
	public void saveAColumn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Level 1 gives ads on and a locked license.
		GameSettings settings = new AppFactory().createSettings(1, activity, activity);
		String dbName = "jallevo.megamillions.db";
		SQLiteDatabase db = activity.openOrCreateDatabase(dbName, settings.rules.dbMode, null);
		// Runs before the dialog exists so that the archive tables queried at the end are there.
		DataSync.verify(settings, db, "test");

		DrawDialog dialog = new DrawDialog(activity, settings, dbName, "Mega Millions", false);
		// A positive button is added to the returned builder before setupDialog, the same order
		// DrawDialogTest uses.
		AlertDialog.Builder builder = dialog.createDialog(null, null, null, null).setPositiveButton("Save", null);
		dialog.setupDialog(builder, null, null, null, null);
		DrawDialog.InputViews views = dialog.getViews();
		// The draw id comes from the next-id button instead of typed text.
		views.nextIdButton.performClick();
		// Five numbers in 1-70 and joker 9 in 1-25, the ranges AppFactory sets, so the column
		// passes validation.
		String[] numbers = {"3", "17", "22", "45", "61"};
		for (int i = 0; i < numbers.length; i++)
			views.numberInputs[i].setText(numbers[i]);
		views.jokerInputs[0].setText("9");
		// On success DrawDialogTest expects a message such as "i0 12"; a rejected column gives an
		// error line such as "\n-n1".
		System.out.println("message: " + dialog.submitNumbers(views));

		// union all lists number rows and joker rows together, with the first column naming which
		// table each row came from.
		Cursor c = db.rawQuery("select 'number', user_draw_id, user_draw_column, user_draw_number, user_date from userarchivenumbers"
				+ " union all select 'joker', user_draw_id, user_draw_column, user_draw_number_joker, user_date from userarchivejokers", null);
		System.out.println("kind draw column value date");
		while (c.moveToNext())
			System.out.println(c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getString(4));
		c.close();
		db.close();
	}
}
