/*
 * Posts a notification through NotificationHelper.showNotification, then reads it back by id from
 * the shadowed notification manager. The test checks its title, body, ticker, both icons, flags,
 * defaults and tap intent.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.jaldatix.gongzi.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

	@Test
	public void postsNotificationUnderItsId() {
		Application context = RuntimeEnvironment.getApplication();
		// 42 is the id the notification is posted under and looked up by; posting again with the
		// same id replaces it.
		NotificationHelper.showNotification(context, 42, "ticker", "Title", "Body",
				new Intent(Intent.ACTION_VIEW));

		ShadowNotificationManager manager = Shadow.extract(context.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification notification = manager.getNotification(42);
		assertNotNull(notification);
		assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Body", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("ticker", notification.tickerText.toString());
		assertEquals(R.drawable.logo32, notification.getSmallIcon().getResId());
		assertNotNull(notification.getLargeIcon());
		// Auto cancel removes the notification when it is tapped; the flag is tested bitwise so
		// other flags may also be set.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Zero defaults means no default sound, vibration or lights are added.
		assertEquals(0, notification.defaults);
		// A tap intent must be present, built from the Intent passed in.
		assertNotNull(notification.contentIntent);
	}
}
