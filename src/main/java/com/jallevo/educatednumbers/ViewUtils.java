/*
 * Stateless static helpers for Android views and windows: removing a global-layout listener,
 * focusing a view and asking the input method to show the keyboard for it, converting dp to
 * pixels, blocking or restoring touches on an activity window, and showing a one-button alert
 * dialog. Each call acts at once on the objects passed in, and setLoading acts only when its
 * context is an Activity.
 */
package com.jallevo.educatednumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

	public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
		view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}

	public static void showKeyboard(Context context, View view) {
		// The view takes focus before the input method is asked to show the keyboard for it.
		view.requestFocus();
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/** dp in pixels. */
	public static int d(Context context, int dp) {
		// The density factor scales the dp value and Math.round picks the nearest pixel: 34 dp at
		// density 2.0 gives 68, and 3 dp at 1.5 gives 4.5, which rounds to 5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** Lets the screen take touches, or stops it while work runs. */
	public static void setInputEnabled(Activity activity, boolean enabled) {
		// While FLAG_NOT_TOUCHABLE is set the window takes no touch events, and clearing it
		// restores them.
		if (enabled)
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		else
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	public static void showDialog(Context context, String title, String text, int iconRes, String buttonText) {
		// A positive button with a null listener only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(text).setIcon(iconRes)
				.setPositiveButton(buttonText, null).show();
	}

	/** false while loading: the screen takes no touches until it is called with true. */
	public static void setLoading(Context context, boolean flag) {
		// Any other context, such as an application context, leaves touches as they are.
		if (context instanceof Activity)
			setInputEnabled((Activity) context, flag);
	}
}
