/*
 * Main activity of a lottery statistics app: it hosts a left navigation drawer and a right
 * filter-panel drawer and swaps content fragments by navigation index. It keeps app-wide state in
 * static fields (settings, purchase flags, ad controller, nav list) that fragments and helpers
 * read through the ActivityCallbacks interface and the static getters. onCreate must run first,
 * because it builds appSettings, the FilterPanel and the drawer widgets that nearly every other
 * method uses. Purchases raise a stored user level (1 to 4) and rebuild the settings for it.
 * DrawDataLoader downloads new draws in the background, imports them and then refreshes whichever
 * view asked for the update.
 */
package com.jallevo.lottomegamillions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.multidex.MultiDex;

import com.jallevo.educatednumbers.AdController;
import com.jallevo.educatednumbers.AppLog;
import com.jallevo.educatednumbers.AppUtils;
import com.jallevo.educatednumbers.DialogHelper;
import com.jallevo.educatednumbers.DrawData;
import com.jallevo.educatednumbers.DrawQuery;
import com.jallevo.educatednumbers.ExtraUtils;
import com.jallevo.educatednumbers.FilterCriteria;
import com.jallevo.educatednumbers.FilterPanel;
import com.jallevo.educatednumbers.GameItem;
import com.jallevo.educatednumbers.GameSettings;
import com.jallevo.educatednumbers.NavDrawerAdapter;
import com.jallevo.educatednumbers.NumberSelection;
import com.jallevo.educatednumbers.PurchaseManager;
import com.jallevo.educatednumbers.ServerClient;
import com.jallevo.educatednumbers.SettingsHelper;
import com.jallevo.educatednumbers.StringUtils;
import com.jallevo.educatednumbers.ViewUtils;
import com.jallevo.educatednumbers.DateFormatter;
import com.jallevo.educatednumbers.ReceiverHelper;
import com.jallevo.educatednumbers.ActivityCallbacks;
import com.jallevo.educatednumbers.l.DrawDataFetchTask;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ActivityCallbacks so fragments and helpers can call back into the activity, and
 * View.OnClickListener for the criteria save, restore, clear and suggest buttons.
 */
