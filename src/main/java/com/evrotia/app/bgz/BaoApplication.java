/*
 * Stores the running Application in a static field, reachable through getInstance once onCreate
 * has run.
 */
package com.evrotia.app.bgz;

import android.app.Application;

public class BaoApplication extends Application {

	private static BaoApplication instance;

	public static BaoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
