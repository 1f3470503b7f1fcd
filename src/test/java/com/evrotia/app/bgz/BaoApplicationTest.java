/*
 * Checks that the app's Application is a BaoApplication and that getInstance returns that same
 * object.
 */
package com.evrotia.app.bgz;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaoApplicationTest {

	@Test
	public void startsAsTheInstance() {
		Application application = RuntimeEnvironment.getApplication();
		assertTrue(application instanceof BaoApplication);
		// The application's onCreate has already run when the test starts, so the static field
		// holds this object.
		assertSame(application, BaoApplication.getInstance());
	}
}
