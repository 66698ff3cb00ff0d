package com.jallevo.educatednumbers;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;

/** Writes a statistics screen's loaded rows as CSV into the app's files folder. */
public class DataExporter {
	/** The file is named by the screen's root tag ("combinations" or "sums"); its first line holds the column headers. */
	public static void export(Activity activity, DrawDataImporter statsAdapter, View rootView) {
		// FileWriter overwrites any existing file of that name.
		File file = new File(activity.getFilesDir(), rootView.getTag() + ".csv");
		StringBuilder csv = new StringBuilder();
		for (int id : new int[] {R.id.headerItem, R.id.headerCount, R.id.headerLastDraw})
			csv.append(((TextView) rootView.findViewById(id)).getText()).append(id == R.id.headerLastDraw ? "\n" : ",");
		for (int i = 0; i < statsAdapter.getCount(); i++) {
			int[] row = statsAdapter.getItem(i);
			// Keys are written the way the list shows them, as "a-b" or the sum.
			csv.append(DrawDataImporter.label(row[0])).append(',').append(row[1]).append(',').append(row[2]).append('\n');
		}
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(csv.toString());
			AppLog.showMessage(activity, MessageFormat.format(activity.getString(R.string.exportDataDone), file.getPath()), Toast.LENGTH_LONG, false);
		} catch (IOException e) {
			// A failed write shows the exception's message instead of the path.
			AppLog.showMessage(activity, e.getMessage(), Toast.LENGTH_LONG, false);
		}
	}
}
