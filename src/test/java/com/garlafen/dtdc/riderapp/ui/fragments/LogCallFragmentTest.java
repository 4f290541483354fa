/*
 * Tests logging a call from a pending delivery's detail screen. The test opens Deliveries, picks
 * the task and fills in the call reason and comment. After saving, it checks the toast and the
 * first record stored in the backend's call_logs.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogCallFragmentTest {

    @Test
    public void theCallsOutcomeIsLoggedFromTheTaskDetail() {
        // The setting is changed before onDuty starts the app, so the app runs with trip actions
        // unavailable.
        DeliveryFinishSteps.setting("available_for_trip_action", false);
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Deliveries");
            // Each screen is waited for, since the list and the detail load after the row taps.
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment);
            app.tapRow("rv_task_list_item", "D1000003");
            app.waitUntil(() -> app.topFragment() instanceof PendingTaskDetailFragment);
            app.tap("btn_log_call");
            app.waitUntil(() -> app.topFragment() instanceof LogCallFragment);
            app.select("sp_log_call_reason", "Not answered");
            app.type("et_Comments", "Rang twice");
            app.tap("btn_save_call");
            app.waitUntil(() -> app.topFragment() instanceof PendingTaskDetailFragment);
            assertEquals("Call logged", app.toast());

            // The backend stores call_logs as an array of entries, each holding its own call_logs
            // array. The first record of the first entry is read.
            JsonObject log = BackendServer.state().getAsJsonArray("call_logs").get(0).getAsJsonObject()
                    .getAsJsonArray("call_logs").get(0).getAsJsonObject();
            assertEquals("D1000003", log.get("reference_number").getAsString());
            assertEquals("Not answered", log.get("status").getAsString());
            assertEquals("Rang twice", log.get("message").getAsString());
            assertTrue(log.get("call_type").getAsString().equals("RIDER_LOG"));
        }
    }
}
