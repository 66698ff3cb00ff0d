package com.jallevo.educatednumbers;

import android.app.Activity;

public class ExtraUtils {
	public static void purchase(Activity activity, String product) { }

	/** The item's index in the drawer list, which every drawer item of this game keeps. */
	public static int getNavIndex(Activity activity, int navItem) {
		return navItem;
	}
}
