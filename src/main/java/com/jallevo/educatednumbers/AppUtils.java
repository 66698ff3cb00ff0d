package com.jallevo.educatednumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import com.jallevo.lottomegamillions.MainActivityFragment;

import java.util.ArrayList;

import org.json.JSONArray;

public class AppUtils {	/** Background filter calculation; MainActivityFragment checks getStatus() PENDING/RUNNING. */
	public static class FilterTask extends AsyncTask<Void, Void, Void> {
		public FilterTask(Activity activity, GameSettings settings, String databaseName, DrawerLayout drawerLayout, LinearLayout leftDrawer, LinearLayout rightDrawer, ProgressBar progressBar, ScrollView filterContainer, View contentView, FilterPanel filterPanel, boolean autoFetch, Integer navItemToShow, int numbersCount, int jokersCount, FilterCriteria criteria, boolean autoHideFinishMsg, ArrayList<Integer> paddingTop) { }
		@Override protected Void doInBackground(Void... params) { return null; }
	}

	/** Started from onDrawDataReceived: tells the user with a toast when the server has draws newer than dataVersion. */
	public static class UpdateTask extends AsyncTask<Void, Void, Boolean> {
		private final Activity activity;
		private final String serverUrl, dataVersion, instanceToken;

		public UpdateTask(Activity activity, GameSettings settings, String databaseName, String serverUrl, String dataVersion, String appVersion, String locale, View rootView, String instanceToken, boolean flag) {
			this.activity = activity;
			this.serverUrl = serverUrl;
			this.dataVersion = dataVersion;
			this.instanceToken = instanceToken;
		}

		/** Whether the server has draws newer than dataVersion. */
		@Override
		protected Boolean doInBackground(Void... params) {
			JSONArray draws = ServerClient.fetchDrawData(activity, serverUrl, instanceToken, dataVersion, null, "", false).optJSONArray("JsonRespDrawData");
			return draws != null && draws.length() > 0;
		}

		@Override
		protected void onPostExecute(Boolean newerDraws) {
			if (newerDraws)
				Toast.makeText(activity, R.string.newDrawsAvailable, Toast.LENGTH_LONG).show();
		}
	}

	/** DrawDialog may pass no list. */
	public static void refreshDrawList(Context context, GameSettings settings, String databaseName, ArrayList<GameItem> gameList, ListView navList, String s1, String s2) {
		if (navList != null)
			navList.invalidateViews();
	}

	public static void refreshNavItems(Context context, GameSettings settings, String databaseName, ArrayList<GameItem> gameList, ListView navList, String s1, String s2) {
		navList.invalidateViews();
	}

	public static FilterCriteria readFilterCriteria(FilterPanel panel, FilterCriteria criteria, boolean flag) { return null; }

	public static FilterResults calculateFilters(Activity activity, GameSettings settings, String databaseName, int latestDrawId, int filterWindow, int filterLimit, Object unknown, boolean flag) { return null; }

	public static void updatePurchasePanels(Activity activity, LinearLayout panelLeft, LinearLayout panelRight, boolean flag) { }

	/** The level kept within 1-4. */
	public static int resolveUserLevel(Context context, int level, boolean flag) {
		return Math.max(1, Math.min(4, level));
	}

	/** Shows or hides the views whose ids the two lists hold. */
	public static void setViewsVisibility(View root, ArrayList<Integer> paddingTop, int visibility, ArrayList<Integer> paddingBottom) {
		ArrayList<Integer> ids = new ArrayList<Integer>(paddingTop);
		ids.addAll(paddingBottom);
		for (int id : ids)
			root.findViewById(id).setVisibility(visibility);
	}

	public static void replaceFragment(Activity activity, FragmentManager fragmentManager, Fragment fragment) {
		commitTransaction(activity, fragmentManager.beginTransaction().replace(R.id.frame_container, fragment));
	}

	public static void applyDrawData(Activity activity, GameSettings settings, FilterPanel filterPanel, DrawData drawData, Object unknown) { }

	public static void loadFilterPanelState(Activity activity, GameSettings settings, FilterPanel filterPanel, SharedPreferences preferences) { }

	public static void saveFilterPanelState(GameSettings settings, FilterPanel filterPanel, SharedPreferences preferences) { }

	public static int getAdCount(Activity activity, Object unknown) { return 0; }

	public static GameSettings reloadSettings(Context context, GameSettings oldSettings, GameSettings newSettings, int userLevel, View rootView, View contentView, LinearLayout panelLeft, LinearLayout panelRight, boolean flag) { return null; }

