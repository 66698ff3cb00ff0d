package com.jallevo.educatednumbers;

import android.app.Activity;
import android.app.AlertDialog;

import java.text.MessageFormat;

/** Shows the draws in which the pair or the sum of a statistics row appeared. */
public class DrawDetailsDialog {
	/** viewId is the row key of DrawDataImporter: a*100+b for a pair, SUMS+s for a sum. */
	public static void show(Activity activity, GameSettings settings, DialogHelper.PopupHolder holder, int viewId, FilterCriteria criteria, FilterPanel filterPanel, Object unknown) {
		// A viewId at or above SUMS is a sum row; below it, a pair row whose two numbers are its
		// hundreds and its remainder.
		boolean sums = viewId >= DrawDataImporter.SUMS;
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < holder.numbers.size(); i++) {
			int sum = 0, found = 0;
			for (int number : holder.numbers.get(i)) {
				sum += number;
				// Example: viewId 1236 is the pair 12 and 36. A draw counts only when both numbers
				// appear, which makes found reach 2.
				if (number == viewId / 100 || number == viewId % 100)
					found++;
			}
			// A sum row matches draws whose numbers add up to viewId - SUMS.
			if (sums ? sum == viewId - DrawDataImporter.SUMS : found == 2)
				text.append(holder.draws.get(i)).append('\n');
		}
		String title = sums ? MessageFormat.format(activity.getString(R.string.statsDrawsWithSum), viewId - DrawDataImporter.SUMS)
				: MessageFormat.format(activity.getString(R.string.statsDrawsWithPair), viewId / 100, viewId % 100);
		// The trim drops the last newline. When no draw matches, the message is empty.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(text.toString().trim())
				.setPositiveButton(R.string.wordAcceptValueWindowButton, null).show();
	}
}
