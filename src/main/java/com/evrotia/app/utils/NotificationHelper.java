/*
 * Posts one status-bar notification that opens the given intent when tapped and then disappears.
 * Before Jelly Bean it builds the notification with the deprecated constructor and
 * setLatestEventInfo. From Jelly Bean on it uses NotificationCompat.Builder with separate large
 * and small icons.
 */
package com.evrotia.app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jaldatix.gongzi.cn.R;

public final class NotificationHelper {

    /**
     * Shows a native android notification. Differs slightly for different
     * versions of android.
     */
    @SuppressWarnings("deprecation")
    public static void showNotification(Context context, int notifID, String tickerText, String title, String body,
            Intent intentToOpen) {
        long when = System.currentTimeMillis();
        // notifID serves as both the PendingIntent request code and the notification id.
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for that code, so the new
        // intent's extras apply, and posting again with the same id replaces the shown
        // notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifID, intentToOpen,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification(R.drawable.logo, tickerText, when);
            notification.setLatestEventInfo(context, title, body, contentIntent);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            notification = builder.setContentTitle(title).setContentText(body)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                    .setSmallIcon(R.drawable.logo32).setTicker(tickerText).setContentIntent(contentIntent)
                    .setAutoCancel(true).build();
        }
        // Clearing defaults turns off the default sound, vibration and lights in both branches.
        notification.defaults = 0;

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifID, notification);
    }
}
