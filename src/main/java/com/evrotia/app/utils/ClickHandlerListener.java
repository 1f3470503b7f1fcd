package com.evrotia.app.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes clicks on to a ClickHandler, dropping a click that comes within 500 ms of the last one
 * passed on, so a double tap acts once.
 */
public class ClickHandlerListener implements View.OnClickListener {

	private static final long MIN_CLICK_INTERVAL = 500;

	// uptime of the last click passed on; 0 while there was none
	private final ValueHolder<Long> lastClickTime;
	private final ClickHandler handler;

	public ClickHandlerListener(ValueHolder<Long> lastClickTime, ClickHandler handler) {
		this.lastClickTime = lastClickTime;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		long last = lastClickTime.get();
		if (last != 0 && now - last < MIN_CLICK_INTERVAL) {
			return;
		}
		lastClickTime.set(now);
		handler.onClick(v);
	}
}
