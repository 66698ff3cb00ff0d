package com.jallevo.lottomegamillions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevo.educatednumbers.AppLog;
import com.jallevo.educatednumbers.AppUtils;
import com.jallevo.educatednumbers.DataSync;
import com.jallevo.educatednumbers.FilterCriteria;
import com.jallevo.educatednumbers.FilterResults;
import com.jallevo.educatednumbers.PackageSetup;
import com.jallevo.educatednumbers.ViewUtils;

/**
 * Startup screen. It checks the database, runs the is_shared update when needed and calculates
 * filters in the background. It then hands the outcome to MainActivityFragment.onDrawDataReceived.
 */
public class InitFragment extends Fragment {
	private View rootView;

	private class InitParams {
		Context context;
		TextView statusText;
		ProgressBar initProgress;
		ProgressBar updateProgress;
		Integer storedVersion;
	}
	
	private class InitResult {
		Integer resultCode;
		FilterResults loadedData;
		FilterCriteria filterSettings;
		String latestDrawId;
	}
	
	private class InitProgress {
		int max;				//!< Progress max value.
		int progress;			//!< Progress current value.
		ProgressBar spinner;	//!< Spinner controller object.
		ProgressBar progressBar;//!< Progress bar controller object.
		TextView messageView;	//!< Text message controller object.
		boolean showUpdate;		//!< Flag to indicate if update procedure progress bar should be showned.
		String message;			//!< Text message to present in message controller.
	}

	/**
	 * Returns the highest draw id only when the numbers and jokers tables agree. They must share
	 * the same max id and have exactly numbersPerDraw number rows per joker row. For example, with
	 * 5 per draw, 50 number rows and 10 joker rows both ending at 1234 give "1234", while 51
	 * number rows give null. Also returns null when stats are disabled or the tables are empty.
	 */
	private String findLatestDrawId(final SQLiteDatabase db) {
		String maxDrawId = null;
		
		if (MainActivityFragment.statsEnabled) {
			// Full query to collect draw data.
			String query = "select " +
					" (select max(draw_id) draw_id from drawsnumbers) maxDrawIdNumbers," +
	         		"(select max(draw_id) draw_id from drawsjokers) maxDrawIdJokers "
					+ ",(select count(*) draw_id from drawsnumbers) numbersCount "
					+ ",(select count(*) draw_id from drawsjokers) jokersCount;";
			Cursor cr = db.rawQuery(query, null);
	     	
			// The aggregate query always yields exactly one row. On empty tables max() is NULL,
			// which the check below catches.
			cr.moveToFirst();
			// Skip when there is no data in the database.
			if (!cr.isNull(cr.getColumnIndex("maxDrawIdNumbers")) && !cr.isNull(cr.getColumnIndex("maxDrawIdJokers"))) {
				int maxDrawNumbers = cr.getInt(cr.getColumnIndex("maxDrawIdNumbers"));
				int maxDrawJokers = cr.getInt(cr.getColumnIndex("maxDrawIdJokers"));
				int countDrawNumbers = cr.getInt(cr.getColumnIndex("numbersCount"));
				int countDrawJokers = cr.getInt(cr.getColumnIndex("jokersCount"));
				
				if (maxDrawNumbers == maxDrawJokers && countDrawNumbers/MainActivityFragment.appSettings.game.numbersPerDraw == countDrawJokers &&
						countDrawNumbers % MainActivityFragment.appSettings.game.numbersPerDraw == 0) {
					// Required data will be displayed.
					maxDrawId = String.valueOf(maxDrawNumbers);
				}
			}
			
			cr.close();
		}

		return maxDrawId;
	}
	
