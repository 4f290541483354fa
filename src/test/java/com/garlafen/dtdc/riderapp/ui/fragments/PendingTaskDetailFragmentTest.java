/*
 * Robolectric tests that open one consignment's delivery screen through AppDriver and check two
 * things: which screens the rider reaches, and what the in-process BackendServer records. Each
 * test edits the server's shared JSON state (settings or the consignment) before
 * DeliverySteps.openDelivery is called, so the opened app already sees the change. Checks that
 * depend on background work or on screen changes go through app.waitUntil rather than immediate
 * assertions. The reasons helper builds the single-entry reason lists the late and partial
 * delivery test installs.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PendingTaskDetailFragmentTest {

    /** The organisation asks riders to swipe when they start unloading at the address. */
    private static void unloadingSwipeOn() {
        // Both delivery_process and app_flow_config must exist in app_settings, and each flow must
        // carry delivery_process_config. Otherwise a null list reaches the loops below and they
        // throw.
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        // The global process list and every flow's list are gathered into one array first. That
        // way a single loop changes the unloading setting wherever it appears.
        JsonArray lists = new JsonArray();
        lists.add(settings.getAsJsonArray("delivery_process"));
        for (JsonElement flow : settings.getAsJsonArray("app_flow_config")) {
            lists.add(flow.getAsJsonObject().getAsJsonArray("delivery_process_config"));
        }
        for (JsonElement list : lists) {
            for (JsonElement value : list.getAsJsonArray()) {
                // Every entry must carry a name: a missing one makes get return null and
                // getAsString throws. Matching entries are set to optional in place, since the
                // objects belong to the server state.
                if ("show_start_unloading_swipe".equals(value.getAsJsonObject().get("name").getAsString())) {
                    value.getAsJsonObject().addProperty("input", "optional");
                }
            }
        }
    }

    @Test
    public void checkInAndUnloadingReachTheServerBeforeTheDeliveryGoesOn() {
        // Partial delivery is turned off before the screen opens. With it off, this test expects
        // the delivered slide to lead straight to the OTP screen.
        DeliverySteps.settings().addProperty("allow_partial_delivery", false);
        unloadingSwipeOn();
        try (AppDriver app = DeliverySteps.openDelivery("D1000001")) {
            assertTrue(app.texts().contains("Priya Nair"));
            DeliverySteps.slide(app, "btn_checkin");
            // Both conditions must hold: the server's consignment has arrival_time, and the
            // unloading slider is shown. This keeps the next slide from running before check-in is
            // recorded.
            app.waitUntil(() -> DeliverySteps.consignment("D1000001").has("arrival_time") && DeliverySteps.shows(app, "slide_start_unloading"));
            DeliverySteps.slide(app, "slide_start_unloading");
            // The unloading step is likewise confirmed on the server through unloading_start_time
            // before the delivered slider is used.
            app.waitUntil(() -> DeliverySteps.consignment("D1000001").has("unloading_start_time") && DeliverySteps.shows(app, "slide_delivered"));
            app.waitFor(300);
            DeliverySteps.slide(app, "slide_delivered");
            app.waitUntil(() -> app.topFragment() instanceof OTPFragment);
        }
    }

    @Test
    public void withAGeofenceADeliveryFarFromTheAddressIsRefused() {
        // The Java literal "D\\d+" is the pattern D followed by digits, so it matches D1000001 and
        // puts this consignment under the geofence.
        DeliverySteps.settings().addProperty("allow_geofence_in_riderapp", true);
        JsonArray fenced = new JsonArray();
        fenced.add("D\\d+");
        DeliverySteps.settings().add("geofence_in_riderapp_regex_list", fenced);
        JsonObject delivered = new JsonObject();
        delivered.addProperty("geofence", true);
        // This 200 is the distance the refusal toast quotes below as "200 m".
        delivered.addProperty("geofence_distance", 200);
        JsonObject geofence = new JsonObject();
        geofence.add("delivered", delivered);
        DeliverySteps.consignment("D1000001").add("geofence_config", geofence);
        try (AppDriver app = DeliverySteps.openDelivery("D1000001")) {
            app.trackLocation(12.9353, 77.6246); // in Koramangala, 5 km from the address in Indiranagar
            DeliverySteps.slide(app, "btn_checkin");
            // A far check-in is only a warning. Answering Yes still records arrival_time, and the
            // wait also needs the check-in button gone before the footer is used.
            assertTrue(app.texts().contains("You are far from the delivery address. Check in anyway?"));
            app.tapText("Yes");
            app.waitUntil(() -> DeliverySteps.consignment("D1000001").has("arrival_time") && !DeliverySteps.shows(app, "btn_checkin"));
            app.tap("tv_footer_delivered");
            // The delivered tap is refused with a toast and the detail screen stays on top. The
            // rider is still at the position tracked above.
            assertEquals("Deliver within the geofence of the address: 200 m", app.toast());
            assertTrue(app.topFragment() instanceof PendingTaskDetailFragment);
        }
    }

    @Test
    public void undeliveredAsksWhyTheShipmentCouldNotBeDelivered() {
        try (AppDriver app = DeliverySteps.openDelivery("D1000001")) {
            // the toolbar's call icon (the customer has a phone) shows with its word; home's toolbar
            // and its Refresh are hidden under the screen's own
            assertTrue(app.describe(), app.texts().contains("Call") && !app.texts().contains("Refresh"));
            // the footer waits for the check-in
            assertFalse(app.texts().contains("Undelivered"));
            assertFalse(app.texts().contains("Next"));
            // Checking in is what brings the footer's Delivered and Undelivered actions.
            DeliverySteps.checkIn(app);
            assertTrue(app.texts().contains("Delivered"));
            app.tapText("Undelivered");
            app.waitUntil(() -> app.topFragment() instanceof UndeliveredSelectReasonFragment);
            // The reason screen's list is expected to include this reason from the test data.
            assertTrue(app.texts().contains("Customer not available"));
        }
    }

    @Test
    public void aLateDeliveryOfPartOfThePiecesAsksForBothReasons() {
        // Both late and partial delivery are enabled, and each gets a one-entry reason list, so
        // the flow asks first for the partial reason and then for the late one.
        JsonObject ltl = new JsonObject();
        ltl.addProperty("allow_late_delivery", true);
        ltl.addProperty("allow_partial_delivery", true);
        DeliverySteps.settings().add("ltl_delivery_config", ltl);
        DeliverySteps.settings().add("ltl_partial_delivery_reasons", reasons("PD01", "Customer took only part of the order"));
        DeliverySteps.settings().add("ltl_late_delivery_reasons", reasons("LD01", "Vehicle breakdown on the way"));
        // the delivery was expected yesterday
        DeliverySteps.consignment("D1000002").addProperty("expected_delivery_date", System.currentTimeMillis() - 86_400_000L);
        try (AppDriver app = DeliverySteps.openDelivery("D1000002")) {
            DeliverySteps.checkIn(app);
            // Tapping "-" lowers the piece count from 2 to 1. That is why the confirmation reads
            // "1 out of 2 pieces".
            app.tapText("-");
            app.tap("tv_footer_delivered");
            assertTrue(app.texts().contains("You have selected 1 out of 2 pieces. Are you sure you want to continue?"));
            app.tapText("Continue");
            assertTrue(app.topFragment() instanceof PartialDeliveredReasonFragment);
            // Pressing Next with no reason selected is refused with a toast and the screen stays.
            app.tap("btn_next");
            assertEquals("Please select reason", app.toast());
            app.tapText("Customer took only part of the order");
            app.tap("btn_next");
            assertTrue(app.topFragment() instanceof LateDeliveredReasonFragment);
            app.tapText("Vehicle breakdown on the way");
            app.tap("btn_next");
            app.waitUntil(() -> app.topFragment() instanceof OTPFragment);
            // The OTP screen, read as a RiderFragment, holds the delivery being built. It carries
            // the ids of the two reasons picked by name: PD01 and LD01.
            BulkArray delivery = ((RiderFragment) app.topFragment()).getBulkDeliveryArray();
            assertEquals("PD01", delivery.getPartial_delivery_reason_code());
            assertEquals("LD01", delivery.getLate_delivery_reason_code());
        }
    }

    /**
     * Builds a one-element array holding {reason_id, name}. The reason screens list the name, and
     * the id is what ends up on the delivery.
     */
    private static JsonArray reasons(String id, String name) {
        JsonArray list = new JsonArray();
        JsonObject reason = new JsonObject();
        reason.addProperty("reason_id", id);
        reason.addProperty("name", name);
        list.add(reason);
        return list;
    }
}
