/*
 * Feeds the navigation drawer's list: each GameItem becomes one activated-style row with its icon
 * drawn left of its title.
 */
package com.jallevo.educatednumbers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The drawer list: each item's icon and title in one row. */
public class NavDrawerAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<GameItem> gameList;

	public NavDrawerAdapter(Context context, ArrayList<GameItem> gameList) {
		this.context = context;
		this.gameList = gameList;
	}

	@Override
	public int getCount() {
		return gameList.size();
	}

	@Override
	public Object getItem(int position) {
		return gameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids follow the list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one; the cast holds because
		// simple_list_item_activated_1 is a single TextView.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_1, parent, false));
		row.setText(gameList.get(position).title);
		row.setCompoundDrawablesWithIntrinsicBounds(gameList.get(position).icon, 0, 0, 0);
		return row;
	}
}
