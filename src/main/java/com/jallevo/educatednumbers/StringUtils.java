package com.jallevo.educatednumbers;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public class StringUtils {

	/** True for digits only, at least one. */
	public static boolean isNumeric(String value) {
		// The whole string must match: "", "-3" and "1.5" give false, and null throws.
		return value.matches("[0-9]+");
	}

	/** The text with [start, end) written in color1 on color2. */
	public static SpannableString styleText(String text, int start, int end, int color1, int color2) {
		SpannableString styled = new SpannableString(text);
		// start must not exceed end, and end must not exceed the text length, or setSpan throws
		// IndexOutOfBoundsException.
		styled.setSpan(new ForegroundColorSpan(color1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		styled.setSpan(new BackgroundColorSpan(color2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return styled;
	}

	/** "appName wordFor packageLabel", with the package label in the given color. */
	public static SpannableString buildTitle(String appName, String wordFor, String packageLabel, int color) {
		String text = appName + " " + wordFor + " " + packageLabel;
		SpannableString title = new SpannableString(text);
		// The span is counted back from the end, so only the last copy of the label is colored.
		// Example: "Ab for X" colors index 7 only.
		title.setSpan(new ForegroundColorSpan(color), text.length() - packageLabel.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return title;
	}
}
