package com.jallevo.lottomegamillions;

import android.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jallevo.educatednumbers.AppLog;
import com.jallevo.educatednumbers.ServerClient;
import com.jallevo.educatednumbers.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The import screen: its button imports every draw the server has, then saves the "use
 * statistics" choice, which opens the main screen.
 */
public class DatabaseImportFragment extends Fragment {
	/** Result type of the fetch task given to MainActivityFragment.setFetchTask; null when the import failed. */
	public static class Result {}

	private CheckBox useStats;

	/** Fetches all draws and imports them; "initialDataImportSuccess" becomes 1, or -1 on failure. */
	private class FetchTask extends AsyncTask<Void, String, Result> {
		/**
		 * Read when the task is built, so it must be built while the fragment is attached.
		 */
		private final MainActivityFragment activity = (MainActivityFragment) getActivity();

		@Override
		protected Result doInBackground(Void... params) {
			SQLiteDatabase db = AppLog.openDatabase(activity, MainActivityFragment.appSettings, "jallevo.megamillions.db");
			JSONObject answer = ServerClient.fetchDrawData(activity, "https://megamillions.lottostats.example", MainActivityFragment.getInstanceToken(), "0", null, "", false);
			// A null answer means nothing is imported and the flag is stored as -1.
			Result result = answer == null ? null : new Result();
			try {
				if (answer != null) {
					JSONArray draws = answer.getJSONArray("JsonRespDrawData");
					DrawImporter importer = new DrawImporter(db);
					for (int i = 0; i < draws.length(); i++)
						importer.importDraw(draws.getJSONObject(i));
				}
			} catch (JSONException | SQLiteException e) {
				// Draws imported before the failure stay stored; only the result turns to null.
				AppLog.logError("Database import", e.toString());
				result = null;
			}
			db.close();
			// Written on both paths, so the flag tells a failed import from one that never ran.
			AppLog.getPreferences(activity).edit().putInt("initialDataImportSuccess", result == null ? -1 : 1).apply();
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			// The stats choice below is saved on failure as well; only the filter step waits for
			// success.
			if (result == null)
				ViewUtils.showDialog(activity, activity.getString(R.string.unknownProblemTitle), activity.getString(R.string.unknownProblemText), R.drawable.warning, activity.getString(R.string.wordAcceptValueWindowButton));
			activity.saveStatsChoice(useStats.isChecked(), false);
			if (result != null) {
				// updateCounts writes into the main screen's view, which the replace creates.
				activity.getFragmentManager().executePendingTransactions();
				activity.applyFilterAndShowStats(MainActivityFragment.appSettings.generation.numbersCount, MainActivityFragment.appSettings.generation.jokersCount, null);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.database_import, container, false);
		useStats = (CheckBox) rootView.findViewById(R.id.cbUseStats);
		// The billing path starts this one later; an AsyncTask runs only once.
		((MainActivityFragment) getActivity()).setFetchTask(new FetchTask());
		rootView.findViewById(R.id.btnImport).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View button) {
				// Disabled so one tap starts one import.
				button.setEnabled(false);
				// The thread pool lets it run without waiting behind other AsyncTasks on the
				// serial default executor.
				new FetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		});
		return rootView;
	}
}
