package com.jallevo.educatednumbers;

/** One entry of the navigation drawer. */
public class GameItem {
	public final String title;
	/**
	 * A drawable resource id drawn left of the title; 0 draws none.
	 */
	public final int icon;

	public GameItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}
}
