/*
 * Builds and posts task-change notifications that reopen MainLandingActivity with the action and
 * task reference as extras. showNotifOnTaskValidation picks the title and text from the action,
 * createNotif fills the shared builder fields, a PendingIntent is attached, and showNotif makes
 * sure the channel exists before posting. CHANNEL_ID links the builder to the channel it posts to.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;

import java.util.Random;

public class NotificationHelper {
    /**
     * Used both by the builder in showNotifOnTaskValidation and by the channel in showNotif, so
     * the two stay paired.
     */
    public static final String CHANNEL_ID = "random";

    /**
     * Sets only display fields; the caller still has to attach a content intent and post through
     * showNotif. Auto-cancel dismisses the notification once it is tapped.
     */
    public static void createNotif(String title, String message, NotificationCompat.Builder builder) {
        builder.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    public static void showNotif(NotificationCompat.Builder builder, int id, NotificationManager mNotificationManager) {
        // Channels exist only from Android 8 (API 26); creating one again with an existing id does
        // not fail, so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(id, builder.build());
    }

    public static void showNotifOnTaskValidation(String actionNotification, String taskRefNo, Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, MainLandingActivity.class);
        // If MainLandingActivity is already on top, it receives this intent through onNewIntent
        // rather than a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = null;
        int flag;
        // Android 12+ requires a PendingIntent to declare mutability.
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // Only the four listed actions post anything; any other value does nothing, and a null
        // action throws from the switch.
        switch (actionNotification) {
            case "ADD_PICKUP_TASK":
                intent.putExtra("actionNotification", "ADD_PICKUP_TASK");
                intent.putExtra("TASK_LIST", taskRefNo);
                NotificationHelper.createNotif("Pickup Assigned", "Check for a new pickup request", builder);
                // Each call draws a fresh random number in 0..9999, so the request code and the
                // notification id usually differ. Distinct request codes keep PendingIntents
                // separate, so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
                // notification unless two draws collide.
                pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(10000), intent, flag);
                builder.setContentIntent(pendingIntent);
                // A random id rather than a fixed one lets several task notifications stay listed
                // together instead of replacing each other.
                NotificationHelper.showNotif(builder, new Random().nextInt(10000), mNotificationManager);
                break;
            case "ADD_DELIVERY_TASK":
                intent.putExtra("actionNotification", "ADD_DELIVERY_TASK");
                intent.putExtra("TASK_LIST", taskRefNo);
                NotificationHelper.createNotif("Delivery Task Assigned", "Check for a new delivery request", builder);
                pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(10000), intent, flag);
                builder.setContentIntent(pendingIntent);
                NotificationHelper.showNotif(builder, new Random().nextInt(10000), mNotificationManager);
                break;
            case "ADD_ADM_TASK":
                intent.putExtra("actionNotification", "ADD_ADM_TASK");
                intent.putExtra("TASK_LIST", taskRefNo);
                NotificationHelper.createNotif("ADM Task Assigned", "Check for a new adm request", builder);
                pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(10000), intent, flag);
                builder.setContentIntent(pendingIntent);
                NotificationHelper.showNotif(builder, new Random().nextInt(10000), mNotificationManager);
                break;
            case "REMOVE_ADM_TASK":
                intent.putExtra("actionNotification", "REMOVE_ADM_TASK");
                intent.putExtra("TASK_LIST", taskRefNo);
                NotificationHelper.createNotif("ADM Task Cancelled", "Check your adm task list", builder);
                pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(10000), intent, flag);
                builder.setContentIntent(pendingIntent);
                NotificationHelper.showNotif(builder, new Random().nextInt(10000), mNotificationManager);
                break;
        }
    }
}
