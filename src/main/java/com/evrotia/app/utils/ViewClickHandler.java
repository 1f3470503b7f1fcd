package com.evrotia.app.utils;

import android.view.View;

/**
 * Hands a click on to another view.
 */
public class ViewClickHandler implements ClickHandler {

	private final View target;

	public ViewClickHandler(View target) {
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		target.performClick();
	}
}
