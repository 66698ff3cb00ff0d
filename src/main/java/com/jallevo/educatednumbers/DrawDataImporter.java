package com.jallevo.educatednumbers;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public class DrawDataImporter {
    public static class LoadResult {}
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
    public static class LoadTask extends AsyncTask<LoadParams, Void, Void> {
        public LoadTask(DrawDataImporter importer, LoadParams params, LoadResult cache, Object unknown) { }
        @Override protected Void doInBackground(LoadParams... params) { return null; }
    }
    public DrawDataImporter(Activity activity) { }
    public static LoadParams handleClick(int viewId, LoadParams query, DrawDataImporter importer, LoadResult cache) { return null; }
    public static void createOptionsMenu(Menu menu, MenuInflater inflater) { }
    public static void applyLockState(View rootView, boolean lockState, int visibility) { }
    public static void setClickListeners(View rootView, View.OnClickListener listener) { }
    public static void setLongClickListeners(View rootView, View.OnLongClickListener listener) { }
}
