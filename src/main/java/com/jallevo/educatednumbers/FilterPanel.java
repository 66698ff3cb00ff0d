package com.jallevo.educatednumbers;

import android.view.View;
import android.widget.SeekBar;

public class FilterPanel {
    public SeekBar smallBigSeekBar;
    public SeekBar jokerSeekBar;
    public FilterPanel(View contentView, GameSettings settings) { }
}
