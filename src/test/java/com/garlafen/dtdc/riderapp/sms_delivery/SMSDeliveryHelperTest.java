/*
 * Checks the SMS fallback for syncing delivery outcomes. The first test edits backend settings
 * before launch so there is a sync number and no proof, feedback or trip step. It then fails a
 * delivery offline and starts SMS sync. It checks the queued body in shared preferences, that the
 * SMS service sends it Base64-encoded to the sync number, and that once back online the upload
 * marks the consignment attempted. The second test queues a message directly and turns on airplane
 * mode, then checks that the queue survives the service run.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.util.Base64;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.network.NetworkReceiverTest;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Collections;


@RunWith(RobolectricTestRunner.class)
public class SMSDeliveryHelperTest {

    /**
     * Linear search of the backend consignments by reference; if none matches, an AssertionError
     * is thrown.
     */
    private static JsonObject consignment(String reference) {
        for (JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            if (reference.equals(c.getAsJsonObject().get("reference_number").getAsString())) return c.getAsJsonObject();
        }
        throw new AssertionError("no consignment " + reference);
    }

    @Test
    public void anOfflineFailedDeliveryIsQueuedForTheSyncSmsAndLaterSyncedAsSuch() {
        // the hub has an SMS sync number, asks no proof or feedback for a failed delivery and no trip start
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        // These settings are changed in the backend state before the app is launched.
        settings.addProperty("sms_sync_number", "9900011122");
        settings.addProperty("enable_feedback_fragment", false);
        // Both the per-flow delivery_process_config lists and the top-level delivery_process list
        // are edited.
        for (JsonElement flow : settings.getAsJsonArray("app_flow_config")) {
            for (JsonElement v : flow.getAsJsonObject().getAsJsonArray("delivery_process_config")) hideFailureProof(v.getAsJsonObject());
        }
        for (JsonElement v : settings.getAsJsonArray("delivery_process")) hideFailureProof(v.getAsJsonObject());
        BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().getAsJsonObject("app_settings")
                .addProperty("available_for_trip_action", false);

        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9353, 77.6246);
            app.tapRow("rv_landing", "Deliveries");
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment && app.texts().contains("D1000001"));
            // The network goes down only after the delivery list has loaded, so D1000002 is
            // already on the phone.
            NetworkReceiverTest.network(app, false);
            app.tap("btn_task_list");
            app.tapRow("rv_task_list_item", "D1000002");
            app.tap("tv_footer_undelivered");
            app.tapRow("failureReasonListView", "Premises closed");
            app.tap("btn_add_attempt_proof");
            // The failure is stored as one local Undelivered transaction, since it cannot be
            // uploaded offline.
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'Undelivered'").size() == 1);

            app.openDrawer();
            app.tapText("SMS sync");
            assertEquals("SMS sync started", app.toast());
            // the queued message is the sync payload of D1000002's outcome
            java.util.Set<String> queued = RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication()).getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, null);
            assertEquals(1, queued.size());
            String body = queued.iterator().next();
            assertTrue(body, body.contains("D1000002"));
            // Queuing for SMS flags the transaction with is_sms_synced = 1.
            assertEquals(1, RiderApplication.getDbHelper().getAllTransactions("where is_sms_synced =  '1'").size());
            // the SMS service sends it to the hub's sync number, Base64-encoded
            app.runStartedServices(SMSIntentService.class);
            ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
            app.waitUntil(() -> sms.getLastSentMultipartTextMessageParams() != null);
            assertEquals("9900011122", sms.getLastSentMultipartTextMessageParams().getDestinationAddress());
            String sent = String.join("", sms.getLastSentMultipartTextMessageParams().getParts());
            // The sent text is a prefix, a space, then Base64. The part after the first space
            // decodes back to the queued body.
            assertEquals(body, new String(Base64.decode(sent.substring(sent.indexOf(' ') + 1), Base64.DEFAULT)));

            NetworkReceiverTest.network(app, true);
            app.runStartedServices(UploadDataService.class);
            // After reconnecting, the upload reaches the backend, which records D1000002 as
            // attempted.
            app.waitUntil(() -> "attempted".equals(consignment("D1000002").get("status").getAsString()));
        }
    }

    @Test
    public void aQueuedSyncSmsStaysQueuedWhileThePhoneIsInAirplaneMode() {
        try (AppDriver app = AppDriver.launch()) {
            Application context = RuntimeEnvironment.getApplication();
            // commit writes the preferences synchronously, so the service sees the number and the
            // queue when it starts.
            RiderUtils.getSharedPrefEditor(context).putString("sms_sync_number", "9900011122")
                    .putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, Collections.singleton("1,org,rider,payload")).commit();
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
            context.startService(new Intent(context, SMSIntentService.class));
            app.runStartedServices(SMSIntentService.class);
            app.waitFor(1000);
            // The stored set must equal the single queued message, so nothing was sent or removed.
            assertEquals(Collections.singleton("1,org,rider,payload"), RiderUtils.getSharedPrefs(context).getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, null));
        }
    }

    /**
     * Hides only the failure photo and failure comment inputs; other entries are left as they are.
     */
    private static void hideFailureProof(JsonObject v) {
        String name = v.get("name").getAsString();
        if (name.equals("failure_photo_poc") || name.equals("failure_comment")) v.addProperty("input", "hidden");
    }
}
