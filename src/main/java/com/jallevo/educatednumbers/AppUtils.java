package com.jallevo.educatednumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import com.jallevo.lottomegamillions.MainActivityFragment;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for the library's screens; many parameters are accepted but not read.
 */
public class AppUtils {
	/** Background filter calculation; MainActivityFragment checks getStatus() PENDING/RUNNING. */
	public static class FilterTask extends AsyncTask<Void, Void, FilterResults> {
		private final Activity activity;
		private final GameSettings settings;
		private final String databaseName;
		private final DrawerLayout drawerLayout;
		private final LinearLayout rightDrawer;
		private final ProgressBar progressBar;
		private final View contentView;
		private final FilterPanel filterPanel;
		private final Integer navItemToShow;
		private final FilterCriteria criteria;

		/**
		 * Only the fields below are kept; the other arguments are not read.
		 */
		public FilterTask(Activity activity, GameSettings settings, String databaseName, DrawerLayout drawerLayout, LinearLayout leftDrawer, LinearLayout rightDrawer, ProgressBar progressBar, ScrollView filterContainer, View contentView, FilterPanel filterPanel, boolean autoFetch, Integer navItemToShow, int numbersCount, int jokersCount, FilterCriteria criteria, boolean autoHideFinishMsg, ArrayList<Integer> paddingTop) {
			this.activity = activity;
			this.settings = settings;
			this.databaseName = databaseName;
			this.drawerLayout = drawerLayout;
			this.rightDrawer = rightDrawer;
			this.progressBar = progressBar;
			this.contentView = contentView;
			this.filterPanel = filterPanel;
			this.navItemToShow = navItemToShow;
			this.criteria = criteria;
		}

		@Override protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		/** Integer.MAX_VALUE: up to the latest stored draw. */
		@Override protected FilterResults doInBackground(Void... params) {
			// filterWindow bounds how many draws are counted; filterLimit is passed on but
			// calculateFilters does not read it.
			return calculateFilters(activity, settings, databaseName, Integer.MAX_VALUE, settings.game.filterWindow, settings.game.filterLimit, null, false);
		}

		/** Opens navItemToShow through the drawer list's own click listener, which selects the item. */
		@Override protected void onPostExecute(FilterResults results) {
			// Results go on the panel first because showFilterResults reads them from there.
			applyDrawData(activity, settings, filterPanel, results, null);
			applyCriteriaToPanel(settings, criteria, filterPanel);
			showFilterResults(activity, settings, contentView, criteria, false);
			progressBar.setVisibility(View.GONE);
			// If the right drawer is open, closing it also runs setupDrawer's onDrawerClosed,
			// which writes the count again from the bar values.
			drawerLayout.closeDrawer(rightDrawer);
			if (navItemToShow != null) {
				ListView navList = MainActivityFragment.getNavList();
				// The listener gets a null view, so it must not use it; navItemToShow serves as
				// both position and id.
				navList.getOnItemClickListener().onItemClick(navList, null, navItemToShow, navItemToShow);
			}
		}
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
			// A null answer counts as no newer draws.
			JSONObject answer = ServerClient.fetchDrawData(activity, serverUrl, instanceToken, dataVersion, null, "", false);
			JSONArray draws = answer == null ? null : answer.optJSONArray("JsonRespDrawData");
			return draws != null && draws.length() > 0;
		}

