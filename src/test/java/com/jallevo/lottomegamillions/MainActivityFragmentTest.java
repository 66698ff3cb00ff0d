/*
 * Checks where start-up lands and how drawer items switch screens. An empty database leads to the
 * import screen at drawer position 99, and stored draws lead to the main criteria screen. With
 * statistics turned off, most drawer items keep the user on that screen and show a message
 * instead.
 */
package com.jallevo.lottomegamillions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.jallevo.educatednumbers.AppLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityFragmentTest {

	@Test
	public void emptyDatabaseReachesTheImportScreen() {
		MainActivityFragment activity = AppFixture.start();
		assertTrue(AppFixture.screen(activity) instanceof DatabaseImportFragment);
		assertEquals(99, ((ListView) activity.findViewById(R.id.list_slidermenu)).getCheckedItemPosition());
	}

	@Test
	public void storedDrawsReachTheMainScreen() {
		AppFixture.storeDraws(new int[] {1, 3, 17, 22, 45, 61, 9}, new int[] {2, 1, 5, 40, 50, 70, 20});
		MainActivityFragment activity = AppFixture.start();
		assertTrue(AppFixture.screen(activity) instanceof CriteriaFragment);
		assertEquals("Educated Numbers for Mega Millions", activity.getSupportActionBar().getTitle().toString());
		// Both stored draws pass the default filters.
		assertEquals("2 of the latest 2 draws match the filters.", ((TextView) activity.findViewById(R.id.tvFilterResults)).getText().toString());
	}

	@Test
	public void drawerItemsOpenTheirScreens() {
		AppFixture.storeDraws(new int[] {1, 3, 17, 22, 45, 61, 9});
		MainActivityFragment activity = AppFixture.start();
		// The array index is the drawer item; item 11 opens no screen, since it sends a request as
		// DrawDataTest shows, and is skipped.
		Class<?>[] screens = {CriteriaFragment.class, GenerateFragment.class, DrawerFragment.class, SummaryFragment.class,
				HelpFragment.class, SettingsFragment.class, InfoFragment.class, ExtendedStatisticsCombinationsFragment.class,
				DelayFragment.class, ExtendedStatisticsNumsSumsFragment.class, JokerFragment.class, null, TotalsFragment.class,
				CouplesFragment.class, NumbersFragment.class, ResultsFragment.class, ExtraFragment.class};
		ListView navList = (ListView) activity.findViewById(R.id.list_slidermenu);
		// Walking down to item 0 leaves the criteria screen shown last, which the same-item check
		// below relies on.
		for (int item = 16; item >= 0; item--) {
			if (screens[item] == null)
				continue;
			navList.performItemClick(null, item, item);
			assertEquals(screens[item], AppFixture.screen(activity).getClass());
			assertEquals(item, navList.getCheckedItemPosition());
		}
		// The screen shown is not replaced again.
		android.app.Fragment shown = AppFixture.screen(activity);
		navList.performItemClick(null, 0, 0);
		// Clicking the item already shown keeps the same fragment instance.
		assertTrue(shown == AppFixture.screen(activity));
		activity.selectNavItem(4);
		AppFixture.screen(activity);
		assertEquals("Help", activity.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void statisticsOffKeepsTheScreenAndShowsTheMessage() {
		// With statistics off, start-up reaches the criteria screen even though no draws are
		// stored, where an empty database otherwise leads to the import screen.
		AppLog.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("usrChooseStats", false).apply();
		MainActivityFragment activity = AppFixture.start();
		assertTrue(AppFixture.screen(activity) instanceof CriteriaFragment);
		// Each of these items only shows the no-data toast and leaves the screen as it is, while
		// item 2 still opens its screen.
		for (int item : new int[] {1, 3, 4, 5, 6, 8}) {
			ShadowToast.reset();
			activity.selectNavItem(item);
			assertTrue(AppFixture.screen(activity) instanceof CriteriaFragment);
			assertEquals(activity.getString(R.string.noDataChosenMsg), ShadowToast.getTextOfLatestToast());
		}
		activity.selectNavItem(2);
		assertTrue(AppFixture.screen(activity) instanceof DrawerFragment);
	}
}
