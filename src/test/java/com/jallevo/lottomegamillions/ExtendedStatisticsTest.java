/*
 * Tests the extended statistics screens on four stored draws: the pair list from drawer item 7 and
 * the sum list from item 9. Each test stores the draws and the user level before start-up, then
 * waits on the list adapter, because the rows fill in the background. Each row item is an int
 * array whose first entry is a key, and a row's text is read as its child text views joined by
 * spaces.
 */
package com.jallevo.lottomegamillions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jallevo.educatednumbers.AppLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExtendedStatisticsTest {

	/** Stores four draws (sums 15, 63, 289, 63), sets the level and opens the drawer item. */
	private MainActivityFragment open(int level, int navItem) {
		// Dates follow AppFixture's formula: draw 1 is 2026-01-02, draw 2 is 2026-01-03 and draw 4
		// is 2026-01-05, as the dialogs below show.
		AppFixture.storeDraws(new int[] {1, 1, 2, 3, 4, 5, 9}, new int[] {2, 1, 2, 10, 20, 30, 9},
				new int[] {3, 40, 50, 60, 69, 70, 9}, new int[] {4, 3, 5, 10, 20, 25, 9});
		// The level is stored before launch so that the screen reads it when it opens.
		AppLog.getPreferences(RuntimeEnvironment.getApplication()).edit().putInt("savedUserLevel", level).apply();
		MainActivityFragment activity = AppFixture.start();
		activity.selectNavItem(navItem);
		AppFixture.screen(activity);
		return activity;
	}

	/** Waits until the list holds count rows with the row key at the position. */
	private static ListView waitForRows(MainActivityFragment activity, int count, int position, int key) {
		ListView list = activity.findViewById(R.id.statsList);
		// Both the count and the key must match, because a reorder keeps the row count and only
		// the key at the position shows that the new order has arrived.
		AppFixture.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
				&& ((int[]) list.getAdapter().getItem(position))[0] == key);
		return list;
	}

	private static String rowText(ListView list, int position) {
		// Builds a fresh row view and joins its children's text, giving for example "1-3 1 1": the
		// pair, the times drawn and the last draw.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++)
			text.append(i > 0 ? " " : "").append(((TextView) row.getChildAt(i)).getText());
		return text.toString();
	}

	@Test
	public void combinationsCountPairsReorderShowDrawsAndExport() throws Exception {
		MainActivityFragment activity = open(3, 7);
		// 10 pairs a draw, 1-2, 3-5 and 10-20 drawn twice: 37 pairs, the ones last seen in draw 1 first.
		ListView list = waitForRows(activity, 37, 0, 103);
		assertEquals("1-3 1 1", rowText(list, 0));
		activity.findViewById(R.id.headerCount).performClick();
		// Ordering by count puts the pairs drawn twice first: 1-2 (draws 1 and 2), 3-5 (1 and 4),
		// 10-20 (2 and 4), then 1-3; key 102 marks 1-2 at the top.
		list = waitForRows(activity, 37, 0, 102);
		assertEquals("1-2 2 2|3-5 2 4|10-20 2 4|1-3 1 1", rowText(list, 0) + "|" + rowText(list, 1) + "|" + rowText(list, 2) + "|" + rowText(list, 3));
		View row = list.getAdapter().getView(0, null, list);
		// A long press is consumed, so no click follows it.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0));
		list.performItemClick(row, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Draws with 1 and 2", shadowOf(dialog).getTitle().toString());
		// The draws holding both numbers, newest first, each as id, date and its five numbers.
		assertEquals("2 (2026-01-03): 1 2 10 20 30\n1 (2026-01-02): 1 2 3 4 5", shadowOf(dialog).getMessage().toString());

		Toolbar toolbar = activity.findViewById(R.id.toolbar);
		assertNotNull(toolbar.getMenu().findItem(R.id.actionBar_exportData));
		AppFixture.screen(activity).onOptionsItemSelected(new RoboMenuItem(R.id.actionBar_exportData));
		File file = new File(activity.getFilesDir(), "combinations.csv");
		assertEquals("Exported to " + file.getPath(), ShadowToast.getTextOfLatestToast());
		String[] lines = new String(Files.readAllBytes(file.toPath())).split("\n");
		// A header line plus one line for each of the 37 pairs.
		assertEquals(38, lines.length);
		assertEquals("Pair,Times drawn,Last draw|1-2,2,2|3-5,2,4", lines[0] + "|" + lines[1] + "|" + lines[2]);
	}

	@Test
	public void sumsCountReorderAndShowDraws() {
		MainActivityFragment activity = open(3, 9);
		// In the default order the rows are sums 15, 289 and 63, last drawn in draws 1, 3 and 4;
		// row 1 holds 289, key 10289.
		ListView list = waitForRows(activity, 3, 1, 10289);
		assertEquals("15 1 1|289 1 3|63 2 4", rowText(list, 0) + "|" + rowText(list, 1) + "|" + rowText(list, 2));
		activity.findViewById(R.id.headerItem).performClick();
		// Ordering by the item gives 15, 63, 289, which moves sum 63 to row 1 with key 10063.
		list = waitForRows(activity, 3, 1, 10063);
		View row = list.getAdapter().getView(1, null, list);
		// Here the long press by itself opens the dialog of draws with that sum.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Draws with the sum 63", shadowOf(dialog).getTitle().toString());
		assertEquals("4 (2026-01-05): 3 5 10 20 25\n2 (2026-01-03): 1 2 10 20 30", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void levelOneLocksTheListAndShowsTheUpgrade() {
		MainActivityFragment activity = open(1, 7);
		assertEquals(View.GONE, activity.findViewById(R.id.statsTable).getVisibility());
		assertEquals("Upgrade to level 3 to unlock this screen.", ((TextView) activity.findViewById(R.id.popupWindowTvUpgrade)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.upgradeMsgContainer).getVisibility());
		assertTrue(activity.findViewById(R.id.popupWindowBtnUpgrade).hasOnClickListeners());
		ListView list = activity.findViewById(R.id.statsList);
		// The adapter is still set, but it holds no rows.
		AppFixture.waitFor(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());
	}
}
