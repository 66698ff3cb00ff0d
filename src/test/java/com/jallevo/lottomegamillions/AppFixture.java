package com.jallevo.lottomegamillions;

import android.app.Fragment;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jallevo.educatednumbers.AppLog;
import com.jallevo.educatednumbers.DataSync;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Starts the app as the launcher does and stores draws the way the importer keeps them. */
public class AppFixture {
	/** The activity that start launched last. */
	public static ActivityController<MainActivityFragment> launched;

	/** Runs the main looper until the condition holds; background tasks run meanwhile. */
	public static void waitFor(BooleanSupplier condition) {
		// Each wait fails after 10 seconds, so a condition that never holds ends the test instead
		// of hanging it.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Idling the main looper delivers results posted from background tasks, and the short
			// sleep lets those tasks progress between checks.
			ShadowLooper.idleMainLooper();
			try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
	}

	/** Launches MainActivityFragment and waits until the start-up has left InitFragment. */
	public static MainActivityFragment start() {
		MainActivityFragment.adController = null;
		// Server requests go to 127.0.0.1 only: a closed port unless the test set its stub server.
		if (!AppLog.getPreferences(RuntimeEnvironment.getApplication()).contains("serverUrl"))
			AppLog.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("serverUrl", "http://127.0.0.1:9").apply();
		launched = Robolectric.buildActivity(MainActivityFragment.class).setup();
		MainActivityFragment activity = launched.get();
		// The frame is empty until the first fragment commits, so null must count as not ready,
		// just like InitFragment.
		waitFor(() -> !(screen(activity) instanceof InitFragment) && screen(activity) != null);
		return activity;
	}

	public static Fragment screen(MainActivityFragment activity) {
		// Idles the looper first so fragment transactions still pending are committed before the
		// lookup.
		ShadowLooper.idleMainLooper();
		return activity.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Stores draws {id, n1..n5, joker}, dated by id, and marks the data as imported by this version. */
	public static void storeDraws(int[]... draws) {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = context.openOrCreateDatabase("jallevo.megamillions.db", Context.MODE_PRIVATE, null);
		DataSync.verify(null, db, "test");
		for (int[] draw : draws) {
			// Ids give valid dates because the day never exceeds 28: id 1 -> 2026-01-02, id 1836
			// -> 1836/28 = 65, 65 % 12 = 5, 1836 % 28 = 16 -> 2026-06-17.
			String date = String.format("2026-%02d-%02d", 1 + draw[0] / 28 % 12, 1 + draw[0] % 28);
			// One draw adds five rows to drawsnumbers and one to drawsjokers, so 36 draws count as
			// 36/180.
			for (int i = 1; i <= 5; i++)
				db.execSQL("insert into drawsnumbers values (?, ?, ?)", new Object[] {draw[0], date, draw[i]});
			db.execSQL("insert into drawsjokers values (?, ?, ?)", new Object[] {draw[0], date, draw[6]});
		}
		db.close();
		AppLog.getPreferences(context).edit().putInt("storedVersionNumber", AppLog.getVersionCode(context)).apply();
	}
}
