package com.jallevo.educatednumbers;

/**
 * The window's draws by small numbers and small joker: counts[k][j] draws had k small numbers
 * and j small jokers. So the draws with k small numbers are counts[k][0] + counts[k][1], and
 * those with a small joker the sum of counts[k][1].
 */
public class FilterResults extends DrawData {
	/**
	 * Example: counts[3] = {5, 2} means 7 draws had three small numbers, 2 of them with a small
	 * joker.
	 */
	public int[][] counts;
}
