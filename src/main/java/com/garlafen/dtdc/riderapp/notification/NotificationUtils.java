/*
 * Posts and removes the ongoing "app running" notification. sendNotification builds it with a tap
 * action that opens SplashActivity, posting under one static id that cancelNotification later uses
 * to remove it.
 */
package com.garlafen.dtdc.riderapp.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.SplashActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

public class NotificationUtils {

    /**
     * Set once per process from the low 32 bits of the current time, so it may be negative. Every
     * post reuses it as both notification id and PendingIntent request code, so repeated sends
     * replace the one notification rather than stacking new ones.
     */
    private static int id = (int) System
            .currentTimeMillis();

    private static final String CHANNEL_ID = "rider_app_running";

    public static int sendNotification(Context context) {

        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            //Create an Intent for the Activity you want to start.
            Intent resultIntent = new Intent(context, SplashActivity.class);
            PendingIntent contentIntent = null;
            //Create the PendingIntent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(context, id, resultIntent,
                        PendingIntent.FLAG_IMMUTABLE);
            } else {
                contentIntent = PendingIntent.getActivity(context, id, resultIntent, 0);
            }

            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.notification_app_running_text))
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setOngoing(true)
                    .setContentIntent(contentIntent);
            // Channels exist from Android 8. Creating the channel again with the same ID on each
            // call does not duplicate it, and low importance keeps the notification from making a
            // sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(CHANNEL_ID);
            }
            Notification notification = builder.build();
            notificationManager.notify(id, notification);
            // Returns the shared id on success and 0 if building or posting threw.
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;

    }

    public static void cancelNotification(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // id is 0 only if the truncated start time happened to be 0; in that case every
            // notification of the app is cleared instead.
            if (id != 0) {
                notificationManager.cancel(id);
            } else {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
    public static void cancelAllNotifications(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