	private void startInit(final Activity activity, final Integer resultCode) {
		// doInBackground runs on a worker thread. onPreExecute, onProgressUpdate and onPostExecute
		// run on the UI thread, so only those touch views.
		class InitTask extends AsyncTask<InitParams, InitProgress, InitResult> {
			@Override
			protected InitResult doInBackground(InitParams... params) {
				String latestDrawId = null;  
				InitResult initResult = new InitResult();
				InitProgress initProgress = new InitProgress();
				initProgress.messageView = params[0].statusText;
				initProgress.spinner = params[0].initProgress;
				initProgress.progressBar = params[0].updateProgress;
				initProgress.showUpdate = false;
				
				// Initial data load.
				SQLiteDatabase db = AppLog.openDatabase(params[0].context, MainActivityFragment.appSettings, "jallevo.megamillions.db");

				initProgress.message = params[0].context.getResources().getString(R.string.initProcedureMsgDBCheck);
				// The same InitProgress object is published every time. onProgressUpdate reads its
				// fields when it runs, so it may show values set after the publish call.
				publishProgress(initProgress);
				DataSync.verify(MainActivityFragment.appSettings, db, "Init procedure");

				// A storedVersion of 0, the default when nothing was saved, skips the draw check,
				// the sync and the update procedure.
				if (params[0].storedVersion > 0) {
					latestDrawId = findLatestDrawId(db);
					
					if (latestDrawId != null) {
						// Initial data import.
						DataSync.sync(activity, MainActivityFragment.appSettings, "https://draws.example",
								false, MainActivityFragment.hasInstanceToken(), MainActivityFragment.getInstanceToken(), params[0].storedVersion);
						
						// Check if update procedure is needed.
						if (params[0].storedVersion > MainActivityFragment.appSettings.game.versionCodes.get("0.9") && params[0].storedVersion > 0) {
							// Update procedure is required, lets prepare the progress.
							initProgress.showUpdate = true;
							
							Cursor numbers = db.rawQuery("select user_draw_id usrDrawID, user_draw_column userDrawColumn from userarchivenumbers order by user_draw_id asc, user_draw_column asc;", null);
							// count is the last row index, so position/count runs from 0 to 1. For
							// example, 5 rows give count 4 and progress 0, 25, 50, 75, 100. A
							// single row gives 0/0f, which is NaN, and Math.round returns 0.
							final int count = numbers.getCount() - 1;
							
							initProgress.max = 100;
							initProgress.message = params[0].context.getResources().getString(R.string.initProcedureMsgUpdate);
							
							// Update procedure: copy is_shared from the jokers table into the numbers table.
							while (numbers.moveToNext()) {
								String usrDrawID = numbers.getString(numbers.getColumnIndex("usrDrawID"));
								String drawColumn = numbers.getString(numbers.getColumnIndex("userDrawColumn"));
								db.execSQL("update userarchivenumbers set is_shared=" +
										"(select is_shared from userarchivejokers where " +
										"user_draw_id= " + usrDrawID + " and user_draw_column=" + drawColumn +
										") where user_draw_id= " + usrDrawID + " and user_draw_column=" + drawColumn);
								// Update publish progress bar.
								initProgress.progress = Math.round(numbers.getPosition()/(float)count*100);
								publishProgress(initProgress);  //inform that progress value has changed
							}
							numbers.close();
						}
					}
				}
				db.close();
				
				initProgress.showUpdate = false;
				
				// Check published major major version.
				if (params[0].storedVersion < MainActivityFragment.appSettings.game.versionCodes.get("0.9") && params[0].storedVersion > 0 && MainActivityFragment.statsEnabled) {
					// Major update from a version below V0.9.
						
					// Disable loading data as they will be re-imported...
					initResult.loadedData = null;
					initResult.latestDrawId = null;
					latestDrawId = null;
				} else {
					// A latest draw more than drawMargin behind expectedDrawId counts as no data.
					// For example, with margin 2 and expected 100, draw 97 gives 99 < 100 and is
					// discarded, while draw 98 is kept.
					if (latestDrawId != null && ((Integer.valueOf(latestDrawId) + MainActivityFragment.appSettings.game.drawMargin) < MainActivityFragment.appSettings.game.expectedDrawId)) {
						// Not used filter data should be re-calculated.
						// Empty data detected, disable loading as they will be fetched.
						latestDrawId = null;
					}
			
					if (latestDrawId != null) {
						initProgress.message = params[0].context.getResources().getString(R.string.initProcedureMsgFiltersCalc);
						publishProgress(initProgress);  //inform that progress value has changed
						// Load data.
						initResult.loadedData = AppUtils.calculateFilters(activity, MainActivityFragment.appSettings, "jallevo.megamillions.db", Integer.valueOf(latestDrawId), MainActivityFragment.appSettings.game.filterWindow, MainActivityFragment.appSettings.game.filterLimit, null, false);
						
						// Collect latest drawId.
						initResult.latestDrawId = latestDrawId;
						
						// resultCode 10 is returned only when the app version is exactly 337 and
						// the stored version is older. storedVersionNumber is left unchanged on
						// this path.
						if (params[0].storedVersion < Integer.valueOf(MainActivityFragment.appVersion) &&
								Integer.valueOf(MainActivityFragment.appVersion) == 337 && params[0].storedVersion != 337) {
							// Refresh filter calculation data.
							initResult.resultCode = 10;
						} else {
							// Update stored version number to latest known.
							AppLog.getPreferences(params[0].context).edit()
								.putInt("storedVersionNumber", Integer.valueOf(MainActivityFragment.appVersion)).apply();
							// Return to the redirected fragment (if any ir) or main fragment.
							initResult.resultCode = (resultCode == null) ? 0 : resultCode;
						}
					} else if (latestDrawId == null && MainActivityFragment.statsEnabled && AppLog.getPreferences(params[0].context).getInt("initialDataImportSuccess", 0) > -1) {
						// Initialize data import for first time is started.
						initResult.resultCode = 99;
					} else if ((latestDrawId == null && !MainActivityFragment.statsEnabled)  || AppLog.getPreferences(params[0].context).getInt("initialDataImportSuccess", 0) == -1) {
						// Initial data import was failed, return to the redirected fragment (if any ir) or main fragment.
						AppLog.getPreferences(params[0].context).edit()
							.putInt("storedVersionNumber", Integer.valueOf(MainActivityFragment.appVersion)).apply();
						initResult.resultCode = (resultCode == null) ? 0 : resultCode;
					}
				}
				
				initProgress.message = params[0].context.getResources().getString(R.string.initProcedureMsgLoading);
				publishProgress(initProgress);  //inform that progress value has changed
				
				return initResult;
			}

			@Override
			protected void onPostExecute(InitResult result) {
				super.onPostExecute(result);
				
				// Re-enables the input that onPreExecute disabled, before the result is passed on.
				ViewUtils.setInputEnabled(activity, true);
				
				// Execute post process task.
				((MainActivityFragment)activity).onDrawDataReceived(result.resultCode, result.latestDrawId, result.filterSettings, result.loadedData);
			}

			@Override
			protected void onProgressUpdate(InitProgress... values) {
				if (!values[0].showUpdate) {
					// Initial data loading.
					values[0].spinner.setVisibility(View.VISIBLE);
					values[0].progressBar.setVisibility(View.GONE);
					values[0].messageView.setText(values[0].message);
				} else {
					// Update procedure.
					values[0].spinner.setVisibility(View.GONE);
					values[0].progressBar.setVisibility(View.VISIBLE);
					values[0].progressBar.setMax(values[0].max);
					values[0].progressBar.setProgress(values[0].progress);
					values[0].messageView.setText(values[0].message);
				}
				super.onProgressUpdate(values);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				ViewUtils.setInputEnabled(activity, false);
			}

		}
		
		// Start async task.
		InitParams param = new InitParams();
		// Defaults to 0 when no version was ever stored, which makes doInBackground skip the
		// database check and update.
		param.storedVersion = AppLog.getPreferences(activity).getInt("storedVersionNumber", 0);
		param.context = activity;
		param.statusText = (TextView)rootView.findViewById(R.id.tvInitMsg);
		param.initProgress = (ProgressBar)rootView.findViewById(R.id.pbInit);
		param.updateProgress = (ProgressBar)rootView.findViewById(R.id.pbInitUpdateProcedure);
		(new InitTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param, null, null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Make screen active until feeding data.
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Define this Fragment Layout and initialize according info.
		rootView = inflater.inflate(R.layout.init_screen, container, false);

		Integer sourceScreen = null;
		if (getArguments() != null && !getArguments().isEmpty()) {
			// Any non-empty arguments bundle yields a screen number. A bundle without
			// "selectedScreen" gives 0, not null.
			sourceScreen = getArguments().getInt("selectedScreen");
		}
	
		PackageSetup.init(getActivity().getPackageName(), false, null);
		
		startInit(getActivity(), sourceScreen);
		
		return rootView;
	}
	
}
