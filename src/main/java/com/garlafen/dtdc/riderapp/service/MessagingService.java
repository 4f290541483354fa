package com.garlafen.dtdc.riderapp.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.FCMPayLoadRequest;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.utils.AppStateUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this class is responsible for parsing the received FCMPayloadRequests from the firebase
 * and distributing
 * them to the classes using Eventbus
 */

public class MessagingService extends FirebaseMessagingService {


    public static final String CHANNEL_ID = "random";
    private NotificationManager mNotificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // There are two types of messages data messages and notification messages. Data messages
        // are handled
        // here in onMessageReceived whether the app is in the foreground or background. Data
        // messages are the type
        // traditionally used with GCM. Notification messages are only received here in
        // onMessageReceived when the app
        // is in the foreground. When the app is in the background an automatically generated
        // notification is displayed.
        // When the user taps on the notification they are returned to the app. Messages
        // containing both notification
        // and data payloads are treated as notification messages. The Firebase console always
        // sends notification
        // messages.

        Log.d("Firebase", "From: " + remoteMessage.getFrom());
        Log.d("Firebase", "Message data payload: " + remoteMessage.getData());
        Log.d("Firebase", "Message Notification Body: " + remoteMessage.getNotification());

        if (!RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("USER_LOGIN_STATUS", false)) {
            return;
        }

        if (remoteMessage.getData().size() > 0) {
            Log.d("Firebase", "Message data payload: " + remoteMessage.getData());
            updateTaskDetailEvent(
                    remoteMessage.getData(),
                    remoteMessage.getData().get("MESSAGE_TYPE"),
                    remoteMessage.getData().get("MAX_VERSION"));
        }

        // Check if message contains a notification payload.
        remoteMessage.getNotification();
    }

    /**
     * this methods takes in the data from the firebase and posts it on the event bus
     *
     * @param payload     pyload from the firebase
     * @param messageType type of message
     * @param maxVersion  maxVersion of the app supported
     */

    private void updateTaskDetailEvent(Map<String, String> payload, String messageType, String maxVersion) {
        mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // convert the payload map to JSONObject and inturn , into FCMRequest object
            FCMPayLoadRequest fcmPayLoadRequest = RiderUtils.convertFCMRequestFromJSONObject(new JSONObject
                    (payload.get("payload")));
            fcmPayLoadRequest.setMESSAGE_TYPE(messageType);
            Log.d("FCM Update service", String.valueOf(messageType));
            Log.d("FCM Update service ", payload.get("payload"));

            if (null != messageType) {
                wayToNotifications(messageType, fcmPayLoadRequest.getReference_number(), fcmPayLoadRequest.getId(), fcmPayLoadRequest.getUpload_url(), fcmPayLoadRequest);
            }
            if (maxVersion != null)
                fcmPayLoadRequest.setMAX_VERSION(Integer.valueOf(maxVersion));
            EventBus.getDefault().post(fcmPayLoadRequest);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    private void createNotif(String contextTitle, String contentText, NotificationCompat.Builder builder) {
        builder.setContentTitle(contextTitle)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    private void showNotif(NotificationCompat.Builder builder, int id) {

        // oreo specific needs

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(id /* Request Code */, builder.build());
    }

    private void wayToNotifications(String type, String reference,
                                    String id, String url,
                                    FCMPayLoadRequest fcmPayloadRequest) {
        Intent intent = new Intent(this, MainLandingActivity.class);
        int flags;
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                CHANNEL_ID);

        switch (type) {
            case "ADD_PICKUP_TASK":
                intent.putExtra("actionNotification",
                        "ADD_PICKUP_TASK");
                intent.putExtra("TASK_LIST", id);
                createNotif("Pickup Assigned", "Check for a new pickup request", builder);
                PendingIntent contentIntent =
                        PendingIntent.getActivity(this, new Random().nextInt(10000), intent, flags);
                builder.setContentIntent(contentIntent);
                showNotif(builder, new Random().nextInt(10000));
                break;

            case "ON_DEMAND_RIDER_STATE":
                intent.putExtra("actionNotification",
                        "ON_DEMAND_RIDER_STATE");
                intent.putExtra("Firebase", url);
                createNotif("On demand Rider state",
                        " App state sent to server", builder);
                PendingIntent contentIntentStateUpdate =
                        PendingIntent.getActivity(this, new Random().nextInt(10000), intent, flags);
                builder.setContentIntent(contentIntentStateUpdate);
                AppStateUtils.sendAppStateToGivenS3Link(url,
                        getApplicationContext());
                break;

            case "DELIVERY_TASK_DETAILS_UPDATE":
                intent.putExtra("actionNotification",
                        "ADD_DELIVERY_TASK");
                intent.putExtra("Firebase", reference);
                createNotif("Delivery Task Details Updated",
                        "Check for a delivery task update", builder);
                PendingIntent contentIntentDeliveryUpdate =
                        PendingIntent.getActivity(this, new Random().nextInt(10000), intent, flags);
                builder.setContentIntent(contentIntentDeliveryUpdate);
                showNotif(builder, new Random().nextInt(10000));
                break;

            case "ADD_OPEN_PRS_TASK":
                if (fcmPayloadRequest.getMessage() != null && !fcmPayloadRequest.getMessage().isEmpty()) {
                    intent.putExtra("actionNotification",
                            "ADD_OPEN_PRS_TASK");
                    intent.putExtra("TASK_LIST", reference);
                    createNotif("PRS Task Added", fcmPayloadRequest.getMessage(), builder);
                    PendingIntent contentIntentPrs =
                            PendingIntent.getActivity(this, new Random().nextInt(10000), intent, flags);
                    builder.setContentIntent(contentIntentPrs);
                    showNotif(builder, new Random().nextInt(10000));
                }
                break;

            case "ADD_PRE_ASSIGNED_PRS_TASK":
                if (fcmPayloadRequest.getMessage() != null && !fcmPayloadRequest.getMessage().isEmpty()) {
                    intent.putExtra("actionNotification",
                            "ADD_PRE_ASSIGNED_PRS_TASK");
                    intent.putExtra("TASK_LIST", reference);
                    createNotif("PRS Task Added", fcmPayloadRequest.getMessage(), builder);
                    PendingIntent contentIntentPreAssignedPrs =
                            PendingIntent.getActivity(this, new Random().nextInt(10000), intent, flags);
                    builder.setContentIntent(contentIntentPreAssignedPrs);
                    showNotif(builder, new Random().nextInt(10000));
                }
                break;
        }

    }
}
