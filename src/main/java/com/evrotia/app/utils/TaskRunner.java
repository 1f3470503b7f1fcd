package com.evrotia.app.utils;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {

	/**
	 * Runs the task on the main thread after the delay in milliseconds.
	 */
	public static void postDelayed(Runnable task, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
	}
}
