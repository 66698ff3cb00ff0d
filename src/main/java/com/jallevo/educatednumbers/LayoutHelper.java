package com.jallevo.educatednumbers;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class LayoutHelper {

	/** A reading screen: the soft keyboard stays hidden and the view starts at its top. */
	public static void init(Activity activity, View rootView) {
		// The keyboard stays closed when the window gains focus, even if a text field holds focus.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// This scrolls the content of rootView itself, not its parent.
		rootView.scrollTo(0, 0);
	}
}
