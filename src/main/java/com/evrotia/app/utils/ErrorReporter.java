package com.evrotia.app.utils;

import android.util.Log;

public final class ErrorReporter {

	/**
	 * Reports an error that the code caught: logs it with its stack trace.
	 */
	public static void report(Throwable e) {
		Log.e("BGZ", String.valueOf(e), e);
	}
}
