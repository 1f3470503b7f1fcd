package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The two-wheel picker: two wheels side by side, each sized for rows of itemHeight.
 */
public class DuoWheelViewBase extends LinearLayout {

	protected int itemHeight;
	protected WheelView firstWheel, secondWheel;

	public DuoWheelViewBase(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	protected void afterViews() {
		firstWheel.setItemHeight(itemHeight);
		secondWheel.setItemHeight(itemHeight);
	}
}
