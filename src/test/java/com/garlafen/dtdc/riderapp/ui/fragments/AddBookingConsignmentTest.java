/*
 * Tests the booking consignment screen after a booking is started through the shared BookingSteps
 * helpers. A scan adds a row and opens the label camera, and an unserviceable pincode gets its
 * consignment removed. A repeated number is refused, and edit opens the chosen row. A
 * backend-issued virtual number appears for the chosen service. Each test uses a fresh on-duty
 * driver, and the last sets backend settings before creating it.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AddBookingConsignmentTest {

    @Test
    public void aScannedConsignmentIsAddedAndOpensTheLabelCamera() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            // the number field's scan control shows its picture and word; the word starts the scanner
            TaskListItemFragmentTest.assertPictured(app, "iv_booking_cnote_number", "Scan");
            app.tapText("Scan");
            app.scanBarcode("B5000002");
            // The total reads 1 straight after the scan, checked before the camera fragment is
            // awaited.
            assertEquals("1", ((TextView) app.view("tv_total_consignment")).getText().toString());
            app.waitUntil(() -> app.topFragment() instanceof GarlafenCameraFragment);
        }
    }

    @Test
    public void anUnserviceablePincodeIsReportedAndItsConsignmentRemoved() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "B5000003");
            // The second argument is the pincode; per the test name, 795001 is not serviceable,
            // while 560034 used below is accepted.
            BookingSteps.saveDocument(app, "9876500011", "795001");
            app.tap("bt_booking_consignment_done");
            // Done runs the check; the message counts removed rows, and the screen stays put
            // without that number.
            app.waitUntil(() -> app.texts().contains("1 consignment(s) not serviceable, removed from the booking"));
            assertTrue(app.topFragment() instanceof AddBookingConsignment);
            assertTrue(app.describe(), !app.texts().contains("B5000003"));
        }
    }

    @Test
    public void theSameNumberTwiceIsRefused() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "B5000004");
            BookingSteps.saveDocument(app, "9876500011", "560034");
            // the row's options show a picture beside their word
            TaskListItemFragmentTest.assertPictured(app, "iv_pickup_add_consignment_options", "Options");
            // Typing a number already in the list; the toast must match the app's
            // task_already_added string resource.
            app.type("et_booking_cnote_number", "B5000004");
            app.tap("bt_booking_add_cnote");
            assertEquals(app.activity().getString(com.garlafen.dtdc.riderapp.R.string.task_already_added), app.toast());
            assertTrue(app.topFragment() instanceof AddBookingConsignment);
        }
    }

    @Test
    public void editOnTheSecondOfTwoRowsOpensThatRowsConsignment() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "B5000123");
            BookingSteps.saveDocument(app, "9876500033", "560038");
            // Two rows with distinct phones and pincodes, the second added through the
            // unreadable-label path; editing B5000124 must show its own values, not the first
            // row's.
            BookingSteps.addConsignmentFromUnreadableLabel(app, "B5000124");
            BookingSteps.saveDocument(app, "9876500044", "560034");
            BookingSteps.editConsignment(app, "B5000124");
            assertTrue(app.describe(), app.texts().containsAll(java.util.Arrays.asList("9876500044", "560034")));
        }
    }

    @Test
    public void aVirtualNumberIsIssuedByTheBackendForTheChosenService() {
        com.google.gson.JsonObject settings = com.garlafen.backend.BackendServer.state().getAsJsonObject("app_settings");
        // Auto allocation is switched on and ST-EXPRESS listed as a domestic virtual-number
        // service type, both before the driver starts.
        settings.addProperty("enable_app_auto_allocation", true);
        com.google.gson.JsonArray services = new com.google.gson.JsonArray();
        services.add("ST-EXPRESS");
        settings.add("virtual_c_note_service_types_domestic", services);
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Add booking");
            app.tap("ll_select_customer");
            app.tapText("Acme Retail Pvt Ltd");
            java.util.List<String> shown = app.texts();
            // The text just before No in on-screen order must be the COD/FOD question; if No is
            // absent, indexOf gives -1 and get(-2) throws.
            assertEquals(app.describe(), "Is this a COD / FOD booking?", shown.get(shown.indexOf("No") - 1));
            app.tap("radioButtonFalse");
            app.tap("bt_create_booking_task");
            app.waitUntil(() -> app.topFragment() instanceof AddBookingConsignment);
            // Proceeding with a virtual number asks for a service type. Choosing ST-EXPRESS opens
            // the camera, and going back shows the backend-issued number.
            app.tap("bt_proceed_with_virtual_cnote");
            app.select("spinner_dialog_service_type", "ST-EXPRESS");
            app.tap("dialog_ok_btn");
            app.waitUntil(() -> app.topFragment() instanceof GarlafenCameraFragment);
            app.back();
            app.waitUntil(() -> app.texts().contains("V7000001"));
        }
    }
}
