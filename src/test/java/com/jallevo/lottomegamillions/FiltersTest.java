/*
 * Tests the filter panel over the five DRAWS: how its seek bars turn into the "N of the latest M
 * draws" line, and how its state is saved, restored, cleared and kept across recreation. Start-up
 * behavior is checked too: the stored version, the restored panel and the rewritten shared flags.
 * Filtering runs as a background task, so tests either wait on isFilterTaskRunning or read the
 * line after a drawer close that applies the filters. DrawDataTest also uses the static helpers.
 */
package com.jallevo.lottomegamillions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jallevo.educatednumbers.AppLog;
import com.jallevo.educatednumbers.AppUtils;
import com.jallevo.educatednumbers.FilterPanel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
	/** Small numbers (<= 35) and small joker (<= 12): 3/yes, 2/no, 5/yes, 0/no, 3/yes. */
	static final int[][] DRAWS = {{1, 3, 17, 22, 45, 61, 9}, {2, 1, 5, 40, 50, 70, 20}, {3, 10, 20, 30, 34, 35, 12},
			{4, 36, 40, 50, 60, 70, 13}, {5, 35, 36, 1, 2, 69, 1}};

	static SharedPreferences prefs() {
		return AppLog.getPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * The first value is the minimum count of small numbers and the second, at 1, asks for a small
	 * joker; with DRAWS, set(3, 1) leaves draws 1, 3 and 5.
	 */
	static void set(FilterPanel panel, int small, int jokers) {
		panel.smallBigSeekBar.setProgress(small);
		panel.jokerSeekBar.setProgress(jokers);
	}

	static void assertPanel(FilterPanel panel, int small, int jokers) {
		assertEquals(small, panel.smallBigSeekBar.getProgress());
		assertEquals(jokers, panel.jokerSeekBar.getProgress());
	}

	static String shown(MainActivityFragment activity) {
		return ((TextView) activity.contentView.findViewById(R.id.tvFilterResults)).getText().toString();
	}

	@Test
	public void startUpCalculatesFiltersUpdatesSharedFlagsAndRestoresThePanel() {
		AppFixture.storeDraws(DRAWS);
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("jallevo.megamillions.db", Context.MODE_PRIVATE, null);
		// The number and joker rows of each column disagree on is_shared, so that start-up's
		// change to the number rows shows below.
		db.execSQL("insert into userarchivenumbers (user_draw_id, user_draw_number, user_draw_column, is_shared, is_sync) values (7, 3, 1, 0, 1), (7, 9, 2, 1, 1)");
		db.execSQL("insert into userarchivejokers (user_draw_id, user_draw_number_joker, user_draw_column, is_shared, is_sync) values (7, 5, 1, 1, 1), (7, 6, 2, 0, 1)");
		// Start-up replaces the older stored version 91 with 338 and reads the saved panel,
		// written as single-quoted JSON, back into the seek bars.
		prefs().edit().putInt("storedVersionNumber", 91).putString("filterPanelState", "{'minCountSmallBig':4,'smallJokersSelected':1}").apply();
		MainActivityFragment activity = AppFixture.start();

		// Result 0: the main screen, the version stored, the saved panel loaded.
		assertTrue(AppFixture.screen(activity) instanceof CriteriaFragment);
		assertEquals(0, ((ListView) activity.findViewById(R.id.list_slidermenu)).getCheckedItemPosition());
		assertEquals(338, prefs().getInt("storedVersionNumber", 0));
		assertPanel(activity.getFilterPanel(), 4, 1);
		assertArrayEquals(new int[][] {{1, 0}, {0, 0}, {1, 0}, {0, 2}, {0, 0}, {0, 1}}, activity.getFilterPanel().results.counts);
		// The window: the last 2 draws up to draw 4.
		assertArrayEquals(new int[][] {{1, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 1}},
				AppUtils.calculateFilters(activity, MainActivityFragment.appSettings, "jallevo.megamillions.db", 4, 2, 5, null, false).counts);

		// The handle opened before launch sees the app's changes: each number row now carries its
		// column's joker value, so column 1 goes from 0 to 1 and column 2 from 1 to 0.
		Cursor shared = db.rawQuery("select is_shared from userarchivenumbers order by user_draw_column", null);
		for (int expected : new int[] {1, 0}) {
			shared.moveToNext();
			assertEquals(expected, shared.getInt(0));
		}
		shared.close();
		db.close();
	}

	@Test
	public void criteriaButtonsSaveRestoreClearAndSetSuggested() {
		AppFixture.storeDraws(DRAWS);
		MainActivityFragment activity = AppFixture.start();
		FilterPanel panel = activity.getFilterPanel();
		set(panel, 4, 1);
		// The panel is saved at 4 and 1, then zeroed so that the restore is visible.
		activity.findViewById(R.id.tvExtendedCriteriaSave).performClick();
		set(panel, 0, 0);
		activity.findViewById(R.id.tvExtendedCriteriaRestore).performClick();
		assertPanel(panel, 4, 1);
		assertEquals(activity.getString(R.string.extendedCriteriaRestoreSuccesfulMsg), ShadowToast.getTextOfLatestToast());

		// The positive button clears only the panel and keeps the saved criteria, so the restore
		// gives back 4 and 1; the neutral button erases them too, so the restore finds nothing and
		// the panel stays at 0.
		for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL}) {
			activity.findViewById(R.id.tvExtendedCriteriaClear).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			AppFixture.screen(activity);
			assertPanel(panel, 0, 0);
			activity.findViewById(R.id.tvExtendedCriteriaRestore).performClick();
			assertPanel(panel, button == DialogInterface.BUTTON_POSITIVE ? 4 : 0, button == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
		}
		// After the neutral clear, the saved criteria are an empty string rather than a removed
		// key.
		assertEquals("", prefs().getString("extendedStatsCriteriaSave", null));
		assertEquals(activity.getString(R.string.extendedCriteriaRestoreNothingSavedMsg), ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.tvExtendedCriteriaSetSuggested).performClick();
		// The suggested criteria are two small numbers and a small joker.
		assertPanel(panel, 2, 1);
	}

	@Test
	public void closingTheFilterDrawerShowsTheMatchingDraws() {
		AppFixture.storeDraws(DRAWS);
		MainActivityFragment activity = AppFixture.start();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		View right = activity.findViewById(R.id.drawer_containerRight);
		drawer.openDrawer(right, false);
		set(activity.getFilterPanel(), 3, 1);
		shadowOf(activity).clickMenuItem(R.id.action_filters);
		// Three small numbers and a small joker: draws 1, 3 and 5.
		assertEquals("3 of the latest 5 draws match the filters.", shown(activity));

		drawer.openDrawer(right, false);
		set(activity.getFilterPanel(), 2, 0);
		// Back closes the open drawer and applies the filters: two small numbers with any joker
		// leaves draws 1, 2, 3 and 5.
		activity.onBackPressed();
		assertEquals("4 of the latest 5 draws match the filters.", shown(activity));

		// The drawer's own close, as at the end of a swipe.
		drawer.openDrawer(right, false);
		set(activity.getFilterPanel(), 5, 1);
		drawer.closeDrawer(right, false);
		// Only draw 3 has five small numbers and a small joker.
		assertEquals("1 of the latest 5 draws match the filters.", shown(activity));

		// Applying recalculates, shows the counts and the results, then opens the given item.
		set(activity.getFilterPanel(), 5, 0);
		// 4 and 1 fill the two placeholders of the counts line and 2 opens drawer item 2; five
		// small numbers with any joker still leaves only draw 3.
		activity.applyFilterAndShowStats(4, 1, 2);
		AppFixture.waitFor(() -> !activity.isFilterTaskRunning());
		assertEquals("1 of the latest 5 draws match the filters.", shown(activity));
		assertEquals(activity.getString(R.string.criteriaCounts).replace("{0}", "4").replace("{1}", "1"),
				((TextView) activity.contentView.findViewById(R.id.tvCounts)).getText().toString());
		assertTrue(AppFixture.screen(activity) instanceof DrawerFragment);
	}

	@Test
	public void recreationRestoresTheCriteriaAndRecalculates() throws Exception {
		AppFixture.storeDraws(DRAWS);
		// Launches without AppFixture.start so the controller is kept for recreate, clearing the
		// ad controller as start does.
		MainActivityFragment.adController = null;
		ActivityController<MainActivityFragment> controller = Robolectric.buildActivity(MainActivityFragment.class).setup();
		AppFixture.waitFor(() -> AppFixture.screen(controller.get()) instanceof CriteriaFragment);
		set(controller.get().getFilterPanel(), 3, 0);
		controller.recreate();
		MainActivityFragment activity = controller.get();
		AppFixture.waitFor(() -> !activity.isFilterTaskRunning());
		// After recreation the filter runs again: three or more small numbers with any joker
		// matches draws 1, 3 and 5, and filterPanelState holds minCountSmallBig 3.
		assertEquals("3 of the latest 5 draws match the filters.", shown(activity));
		assertPanel(activity.getFilterPanel(), 3, 0);
		assertEquals(3, new JSONObject(prefs().getString("filterPanelState", "")).getInt("minCountSmallBig"));
	}
}
