/*
 * Drives the app's FCM services directly with Robolectric-built services and FCM-shaped intents
 * instead of Firebase. push hands a data message of a given type and JSON payload to
 * MessagingService, and tapNotification finds a posted notification by title and fires its content
 * intent. The tests check three things: pickup and delivery pushes post notifications that open
 * their lists; an on-demand state push uploads an archive to the given URL and reports success to
 * the backend; a refreshed token is saved on the rider record.
 */
package com.garlafen.dtdc.riderapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    /** FCM delivers a data message to the app's messaging service, as it does on the phone. */
    private static void push(AppDriver app, String type, String payload) {
        // The intent carries the messaging event action, with the message type and payload as
        // extras.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        message.putExtra("from", "garlafen-fcm");
        message.putExtra("MESSAGE_TYPE", type);
        message.putExtra("payload", payload);
        // A fresh service instance is created for each push and started once, with flags 0 and
        // start id 1.
        Robolectric.buildService(MessagingService.class, message).create().startCommand(0, 1);
        // settle lets the work the service posted finish before the test looks for its
        // notification.
        app.settle();
    }

    /** The rider taps the shown notification with the given title. */
    private static void tapNotification(AppDriver app, String title) throws PendingIntent.CanceledException {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification whose title matches is tapped; if none matches, an AssertionError
        // ends the test.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                // Sending the content intent does what the rider's tap would do and opens the
                // target screen.
                n.contentIntent.send();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void pickupAndDeliveryPushesShowNotificationsThatOpenTheirLists() throws Exception {
        try (AppDriver app = AppDriver.onDuty()) {
            push(app, "ADD_PICKUP_TASK", "{\"id\":\"PRS-5001\"}");
            tapNotification(app, "Pickup Assigned");
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);

            push(app, "DELIVERY_TASK_DETAILS_UPDATE", "{\"reference_number\":\"D1000001\"}");
            tapNotification(app, "Delivery Task Details Updated");
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment);
        }
    }

    @Test
    public void anOnDemandStatePushUploadsTheAppStateAndTellsTheServer() throws Exception {
        try (AppDriver app = AppDriver.onDuty()) {
            app.runLocationService();
            // The upload target lies under the backend's /s3/upload/ path, and the same key is
            // read back under /s3/files/.
            String upload = BackendServer.baseUrl().replace("/api/", "/s3/upload/") + "rider-state/1001.tar.gz";
            push(app, "ON_DEMAND_RIDER_STATE", "{\"upload_url\":\"" + upload + "\"}");
            app.waitUntil(() -> BackendServer.state().has("rider_state_uploads"));
            // Only the first recorded state upload is checked, and its status must be success.
            assertEquals("success", BackendServer.state().getAsJsonArray("rider_state_uploads").get(0).getAsJsonObject().get("status").getAsString());
            HttpURLConnection c = (HttpURLConnection) new URL(upload.replace("/s3/upload/", "/s3/files/")).openConnection();
            assertEquals(200, c.getResponseCode());
            assertTrue(c.getContentLength() > 0);
        }
    }

    @Test
    public void aRefreshedTokenReachesTheServer() {
        try (AppDriver app = AppDriver.loggedIn()) {
            Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN");
            token.putExtra("token", "fcm-token-refreshed-42");
            Service service = Robolectric.buildService(FCMInstaceIDService.class, token).create().startCommand(0, 1).get();
            // has("fcm_token") guards the read, because get would return null before the token
            // arrives on the first rider.
            app.waitUntil(() -> BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().has("fcm_token")
                    && "fcm-token-refreshed-42".equals(BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().get("fcm_token").getAsString()));
        }
    }
}
