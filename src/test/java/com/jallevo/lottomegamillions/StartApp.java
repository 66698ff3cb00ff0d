/*
 * Runs the app against a local DrawServer and prints what a user would see: the server address,
 * each start-up message as the init screen's text changes, then the action bar title and every
 * visible, non-empty text on the screen that follows.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevo.educatednumbers.AppLog;
import com.jallevo.stubs.DrawServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command, not a test (`mvn test` leaves it out): the stand-in draw server up,
 * the app launched with the serverUrl setting on it, the start-up messages and the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; address() reports the port actually bound,
		// which is why it is read back before being stored.
		DrawServer server = new DrawServer("stubs/draws.csv", 0);
		System.out.println("Draw server: " + server.address());
		// Stored before setup so the app finds serverUrl when it starts.
		AppLog.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("serverUrl", server.address()).apply();
		ActivityController<MainActivityFragment> controller = Robolectric.buildActivity(MainActivityFragment.class);
		MainActivityFragment activity = controller.get();
		// Registered on the not yet started activity so the callback is in place when setup
		// creates the fragments; false limits it to this manager's fragments, not nested ones.
		activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
				// Only the init fragment's message view is watched, and each change of its text
				// prints one start-up line.
				if (f instanceof InitFragment)
					((TextView) v.findViewById(R.id.tvInitMsg)).addTextChangedListener(new TextWatcher() {
						public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
						public void onTextChanged(CharSequence s, int start, int before, int count) { }
						public void afterTextChanged(Editable s) {
							System.out.println("Start-up: " + s);
						}
					});
			}
		}, false);
		controller.setup();
		// Waits through AppFixture.waitFor until the init fragment is no longer the shown screen,
		// that is, until start-up has moved on.
		AppFixture.waitFor(() -> !(AppFixture.screen(activity) instanceof InitFragment));
		System.out.println("Screen: " + activity.getSupportActionBar().getTitle());
		print(activity.findViewById(R.id.frame_container));
		// Releases the server's port once the output is printed.
		server.stop();
	}

	/**
	 * Depth-first walk in layout order; only TextViews check visibility, so the children of a
	 * hidden ViewGroup are still visited.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
