/*
 * Drives the running app under Robolectric from the delivery list into the task map screen. It
 * checks three things: the route totals appear, the map still opens when the hub has no
 * coordinates, and a moved task pin is saved in the in-memory backend. Two tests share
 * atDeliveries for setup. The no-hub test edits backend state before logging in and going on duty,
 * then repeats the same steps by hand.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskMapActivityTest {

    /**
     * Starts on duty, feeds in a device position, opens the Deliveries row of the landing list and
     * blocks until the task list fragment is on top. The caller owns the returned driver and
     * closes it with try-with-resources.
     */
    private static AppDriver atDeliveries() {
        AppDriver app = AppDriver.onDuty();
        app.trackLocation(12.9353, 77.6246);
        app.tapRow("rv_landing", "Deliveries");
        app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment);
        return app;
    }

    @Test
    public void theMapShowsTheRoadRouteOfTheTasksFromTheDirectionsService() {
        try (AppDriver app = atDeliveries()) {
            app.tapText("Map");
            app.waitUntil(() -> app.activity() instanceof TaskMapActivity);
            // Waiting on the distance label means the directions result has arrived. Only then is
            // the time label checked, and it must be whole minutes, e.g. "Total Time : 42 mins"
            // matches while "Total Time : 4.2 mins" does not.
            app.waitUntil(() -> app.texts().stream().anyMatch(t -> t.startsWith("Total Distance : ")));
            assertTrue(app.describe(), app.texts().stream().anyMatch(t -> t.matches("Total Time : \\d+ mins")));
        }
    }

    @Test
    public void theMapOfASingleTaskWithNoHubLocationOpens() {
        try (AppDriver app = AppDriver.launch()) {
            // the hub has no location, and the rider has one delivery left
            JsonObject hub = BackendServer.state().getAsJsonArray("hubs").get(0).getAsJsonObject();
            // Removing both coordinates leaves the hub with no location.
            hub.remove("lat");
            hub.remove("lng");
            // Strips worker_id from every consignment except D1000001, so only that one stays with
            // the rider; getAsString would throw on a consignment lacking reference_number.
            BackendServer.state().getAsJsonArray("consignments").forEach(c -> {
                if (!"D1000001".equals(c.getAsJsonObject().get("reference_number").getAsString()))
                    c.getAsJsonObject().remove("worker_id");
            });
            app.logIn("ravi.kumar", "Ravi@1234");
            app.goOnDuty("9876543210");
            app.trackLocation(12.9353, 77.6246);
            app.tapRow("rv_landing", "Deliveries");
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment);
            app.tapText("Map");
            app.waitUntil(() -> app.activity() instanceof TaskMapActivity);
            // This test has no assertion beyond the wait: the totals line appearing at all is the
            // pass condition.
            app.waitUntil(() -> app.texts().stream().anyMatch(t -> t.startsWith("Total Distance : ")));
        }
    }

    @Test
    public void aTaskPinMovedOnTheMapIsSavedOnTheServer() {
        try (AppDriver app = atDeliveries()) {
            app.tapText("Modify location");
            app.waitUntil(() -> app.activity() instanceof TaskMapActivity);
            assertTrue(app.describe(), app.texts().contains("D1000001"));
            // Save starts disabled, before any new pin position is chosen.
            assertTrue(!app.view("btnSave").isEnabled());
            // the rider long-presses the map where the house really is
            ((TaskMapActivity) app.activity()).onMapLongClick(new LatLng(12.9725, 77.6420));
            app.tap("btnSave");
            app.waitUntil(() -> app.texts().contains("Location updated successfully"));
            // Reads the first consignment in backend state, the D1000001 shown on screen; the 1e-9
            // tolerance allows only floating round-off.
            JsonObject location = BackendServer.state().getAsJsonArray("consignments").get(0).getAsJsonObject().getAsJsonObject("location");
            assertEquals(12.9725, location.get("lat").getAsDouble(), 1e-9);
            assertEquals(77.6420, location.get("lng").getAsDouble(), 1e-9);
        }
    }
}
