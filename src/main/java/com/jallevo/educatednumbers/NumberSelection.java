/*
 * Helpers for the number screen: one sets the content view's padding and keeps its bottom padding,
 * the other fills the latest-draws text from the database when statistics are on.
 */
package com.jallevo.educatednumbers;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

public class NumberSelection {
    /** Sets the view's left, top (middle) and right padding, as setPadding orders them. */
    public static void applyMargins(View contentView, int paddingLeft, int middle, int paddingRight) {
        contentView.setPadding(paddingLeft, middle, paddingRight, contentView.getPaddingBottom());
    }
    /** With statistics on, the five latest draws in the view's tvLatestDraws: "1836 2027-01-01: 4 36 46 64 67 + 16". */
    public static void loadDraws(Activity activity, GameSettings settings, String databaseName, View fragmentView, ActivityCallbacks callbacks, boolean statsEnabled) {
        TextView latest = fragmentView == null ? null : (TextView) fragmentView.findViewById(R.id.tvLatestDraws);
        // With no view, no tvLatestDraws in it, or statistics off, the text stays as it is and the
        // database is not opened.
        if (latest == null || !statsEnabled)
            return;
        SQLiteDatabase db = AppLog.openDatabase(activity, settings, databaseName);
        // SQL builds each line: id, date, the draw's numbers joined by spaces, then the joker, for
        // the five highest draw_ids.
        Cursor draws = db.rawQuery("select j.draw_id || ' ' || j.draw_date || ': ' || (select group_concat(draw_number, ' ') from drawsnumbers n where n.draw_id = j.draw_id) "
                + "|| ' + ' || j.draw_number_joker from drawsjokers j order by j.draw_id desc limit 5", null);
        StringBuilder text = new StringBuilder();
        while (draws.moveToNext())
            text.append(text.length() > 0 ? "\n" : "").append(draws.getString(0));
        draws.close();
        db.close();
        latest.setText(text);
    }
}
