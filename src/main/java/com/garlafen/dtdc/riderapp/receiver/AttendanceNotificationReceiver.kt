/*
 * Shows the attendance notification when a broadcast arrives, wiring its tap to open
 * MainLandingActivity. It then sets the stored SHOW_ALERT flag and posts an AttendanceEvent on the
 * default EventBus.
 */
package com.garlafen.dtdc.riderapp.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.events.AttendanceEvent
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import org.greenrobot.eventbus.EventBus

class AttendanceNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // On Android 8 and later the notification appears only if a channel with this id has been
        // created.
        var builder = NotificationCompat.Builder(context,context.getString(R.string.notification_channel_id))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.attendance_notification_title))
            .setContentText(context.getString(R.string.attendance_notification_text))
            .setAutoCancel(true)
        val intent = Intent(context, MainLandingActivity::class.java)
        // Request code 6 with this target identifies the PendingIntent. From Android 12 it is
        // immutable; earlier, an existing match gets its extras replaced.
        val pendingIntent = PendingIntent.getActivity(
            context,
            6,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)
        // Reusing one fixed id replaces any earlier attendance notification instead of stacking
        // another.
        manager.notify(Const.ATTENDANCE_NOTIFICATION_ID, builder.build())
        RiderUtils.getSharedPrefEditor(context).putBoolean("SHOW_ALERT", true).apply();
        // Only subscribers registered at this moment receive the event, but the flag stays set
        // either way.
        EventBus.getDefault().post(AttendanceEvent())
    }
}
