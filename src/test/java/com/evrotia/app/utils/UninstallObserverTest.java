/*
 * Starts the native uninstall watcher through UninstallObserver.sendReport and reads the pid it
 * logs. It then checks that init keeps a running watcher unless forced. Deleting the storage
 * directory must make the watcher run am exactly once, and the test reads that call from the file
 * named by AM_LOG.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs the native watcher for real, with the stand-in for the device's "am" on the PATH (stubs/am),
 * which writes its arguments to the file that AM_LOG names.
 */
@RunWith(RobolectricTestRunner.class)
public class UninstallObserverTest {

	/**
	 * Polls check every 100 ms until it returns non-null or the timeout passes, then returns the
	 * last value, which is null on timeout.
	 */
	private static String waitFor(long timeoutMillis, java.util.concurrent.Callable<String> check)
			throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		String value;
		while ((value = check.call()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		return value;
	}

	@Test
	public void reportsWhenStorageDirIsGone() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		final File amLog = new File(System.getenv("AM_LOG"));
		// Removes any file left from an earlier run, so only this run's report is read.
		amLog.delete();
		File dir = new File(CommonUtils.getStorageDir(context));
		assertTrue(dir.isDirectory());
		UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
		// The user serial number that the report passes to am after --user.
		String serial = String.valueOf(userManager.getSerialNumberForUser(android.os.Process.myUserHandle()));

		// The watcher is started from a task, so the test waits for the log line that reports what
		// init returned.
		UninstallObserver.sendReport(context, false);
		String started = waitFor(5000, new java.util.concurrent.Callable<String>() {
			@Override
			public String call() {
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("unobs")) {
					if (item.msg.startsWith("init returned ")) {
						return item.msg.substring("init returned ".length());
					}
				}
				return null;
			}
		});
		assertNotNull(started);
		int pid = Integer.parseInt(started);
		// A positive value is the pid of the running watcher.
		assertTrue(pid > 0);

		// a running watcher is kept unless forced
		assertEquals(pid, UninstallObserver.init(false, serial, dir.getPath()));
		// Forcing starts a new watcher with a different pid, replacing the earlier one, which the
		// final single-line check depends on.
		int forced = UninstallObserver.init(true, serial, dir.getPath());
		assertTrue(forced > 0);
		assertNotEquals(pid, forced);

		// Deleting the watched directory is what makes the watcher send its report.
		assertTrue(dir.delete());
		// Waits up to 10 seconds for am's arguments to be written.
		String report = waitFor(10000, new java.util.concurrent.Callable<String>() {
			@Override
			public String call() throws Exception {
				return amLog.exists() ? new String(Files.readAllBytes(amLog.toPath()), StandardCharsets.UTF_8) : null;
			}
		});
		// one line: the killed watcher sent nothing
		assertEquals("start --user " + serial + " -a android.intent.action.VIEW -d http://localhost/uninstall\n",
				report);
	}
}
