package com.jallevo.lottomegamillions;

import android.database.sqlite.SQLiteDatabase;
import org.json.JSONObject;

public class DrawImporter {
    public static class Result {
        public String message;
        public int count;
    }
    public DrawImporter(SQLiteDatabase db) { }
    public Result importDraw(JSONObject draw) { return null; }
}
