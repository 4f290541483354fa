/*
 * Checks that when number masking is on for a consignment, tapping Call on its pending-task detail
 * has the backend bridge the call instead of the phone dialling. Settings and the consignment are
 * seeded first, then AppDriver walks from the landing list through the task list to the detail.
 * The backend's recorded state is then read to find the bridge request and the call log.
 */
package com.garlafen.dtdc.riderapp.AsynckTasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryFinishSteps;
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallViaThirdPartyTest {

    @Test
    public void aMaskedCallIsBridgedByTheServerAndLogged() {
        DeliveryFinishSteps.setting("available_for_trip_action", false);
        // Masking is switched on for D1000003 alone, before AppDriver.onDuty() starts the app.
        DeliveryFinishSteps.consignment("D1000003").addProperty("allow_number_masking", true);
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Deliveries");
            // Each tap waits for its target fragment, so the next tap finds the rows it looks for.
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment);
            app.tapRow("rv_task_list_item", "D1000003");
            app.waitUntil(() -> app.topFragment() instanceof PendingTaskDetailFragment);
            // the detail's toolbar call button, by its word
            app.tapText("Call");
            app.waitUntil(() -> app.texts().contains("You will shortly get a call connecting you to the customer"));

            // The first recorded bridge request is taken, which the test expects to be the one
            // from this tap.
            JsonObject bridge = BackendServer.state().getAsJsonArray("bridge_calls").get(0).getAsJsonObject();
            assertEquals("D1000003", bridge.get("reference_number").getAsString());
            assertEquals("9876543210", bridge.get("rider_phone").getAsString());
            String log = BackendServer.state().getAsJsonArray("call_logs").toString();
            // The whole log is the failure message, so a miss prints what was logged.
            assertTrue(log, log.contains("RIDER_IN_APP") && log.contains("D1000003"));
            // no number of the customer was dialled from the phone
            assertEquals(null, app.leftTo());
        }
    }
}
