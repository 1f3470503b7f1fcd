/*
 * Compares ScreenMetrics with the display metrics from resources: the width and height in pixels,
 * and the small-screen test.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenMetricsTest {

	@Test
	public void readsDisplaySize() {
		Application context = RuntimeEnvironment.getApplication();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, ScreenMetrics.getScreenWidth(context), 0f);
		assertEquals(metrics.heightPixels, ScreenMetrics.getScreenHeight(context), 0f);
		// The expected value is computed from the metrics, so the check holds for any emulated
		// display height, with 480 px or less counting as small.
		assertEquals(metrics.heightPixels <= 480, ScreenMetrics.isSmallScreen(context));
	}
}
