package com.jallevo.educatednumbers;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;

public class DrawQuery {
    public static class Params {
        public String drawId;
        public String drawDate;
    }
    public static Params buildParams(SQLiteDatabase db, GameSettings settings) { return null; }
    public void bindButtons(Button button1, Button button2, Button button3) { }
}
