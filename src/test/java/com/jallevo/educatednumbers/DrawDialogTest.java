/*
 * Robolectric tests of DrawDialog against a SQLite database opened by name. Each test instance
 * builds an activity, level-1 settings and the schema, then adds one drawsnumbers row for draw 12;
 * the database is closed after every test. Helpers open the dialog the way callers do, type into
 * its inputs, submit, and render query results as compact text. The tests cover the next column
 * number, validation messages, overwriting a column, the save button's enabled state, stored
 * combinations, saving to several draws and the sync flags and rollback of saveQuietly.
 */
package com.jallevo.educatednumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jallevo.lottomegamillions.AppFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DrawDialogTest {
	private static final String DB = "jallevo.megamillions.db";
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final GameSettings settings = new AppFactory().createSettings(1, activity, activity);
	/**
	 * Field initialisers run in order, so activity and settings exist before createSchema reads
	 * them.
	 */
	private final SQLiteDatabase db = createSchema();

	/** The app's schema, with a stored draw 12. */
	private SQLiteDatabase createSchema() {
		// Mode 0 is the value of Context.MODE_PRIVATE.
		SQLiteDatabase db = activity.openOrCreateDatabase(DB, 0, null);
		DataSync.verify(settings, db, "test");
		// A stored draw 12: the draw id field takes as many digits as the next draw id has.
		db.execSQL("INSERT INTO drawsnumbers VALUES (12, '2026-12-08', 3)");
		return db;
	}

	@After
	public void closeDatabase() {
		db.close();
	}

	/**
	 * Rows are separated by spaces and columns by "/", and trim drops the leading space: rows
	 * (1,3) and (1,7) give "1/3 1/7", and no rows give "".
	 */
	private String rows(String sql) {
		Cursor c = db.rawQuery(sql, null);
		StringBuilder out = new StringBuilder();
		while (c.moveToNext())
			for (int i = 0; i < c.getColumnCount(); i++)
				out.append(i == 0 ? " " : "/").append(c.getString(i));
		c.close();
		return out.toString().trim();
	}

	/**
	 * Values fill inputs from index 0; inputs past the last value keep their text, and more values
	 * than inputs throw.
	 */
	private static void type(EditText[] inputs, String... values) {
		for (int i = 0; i < values.length; i++)
			inputs[i].setText(values[i]);
	}

	/** The dialog as a caller opens it: createDialog, a positive button, setupDialog. */
	private DrawDialog open(String name, String column) {
		// A null column to createDialog and setupDialog asks for a new column; a column number
		// overwrites that column.
		DrawDialog dialog = new DrawDialog(activity, settings, DB, "Mega Millions", false);
		AlertDialog.Builder builder = dialog.createDialog(name, column, null, null).setPositiveButton("Save", null);
		dialog.setupDialog(builder, name, column, null, null);
		return dialog;
	}

	/**
	 * Numbers and joker are typed before submitNumbers reads the same InputViews.
	 */
	private String submit(String name, String column, String joker, String... numbers) {
		DrawDialog dialog = open(name, column);
		type(dialog.getViews().numberInputs, numbers);
		type(dialog.getViews().jokerInputs, joker);
		return dialog.submitNumbers(dialog.getViews());
	}

	@Test
	public void validColumnIsStoredWithTheNextColumnNumber() {
		// Draw 12 already has column 4, so the submitted column must become 5.
		db.execSQL("INSERT INTO userarchivenumbers(user_draw_id, user_draw_number, user_draw_column) VALUES (12, 1, 4)");
		// Success returns "i0" followed by the draw id.
		assertEquals("i0 12", submit("12", null, "9", "3", "17", "22", "45", "61"));
		assertEquals("3 17 22 45 61", rows("select user_draw_number from userarchivenumbers where user_draw_column=5 order by 1"));
		// Joker 9 in column 5, with is_sync and is_combination_calc both 0.
		assertEquals("12/9/5/0/0", rows("select user_draw_id, user_draw_number_joker, user_draw_column, is_sync, is_combination_calc from userarchivejokers"));
	}

	@Test
	public void invalidColumnGivesItsErrorLineAndStoresNothing() {
		// A repeated 3 gives the n1 line; 71 is above maxNumber 70 and joker 26 above maxJoker 25,
		// and both give the u1 line.
		assertEquals("\n-n1", submit("12", null, "9", "3", "3", "22", "45", "61"));
		assertEquals("\n-u1", submit("12", null, "9", "3", "17", "22", "45", "71"));
		assertEquals("\n-u1", submit("12", null, "26", "3", "17", "22", "45", "61"));
		// Neither table has rows; replace turns the "0/0" result into "0 0".
		assertEquals("0 0", rows("select (select count(*) from userarchivenumbers), count(*) from userarchivejokers").replace('/', ' '));
	}

	@Test
	public void overwritingAColumnReplacesIt() {
		submit("12", null, "9", "3", "17", "22", "45", "61");
		// Column "1" targets the column the first submit created.
		submit("12", "1", "4", "1", "2", "5", "8", "70");
		// Only the second column's five numbers remain, so the earlier numbers were removed, not
		// kept beside them.
		assertEquals("1/1 1/2 1/5 1/8 1/70", rows("select user_draw_column, user_draw_number from userarchivenumbers order by 2"));
		// One joker row remains, holding 4.
		assertEquals("1/4", rows("select user_draw_column, user_draw_number_joker from userarchivejokers"));
	}

	@Test
	public void positiveButtonFollowsTheInputs() {
		DrawDialog dialog = open(null, null);
		DrawDialog.InputViews views = dialog.getViews();
		Button save = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
		type(views.numberInputs, "3", "17", "22", "45", "61");
		type(views.jokerInputs, "9");
		// Every number and the joker are filled but the name is empty, so save stays disabled.
		assertFalse(save.isEnabled());
		views.nameInput.setText("12");
		assertTrue(save.isEnabled());
		views.numberInputs[4].setText("");
		// Emptying any input disables save again.
		assertFalse(save.isEnabled());
		views.numberInputs[4].setText("61");
		views.jokerInputs[0].setText("");
		assertFalse(save.isEnabled());

		// Without number fields only the name and the jokers count.
		DrawDialog jokersOnly = new DrawDialog(activity, settings, DB, false);
		// This constructor has no title; prepareDialog wires the button to a builder that shows
		// the dialog's own dialogView.
		jokersOnly.prepareDialog(activity, settings, new AlertDialog.Builder(activity).setView(jokersOnly.dialogView).setPositiveButton("Save", null));
		save = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
		jokersOnly.getNameInput().setText("12");
		// A name alone is not enough: the single joker input must be filled too.
		assertFalse(save.isEnabled());
		jokersOnly.getJokerInput(0).setText("9");
		assertTrue(save.isEnabled());
	}

	@Test
	public void storeCombinationsSkipsAStoredSetAndMergesItsJokers() {
		// Draw 12 column 1 already holds the set 3, 7, 12 with joker 9.
		db.execSQL("INSERT INTO userarchivenumbers(user_draw_id, user_draw_number, user_draw_column) VALUES (12, 3, 1), (12, 7, 1), (12, 12, 1)");
		db.execSQL("INSERT INTO userarchivejokers(user_draw_id, user_draw_number_joker, user_draw_column) VALUES (12, 9, 1)");
		DrawDialog dialog = new DrawDialog(activity, settings, DB, false);
		dialog.getNameInput().setText("12");
		type(dialog.getViews().jokerInputs, "9", "5");
		dialog.getViews().combinationCheckBox.setChecked(true);
		// The two typed jokers are 9 and 5, and the combination checkbox is on.
		assertEquals("y0 1", dialog.storeCombinations(activity, dialog.getViews(), new ArrayList<String>(Arrays.asList("3,7,12", "4,8,13"))));
		// 3, 7, 12 stays in column 1 only once, and the new set 4, 8, 13 becomes column 2.
		assertEquals("1/3 1/7 1/12 2/4 2/8 2/13", rows("select user_draw_column, user_draw_number from userarchivenumbers order by 1, 2"));
		// Column 1 gains joker 5 beside its 9, and column 2 gets both typed jokers.
		assertEquals("1/5 1/9 2/5 2/9", rows("select user_draw_column, user_draw_number_joker from userarchivejokers order by 1, 2"));
	}

	@Test
	public void saveAndAnnounceReportsTheColumnAndStoresEachDraw() {
		// Draw 5 has columns 1 and 3: the new one is column 4.
		db.execSQL("INSERT INTO userarchivenumbers(user_draw_id, user_draw_number, user_draw_column) VALUES (5, 1, 1), (5, 1, 3)");
		DrawDialog dialog = new DrawDialog(activity, settings, DB);
		String[] numbers = {"3", "17", "22", "45", "61"};
		// The returned "4" is the column used for draw 5; draw 6 had no columns and gets column 1.
		assertEquals("4", dialog.saveAndAnnounce(new ArrayList<GameItem>(), new ListView(activity), true, new int[] {5, 6}, numbers, new String[] {"9"}, db, false));
		// The toast names the draw count, the draws, the column and the number count.
		assertEquals("n2 5,6 4 5", ShadowToast.getTextOfLatestToast());
		// Only numbers above 1 are counted, so the seeded rows with value 1 are left out and each
		// draw shows five new rows.
		assertEquals("5/4/5 6/1/5", rows("select user_draw_id, user_draw_column, count(*) from userarchivenumbers where user_draw_number > 1 group by 1, 2"));
		assertEquals("5/4 6/1", rows("select user_draw_id, user_draw_column from userarchivejokers"));
	}

	@Test
	public void saveQuietlyWithCheckFloodFirstExternalMarksRowsSynced() {
		// commit writes the preference before saveQuietly runs.
		AppLog.getPreferences(activity).edit().putBoolean("usrChoosePublishColumns", true).commit();
		new DrawDialog(activity, settings, DB).saveQuietly(new int[] {5, 6}, new String[] {"3", "17"}, new String[] {"9"}, db, true, true);
		// Each draw gets column 1 with two number rows, is_shared 0 and is_sync 1.
		assertEquals("5/1/0/1/2 6/1/0/1/2", rows("select user_draw_id, user_draw_column, is_shared, is_sync, count(*) from userarchivenumbers group by 1"));
		assertEquals("5/0/1 6/0/1", rows("select user_draw_id, is_shared, is_sync from userarchivejokers"));
	}

	@Test
	public void failedSaveRollsBackItsTransaction() {
		// Without the jokers table the joker insert fails after the number inserts.
		db.execSQL("DROP TABLE userarchivejokers");
		new DrawDialog(activity, settings, DB).saveQuietly(new int[] {5}, new String[] {"3", "17"}, new String[] {"9"}, db, false, false);
		// The transaction has ended and the numbers inserted before the failure are gone.
		assertFalse(db.inTransaction());
		assertEquals("0", rows("select count(*) from userarchivenumbers"));
	}
}
