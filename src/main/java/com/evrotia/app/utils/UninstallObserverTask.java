package com.evrotia.app.utils;

import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;

/**
 * Starts the native uninstall watcher, keyed on the app's storage directory, which the system
 * deletes with the app.
 */
public class UninstallObserverTask implements Runnable {

	private final boolean force;
	private final String serial;

	public UninstallObserverTask(boolean force, String serial) {
		this.force = force;
		this.serial = serial;
	}

	@Override
	public void run() {
		String sdKey = CommonUtils.getStorageDir(BaoApplication.getInstance());
		int pid = UninstallObserver.init(force, serial, sdKey);
		Log.i(UninstallObserver.libName, "init returned " + pid);
	}
}