	public static FilterCriteria parseFilterCriteria(GameSettings settings, String criteriaString, boolean isOnRestore) { return null; }

	public static void applyCriteriaToPanel(GameSettings settings, FilterCriteria criteria, FilterPanel panel) { }

	public static void setSectionTitle(ActionBar actionBar, CharSequence title) {
		actionBar.setTitle(title);
	}

	public static void setSubtitle(ActionBar actionBar, SpannableString subtitle) {
		actionBar.setSubtitle(subtitle);
	}

	/** The drawer item checked in the list, or ListView.INVALID_POSITION before any. */
	public static int getCurrentNavItem(Activity activity, ActionBar actionBar) {
		return ((ListView) activity.findViewById(R.id.list_slidermenu)).getCheckedItemPosition();
	}

	public static void showFilterResults(Activity activity, GameSettings settings, View contentView, FilterCriteria criteria, boolean resetApplyResultsFilterText) { }

	/** Makes the activity the click listener of the four criteria buttons. */
	public static void initFilterPanel(GameSettings settings, FilterPanel filterPanel, Activity activity) {
		for (int id : new int[] {R.id.tvExtendedCriteriaSave, R.id.tvExtendedCriteriaRestore, R.id.tvExtendedCriteriaClear, R.id.tvExtendedCriteriaSetSuggested})
			activity.findViewById(id).setOnClickListener((View.OnClickListener) activity);
	}

	/** One item, title and icon, for each drawer title. */
	public static ArrayList<GameItem> buildNavItems(String[] titles, TypedArray icons, boolean newsEnabled, boolean affiliatesEnabled) {
		ArrayList<GameItem> items = new ArrayList<GameItem>();
		for (int i = 0; i < titles.length; i++)
			items.add(new GameItem(titles[i], icons.getResourceId(i, 0)));
		icons.recycle();
		return items;
	}

	/** Fills the drawer list and returns the toggle that opens it from the toolbar. */
	public static ActionBarDrawerToggle setupDrawer(Activity activity, ActionBar actionBar, Toolbar toolbar, ListView navList, NavDrawerAdapter adapter, SpannableString titleText, String firstTitle, DrawerLayout drawerLayout, LinearLayout rightDrawer, FilterPanel filterPanel, GameSettings settings, View contentView) {
		navList.setAdapter(adapter);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawerOpen, R.string.drawerClose);
		drawerLayout.addDrawerListener(toggle);
		return toggle;
	}

	/** The start screen's arguments: "selectedScreen" when the intent asks for one. */
	public static Bundle buildInitArguments(Activity activity, GameSettings settings, String databaseName, ArrayList<GameItem> gameList, ListView navList, Bundle extras) {
		Bundle arguments = new Bundle();
		if (extras != null && extras.containsKey("selectedScreen"))
			arguments.putInt("selectedScreen", extras.getInt("selectedScreen"));
		return arguments;
	}

	public static void commitTransaction(Activity activity, FragmentTransaction transaction) {
		transaction.commit();
	}

	public static void showPushMessage(Activity activity, String databaseName, GameSettings settings, View fragmentView, ActivityCallbacks callbacks, ArrayList<GameItem> gameList, ListView navList, String message, String messageText) {
		new AlertDialog.Builder(activity).setTitle(message).setMessage(messageText).setPositiveButton(R.string.wordAcceptValueWindowButton, null).show();
	}

	public static String criteriaToString(FilterCriteria criteria, boolean flag) { return null; }

	/**
	 * The drawer toggle, the filter drawer and the check for new draws; null for any other item.
	 */
	public static Boolean handleOptionsItem(MenuItem item, FilterTask filterTask, ActionBarDrawerToggle drawerToggle, DrawerLayout drawerLayout, LinearLayout leftDrawer, LinearLayout rightDrawer, Activity activity, GameSettings settings, View contentView, FilterCriteria criteria) {
		if (drawerToggle.onOptionsItemSelected(item))
			return true;
		if (item.getItemId() == R.id.action_filters)
			((MainActivityFragment) activity).toggleDrawer();
		else if (item.getItemId() == R.id.action_check_updates)
			((MainActivityFragment) activity).checkForDrawUpdates(activity);
		else
			return null;
		return true;
	}

	public static void clearFilterPanel(FilterPanel panel, int numbersCount, int jokersCount) { }

	/** No other view of this game's screens has the activity as its click listener. */
	public static void handleClick(Activity activity, View clicked, View contentView) {
	}
}
