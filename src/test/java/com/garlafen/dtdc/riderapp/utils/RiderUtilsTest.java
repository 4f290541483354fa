/*
 * Drives the app from the landing list into a delivery's task list and taps its WhatsApp action.
 * It then checks the intent the app leaves with: a view of a send link that carries the receiver's
 * phone and a message naming the shipment.
 */
package com.garlafen.dtdc.riderapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryFinishSteps;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RiderUtilsTest {

    /** From a delivery's row, the rider messages the receiver on WhatsApp with the hub's text. */
    @Test
    public void theReceiverIsMessagedOnWhatsAppFromTheTaskList() throws Exception {
        // Set before AppDriver.onDuty(), so the setting is already in place when the app starts.
        DeliveryFinishSteps.setting("available_for_trip_action", false);
        // WhatsApp is installed on the phone
        android.content.ComponentName whatsApp = new android.content.ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // An ACTION_SEND filter for plain text is registered on the WhatsApp component, so
        // package-manager queries for a text share find an installed app. Robolectric's package
        // manager has no such activity by default.
        android.content.IntentFilter share = new android.content.IntentFilter(Intent.ACTION_SEND);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        share.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsApp, share);
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Deliveries");
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment);
            app.tapText("Whatsapp");
            // leftTo() stays null until the app fires an outgoing intent. Waiting on it keeps the
            // assertions below from running before the tap has been handled.
            app.waitUntil(() -> app.leftTo() != null);

            Intent chat = app.leftTo();
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            String link = chat.getData().toString();
            assertTrue(link, link.startsWith("https://api.whatsapp.com/send?phone=") && link.contains("9845012345"));
            // getQueryParameter decodes the URL-encoded text, so the check compares readable
            // words.
            assertTrue(link, chat.getData().getQueryParameter("text").contains("Shipment D1000001 for Priya Nair"));
        }
    }
}
