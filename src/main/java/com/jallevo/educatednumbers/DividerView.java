package com.jallevo.educatednumbers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Plain horizontal line between the number and the joker fields of the save-a-draw dialog. */
public class DividerView extends View {

	public DividerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set after super reads attrs, so this colour replaces any background from the layout.
		setBackgroundColor(Color.GRAY);
	}
}
