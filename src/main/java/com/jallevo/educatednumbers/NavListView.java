package com.jallevo.educatednumbers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ListView;

/**
 * The drawer list. A tap only calls the click listener: the checked item stays the screen shown,
 * which getCurrentNavItem reads, until the switch to the tapped screen checks it.
 */
public class NavListView extends ListView {

	public NavListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		// Without a listener the tap is reported as not handled.
		if (getOnItemClickListener() == null)
			return false;
		// super.performItemClick is not called, so the checked item does not change here; the
		// click sound is played by hand instead.
		playSoundEffect(SoundEffectConstants.CLICK);
		getOnItemClickListener().onItemClick(this, view, position, id);
		return true;
	}
}
