/*
 * Checks that once the backend holds one consignment as delivered and another as attempted, the
 * drawer's Delivered tasks and Undelivered tasks screens each list the matching reference and show
 * no Sort. setStatus edits the shared backend state before the app driver is created. The test
 * then opens one list, goes back and opens the other.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliveredFragmentTest {

    /**
     * Sets the status of each seeded consignment whose reference_number matches. An unknown
     * reference changes nothing and raises no error.
     */
    private static void setStatus(String reference, String status) {
        for (JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            JsonObject o = c.getAsJsonObject();
            if (reference.equals(o.get("reference_number").getAsString())) o.addProperty("status", status);
        }
    }

    @Test
    public void theDeliveredAndUndeliveredListsShowTheDoneTasksOfTheRun() {
        // earlier today ravi delivered one task of his run and could not deliver another
        setStatus("D1000003", "delivered");
        setStatus("D1000002", "attempted");
        // Both statuses are changed before the driver is created. try-with-resources closes the
        // driver even when an assertion fails.
        try (AppDriver app = TaskListItemFragmentTest.atDeliveries()) {
            app.tapMenuItem("Delivered tasks");
            app.waitUntil(() -> app.topFragment() instanceof DeliveredFragment && app.texts().contains("D1000003"));
            // the done lists sort nothing: no "Sort" shows there
            assertFalse(app.describe(), app.texts().contains("Sort"));
            // Going back leaves the Delivered list so the menu can open the Undelivered one.
            app.back();

            app.tapMenuItem("Undelivered tasks");
            app.waitUntil(() -> app.topFragment() instanceof UndeliveredFragment && app.texts().contains("D1000002"));
            // Besides the listed reference, the empty-list text must be absent.
            assertFalse(app.describe(), app.texts().contains("No tasks"));
            assertFalse(app.describe(), app.texts().contains("Sort"));
        }
    }
}