public class MainActivityFragment extends AppCompatActivity implements ActivityCallbacks, View.OnClickListener {
	/**
	 * Shared settings object for the whole app. Purchases, reloadFilters and onCreate replace it
	 * with a new object, so any code holding an earlier reference keeps the old values.
	 */
	public static GameSettings appSettings;
	/**
	 * Loaded from the saved flag array in onCreate, index 0 and index 1 in that order.
	 */
	public static boolean hasRemoveAdsPurchase, hasExtendedStatsPurchase;
	/**
	 * Set only through setPurchaseFlag. onPurchaseResult reads it to decide whether a failed
	 * purchase is handed to the purchase manager.
	 */
	public static boolean hasExtendedFiltersPurchase=false;
	private static FirebaseAnalytics analytics;
	public static String appVersion;
	public static boolean statsEnabled;
	/**
	 * Static so it outlives fragment changes. It is null when the stored level is 4 or higher,
	 * after a level-4 purchase, and after onDestroy, so every use checks for null first.
	 */
	public static AdController adController=null;
	/**
	 * Last filter task started. toggleDrawer, onBackPressed and isFilterTaskRunning treat PENDING
	 * or RUNNING as busy and ignore drawer and back input while it is.
	 */
	AppUtils.FilterTask filterTask;
	private SpannableString titleText;
	private DrawerLayout drawerLayout;
    private LinearLayout leftDrawerContainer, rightDrawerContainer;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Static so DrawDataLoader and other helpers can refresh the nav items through getNavList and
     * getGameList without holding the activity.
     */
    private static ListView navList;
    private static ArrayList<GameItem> gameList;
    private String[] navItemTitles;
	SQLiteDatabase database;
	FilterPanel filterPanel;
	/**
	 * CriteriaFragment for nav item 0. It is null until first shown, then selectNavItem reuses it,
	 * while onNavigate always replaces it with a new one.
	 */
	CriteriaFragment statsFragment;
	/**
	 * View supplied by setMainActivityFragmentView. When it is null, callers fall back to the
	 * window content view.
	 */
	View contentView;
    private PurchaseManager purchaseManager;
	/**
	 * Purchase panels kept so updatePurchasePanels can refresh them after a purchase is applied.
	 */
	private LinearLayout filterPanelLeft=null, filterPanelRight=null;
    /**
     * Set through setFetchTask and executed when onActivityResult gets request code 9001.
     */
    private AsyncTask<Void, String, DatabaseImportFragment.Result> fetchTask;

    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing MultiDex here, before onCreate, lets classes from secondary dex files load on
		// older runtimes without native multidex.
		MultiDex.install(this);
	}

    public static String getInstanceToken() {
        // Firebase returns null while no token has been issued yet.
        String token = FirebaseInstanceId.getInstance().getToken();
        // An empty string is returned instead of null, so callers can put the token straight into
        // requests.
        return token==null ? "" : token;
    }

    public static ListView getNavList() {
        return navList;
    }

    public static ArrayList<GameItem> getGameList() {
        return gameList;
    }

    @Override
	public void applyPurchasedProducts(String[] purchaseList) {
	    int savedUserLevel=1;
	    SharedPreferences savedPreferences=AppLog.getPreferences(this);
        if (purchaseList!=null) {
            for (int iPurchase = 0; iPurchase < purchaseList.length; iPurchase++) {
                if ((purchaseList[iPurchase].equals("remove_ads_simple")) && (savedUserLevel<2)) {
                    // Compares against the stored level as it was before this call, because the
                    // new level is only written after the loop.
                    if (savedPreferences.getInt("savedUserLevel",1) < 2) {
                        appSettings.features.adsEnabled = false;
                        AppUtils.updatePurchasePanels(this, filterPanelLeft, filterPanelRight, false);
                        savedUserLevel=2;}
                }
                else if ((purchaseList[iPurchase].equals("enable_extended_stats") || purchaseList[iPurchase].equals("enable_extended_stats_update_ads")) && (savedUserLevel<3)) {
                    if (savedPreferences.getInt("savedUserLevel",1) < 3) {
                        // createSettings builds fresh defaults, so the user's chosen generation
                        // counts are saved here and written back after the rebuild.
                        int savedNumbersCount=appSettings.generation.numbersCount, savedJokersCount=appSettings.generation.jokersCount;
                        if (statsFragment!=null && contentView!=null)
                            NumberSelection.applyMargins(contentView, appSettings.features.paddingLeft,0, appSettings.features.paddingRight );

                        // Settings are rebuilt for the level that resolveUserLevel returns for 3,
                        // on the application context.
                        appSettings=new AppFactory().createSettings(AppUtils.resolveUserLevel(getApplicationContext(), 3,false), getApplicationContext(), this);
                        appSettings.generation.numbersCount=savedNumbersCount;
                        appSettings.generation.jokersCount=savedJokersCount;
                        AppUtils.updatePurchasePanels(this, filterPanelLeft, filterPanelRight, false);
                        savedUserLevel=3;}
                }
                else if ((purchaseList[iPurchase].equals("enable_extended_filters") || purchaseList[iPurchase].equals("enable_extended_filters_update_ads") || purchaseList[iPurchase].equals("enable_extended_filters_update_stats")) && (savedUserLevel<4)) {
                    if (savedPreferences.getInt("savedUserLevel",1) < 4) {
                        // Level 4 drops the ad controller: it is destroyed and set to null, so
                        // every later null check skips ad calls.
                        if (adController!=null){
                            adController.destroy();
                            adController = null;}
                        int savedNumbersCount=appSettings.generation.numbersCount, savedJokersCount=appSettings.generation.jokersCount;
                        // Uses VISIBLE where onCreate applied GONE with the same padding lists, so
                        // views hidden at start are shown again.
                        AppUtils.setViewsVisibility(getContentView(), appSettings.features.paddingTop, View.VISIBLE, appSettings.features.paddingBottom);
                        if (statsFragment!=null && contentView!=null)
                            NumberSelection.applyMargins(contentView, appSettings.features.paddingLeft,0, appSettings.features.paddingRight );
                        appSettings=new AppFactory().createSettings(AppUtils.resolveUserLevel(getApplicationContext(), 4,false), getApplicationContext(), this);
                        appSettings.generation.numbersCount=savedNumbersCount;
                        appSettings.generation.jokersCount=savedJokersCount;
                        AppUtils.updatePurchasePanels(this, filterPanelLeft, filterPanelRight, false);
                        savedUserLevel=4;}
                }
            }//end for
        }//end if
        // The level is written only when some tier was applied in this call. A list with only
        // tiers already stored leaves the preference untouched.
        if (savedUserLevel>1) {
            SharedPreferences.Editor prefsEditor = savedPreferences.edit();
            prefsEditor.putInt("savedUserLevel",savedUserLevel);
            prefsEditor.apply();
        }
 	}

	/**
	 * Lazily creates one FilterPanel over the window content view and returns that same instance
	 * afterwards. It needs appSettings to be set already.
	 */
	public FilterPanel getFilterPanel() {
		if (filterPanel==null)
			filterPanel = new FilterPanel(getContentView(), appSettings);
		return filterPanel;
	}

	@Override
	public void setFilterPanels(LinearLayout panelLeft, LinearLayout panelRight) {
        if (adController!=null) {
            filterPanelLeft=panelLeft;
            filterPanelRight=panelRight;
            if (!adController.showRewardedVideo())
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchaseWatchRewardedVideoAdNOVideoAdAvailable), Toast.LENGTH_SHORT).show();}
	}

	@Override
	public void onNavigate(Bundle arguments, int navItem) {
        Fragment frag;
        switch (navItem) {
			case 0:
				statsFragment =new CriteriaFragment();
				statsFragment.setArguments(arguments);
                AppUtils.replaceFragment(this, getFragmentManager(), statsFragment);
				break;
			case 1:
                frag = new GenerateFragment();
                frag.setArguments(arguments);
                AppUtils.replaceFragment(this, getFragmentManager(), frag);
				break;
		}
        navList.setItemChecked(navItem, true);
        navList.setSelection(navItem);
	}

	@Override
	public void setSettingsListener(GameSettings.SettingsListener settingsListener) {
		appSettings.settingsListener=settingsListener;
	}

	@Override
	public void onPurchaseRequested(String product) {
		ExtraUtils.purchase(this, product);
	}

	/**
	 * Before the FilterPanel exists, the two seek bars are found in the layout by id. Afterwards
	 * the panel's own seek bars are read. The result is always two strings: small/big max, then
	 * joker max.
	 */
	public String[] getSeekBarMaxes() {
		if (filterPanel==null)
			return new String[] {String.valueOf(((SeekBar) this.findViewById(R.id.sbSmallBig)).getMax()),
					String.valueOf(((SeekBar) this.findViewById(R.id.sbSmallBigJoker)).getMax())};
		else
			return new String[] {String.valueOf(filterPanel.smallBigSeekBar.getMax()),
					String.valueOf(filterPanel.jokerSeekBar.getMax())};
	}

	/**
	 * Only sets the static flag. No settings are rebuilt here.
	 */
	@Override public void setPurchaseFlag(boolean isPurchased) { MainActivityFragment.hasExtendedFiltersPurchase=isPurchased; }

	/**
	 * A null status opens the import screen with the default import. Otherwise, when a data
	 * version is given, an update task starts in the background and the draw data is applied to
	 * the filter panel. Status 0 also restores the saved panel state and may show ads; any other
	 * status refreshes the nav items. The status is then used as the navigation index, so 0 opens
	 * the criteria screen and other values take selectNavItem's cases.
	 */
	public void onDrawDataReceived(Integer resultStatus, String dataVersion, FilterCriteria criteria, DrawData drawData){
        if (resultStatus==null)
            showDatabaseImport(true);
        else {
        	if (dataVersion!=null) {
				new AppUtils.UpdateTask(this, appSettings, "jallevo.megamillions.db", "https://megamillions.lottostats.example", dataVersion, appVersion, SettingsHelper.getLocale(this), findViewById(android.R.id.content), getInstanceToken(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				AppUtils.applyDrawData(this, appSettings, getFilterPanel(), drawData, null);
			}
            if (resultStatus==0) {
                AppUtils.loadFilterPanelState(this, appSettings, getFilterPanel(), AppLog.getPreferences(this));

				// Ads show when they are enabled in settings or AppUtils reports a positive ad
				// count, and only when a controller exists.
				if ((appSettings.features.adsEnabled || (AppUtils.getAdCount(this, null)>0)) && adController != null) {
					adController.showBanner(appSettings.settingsListener.bannerConfig);
					adController.showInterstitial(appSettings.settingsListener.interstitialConfig);
				}

            }
            else
            	AppUtils.refreshNavItems(this, appSettings, "jallevo.megamillions.db", gameList, navList,"", "");
            selectNavItem(resultStatus);
        }
	}

	//Filter Methods
	@Override
	public void reloadFilters() {
		// Reads the stored level and resolves it with the true flag before building new settings.
		// AppUtils.reloadSettings returns the settings object to keep from then on.
		int savedLevel=AppLog.getPreferences(this).getInt("savedUserLevel", 1);
		int savedUserLevel=AppUtils.resolveUserLevel(getApplicationContext(), savedLevel,true);
		GameSettings newSettings=new AppFactory().createSettings(savedUserLevel, getApplicationContext(),this);
		// contentView is passed only when statsFragment also exists; otherwise null is passed.
		appSettings=AppUtils.reloadSettings(getApplicationContext(), appSettings, newSettings, savedUserLevel, getContentView(), (statsFragment!=null && contentView!=null ? contentView : null), filterPanelLeft, filterPanelRight, false);
	}

	public void startFilterTask(int numbersCount, int jokersCount, FilterCriteria criteria, boolean autoHideFinishMsg, Integer navItemToShow, boolean autoFetch) {
		// The task is kept in filterTask so the drawer and back handlers can see it is busy. A
		// null paddingTop is replaced by an empty list before it is passed on.
		filterTask=new AppUtils.FilterTask(this, appSettings, "jallevo.megamillions.db", drawerLayout, leftDrawerContainer, rightDrawerContainer, (ProgressBar) findViewById(R.id.pBFilters), (ScrollView) findViewById(R.id.scrollViewFilterContainer), (contentView!=null? contentView : getContentView()), filterPanel, autoFetch, navItemToShow, numbersCount, jokersCount, criteria, autoHideFinishMsg, (appSettings.features.paddingTop==null ? new ArrayList<Integer>() : appSettings.features.paddingTop));
		// The thread pool executor lets the task run at once instead of waiting behind other
		// AsyncTasks on the default serial executor.
		filterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * On restore the parsed criteria go straight into a filter task with autoFetch on. Otherwise
	 * they are only written into the given panel and no filtering runs.
	 */
	private void applyFilterString(String criteriaString, FilterPanel fp, boolean isOnRestore, int numbersCount, int jokersCount) {
		FilterCriteria criteria=AppUtils.parseFilterCriteria(appSettings, criteriaString, isOnRestore);
		if (isOnRestore)
			startFilterTask(numbersCount, jokersCount, criteria, false, null, true);
		else
			AppUtils.applyCriteriaToPanel(appSettings, criteria, fp);
	}

	public static void setCurrentScreen(Activity activity, String screenName) {
		// analytics is assigned in onCreate, so this needs the main activity to have been created
		// first.
		analytics.setCurrentScreen(activity, screenName, null);
	}

	public static boolean hasInstanceToken() {
		return (FirebaseInstanceId.getInstance().getToken() != null);
	}

	//Check for game numbers updates
	public class DrawDataLoader extends AsyncTask<Void, Integer[], DrawImporter.Result> {
		private boolean useNumbers=false, useButtons=false;
		Context context;
		DrawQuery filterSet; ProgressDialog progressDialog; Button button1, button2, button3; View numbersView; boolean numbersFlag; int[] numbers;

		/**
		 * Plain mode: both flags are false, so onPostExecute reloads the draws on the criteria
		 * screen.
		 */
		DrawDataLoader(Context context) {
            this.context=context;
            this.useNumbers=false;
			progressDialog=new ProgressDialog(context);
		}

		DrawDataLoader(Context context, int[] numbers, View numbersView, boolean numbersFlag) {
			this.context=context;
			this.numbers=numbers;
			this.numbersView=numbersView;
			this.numbersFlag = numbersFlag;
			this.useNumbers=true;
			progressDialog=new ProgressDialog(context);
		}

		DrawDataLoader(Context context, DrawQuery filterSet, Button button1, Button button2, Button button3) {
			this.context=context;
			this.filterSet=filterSet;
			this.button1=button1;
			this.button2=button2;
			this.button3=button3;
			progressDialog=new ProgressDialog(context);
			this.useButtons=true;
		}


        @Override
        protected DrawImporter.Result doInBackground(Void... array) {
            SQLiteDatabase dbConnection = AppLog.openDatabase(context, appSettings, "jallevo.megamillions.db");
            DrawQuery.Params where=DrawQuery.buildParams(dbConnection, appSettings);
            JSONObject jresult = ServerClient.fetchDrawData(context, "https://megamillions.lottostats.example", MainActivityFragment.getInstanceToken(), where.drawId, null, where.drawDate, false);
            DrawImporter.Result importResult = null;
            try {
                if ((jresult != null) && (jresult.getJSONArray("JsonRespDrawData").length()>0)) {
                    DrawImporter drawImporter = new DrawImporter(dbConnection);
					// Progress is a pair of done count and total. For 3 items it publishes 0/3,
					// 1/3, 2/3, then 3/3.
					Integer[] progress = new Integer[2];
					JSONArray items = jresult.getJSONArray("JsonRespDrawData");
					progress[0] = 0;
					progress[1] = items.length();
					publishProgress(progress);
					DrawImporter.Result lastResult = null;
					for (int position = 0; position <items.length(); position++) {
						lastResult = drawImporter.importDraw(items.getJSONObject(position));
						progress[0]++;
						publishProgress(progress);}
					importResult = lastResult;
                } else {
					importResult = new DrawImporter.Result();
					importResult.message = "";
				}
            } catch (SQLiteException ex3) {
                AppLog.logError("GetDrawData SQLiteException", ex3.toString());
            } catch (JSONException ex2) {
                AppLog.logError("GetDrawData JSONException", ex2.toString());
            }
            // The connection is closed after both caught exception types as well, since the catch
            // blocks do not return.
            dbConnection.close();
            return importResult;
        }

		@Override
        protected void onPostExecute(DrawImporter.Result result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result!= null) {
				if (result.message.length()==0)
					Toast.makeText(context, context.getResources().getString(R.string.checkForDrawsUpdateNoNewData), Toast.LENGTH_LONG).show();
				else {
					if (useNumbers) {
						new DrawDataFetchTask(context, appSettings, "jallevo.megamillions.db", false, numbersView, null, numbersFlag).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, new int[][] {numbers, null, null});
					} else {
						if (useButtons)
							filterSet.bindButtons(button1, button2, button3);
						else
							NumberSelection.loadDraws(MainActivityFragment.this, appSettings, "jallevo.megamillions.db", (statsFragment==null ? getFragmentManager().findFragmentById(R.id.frame_container) : statsFragment).getView(), getCallbacks(), statsEnabled);
					}
					AppUtils.refreshNavItems(context, appSettings, "jallevo.megamillions.db", getGameList(), getNavList(),"", "");
					Toast.makeText(context, MessageFormat.format(context.getResources().getString(R.string.checkForDrawsUpdateSuccess), result.message+", "+ DateFormatter.format(result.count)), Toast.LENGTH_LONG).show();
				}
            } else{
                ViewUtils.showDialog(context, context.getResources().getString(R.string.unknownProblemTitle), context.getResources().getString(R.string.unknownProblemText), R.drawable.warning, context.getResources().getString(R.string.wordAcceptValueWindowButton));
            }
			// Reverses the setLoading(false) call made in onPreExecute, on every path.
			ViewUtils.setLoading(context, true);
        }

		@Override
		protected void onProgressUpdate(Integer[]... values) {
			// Progress is set before max, so the first update replaces the placeholder max of 100
			// with the real item count.
			progressDialog.setProgress(values[0][0]);
			progressDialog.setMax(values[0][1]);
		}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
			ViewUtils.setLoading(context, false);
			progressDialog.setTitle(context.getString(R.string.genMsgReadData));
			progressDialog.setMessage(context.getString(R.string.readingDataPleaseWait));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setProgress(0);
			progressDialog.setMax(100);
			progressDialog.setCancelable(false);
			progressDialog.show();
        }
    }

    /**
     * Nothing starts, and no message is shown, while no instance token exists, because the server
     * request sends the token.
     */
    public void checkForDrawUpdates(Context context) {
        if (MainActivityFragment.hasInstanceToken())
            new DrawDataLoader(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

	public void checkForDrawUpdatesWithButtons(Context context, DrawQuery filterSet, Button button1, Button button2, Button button3) {
		if (MainActivityFragment.hasInstanceToken())
			new DrawDataLoader(context, filterSet, button1, button2, button3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void checkForDrawUpdatesWithNumbers(Context context, int[] numbers, View numbersView, boolean numbersFlag) {
		if (MainActivityFragment.hasInstanceToken())
			new DrawDataLoader(context, numbers, numbersView, numbersFlag).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Outside the back-press path, the choice and the current version code are saved, the panel
	 * state is reloaded and item 0 opens. On the back-press path, selectNavItem(99) opens the
	 * import screen without the default import.
	 */
	public void saveStatsChoice(boolean checkedId, boolean onNavBackPressed) {
		if (!onNavBackPressed) {
			SharedPreferences pref = AppLog.getPreferences(this);
			SharedPreferences.Editor prefsEditor = pref.edit();
			prefsEditor.putBoolean("usrChooseStats", checkedId);
			// appVersion holds String.valueOf of the version code, so this parse always gets a
			// number back.
			prefsEditor.putInt("storedVersionNumber", Integer.valueOf(appVersion));
			prefsEditor.apply();
			statsEnabled=checkedId;
			AppUtils.loadFilterPanelState(this, appSettings, getFilterPanel(), AppLog.getPreferences(this));
			selectNavItem(0);
		}
		else
			selectNavItem(99);
	}

	/**
	 * True only while the last filter task is PENDING or RUNNING. It is false before any task has
	 * started.
	 */
	public boolean isFilterTaskRunning() {
		return ((filterTask!=null) && ((filterTask.getStatus()==AsyncTask.Status.PENDING) || (filterTask.getStatus()==AsyncTask.Status.RUNNING)));
	}

	/**
	 * Turns off the drawer indicator. While it is off, onBackPressed only closes open drawers and
	 * never leaves this screen.
	 */
	private void showDatabaseImport(boolean useDefaultImport){
		drawerToggle.setDrawerIndicatorEnabled(false);
		Fragment fragment = new DatabaseImportFragment();
		Bundle args = new Bundle();
		args.putBoolean("reImportData",useDefaultImport);
		fragment.setArguments(args);
		AppUtils.replaceFragment(this, getFragmentManager(), fragment);
        AppUtils.setSectionTitle(getActionBarCompat(), Html.fromHtml(getString(R.string.initialDbInserMsg)));
	}

	//Drawer Navigation
	private class NavItemClickListener implements ListView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectNavItem(position);
		}
	}

	/**
	 * Resets the title, then compares the request with the current item from AppUtils; choosing
	 * the current item only rechecks the list row and closes the left drawer. 99 opens the import
	 * screen and 11 sends a server request. For other items, when stats are off, items 1, 3, 4, 5,
	 * 6 and 8 show a toast instead of a screen. For example, tapping 3 keeps the current screen
	 * but still checks row 3 in the list.
	 */
	void selectNavItem(int navItem){
        getActionBarCompat().setTitle(titleText);

		int initialDrawerItem = AppUtils.getCurrentNavItem(this, getActionBarCompat());

		if (initialDrawerItem!= navItem) {
			// 99 opens the database import screen
			if (navItem == 99)
				showDatabaseImport(false);
			else {
				drawerToggle.setDrawerIndicatorEnabled(true);
				// 11 sends a request to the server instead of opening a screen
				if (navItem == 11) {
					new ServerClient().sendRequest(this, "https://megamillions.lottostats.example", SettingsHelper.getCountry(this), getInstanceToken(), appVersion);
					// Item 11 opens no screen, so the selection is reset to the item that was
					// already showing.
					navItem=initialDrawerItem;
				} else {
					// The nav tag is passed to the ad controller together with the index whenever
					// ads are enabled.
					int navTag=ExtraUtils.getNavIndex(this, navItem);
					if (appSettings.features.adsEnabled && adController!=null) {
						adController.onNavItemSelected(navItem, navTag);
					}
					if (!statsEnabled && (navItem == 1 || navItem == 3 || navItem == 4 || navItem == 5 || navItem == 6 || navItem == 8)) {
						Toast.makeText(this, getResources().getString(R.string.noDataChosenMsg), Toast.LENGTH_LONG).show();
					} else {
						Fragment fragment = null;
						switch (navItem) {
							case 0:
								// Item 0 reuses statsFragment, so its state survives switching
								// screens. Indexes with no case leave fragment null and replace
								// nothing.
								if (statsFragment==null)
									statsFragment =new CriteriaFragment();
								fragment = statsFragment;
								break;
							case 1:
								fragment = new GenerateFragment();
								break;
							case 2:
								fragment = new DrawerFragment();
								break;
							case 3:
								fragment = new SummaryFragment();
								break;
							case 4:
								fragment = new HelpFragment();
								break;
							case 5:
								fragment = new SettingsFragment();
								break;
							case 6:
								fragment = new InfoFragment();
								break;
							case 7:
								fragment = new ExtendedStatisticsCombinationsFragment();
								break;
							case 8:
								fragment = new DelayFragment();
								break;
							case 9:
								fragment = new ExtendedStatisticsNumsSumsFragment();
								break;
							case 10:
								fragment = new JokerFragment();
								break;
							case 12:
								fragment = new TotalsFragment();
								break;
							case 13:
								fragment = new CouplesFragment();
								break;
							case 14:
                                fragment = new NumbersFragment();
								break;
							case 15:
								fragment = new ResultsFragment();
								break;
							case 16:
							    fragment = new ExtraFragment();
							    break;
						}
						if (fragment != null) {
							AppUtils.replaceFragment(this, getFragmentManager(), fragment);
						}
					}
				}
			}
		}
		navList.setItemChecked(navItem, true);
		navList.setSelection(navItem);
		// Runs on every path, including when the chosen item was already showing.
		drawerLayout.closeDrawer(leftDrawerContainer);
	}

    public void toggleDrawer(){
	    // Ignored while a filter task is pending or running. Closing the right drawer reapplies
	    // its filters through refreshResults, and opening it closes the left drawer first so only
	    // one drawer is open.
	    if (((filterTask==null) || ((filterTask.getStatus()!=AsyncTask.Status.PENDING) && (filterTask.getStatus()!=AsyncTask.Status.RUNNING)))){
            if (drawerLayout.isDrawerOpen(rightDrawerContainer)) {
                drawerLayout.closeDrawer(rightDrawerContainer);
                refreshResults(false, true);
            } else {
                if (drawerLayout.isDrawerOpen(leftDrawerContainer))
                    drawerLayout.closeDrawer(leftDrawerContainer);
                drawerLayout.openDrawer(rightDrawerContainer);
            }
        }
    }

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after restore makes the toggle icon match whether the drawer is open, as
		// ActionBarDrawerToggle requires.
		drawerToggle.syncState();
	}

	public void setTitleForPosition(int position, boolean drawerOpen) {
		// The position must be a valid index into the nav drawer titles array, and the title text
		// is rendered as HTML.
		AppUtils.setSectionTitle(getActionBarCompat(), Html.fromHtml(navItemTitles[position]));
	}

    public ActionBar getActionBarCompat(){
		return getSupportActionBar();
    }

    public View getContentView(){
		// The window's content view. Callers use it when contentView has not been supplied.
		return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void refreshResults(boolean autoFilterResultsNavTo, boolean resetApplyResultsFilterText ) {
        // Reads the panel into a fresh FilterCriteria and shows the results on contentView, or on
        // the window content view when contentView is null.
        FilterCriteria criteria = AppUtils.readFilterCriteria(getFilterPanel(), new FilterCriteria(appSettings), autoFilterResultsNavTo);
        AppUtils.showFilterResults(this, appSettings, (contentView!=null? contentView : getContentView()), criteria, resetApplyResultsFilterText);
    }

	public void applyFilterAndShowStats(int numbersCount, int jokersCount, Integer previousNavPos) {
		// Starts the filter task with the panel's current criteria, with auto-hide and auto-fetch
		// on, returning to previousNavPos.
		startFilterTask(numbersCount, jokersCount, AppUtils.readFilterCriteria(getFilterPanel(), new FilterCriteria(appSettings), false), true, previousNavPos, true);
		// When statsFragment is null, the fragment in frame_container must be a CriteriaFragment,
		// or the cast below throws ClassCastException.
		Fragment fragment = statsFragment==null
				? getFragmentManager().findFragmentById(R.id.frame_container)
				: statsFragment;
		((CriteriaFragment) fragment).updateCounts(numbersCount, jokersCount);
	}

	public ActivityCallbacks getCallbacks() {
		return this;
	}

	@Override
	public void showPurchaseWindow(View v){
		// Passes the stored user level, default 1, so the dialog can show which tiers are already
		// owned.
		DialogHelper.showPurchase(this, getCallbacks(), hasRemoveAdsPurchase, hasExtendedFiltersPurchase, null, AppLog.getPreferences(this).getInt("savedUserLevel",1), v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        boolean[] savedFlags = AppLog.loadFlags(this, AppFactory.flagKeys);
        hasRemoveAdsPurchase = savedFlags[0];
        hasExtendedStatsPurchase = savedFlags[1];
		// Text for the drawer's version label: the settings label, a colon and the version name.
		String currentString = this.getText(R.string.action_settings).toString();
		currentString += ": " + AppLog.getVersionName(this);
		appVersion = String.valueOf(AppLog.getVersionCode(this));
		SharedPreferences savedPreferences=AppLog.getPreferences(this);
		SettingsHelper.setLanguage(this, savedPreferences.getString("usrChooseLanguage", ""));
		statsEnabled=savedPreferences.getBoolean("usrChooseStats", true);

		setContentView(R.layout.activity_main_frame);
		AppLog.initLogging(this);
        registerReceiver(messageReceiver, new IntentFilter("com.jallevo.lottomegamillions.DISPLAY_MESSAGE"));
        purchaseManager = new PurchaseManager(this, this);
		purchaseManager.init();

		analytics = FirebaseAnalytics.getInstance(this);

		if (SettingsHelper.needsRestore(false, null)){
			currentString = AppLog.appendVersion(this, currentString, appVersion);
			// When a restore is needed, settings are built for level 4 and the ads and analytics
			// branch below is skipped.
			appSettings=new AppFactory().createSettings(AppUtils.resolveUserLevel(getApplicationContext(), 4,false), getApplicationContext(), this);
		}
		else {
            appSettings=new AppFactory().createSettings(AppUtils.resolveUserLevel(getApplicationContext(), savedPreferences.getInt("savedUserLevel",1),false), getApplicationContext(), this);
			// With ads removed, analytics collection is also turned off. Otherwise it is turned on
			// and tagged with the stored level and game id.
			if (SettingsHelper.isAdsRemoved(this, null)) {
				appSettings.features.adsEnabled = false;
				analytics.setAnalyticsCollectionEnabled(false);
			}
			else{
				analytics.setAnalyticsCollectionEnabled(true);
				analytics.setUserProperty("productFunctionsLevel", String.valueOf(savedPreferences.getInt("savedUserLevel",1)));
				analytics.setUserProperty("appGameID", getResources().getString(R.string.gameID));
			}
		}



		appSettings.generation.criteriaTitle=StringUtils.styleText(getString(R.string.multiplier),0, getString(R.string.multiplier).indexOf(" "), getResources().getColor(R.color.black), getResources().getColor(R.color.white));
		((TextView) findViewById(R.id.drawer_slidermenu_versionDescr)).setText(Html.fromHtml(currentString));
		// Saved defaults override the counts that come from the level's settings. A missing key
		// keeps the level's values.
		appSettings.generation.numbersCount = savedPreferences.getInt("defaultNumbersToGenerate", appSettings.generation.numbersCount);
		appSettings.generation.jokersCount = savedPreferences.getInt("defaultJokersToGenerate", appSettings.generation.jokersCount);
		// Starts with these views hidden. A level-4 purchase shows them again with VISIBLE.
		AppUtils.setViewsVisibility(getContentView(), appSettings.features.paddingTop, View.GONE, appSettings.features.paddingBottom);
		// Created here, before setupDrawer and the restore path, because both need it.
		filterPanel = getFilterPanel();
		AppUtils.initFilterPanel(appSettings, filterPanel, this);
        // The ad controller is static and destroyed with the activity, so one is created only
        // when none exists and the user is below level 4.
        if ((savedPreferences.getInt("savedUserLevel",1)<4) && (adController == null)) {
            adController = new AdController(this, false, appSettings, this);
            adController.load();
        }

        titleText = StringUtils.buildTitle(getString(R.string.app_name),getString(R.string.wordFOR), AppLog.getPackageLabel(getApplicationContext()), Color.YELLOW);

		navItemTitles = getResources().getStringArray(R.array.nav_drawer_items);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navList = (ListView) findViewById(R.id.list_slidermenu);
		leftDrawerContainer =(LinearLayout) findViewById(R.id.drawer_container);
        rightDrawerContainer =(LinearLayout) findViewById(R.id.drawer_containerRight);
        // Nav items are built from the title and icon arrays, with the news and affiliates flags
        // from preferences.
        gameList = AppUtils.buildNavItems(navItemTitles, getResources().obtainTypedArray(R.array.nav_drawer_icons), savedPreferences.getBoolean("newsEnabled",false), savedPreferences.getBoolean("affiliatesEnabled",false));
		navList.setOnItemClickListener(new NavItemClickListener());

		Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setupDrawer wires the nav list adapter, both drawers and the filter panel, and returns
        // the toggle that the back, menu and config handlers use.
        drawerToggle = AppUtils.setupDrawer(this, getActionBarCompat(), toolbar, navList,	new NavDrawerAdapter(getApplicationContext(), gameList), titleText, navItemTitles[0], drawerLayout, rightDrawerContainer, filterPanel, appSettings, getContentView());

        if (savedInstanceState==null) {
			// The indicator stays off during the init screen, so back does nothing there until a
			// later screen turns it on.
			drawerToggle.setDrawerIndicatorEnabled(false);
			drawerLayout.closeDrawer(leftDrawerContainer);
			getActionBarCompat().setTitle(titleText);
            AppUtils.setSubtitle(getActionBarCompat(), new SpannableString(""));
            Fragment fragment = new InitFragment();
			// The init fragment gets the launch intent's extras along with the database name and
			// nav list.
			fragment.setArguments(AppUtils.buildInitArguments(this, appSettings,"jallevo.megamillions.db", gameList, navList, getIntent().getExtras()));
			AppUtils.commitTransaction(this, getFragmentManager().beginTransaction()
							.setCustomAnimations(R.animator.fragment_slide_in_left, R.animator.fragment_slide_in_right)
							.replace(R.id.frame_container, fragment));
		}
        else{
            // The string written by onSaveInstanceState, applied in restore mode so the filter
            // task runs again.
            String savedFilters=savedInstanceState.getString("savedFilters");
        	applyFilterString(savedFilters, filterPanel, true, appSettings.generation.numbersCount, appSettings.generation.jokersCount);
        }
	}

	/**
	 * Registered in onCreate for the DISPLAY_MESSAGE action and unregistered in onDestroy. Intents
	 * without extras are ignored. Any exception, including the null pointer thrown when
	 * frame_container holds no fragment, is logged instead of crashing the app.
	 */
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent!=null && intent.getExtras()!=null) {
                    ReceiverHelper.beginMessage(getApplicationContext());
					intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
					// Shows the message and message_text extras on the current fragment's view,
					// between the begin and end calls on ReceiverHelper.
					AppUtils.showPushMessage(MainActivityFragment.this, "jallevo.megamillions.db", appSettings, getFragmentManager().findFragmentById(R.id.frame_container).getView(), getCallbacks(), gameList, navList, intent.getExtras().getString("message"), intent.getExtras().getString("message_text"));
                    ReceiverHelper.endMessage();
				}
			} catch (NullPointerException e) {
				AppLog.logError("BroadcastReceiver on message", e.toString());
			} catch (Exception e2) {
                AppLog.logError("BroadcastReceiver on message", e2.toString());
            }
		}
	};





	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saves the panel criteria as a string so onCreate can rebuild them after the activity is
		// recreated.
		savedInstanceState.putString("savedFilters", AppUtils.criteriaToString(AppUtils.readFilterCriteria(getFilterPanel(), new FilterCriteria(appSettings), true),true));
	}

    @Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// The drawer toggle must be told about configuration changes so its icon matches the new
		// layout.
		drawerToggle.onConfigurationChanged(configuration);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("onActivityResult", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// For request code 9001 the result goes to the billing handler, then the fetch task runs,
		// so setFetchTask must have been called first. An AsyncTask can be executed only once, so
		// each such result needs a newly set task.
		if (requestCode== 9001) {
			SettingsHelper.billing.handleActivityResult(resultCode, data);
			fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null, null, null});
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// AppUtils returns null for items it does not handle, and those fall through to the
		// superclass.
		Boolean result= AppUtils.handleOptionsItem(item, filterTask, drawerToggle, drawerLayout, leftDrawerContainer, rightDrawerContainer, this, appSettings, contentView, AppUtils.readFilterCriteria(getFilterPanel(), new FilterCriteria(appSettings), false));
		return result!=null ? result : super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		// Ignored while a filter task is pending or running. Otherwise back closes the left
		// drawer, or closes the right drawer and refreshes results, or returns to item 0. On item
		// 0 with the indicator on, it detaches statsFragment and finishes. With the indicator off,
		// it does nothing beyond closing drawers.
		if ((filterTask==null) || ((filterTask.getStatus()!=AsyncTask.Status.PENDING) && (filterTask.getStatus()!=AsyncTask.Status.RUNNING))){
			if (drawerLayout.isDrawerOpen(leftDrawerContainer))
				drawerLayout.closeDrawer(leftDrawerContainer);
			else {
				if (drawerLayout.isDrawerOpen(rightDrawerContainer)) {
					drawerLayout.closeDrawer(rightDrawerContainer);
					refreshResults(false, true);
				} else {
					if ((navList.getCheckedItemPosition() != 0) && (drawerToggle.isDrawerIndicatorEnabled()))
						selectNavItem(0);
					else {
						if (drawerToggle.isDrawerIndicatorEnabled()){
						    if (statsFragment!=null) {
							    AppUtils.commitTransaction(this, getFragmentManager().beginTransaction().detach(statsFragment));
                                // finish is called before super.onBackPressed whenever
                                // statsFragment exists.
                                finish();
                            }
							super.onBackPressed();
                        }
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
        // Only stopped when ads are enabled; the controller itself is destroyed further down in
        // either case.
        if (appSettings.features.adsEnabled && adController != null)
            adController.stop();
        if (purchaseManager!=null) {
            purchaseManager.release();
            purchaseManager=null;
        }
		// Saved before the rest of teardown. getFilterPanel creates a panel here if none exists.
		AppUtils.saveFilterPanelState(appSettings, getFilterPanel(), AppLog.getPreferences(this));
		if (database!=null){
			if (database.isOpen()){
				// Any open transaction is ended before close, and the field is set to null so it
				// is not used again.
				if (database.inTransaction())
					database.endTransaction();
				database.close();
			}
			database=null;
		}
		try {
			// Failures are logged, so a receiver that is not registered does not stop onDestroy.
			unregisterReceiver(messageReceiver);
		}
		catch (Exception exRcvr) {Log.e("Main Activity onDestroy", "UnRegister Receiver Error:" + exRcvr.getMessage());}
        // Destroyed whenever one exists, so the static controller keeps no reference to this
        // activity once it is gone; the next onCreate makes a new one.
        if (adController != null){
            adController.destroy();
            adController=null;
        }
        super.onDestroy();
	}

    @Override
	public void onClick(View v) {
		// The four extended-criteria buttons are handled here. Every other view is passed to
		// AppUtils.handleClick with the content view.
		if ((v.getId()==R.id.tvExtendedCriteriaSave) || (v.getId()==R.id.tvExtendedCriteriaRestore) || (v.getId()==R.id.tvExtendedCriteriaClear) || (v.getId()==R.id.tvExtendedCriteriaSetSuggested)) {
			SharedPreferences savedPreferences=AppLog.getPreferences(this);
			if (v.getId()==R.id.tvExtendedCriteriaSave) {
				// Saves the criteria in the non-restore string form under one preference key,
				// overwriting any earlier save.
				String savedCriteria = AppUtils.criteriaToString(AppUtils.readFilterCriteria(getFilterPanel(), new FilterCriteria(appSettings), false),false);
				SharedPreferences.Editor prefsEditor = savedPreferences.edit();
				prefsEditor.putString("extendedStatsCriteriaSave", savedCriteria);
				prefsEditor.apply();
				Toast.makeText(this, getString(R.string.extendedCriteriaSaveSuccesfulMsg), Toast.LENGTH_LONG).show();
			}
			else if (v.getId()==R.id.tvExtendedCriteriaRestore) {
				String criteriaToRestore=savedPreferences.getString("extendedStatsCriteriaSave", "");
				// An empty saved string counts as nothing saved. A saved one is written into the
				// panel without running the filter task.
				if (criteriaToRestore.length()>0){
					applyFilterString(criteriaToRestore, getFilterPanel(), false, appSettings.generation.numbersCount, appSettings.generation.jokersCount);
					Toast.makeText(this, getString(R.string.extendedCriteriaRestoreSuccesfulMsg), Toast.LENGTH_LONG).show(); }
				else
					Toast.makeText(this, getString(R.string.extendedCriteriaRestoreNothingSavedMsg), Toast.LENGTH_LONG).show();
			}
			else if (v.getId()==R.id.tvExtendedCriteriaClear) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(getResources().getString(R.string.extendedCriteriaClearChoiseAlertTitle));
				alertDialog.setMessage(getResources().getString(R.string.extendedCriteriaClearChoiseAlertMsg));
				// Clearing the selection resets only the panel to the current counts and keeps the
				// saved criteria.
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.extendedCriteriaClearChoiseAlertChoiseClearSelectedTitle), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AppUtils.clearFilterPanel(getFilterPanel(), appSettings.generation.numbersCount, appSettings.generation.jokersCount);
						dialog.dismiss();
						Toast.makeText(MainActivityFragment.this, getResources().getString(R.string.extendedCriteriaClearSuccesfulMsg), Toast.LENGTH_LONG).show();
					}
				});
				// Clearing everything also erases the saved criteria, so a later restore reports
				// that nothing is saved.
				alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.extendedCriteriaClearChoiseAlertChoiseClearAllTitle), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences.Editor prefsEditor = savedPreferences.edit();
						prefsEditor.putString("extendedStatsCriteriaSave", "");
						prefsEditor.apply();
						AppUtils.clearFilterPanel(getFilterPanel(), appSettings.generation.numbersCount, appSettings.generation.jokersCount);
						dialog.dismiss();
						Toast.makeText(MainActivityFragment.this, getResources().getString(R.string.extendedCriteriaClearSuccesfulMsg), Toast.LENGTH_LONG).show();
					}
				});
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertDialog.show();
			}
			else if (v.getId()==R.id.tvExtendedCriteriaSetSuggested) {
				// The settings' criteria text is used unless the AppFactory flag selects the fixed
				// criteria string below. Either one is written into the panel only, without
				// running the filter task.
				String defaultFilter=appSettings.generation.criteriaText;
				if (AppFactory.useSuggestedDefaults)
					defaultFilter="{'checkSmallBig':true,'isRelativeSmallBig':true,'minCountSmallBig':2,'checkOddEven':true,'isRelativeOddEven':true,'minCountOddEven':2,'filterDecadesAlloc':true,'filterDecadesFilterLimits':false,'isSelectedDecadesRelative':false,'decadesSelected':[1,1,1,1,1],'filterDecadesLastAppear':true,'filterDecadesLastAppearDelay':21,'filterDelayAlloc':true,'filterDelayAllocFilterLimits':false,'isSelectedDelayAllocRelative':false,'delayAllocSelected':[1,1,1,1,1],'filterDelayAllocLastAppear':true,'filterDelayAllocationLastAppearDelay':10,'filterTotalAlloc':true,'filterTotalAllocFilterLimits':false,'isSelectedTotalAllocRelative':false,'totalAllocSelected':[1,1,1,1,1],'filterTotalAllocLastAppear':true,'filterTotalAllocationLastAppearDelay':9,'filterNumbersSummmaries':true,'filterNumbersSumFilterLimits':true,'filterNumbersSumInclude':true,'filterNumbersSumLastAppear':true,'minNumbersSum':89,'maxNumbersSum':146,'filterNumbersSumLastAppearDelay':21,'filterDelaySummmaries':true,'filterDelaySumFilterLimits':true,'filterDelaySumInclude':true,'filterDelaySumLastAppear':true,'minDelaySum':18,'maxDelaySum':66,'filterDelaySumLastAppearDelay':19,'filterTotalSummmaries':true,'filterTotalSumFilterLimits':true,'filterTotalSumInclude':true,'filterTotalSumLastAppear':true,'minTotalSum':1000,'maxTotalSum':1084,'filterTotalSumLastAppearDelay':21,'totalsSumAppearCountFilter':true,'totalsSumAppearCountValue':1,'filterDiffrenceSummmaries':true,'filterDiffrenceSumFilterLimits':true,'filterDiffrenceSumInclude':true,'filterDiffrenceSumLastAppear':true,'minDiffrenceSum':9,'maxDiffrenceSum':44,'filterDiffrenceSumLastAppearDelay':16,'filterDigitsLastAppear':true,'filterEndingDigitsLastAppear':true,'filterDigitsLastAppearDelay':1611,'filterEndingDigitsLastAppearDelay':1580,'couplesFilter':true,'couplesTotalAppearFilter':true,'couplesTotalAppearIncludeFilter':true,'couplesTotalAppearMinValue':170,'couplesTotalAppearMaxValue':210,'couplesDelayAppearFilter':true,'couplesDelayAppearIncludeFilter':true,'couplesDelayAppearMinValue':777,'couplesDelayAppearMaxValue':1210,'filterConsecutiveNumbersCount':true,'filterConsecutiveNumbersCountGroup':false,'consecutiveNumbersCountSelected':1,'consecutiveNumbersCountGroupSelected':1,'filterCommonNumbersCountSelectedValues':true,'filterCommonNumbers':true,'seekBarCommonNumbersCountSelectedValue':3,'filterCommonNumbersDelaySelectedValues':true,'seekBarCommonNumbersDelaySelectedValue':44,'filterSmallBigJoker':false,'isRelativeSmallBigJoker':false,'filterOddEvenJoker':false,'isRelativeOddEvenJoker':false,'smallJokersSelected':1,'oddJokersSelected':0,'oddEvenAllocationFilter':true,'oddEvenAllocLimitsFilter':false,'oddEvenAllocLimitsValues':[0,0,0,0,0,0,0,0,0,0],'oddEvenAllocLastAppearDelayFilter':true,'oddEvenAllocLastAppearDelayValue':9}";
				applyFilterString(defaultFilter, getFilterPanel(), false, appSettings.generation.numbersCount, appSettings.generation.jokersCount);
				Toast.makeText(this, getString(R.string.extendedCriteriaSetSuggestedSuccesfulMsg), Toast.LENGTH_LONG).show();
            }
		}
		else
			AppUtils.handleClick(this, v, getContentView());
	}
    
    @Override
	public void onPurchaseResult(String sku, LinearLayout panelLeft, LinearLayout panelRight, boolean purchaseWasSuccessful) {
		if ((panelLeft!=null) && (panelRight!=null)){
			filterPanelLeft=panelLeft;
			filterPanelRight=panelRight;
		}
		SettingsHelper.getLocale(this);
		if (purchaseWasSuccessful) {
			applyPurchasedProducts(GameSettings.purchaseSkus);
		}
		else {
			if (hasExtendedFiltersPurchase && (purchaseManager!=null)) {
				purchaseManager.handlePurchase(sku);
			}
			else
				Toast.makeText(getApplicationContext(), getString(R.string.IABFailure), Toast.LENGTH_SHORT).show();
		}
	}

    /**
     * Stored for onActivityResult, which executes it after a billing result.
     */
    public void setFetchTask(AsyncTask<Void, String, DatabaseImportFragment.Result> fetchTask) {
        this.fetchTask = fetchTask;
    }

    /**
     * Once set, this view is used instead of the window content view by the filter and results
     * methods.
     */
    public void setMainActivityFragmentView(View view) {
		contentView=view;
	}

}
