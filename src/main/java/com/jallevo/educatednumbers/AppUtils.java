package com.jallevo.educatednumbers;

import android.app.Activity;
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import java.util.ArrayList;

public class AppUtils {
    /** Background filter calculation; MainActivityFragment checks getStatus() PENDING/RUNNING. */
    public static class FilterTask extends AsyncTask<Void, Void, Void> {
        public FilterTask(Activity activity, GameSettings settings, String databaseName, DrawerLayout drawerLayout, LinearLayout leftDrawer, LinearLayout rightDrawer, ProgressBar progressBar, ScrollView filterContainer, View contentView, FilterPanel filterPanel, boolean autoFetch, Integer navItemToShow, int numbersCount, int jokersCount, FilterCriteria criteria, boolean autoHideFinishMsg, ArrayList<Integer> paddingTop) { }
        @Override protected Void doInBackground(Void... params) { return null; }
    }
    /** Background data update started from onDrawDataReceived. */
    public static class UpdateTask extends AsyncTask<Void, Void, Void> {
        public UpdateTask(Activity activity, GameSettings settings, String databaseName, String serverUrl, String dataVersion, String appVersion, String locale, View rootView, String instanceToken, boolean flag) { }
        @Override protected Void doInBackground(Void... params) { return null; }
    }
    public static void refreshDrawList(Context context, GameSettings settings, String databaseName, ArrayList<GameItem> gameList, ListView navList, String s1, String s2) { }
    public static void refreshNavItems(Context context, GameSettings settings, String databaseName, ArrayList<GameItem> gameList, ListView navList, String s1, String s2) { }
    public static FilterCriteria readFilterCriteria(FilterPanel panel, FilterCriteria criteria, boolean flag) { return null; }
    public static FilterResults calculateFilters(Activity activity, GameSettings settings, String databaseName, int latestDrawId, int filterWindow, int filterLimit, Object unknown, boolean flag) { return null; }
    public static void updatePurchasePanels(Activity activity, LinearLayout panelLeft, LinearLayout panelRight, boolean flag) { }
    public static int resolveUserLevel(Context context, int level, boolean flag) { return 0; }
    public static void setViewsVisibility(View root, ArrayList<Integer> paddingTop, int visibility, ArrayList<Integer> paddingBottom) { }
    public static void replaceFragment(Activity activity, FragmentManager fragmentManager, android.app.Fragment fragment) { }
    public static void applyDrawData(Activity activity, GameSettings settings, FilterPanel filterPanel, DrawData drawData, Object unknown) { }
    public static void loadFilterPanelState(Activity activity, GameSettings settings, FilterPanel filterPanel, SharedPreferences preferences) { }
    public static void saveFilterPanelState(GameSettings settings, FilterPanel filterPanel, SharedPreferences preferences) { }
    public static int getAdCount(Activity activity, Object unknown) { return 0; }
    public static GameSettings reloadSettings(Context context, GameSettings oldSettings, GameSettings newSettings, int userLevel, View rootView, View contentView, LinearLayout panelLeft, LinearLayout panelRight, boolean flag) { return null; }
    public static FilterCriteria parseFilterCriteria(GameSettings settings, String criteriaString, boolean isOnRestore) { return null; }
    public static void applyCriteriaToPanel(GameSettings settings, FilterCriteria criteria, FilterPanel panel) { }
    public static void setSectionTitle(ActionBar actionBar, CharSequence title) { }
    public static void setSubtitle(ActionBar actionBar, SpannableString subtitle) { }
    public static int getCurrentNavItem(Activity activity, ActionBar actionBar) { return 0; }
    public static void showFilterResults(Activity activity, GameSettings settings, View contentView, FilterCriteria criteria, boolean resetApplyResultsFilterText) { }
    public static void initFilterPanel(GameSettings settings, FilterPanel filterPanel, Activity activity) { }
    public static ArrayList<GameItem> buildNavItems(String[] titles, TypedArray icons, boolean newsEnabled, boolean affiliatesEnabled) { return null; }
    public static ActionBarDrawerToggle setupDrawer(Activity activity, ActionBar actionBar, Toolbar toolbar, ListView navList, NavDrawerAdapter adapter, SpannableString titleText, String firstTitle, DrawerLayout drawerLayout, LinearLayout rightDrawer, FilterPanel filterPanel, GameSettings settings, View contentView) { return null; }
    public static Bundle buildInitArguments(Activity activity, GameSettings settings, String databaseName, ArrayList<GameItem> gameList, ListView navList, Bundle extras) { return null; }
    public static void commitTransaction(Activity activity, FragmentTransaction transaction) { }
    public static void showPushMessage(Activity activity, String databaseName, GameSettings settings, View fragmentView, ActivityCallbacks callbacks, ArrayList<GameItem> gameList, ListView navList, String message, String messageText) { }
    public static String criteriaToString(FilterCriteria criteria, boolean flag) { return null; }
    public static Boolean handleOptionsItem(MenuItem item, FilterTask filterTask, ActionBarDrawerToggle drawerToggle, DrawerLayout drawerLayout, LinearLayout leftDrawer, LinearLayout rightDrawer, Activity activity, GameSettings settings, View contentView, FilterCriteria criteria) { return null; }
    public static void clearFilterPanel(FilterPanel panel, int numbersCount, int jokersCount) { }
    public static void handleClick(Activity activity, View clicked, View contentView) { }
}
