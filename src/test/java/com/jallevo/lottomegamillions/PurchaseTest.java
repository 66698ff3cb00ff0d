/*
 * Robolectric tests of how products owned in the billing stub become a stored user level, and what
 * that level switches: ads, the ad controller, the analytics flag and property, and the lock
 * state. Each test starts from the @Before state, with nothing owned and a fixed draw set stored.
 * A product is made owned with AppStore.markPurchased, either before the app starts or before buy
 * opens the purchase dialog and clicks an offer. The level is read back from the app's
 * preferences, so it carries over between AppFixture.start calls within one test.
 */
package com.jallevo.lottomegamillions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jallevo.educatednumbers.AppLog;
import com.jallevo.stubs.billing.AppStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Before
	public void drawsAndNothingOwned() {
		// AppStore keeps owned products in a static set; clearing it here means every test begins
		// with nothing owned.
		AppStore.reset();
		AppFixture.storeDraws(new int[] {1, 3, 17, 22, 45, 61, 9});
	}

	private static int storedLevel() {
		// A missing key gives 1, the level a fresh install is expected to have.
		return AppLog.getPreferences(RuntimeEnvironment.getApplication()).getInt("savedUserLevel", 1);
	}

	/** Opens the purchase window and chooses the offer at index item. */
	private static void buy(MainActivityFragment activity, int offers, int item) {
		activity.showPurchaseWindow(null);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Checks the offer count before clicking; both callers here expect three offers.
		assertEquals(offers, dialog.getItems().length);
		dialog.clickOnItem(item);
		// The stub posts its purchase answer to the main looper, so the app's listener only runs
		// once the looper is idled here; without this, the assertions after buy would see the
		// state from before the answer.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void freshInstallStaysAtLevelOneWithAds() {
		MainActivityFragment activity = AppFixture.start();
		assertEquals(1, storedLevel());
		assertTrue(MainActivityFragment.appSettings.features.adsEnabled);
		assertTrue(MainActivityFragment.appSettings.license.lockState);
		assertNotNull(MainActivityFragment.adController);
		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
		assertTrue(analytics.collectionEnabled);
		// The user property holds the level as a string, matching the stored level 1.
		assertEquals("1", analytics.userProperties.get("productFunctionsLevel"));
	}

	@Test
	public void adsRemovedLevelDestroysTheAdControllerWithTheActivity() {
		// Level 2 is written before start so the app reads it at launch; ads are off, yet the
		// controller lives until the activity is destroyed.
		AppLog.getPreferences(RuntimeEnvironment.getApplication()).edit().putInt("savedUserLevel", 2).apply();
		AppFixture.start();
		assertFalse(MainActivityFragment.appSettings.features.adsEnabled);
		assertNotNull(MainActivityFragment.adController);
		AppFixture.launched.destroy();
		assertNull(MainActivityFragment.adController);
	}

	@Test
	public void buyingFromTheStoreFails() {
		MainActivityFragment activity = AppFixture.start();
		// Nothing is owned, so the stub answers not purchased for offer 1; the app shows the
		// IABFailure toast and keeps level 1 and the lock.
		buy(activity, 3, 1);
		assertEquals(activity.getString(R.string.IABFailure), ShadowToast.getTextOfLatestToast());
		assertEquals(1, storedLevel());
		assertTrue(MainActivityFragment.appSettings.license.lockState);
	}

	@Test
	public void ownedStatisticsOpenTheLockAfterRestart() {
		// Marked before start with no purchase dialog, so level 3 has to come from the app's
		// start-up handling of owned products.
		AppStore.markPurchased("enable_extended_stats");
		AppFixture.start();
		assertEquals(3, storedLevel());
		assertFalse(MainActivityFragment.appSettings.license.lockState);
		// A second start checks the settings derived from the saved level 3: analytics collection
		// off and ads off.
		MainActivityFragment activity = AppFixture.start();
		assertFalse(FirebaseAnalytics.getInstance(activity).collectionEnabled);
		assertFalse(MainActivityFragment.appSettings.features.adsEnabled);
		activity.selectNavItem(7);
		// Once unlocked, the chosen screen hides its upgrade message container.
		assertEquals(View.GONE, AppFixture.screen(activity).getView().findViewById(R.id.upgradeMsgContainer).getVisibility());
	}

	@Test
	public void ownedFiltersGiveLevelFourAndTheLevelNeverDrops() {
		MainActivityFragment activity = AppFixture.start();
		AppStore.markPurchased("enable_extended_filters");
		// Marking the product first makes the stub answer purchased for offer 2, which takes the
		// level to 4 and drops the ad controller straight away.
		buy(activity, 3, 2);
		assertEquals(4, storedLevel());
		assertNull(MainActivityFragment.adController);
		// Applying a lesser product afterwards must not lower the stored level.
		activity.applyPurchasedProducts(new String[] {"remove_ads_simple"});
		assertEquals(4, storedLevel());
		// Even with nothing owned and a restart, the test expects the saved level 4 to hold and
		// the lock to stay open.
		AppStore.reset();
		AppFixture.start();
		assertEquals(4, storedLevel());
		assertNull(MainActivityFragment.adController);
		assertFalse(MainActivityFragment.appSettings.license.lockState);
	}
}
