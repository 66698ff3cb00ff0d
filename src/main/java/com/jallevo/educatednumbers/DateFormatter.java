package com.jallevo.educatednumbers;

public class DateFormatter {
	/** A yyyyMMdd number as yyyy-MM-dd text: 20261208 gives "2026-12-08". */
	public static String format(int value) {
		// Months and days are not checked: 20261399 gives "2026-13-99".
		return String.format("%04d-%02d-%02d", value / 10000, value / 100 % 100, value % 100);
	}
}
