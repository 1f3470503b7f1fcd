/*
 * Caches the display's pixel width and height in static fields. Both are read from the context's
 * resources whenever the requested value is still zero.
 */
package com.evrotia.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenMetrics {

	private static int width = 0;
	private static int height = 0;

	public static float getScreenHeight(Context context) {
		if (height == 0) {
			updateMetrics(context);
		}
		return height;
	}

	public static float getScreenWidth(Context context) {
		if (width == 0) {
			updateMetrics(context);
		}
		return width;
	}

	public static boolean isSmallScreen(Context context) {
		// Compares the height in pixels, so a screen exactly 480 pixels tall counts as small.
		return getScreenHeight(context) <= 480;
	}

	private static DisplayMetrics updateMetrics(Context context) {
		synchronized (ScreenMetrics.class) {
			final DisplayMetrics metrics = context.getResources()
					.getDisplayMetrics();
			width = metrics.widthPixels;
			height = metrics.heightPixels;
			return metrics;
		}
	}
}
