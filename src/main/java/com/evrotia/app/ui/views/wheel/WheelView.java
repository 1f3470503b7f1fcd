/*
 * A NumberPicker that sizes its own height from the height of one row.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

	// the selected row and one on each side
	private static final int VISIBLE_ROWS = 3;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Needs layout params already set, as an inflated child has; an itemHeight of 40 px sets the
	 * height to 120 px.
	 */
	public void setItemHeight(int itemHeight) {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = itemHeight * VISIBLE_ROWS;
		setLayoutParams(params);
	}
}
