/*
 * Runs the app end to end against a local stub draw server, reading results back from the app's
 * database file, toasts, dialogs and screen text. Each test stores the stub's address as serverUrl
 * before launching, and AppFixture.start keeps an existing serverUrl, so requests reach the stub
 * rather than the closed fallback port. Between update checks the tests add draws to the stub,
 * then check that only the new draws are stored.
 */
package com.jallevo.lottomegamillions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevo.educatednumbers.AppLog;
import com.jallevo.educatednumbers.DataSync;
import com.jallevo.educatednumbers.DrawQuery;
import com.jallevo.stubs.DrawServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;

/** The app against the stub draw server, which serves stubs/draws.csv (draws 1801-1836). */
@RunWith(RobolectricTestRunner.class)
public class DrawDataTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private DrawServer server;

	@Before
	public void startServer() throws IOException {
		server = new DrawServer("stubs/draws.csv", 0);
		AppLog.getPreferences(context).edit().putString("serverUrl", server.address()).apply();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Opens a separate handle on the app's database for each read and closes it again;
	 * stringForQuery returns the first column of the first row as a string.
	 */
	private String query(String sql) {
		SQLiteDatabase db = context.openOrCreateDatabase("jallevo.megamillions.db", Context.MODE_PRIVATE, null);
		String value = DatabaseUtils.stringForQuery(db, sql, null);
		db.close();
		return value;
	}

	private String drawCounts() {
		// Joker rows over number rows: each draw stores one joker row and five number rows, so 36
		// draws read "36/180", and a draw stored twice would break the one-to-five ratio.
		return query("select (select count(*) from drawsjokers) || '/' || (select count(*) from drawsnumbers)");
	}

	/**
	 * Returns "title: message" of the newest alert dialog, or null before any has shown, so a
	 * waitFor condition can compare it.
	 */
	private static String latestDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
	}

	private static String latestDraws(MainActivityFragment activity) {
		return ((TextView) AppFixture.screen(activity).getView().findViewById(R.id.tvLatestDraws)).getText().toString();
	}

	@Test
	public void importScreenThenUpdateChecksStoreEachDrawOnce() {
		MainActivityFragment activity = AppFixture.start();
		AppFixture.screen(activity).getView().findViewById(R.id.btnImport).performClick();
		AppFixture.waitFor(() -> AppFixture.screen(activity) instanceof CriteriaFragment);
		assertEquals("36/180", drawCounts());
		// The newest draw comes first, one line per draw: id, date, the five numbers, then "+" and
		// the joker.
		assertTrue(latestDraws(activity).startsWith("1836 2027-01-01: 4 36 46 64 67 + 16\n1835 2026-12-29: "));
		// Records how the first import ended: 1 here, -1 after the failed import in
		// unreachableServer.
		assertEquals(1, AppLog.getPreferences(context).getInt("initialDataImportSuccess", 0));
		// The filter results without a restart.
		AppFixture.waitFor(() -> !activity.isFilterTaskRunning());
		assertEquals("36 of the latest 36 draws match the filters.", FiltersTest.shown(activity));

		server.addDraw("1837,2027-01-05,1,2,3,4,70,25");
		activity.checkForDrawUpdates(activity);
		// The success toast names the new draw by id and date; waiting for it makes sure the
		// counts are read after the update has finished.
		AppFixture.waitFor(() -> MessageFormat.format(activity.getString(R.string.checkForDrawsUpdateSuccess), "1837, 2027-01-05").equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("37/185", drawCounts());
		assertTrue(latestDraws(activity).startsWith("1837 2027-01-05: 1 2 3 4 70 + 25\n1836 "));
		// The progress dialog from the check is dismissed once the check ends.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());

		server.addDraw("1838,2027-01-08,5,6,7,8,9,1");
		Button[] buttons = {new Button(activity), new Button(activity), new Button(activity)};
		// This variant writes to the given buttons: the first gets the newest draw id and the
		// third gets id and date.
		activity.checkForDrawUpdatesWithButtons(activity, new DrawQuery(activity, MainActivityFragment.appSettings, "jallevo.megamillions.db"), buttons[0], buttons[1], buttons[2]);
		AppFixture.waitFor(() -> buttons[2].getText().toString().equals("1838, 2027-01-08"));
		assertEquals("1838", buttons[0].getText().toString());

		server.addDraw("1839,2027-01-12,5,10,11,12,13,2");
		TextView numbers = new TextView(activity);
		// Each number is paired with the newest stored draw that holds it: 5 is in 1838 and 1839,
		// so 1839; 4 is last in 1837; 26 gets a dash.
		activity.checkForDrawUpdatesWithNumbers(activity, new int[] {5, 4, 26}, numbers, true);
		AppFixture.waitFor(() -> numbers.getText().toString().equals("5: 1839\n4: 1837\n26: -"));

		ShadowToast.reset();
		activity.checkForDrawUpdates(activity);
		AppFixture.waitFor(() -> activity.getString(R.string.checkForDrawsUpdateNoNewData).equals(ShadowToast.getTextOfLatestToast()));
		// A check that finds nothing new leaves 39 draws, and so 195 number rows.
		assertEquals("39/195", drawCounts());

		// Importing again from the import screen stores nothing twice.
		activity.selectNavItem(99);
		AppFixture.screen(activity).getView().findViewById(R.id.btnImport).performClick();
		AppFixture.waitFor(() -> AppFixture.screen(activity) instanceof CriteriaFragment);
		assertEquals("39/195", drawCounts());
	}

	/** The import screen shows the problem; the update check, given no answer, finds no new data. */
	@Test
	public void unreachableServer() {
		// Stopping the stub before launch leaves serverUrl pointing at its address, so the import
		// and the update check get no answer.
		server.stop();
		String problem = context.getString(R.string.unknownProblemTitle) + ": " + context.getString(R.string.unknownProblemText);
		MainActivityFragment activity = AppFixture.start();
		AppFixture.screen(activity).getView().findViewById(R.id.btnImport).performClick();
		AppFixture.waitFor(() -> problem.equals(latestDialog()));
		// The failed import still moves on to the main screen and records -1 as its outcome.
		assertTrue(AppFixture.screen(activity) instanceof CriteriaFragment);
		assertEquals(-1, AppLog.getPreferences(context).getInt("initialDataImportSuccess", 0));

		ShadowToast.reset();
		activity.checkForDrawUpdates(activity);
		AppFixture.waitFor(() -> activity.getString(R.string.checkForDrawsUpdateNoNewData).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0/0", drawCounts());
	}

	@Test
	public void startSyncsSharedColumnsThenRequestAndPushMessageReachTheUser() {
		AppFixture.storeDraws(new int[] {1836, 4, 36, 46, 64, 67, 16});
		SQLiteDatabase db = context.openOrCreateDatabase("jallevo.megamillions.db", Context.MODE_PRIVATE, null);
		// Column 1 shared and not synced, column 2 not shared, column 3 already synced.
		for (int[] column : new int[][] {{1, 1, 0}, {2, 0, 0}, {3, 1, 1}}) {
			// Each column gets numbers 3 and 17 and joker 5 for draw 1837; column[1] and column[2]
			// fill the shared and sync flags in the order the comment above lists.
			for (int number : new int[] {3, 17})
				db.execSQL("insert into userarchivenumbers values (1837, ?, ?, '2027-01-02', 0, 1, ?, ?, 0)", new Object[] {number, column[0], column[1], column[2]});
			db.execSQL("insert into userarchivejokers values (1837, 5, ?, '2027-01-02', 0, 1, ?, ?, 0)", new Object[] {column[0], column[1], column[2]});
		}
		db.close();
		// This call, given only nulls, sends nothing, so the one column seen below must come from
		// start-up.
		DataSync.sync(null, null, null, false, false, null, 1);
		assertTrue(server.columns.isEmpty());

		MainActivityFragment activity = AppFixture.start();
		// Only column 1, shared and not yet synced, is pushed: its numbers in order, then the
		// joker marked with "*".
		assertEquals(Arrays.asList("draw=1837,3,17,*5&publish=true"), server.columns);
		// Rows are ordered by column, three to a column: column 1 is now synced (111), column 2
		// stays unsynced (000), column 3 was already synced (111).
		assertEquals("111000111", query("select group_concat(s, '') from (select user_draw_column c, is_sync s from userarchivenumbers "
				+ "union all select user_draw_column, is_sync from userarchivejokers order by c)"));

		// Item 11 sends a request instead of opening a screen, so the drawer selection stays on
		// item 0.
		activity.selectNavItem(11);
		AppFixture.waitFor(() -> activity.getString(R.string.requestSent).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.requests.get(0).endsWith("&token=" + MainActivityFragment.getInstanceToken() + "&version=" + MainActivityFragment.appVersion));
		assertEquals(0, ((ListView) activity.findViewById(R.id.list_slidermenu)).getCheckedItemPosition());

		// The broadcast's message and message_text become the title and body of a dialog, and the
		// latest wake lock is no longer held afterwards.
		context.sendBroadcast(new Intent("com.jallevo.lottomegamillions.DISPLAY_MESSAGE").putExtra("message", "News").putExtra("message_text", "Draw 1837 is in."));
		ShadowLooper.idleMainLooper();
		assertEquals("News: Draw 1837 is in.", latestDialog());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
