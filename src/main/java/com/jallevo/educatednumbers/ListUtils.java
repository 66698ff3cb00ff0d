/*
 * Compares each pair of values once and returns true at the first repeat; empty arrays give false.
 */
package com.jallevo.educatednumbers;

public class ListUtils {

	/** True when a value repeats. */
	public static boolean isInvalid(int[] values) {
		for (int i = 0; i < values.length; i++)
			for (int j = i + 1; j < values.length; j++)
				if (values[i] == values[j])
					return true;
		return false;
	}
}
