package com.jallevo.educatednumbers;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The statistics list of the combinations and number sums screens. Rows are {key, times drawn,
 * last draw id}; the key, also the row view's id, is a*100+b for the pair a-b and SUMS+s for the sum s.
 */
public class DrawDataImporter extends ArrayAdapter<int[]> {
	/**
	 * Pair keys stay below 10000 while numbers are below 100: pair 12-34 is 1234, sum 150 is
	 * 10150.
	 */
	static final int SUMS = 10000;

	/** The rows the last load read. */
	public static class LoadResult {
		ArrayList<int[]> rows = new ArrayList<int[]>();
	}

	public static class LoadParams {
		public Activity activity;
		public GameSettings settings;
		public String databaseName;
		public View rootView;
		public boolean combinationsEnabled;
		public String combinationsOrderBy;
		public boolean combinationsFiltered;
		public boolean sumsEnabled;
		public String sumsOrderBy;
		public boolean sumsFiltered;
	}

	/** Reads the pairs or the sums of the stored draws in the query's order and lists them. Nothing is read while locked. */
	public static class LoadTask extends AsyncTask<LoadParams, Void, Void> {
		private final DrawDataImporter importer;
		private final LoadParams query;
		private final LoadResult cache;

		public LoadTask(DrawDataImporter importer, LoadParams params, LoadResult cache, Object unknown) {
			this.importer = importer;
			this.query = params;
			this.cache = cache;
		}

		@Override
		protected Void doInBackground(LoadParams... params) {
			ArrayList<int[]> rows = new ArrayList<int[]>();
			if (!query.settings.license.lockState) {
				SQLiteDatabase db = AppLog.openDatabase(query.activity, query.settings, query.databaseName);
				// a.draw_number < b.draw_number counts each pair once per draw. The order clause
				// is spliced in and must be a full "order by" clause; the appended ", 1" breaks
				// ties by key.
				Cursor cursor = db.rawQuery(query.combinationsEnabled
						? "select a.draw_number * 100 + b.draw_number pair, count(*) timesDrawn, max(a.draw_id) lastAppearDrawID from drawsnumbers a join drawsnumbers b on a.draw_id = b.draw_id and a.draw_number < b.draw_number group by pair " + query.combinationsOrderBy + ", 1"
						: "select numbersSum, count(*) timesDrawn, max(draw_id) lastAppearDrawID from (select draw_id, sum(draw_number) numbersSum from drawsnumbers group by draw_id) group by numbersSum " + query.sumsOrderBy + ", 1", null);
				while (cursor.moveToNext())
					rows.add(new int[] {cursor.getInt(0) + (query.combinationsEnabled ? 0 : SUMS), cursor.getInt(1), cursor.getInt(2)});
				cursor.close();
				db.close();
			}
			// While locked the list is emptied, not left as it was.
			cache.rows = rows;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// clear and addAll run here on the main thread, where the adapter may be changed.
			importer.clear();
			importer.addAll(cache.rows);
			((ListView) query.rootView.findViewById(R.id.statsList)).setAdapter(importer);
		}
	}

	public DrawDataImporter(Activity activity) {
		// Resource 0, since getView builds its rows itself.
		super(activity, 0);
	}

	/** The pair "a-b" or the sum a row key stands for. */
	static String label(int key) {
		// 1234 gives "12-34", 1205 gives "12-5", 10150 gives "150".
		return key >= SUMS ? String.valueOf(key - SUMS) : key / 100 + "-" + key % 100;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] row = getItem(position);
		// convertView is not reused; each call builds a fresh row.
		LinearLayout view = new LinearLayout(getContext());
		// The row's id is its key, so click listeners can tell rows apart by getId().
		view.setId(row[0]);
		for (String text : new String[] {label(row[0]), String.valueOf(row[1]), String.valueOf(row[2])}) {
			TextView cell = new TextView(getContext());
			cell.setText(text);
			// Width 0 with weight 1 splits the row into three equal cells.
			view.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return view;
	}

	/** A tapped column header reloads the list ordered by that column; anything else gives null. */
	public static LoadParams handleClick(int viewId, LoadParams query, DrawDataImporter importer, LoadResult cache) {
		String orderBy;
		// The count column sorts descending, the key and last-draw columns ascending.
		if (viewId == R.id.headerItem)
			orderBy = query.combinationsEnabled ? "order by pair" : "order by numbersSum";
		else if (viewId == R.id.headerCount)
			orderBy = "order by timesDrawn desc";
		else if (viewId == R.id.headerLastDraw)
			orderBy = "order by lastAppearDrawID";
		else
			return null;
		if (query.combinationsEnabled)
			query.combinationsOrderBy = orderBy;
		else
			query.sumsOrderBy = orderBy;
		// The thread pool runs this load without waiting behind other AsyncTasks.
		new LoadTask(importer, query, cache, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
		// The same query object comes back with its order changed.
		return query;
	}

	public static void createOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.statistics, menu);
	}

	/** Hides the headers and the list while locked. */
	public static void applyLockState(View rootView, boolean lockState, int visibility) {
		// Unlocked, visibility is ignored and the table stays as it is.
		if (lockState)
			rootView.findViewById(R.id.statsTable).setVisibility(visibility);
	}

	public static void setClickListeners(View rootView, final View.OnClickListener listener) {
		for (int id : new int[] {R.id.headerItem, R.id.headerCount, R.id.headerLastDraw})
			rootView.findViewById(id).setOnClickListener(listener);
		((ListView) rootView.findViewById(R.id.statsList)).setOnItemClickListener((parent, view, position, id) -> listener.onClick(view));
	}

	/** Only the rows take long presses. */
	public static void setLongClickListeners(View rootView, final View.OnLongClickListener listener) {
		((ListView) rootView.findViewById(R.id.statsList)).setOnItemLongClickListener((parent, view, position, id) -> listener.onLongClick(view));
	}
}
