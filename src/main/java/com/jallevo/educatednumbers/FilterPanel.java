package com.jallevo.educatednumbers;

import android.view.View;
import android.widget.SeekBar;

/** The filter drawer's two seek bars, small numbers and small jokers wanted, and the last results. */
public class FilterPanel {
	public SeekBar smallBigSeekBar;
	public SeekBar jokerSeekBar;
	/** The last results calculated, null until the first calculation. */
	public FilterResults results;

	public FilterPanel(View contentView, GameSettings settings) {
		// The layout must hold sbSmallBig and sbSmallBigJoker; otherwise the view is null and
		// setMax throws.
		smallBigSeekBar = (SeekBar) contentView.findViewById(R.id.sbSmallBig);
		// Progress runs from 0 to numbersCount, and for the joker bar from 0 to jokersCount.
		smallBigSeekBar.setMax(settings.generation.numbersCount);
		jokerSeekBar = (SeekBar) contentView.findViewById(R.id.sbSmallBigJoker);
		jokerSeekBar.setMax(settings.generation.jokersCount);
	}
}
