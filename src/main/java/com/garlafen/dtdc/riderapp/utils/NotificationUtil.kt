/*
 * Builds an ongoing, high-priority notification in the service category that opens launcherClass
 * when tapped. On API 26 and above, createNotification first registers a channel whose id is the
 * heading and whose name is the subheading, and passes that id to the builder; on older versions
 * the channel id stays empty. Any exception is printed and null is returned, so callers must
 * handle a null notification.
 */
package com.garlafen.dtdc.riderapp.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

object NotificationUtil {
    fun createNotification(
        context: Context,
        heading: String,
        subHeading: String,
        launcherClass: Class<*>,
        notificationId: Int,
        notificationIcon: Int
    ): Notification? {
        try {
            var channelId = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) channelId =
                createNotificationChannel(context, heading, subHeading)
            val notificationIntent = Intent(context, launcherClass)
            val pendingIntent: PendingIntent
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // notificationId is also the PendingIntent request code, so different ids give
                // distinct PendingIntents for the same activity.
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            }
            return NotificationCompat.Builder(context, channelId)
                .setOngoing(true)
                .setSmallIcon(notificationIcon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(heading)
                .setContentText(subHeading)
                .setCategory("service")
                .setContentIntent(pendingIntent)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String
    ): String {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.lightColor = Color.BLUE
        // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its content
        // hidden.
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not add a second channel; the system
        // keeps one per id.
        notificationManager.createNotificationChannel(channel)
        return channelId
    }
}
