/*
 * Runs one direct booking end to end in a Robolectric-hosted app on a 360 by 800 dp screen, with a
 * single document consignment B5000001 for the Acme customer. The booking is completed, then the
 * label-print screen is checked for the CN. Next the upload service is run and the booking is read
 * back from the backend's JSON state. The try block closes the AppDriver even when an assertion
 * fails.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BookingCompleteFragmentTest {

    @Test
    public void aCompletedBookingReachesTheBackendWithItsConsignmentsAndOffersTheLabelPrint() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "B5000001");
            BookingSteps.saveDocument(app, "9876500011", "560034");
            app.tap("bt_booking_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof BookingCompleteFragment);
            // The hub name comes from the complete screen's visible texts; app.describe() is the
            // failure message, so a miss shows what the screen held.
            assertTrue(app.describe(), app.texts().contains("Bengaluru Koramangala Hub"));

            app.tap("bt_complete_booking_task");
            app.waitUntil(() -> app.topFragment() instanceof PrintConsignmentLabelFragment);
            assertTrue(app.describe(), app.texts().contains("B5000001"));

            // The upload service is run explicitly here, so the backend check can only follow this
            // call.
            app.runStartedServices(UploadDataService.class);
            // The wait needs exactly one booking, not just the key, so a second or partial upload
            // does not satisfy it.
            app.waitUntil(() -> BackendServer.state().has("bookings") && BackendServer.state().getAsJsonArray("bookings").size() == 1);
            JsonObject booking = BackendServer.state().getAsJsonArray("bookings").get(0).getAsJsonObject();
            assertEquals("CUST-ACME", booking.get("customer_id").getAsString());
            JsonArray consignments = booking.getAsJsonArray("consignments");
            assertEquals(1, consignments.size());
            JsonObject cn = consignments.get(0).getAsJsonObject();
            assertEquals("B5000001", cn.get("reference_number").getAsString());
            // The pincode 560034 is the one BookingSteps.saveDocument typed, nested under the
            // consignment's delivery location.
            assertEquals("560034", cn.getAsJsonObject("deliverylocation").get("pincode").getAsString());
        }
    }
}
