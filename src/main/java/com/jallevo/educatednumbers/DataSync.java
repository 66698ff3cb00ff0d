package com.jallevo.educatednumbers;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

public class DataSync {
    public static void verify(GameSettings settings, SQLiteDatabase db, String caller) { }
    public static void sync(Activity activity, GameSettings settings, String serverUrl, boolean flag, boolean hasInstanceToken, String instanceToken, int storedVersion) { }
}