		@Override
		protected void onPostExecute(Boolean newerDraws) {
			// doInBackground never returns null, so the unboxing cannot throw.
			if (newerDraws)
				Toast.makeText(activity, R.string.newDrawsAvailable, Toast.LENGTH_LONG).show();
		}
	}

	public static void refreshDrawList(Context context, GameSettings settings, String databaseName, ArrayList<GameItem> gameList, ListView navList, String s1, String s2) {
		refreshNavItems(context, settings, databaseName, gameList, navList, s1, s2);
	}

	/** Draws the drawer list's rows again. */
	public static void refreshNavItems(Context context, GameSettings settings, String databaseName, ArrayList<GameItem> gameList, ListView navList, String s1, String s2) {
		// gameList is not read; only the existing rows are redrawn, so the adapter must already
		// hold any new items.
		navList.invalidateViews();
	}

	/** Puts the panel's two values, with their filters on, into the criteria. */
	public static FilterCriteria readFilterCriteria(FilterPanel panel, FilterCriteria criteria, boolean flag) {
		try {
			// Both filters are always switched on; the bar positions become the minimum counts
			// showFilterResults checks.
			criteria.values.put("checkSmallBig", true).put("minCountSmallBig", panel.smallBigSeekBar.getProgress())
					.put("filterSmallBigJoker", true).put("smallJokersSelected", panel.jokerSeekBar.getProgress());
		} catch (JSONException e) {
			// These puts have literal keys and int or boolean values, so the exception is not
			// expected.
			throw new IllegalStateException(e);
		}
		return criteria;
	}

	/**
	 * Counts the last filterWindow draws up to latestDrawId by their small numbers and small
	 * joker; a number is small when it is at most half its range.
	 */
	public static FilterResults calculateFilters(Activity activity, GameSettings settings, String databaseName, int latestDrawId, int filterWindow, int filterLimit, Object unknown, boolean flag) {
		FilterResults results = new FilterResults();
		// Row k is how many small numbers a draw has, column 0 or 1 whether its joker is small;
		// numbersPerDraw 5 gives a 6x2 table. Each draw must have at most numbersPerDraw rows in
		// drawsnumbers, or the index is out of range.
		results.counts = new int[settings.game.numbersPerDraw + 1][2];
		SQLiteDatabase db = AppLog.openDatabase(activity, settings, databaseName);
		// Small means at most half the range, integer-divided: maxNumber 70 gives <= 35, maxJoker
		// 25 gives <= 12. Draws are taken from drawsjokers, so a draw without a joker row is not
		// counted; the comparison yields 1 or 0, the column index.
		Cursor cr = db.rawQuery("select (select count(*) from drawsnumbers n where n.draw_id = j.draw_id and n.draw_number <= ?), draw_number_joker <= ? "
				+ "from drawsjokers j where draw_id <= ? order by draw_id desc limit ?", new String[] {String.valueOf(settings.rules.maxNumber / 2),
				String.valueOf(settings.rules.maxJoker / 2), String.valueOf(latestDrawId), String.valueOf(filterWindow)});
		while (cr.moveToNext())
			results.counts[cr.getInt(0)][cr.getInt(1)]++;
		cr.close();
		db.close();
		return results;
	}

	/** Shows (flag) or hides the kept purchase panels; a missing one is skipped. */
	public static void updatePurchasePanels(Activity activity, LinearLayout panelLeft, LinearLayout panelRight, boolean flag) {
		for (LinearLayout panel : new LinearLayout[] {panelLeft, panelRight})
			if (panel != null)
				panel.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	/** The level kept within 1-4. */
	public static int resolveUserLevel(Context context, int level, boolean flag) {
		// 0 gives 1 and 7 gives 4.
		return Math.max(1, Math.min(4, level));
	}

	/** Shows or hides the views whose ids the two lists hold. */
	public static void setViewsVisibility(View root, ArrayList<Integer> paddingTop, int visibility, ArrayList<Integer> paddingBottom) {
		// Every id must exist under root, or findViewById gives null and this throws; a repeated
		// id is set twice.
		ArrayList<Integer> ids = new ArrayList<Integer>(paddingTop);
		ids.addAll(paddingBottom);
		for (int id : ids)
			root.findViewById(id).setVisibility(visibility);
	}

	public static void replaceFragment(Activity activity, FragmentManager fragmentManager, Fragment fragment) {
		// commitTransaction uses commit(), which throws IllegalStateException after the activity
		// has saved its state.
		commitTransaction(activity, fragmentManager.beginTransaction().replace(R.id.frame_container, fragment));
	}

	/** Keeps the calculated results on the panel. */
	public static void applyDrawData(Activity activity, GameSettings settings, FilterPanel filterPanel, DrawData drawData, Object unknown) {
		// The cast throws unless drawData is a FilterResults; null is kept and means no results
		// yet.
		filterPanel.results = (FilterResults) drawData;
	}

	/** Puts the saved panel values, else the settings' default criteria, on the panel. */
	public static void loadFilterPanelState(Activity activity, GameSettings settings, FilterPanel filterPanel, SharedPreferences preferences) {
		// A saved string that fails to parse leaves the bars where the resulting criteria put
		// them.
		applyCriteriaToPanel(settings, parseFilterCriteria(settings, preferences.getString("filterPanelState", settings.generation.criteriaText), false), filterPanel);
	}

	public static void saveFilterPanelState(GameSettings settings, FilterPanel filterPanel, SharedPreferences preferences) {
		// The criteria are read fresh from the bars, so both filters are always stored as on.
		preferences.edit().putString("filterPanelState", criteriaToString(readFilterCriteria(filterPanel, new FilterCriteria(settings), false), false)).apply();
	}

	/** Ads the ad network holds ready: none, as its stand-in loads nothing. */
	public static int getAdCount(Activity activity, Object unknown) { return 0; }

	/**
	 * The new settings, keeping the user's counts from the old ones; the level-4 views, the margins
	 * and the purchase panels follow them.
	 */
	public static GameSettings reloadSettings(Context context, GameSettings oldSettings, GameSettings newSettings, int userLevel, View rootView, View contentView, LinearLayout panelLeft, LinearLayout panelRight, boolean flag) {
		// Only the counts and the title carry over; every other generation value comes from
		// newSettings.
		newSettings.generation.numbersCount = oldSettings.generation.numbersCount;
		newSettings.generation.jokersCount = oldSettings.generation.jokersCount;
		newSettings.generation.criteriaTitle = oldSettings.generation.criteriaTitle;
		// Below level 4 the listed views are hidden; level 4 shows them.
		setViewsVisibility(rootView, newSettings.features.paddingTop, userLevel < 4 ? View.GONE : View.VISIBLE, newSettings.features.paddingBottom);
		if (contentView != null)
			NumberSelection.applyMargins(contentView, newSettings.features.paddingLeft, 0, newSettings.features.paddingRight);
		// flag decides whether the purchase panels are shown.
		updatePurchasePanels(null, panelLeft, panelRight, flag);
		return newSettings;
	}

	/** Reads a criteria string (JSON, single quotes allowed); a malformed one is logged and gives empty criteria. */
	public static FilterCriteria parseFilterCriteria(GameSettings settings, String criteriaString, boolean isOnRestore) {
		FilterCriteria criteria = new FilterCriteria(settings);
		try {
			// On a parse error criteria keeps whatever new FilterCriteria(settings) put in values.
			criteria.values = new JSONObject(criteriaString);
		} catch (JSONException e) {
			AppLog.logError("parseFilterCriteria", e.toString());
		}
		return criteria;
	}

	public static void applyCriteriaToPanel(GameSettings settings, FilterCriteria criteria, FilterPanel panel) {
		// optInt gives 0 for a missing or non-number key, and setProgress clamps to the bar's
		// range.
		panel.smallBigSeekBar.setProgress(criteria.values.optInt("minCountSmallBig"));
		panel.jokerSeekBar.setProgress(criteria.values.optInt("smallJokersSelected"));
	}

	public static void setSectionTitle(ActionBar actionBar, CharSequence title) {
		actionBar.setTitle(title);
	}

	public static void setSubtitle(ActionBar actionBar, SpannableString subtitle) {
		actionBar.setSubtitle(subtitle);
	}

	/** The drawer item checked in the list, or ListView.INVALID_POSITION before any. */
	public static int getCurrentNavItem(Activity activity, ActionBar actionBar) {
		// Without a single-choice mode on the list this is always INVALID_POSITION.
		return ((ListView) activity.findViewById(R.id.list_slidermenu)).getCheckedItemPosition();
	}

	/**
	 * Writes into the main screen how many of the window's draws match: at least minCountSmallBig
	 * small numbers and at least smallJokersSelected small jokers, each when its filter is on.
	 * Nothing is written before any results exist or when the main screen is not shown.
	 */
	public static void showFilterResults(Activity activity, GameSettings settings, View contentView, FilterCriteria criteria, boolean resetApplyResultsFilterText) {
		// activity must be a MainActivityFragment, or the cast throws ClassCastException.
		FilterResults results = ((MainActivityFragment) activity).getFilterPanel().results;
		TextView view = (TextView) contentView.findViewById(R.id.tvFilterResults);
		// view is null when contentView does not hold tvFilterResults.
		if (results == null || view == null)
			return;
		JSONObject c = criteria.values;
		int matching = 0, draws = 0;
		for (int k = 0; k < results.counts.length; k++)
			for (int j = 0; j < 2; j++) {
				draws += results.counts[k][j];
				// A filter that is off lets every cell through. minCountSmallBig 3 with
				// smallJokersSelected 1 counts rows 3 and up with a small joker;
				// smallJokersSelected 0 counts both columns, and 2 or more matches nothing.
				if ((!c.optBoolean("checkSmallBig") || k >= c.optInt("minCountSmallBig")) && (!c.optBoolean("filterSmallBigJoker") || j >= c.optInt("smallJokersSelected")))
					matching += results.counts[k][j];
			}
		// {0} is the matching draws and {1} all draws counted.
		view.setText(MessageFormat.format(activity.getString(R.string.filterResults), matching, draws));
	}

	/** Makes the activity the click listener of the four criteria buttons. */
	public static void initFilterPanel(GameSettings settings, FilterPanel filterPanel, Activity activity) {
		// activity must implement View.OnClickListener, or the cast throws; each id must exist in
		// its layout.
		for (int id : new int[] {R.id.tvExtendedCriteriaSave, R.id.tvExtendedCriteriaRestore, R.id.tvExtendedCriteriaClear, R.id.tvExtendedCriteriaSetSuggested})
			activity.findViewById(id).setOnClickListener((View.OnClickListener) activity);
	}

	/** One item, title and icon, for each drawer title. */
	public static ArrayList<GameItem> buildNavItems(String[] titles, TypedArray icons, boolean newsEnabled, boolean affiliatesEnabled) {
		ArrayList<GameItem> items = new ArrayList<GameItem>();
		for (int i = 0; i < titles.length; i++)
			items.add(new GameItem(titles[i], icons.getResourceId(i, 0)));
		// The TypedArray is recycled here, so the caller must not use it afterwards.
		icons.recycle();
		return items;
	}

	/**
	 * Fills the drawer list and returns the toggle that opens it from the toolbar; closing the
	 * right drawer, however it closes, shows the filter results for the panel's values.
	 */
	public static ActionBarDrawerToggle setupDrawer(Activity activity, ActionBar actionBar, Toolbar toolbar, ListView navList, NavDrawerAdapter adapter, SpannableString titleText, String firstTitle, DrawerLayout drawerLayout, LinearLayout rightDrawer, FilterPanel filterPanel, GameSettings settings, View contentView) {
		navList.setAdapter(adapter);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawerOpen, R.string.drawerClose) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				// Only the right drawer writes a count, taken from the bars rather than the saved
				// criteria.
				if (drawerView == rightDrawer)
					showFilterResults(activity, settings, contentView, readFilterCriteria(filterPanel, new FilterCriteria(settings), false), false);
			}
		};
		// The toggle reacts to drawer events only once added as a listener.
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
		// commit() runs the change later on the main thread.
		transaction.commit();
	}

	public static void showPushMessage(Activity activity, String databaseName, GameSettings settings, View fragmentView, ActivityCallbacks callbacks, ArrayList<GameItem> gameList, ListView navList, String message, String messageText) {
		// A null button listener just dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle(message).setMessage(messageText).setPositiveButton(R.string.wordAcceptValueWindowButton, null).show();
	}

	public static String criteriaToString(FilterCriteria criteria, boolean flag) {
		return criteria.values.toString();
	}

	/**
	 * The drawer toggle, the filter drawer and the check for new draws; null for any other item.
	 */
	public static Boolean handleOptionsItem(MenuItem item, FilterTask filterTask, ActionBarDrawerToggle drawerToggle, DrawerLayout drawerLayout, LinearLayout leftDrawer, LinearLayout rightDrawer, Activity activity, GameSettings settings, View contentView, FilterCriteria criteria) {
		// The toggle sees the item first, so the home button is handled before the ids below.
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

	/** Sets both seek bars to 0 within the given counts. */
	public static void clearFilterPanel(FilterPanel panel, int numbersCount, int jokersCount) {
		// The maximums follow the user's counts, so a later larger setProgress is clamped to them.
		panel.smallBigSeekBar.setMax(numbersCount);
		panel.smallBigSeekBar.setProgress(0);
		panel.jokerSeekBar.setMax(jokersCount);
		panel.jokerSeekBar.setProgress(0);
	}

	/** No other view of this game's screens has the activity as its click listener. */
	public static void handleClick(Activity activity, View clicked, View contentView) {
	}
}
