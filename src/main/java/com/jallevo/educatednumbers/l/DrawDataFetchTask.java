package com.jallevo.educatednumbers.l;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import com.jallevo.educatednumbers.GameSettings;

/** Params type forced to int[]: executed with new int[][] {numbers, null, null}. */
public class DrawDataFetchTask extends AsyncTask<int[], Void, Void> {
    public DrawDataFetchTask(Context context, GameSettings settings, String databaseName, boolean flag, View numbersView, Object unknown, boolean numbersFlag) { }
    @Override protected Void doInBackground(int[]... params) { return null; }
}
