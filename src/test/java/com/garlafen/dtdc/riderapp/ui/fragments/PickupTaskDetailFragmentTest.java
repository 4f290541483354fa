/*
 * Robolectric tests of the pickup flow, and also shared helpers that
 * PickupTaskListItemFragmentTest uses: pickupTask, atTask, checkIn and saveProof. Each test first
 * edits BackendServer.state(), a task or app_settings, and then calls atTask to go on duty, open
 * Pickups and reach the task. From there it drives the screens in order: check-in, scan or failure
 * reason, the proof saved by saveProof, and back to the list. Results are read on the server only
 * after the UploadDataService instances the app started are run, so queued uploads reach it.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ShadowRxPlatformDependent;
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.PickupAttemptProofFragment;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The pickup flow from the pickup list: the task detail (check-in, ADM arrival and
 * reset), rescheduling, the consignment list and scanning, the count and the not-picked-up reason,
 * the failure reasons, the premise and attempt proofs, and the LTL completion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = ShadowRxPlatformDependent.class, instrumentedPackages = "rx.internal.util")
public class PickupTaskDetailFragmentTest {

    /**
     * Searches pickup_tasks linearly by id and returns the task's own JsonObject from the server
     * state, so a test's edits through it change what the server serves. An unknown id fails the
     * test with an AssertionError naming it.
     */
    public static JsonObject pickupTask(String id) {
        for (JsonElement t : BackendServer.state().getAsJsonArray("pickup_tasks")) {
            if (id.equals(t.getAsJsonObject().get("id").getAsString())) return t.getAsJsonObject();
        }
        throw new AssertionError("no pickup task " + id);
    }

    /** On duty with the trip started, the home screen's Pickups item, then the pickup task of the given customer. */
    public static AppDriver atTask(String customer) {
        // Starts the trip by default, because a pickup only opens once the trip has started (see
        // the list test's toast).
        return atTask(customer, true);
    }

    /** As atTask(customer), the trip started first or not (with ADM pickups on, Start trip stays disabled). */
    public static AppDriver atTask(String customer, boolean startTrip) {
        // Goes on duty and opens the Pickups list, waiting until PRS-3001 is listed so that the
        // rows exist before one is tapped.
        AppDriver app = AppDriver.onDuty();
        app.tapRow("rv_landing", "Pickups");
        app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment && app.texts().contains("PRS-3001"));
        if (!startTrip) {
            // Without starting the trip, the task row is tapped straight away. This suits tests
            // that turn on ADM pickups, where Start trip stays disabled.
            app.tapRow("rv_task_list_item", customer);
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskDetailFragment);
            return app;
        }
        // the button is enabled once the trip's status is fetched
        app.waitUntil(() -> app.view("btn_start_trip").isEnabled());
        app.tap("btn_start_trip");
        // Starting the trip asks for an odometer reading and a photo. The wait for the photo's
        // drawable keeps Okay from being tapped before the picture is in place.
        app.type("et_reading", "1300");
        app.tap("placeholder_kilometers_photo");
        app.takePhoto();
        app.waitUntil(() -> ((android.widget.ImageView) app.view("img_kilometers_photos")).getDrawable() != null);
        app.tap("tv_okay");
        // The trip counts as started once the same button reads End trip. Only then is the task
        // row tapped.
        app.waitUntil(() -> "End trip".equals(((TextView) app.view("btn_start_trip")).getText().toString()));
        app.tapRow("rv_task_list_item", customer);
        app.waitUntil(() -> app.topFragment() instanceof PickupTaskDetailFragment);
        return app;
    }

    /** The rider slides "arrived" on the task detail (the check-in slider). */
    public static void checkIn(AppDriver app) {
        // the slide's end, as the slider reports it when the rider's finger reaches the end
        SlideToActView slider = (SlideToActView) app.view("arrived_slide_act");
        // Calls the slider's own completion listener instead of simulating a drag, then settles
        // the app. The wait for the "Pick up" text confirms that the check-in took effect.
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
        app.settle();
        app.waitUntil(() -> app.texts().contains("Pick up"));
    }

    /** On the proof screen: a photo with the in-app camera, then the save button. */
    public static void saveProof(AppDriver app) {
        // Must be called while the app heads to the proof screen. The save button is only tapped
        // once it is enabled after the camera picture, and the wait covers that delay.
        app.waitUntil(() -> app.topFragment() instanceof PickupAttemptProofFragment);
        assertTrue(app.describe(), app.texts().contains("Proof of pickup"));
        app.tap("imagePlaceholder");
        app.takeCameraPicture();
        app.waitUntil(() -> app.topFragment() instanceof PickupAttemptProofFragment && app.view("btnCompletePickup").isEnabled());
        app.tap("btnCompletePickup");
    }

    /** Checked in, Pick up, then the add button's scanner with its camera opened. */
    private static void checkInAndOpenTheScanner(AppDriver app) {
        // Order matters: check in, Pick up, the add button, then the barcode placeholder that
        // opens the scanner's camera for scanBarcode.
        checkIn(app);
        app.tap("tv_footer_pickup_proceed");
        app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
        app.tap("fab_add_pickup_consignment");
        app.waitUntil(() -> app.topFragment() instanceof PickupScanConsignmentFragment);
        app.tap("ll_barcode_placeholder");
    }

    @Test
    public void theRiderChecksInScansAConsignmentCountsAndThePickupIsSynced() {
        try (AppDriver app = atTask("Acme Retail Pvt Ltd")) {
            checkIn(app);
            app.tap("tv_footer_pickup_proceed");
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            // the add button shows its word
            app.tapText("Add consignment");
            app.waitUntil(() -> app.topFragment() instanceof PickupScanConsignmentFragment);
            // the typed field says what to type
            assertEquals("Enter consignment number", String.valueOf(((TextView) app.view("et_pickup_scan_consignment_reference_number")).getHint()));

            // a number not in the task is refused (typed key by key: a whole number at once is a
            // handheld scanner's, which the screen scans by itself)
            for (int i = 1; i <= 8; i++) {
                // Types the prefixes one at a time with 60 ms pauses: "X", "X9", … up to
                // "X9999999". The field therefore sees eight keystrokes and not a single paste.
                app.type("et_pickup_scan_consignment_reference_number", "X9999999".substring(0, i));
                app.waitFor(60);
            }
            app.tap("bt_pickup_add_consignment");
            // X9999999 is not among the task's consignments, so the app answers that no soft data
            // exists, and Done closes the message.
            app.waitUntil(() -> app.texts().contains("Soft data not available"));
            app.tapText("Done");

            // the scan picture reads Scan
            app.tapText("Scan");
            // P3000001 belongs to the task, so the scan is accepted and listed.
            app.scanBarcode("P3000001");
            app.waitUntil(() -> app.texts().contains("P3000001") && app.texts().contains("Accepted consignment"));
            // a wrong scan is removed by the row's options (a picture and its word) and scanned again
            TaskListItemFragmentTest.assertPictured(app, "iv_pickup_add_consignment_options", "Options");
            app.tapText("Options");
            app.tapPopupMenuItem("Delete");
            app.waitUntil(() -> !app.texts().contains("P3000001"));
            app.scanBarcode("P3000001");
            app.waitUntil(() -> app.texts().contains("P3000001"));
            app.tap("pickup_scan_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            java.util.List<String> shown = app.texts();
            // The check takes the shown texts from the last "Picked up consignments" heading
            // onward, so P3000001 must appear inside that section. If the heading were absent,
            // lastIndexOf would give -1 and subList would throw.
            assertTrue(app.describe(), shown.subList(shown.lastIndexOf("Picked up consignments"), shown.size()).contains("P3000001"));

            app.tap("bt_complete_adding_pickup");
            app.waitUntil(() -> app.topFragment() instanceof CompleteBusinessPickupFragment);
            // a count of 0 is refused
            String count = ((TextView) app.view("et_number_of_consignment")).getText().toString();
            app.type("et_number_of_consignment", "0");
            app.tap("bt_complete_pickup");
            assertEquals("Enter the exact number of consignments picked up", String.valueOf(((TextInputLayout) app.view("til_consignment_count")).getError()));
            app.type("et_number_of_consignment", count);
            app.tap("bt_complete_pickup");
            saveProof(app);

            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);
            // The pickup was queued for upload. Running the started UploadDataService sends it,
            // and the server task then turns to success.
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> "success".equals(pickupTask("ptask-3001").get("task_status").getAsString()));
        }
    }

    @Test
    public void aRetailPickupsConsignmentListOpensTheScanScreenFirst() {
        try (AppDriver app = atTask("Bluewave Exports")) {
            checkIn(app);
            app.tap("tv_footer_pickup_proceed");
            // This task's Pick up leads to the consignment list, not to the add screen that the
            // other task reaches.
            app.waitUntil(() -> app.topFragment() instanceof PickupConsignmentListFragment);
            app.tap("bt_scan_consignment");
            app.waitUntil(() -> app.topFragment() instanceof PickupScanConsignmentFragment);
        }
    }

    @Test
    public void thePickupIsRescheduledToASlotOfTheChosenDay() {
        try (AppDriver app = atTask("Acme Retail Pvt Ltd")) {
            app.tap("ll_pickup_reschedule");
            // the header comes first, then the fields, inside a margin; the close has its word and closes
            java.util.List<String> texts = app.texts();
            assertTrue(app.describe(), texts.indexOf("Reschedule pickup") < texts.indexOf("Select date"));
            // A top padding above 0 on the dialog's root view is the margin the existing comment
            // refers to.
            assertTrue(((DialogFragment) app.topFragment().getChildFragmentManager().findFragmentByTag("fragment_reschedule_pickup")).requireView().getPaddingTop() > 0);
            app.tapText("Close");
            assertTrue(app.describe(), !app.texts().contains("Select date"));
            app.tap("ll_pickup_reschedule");
            DialogFragment dialog = (DialogFragment) app.topFragment().getChildFragmentManager().findFragmentByTag("fragment_reschedule_pickup");
            // nothing is sent before a day is chosen
            dialog.getDialog().findViewById(R.id.bt_reschedule_pickup).performClick();
            app.settle();
            assertEquals("Please select a date", app.toast());

            dialog.getDialog().findViewById(R.id.tv_reschedule_pickup_date).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Tomorrow is taken from the current time. Its year, month and day are passed to
            // updateDate, and DatePickerDialog uses the same zero-based month as Calendar.
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Spinner slots = dialog.getDialog().findViewById(R.id.spinner_reschedule_pickup_time_slot);
            // The slot list is filled only after a date is chosen. Selection 1 is the second
            // entry, which exists only once the count is above 1.
            app.waitUntil(() -> slots.getAdapter() != null && slots.getAdapter().getCount() > 1);
            slots.setSelection(1);
            app.settle();
            dialog.getDialog().findViewById(R.id.bt_reschedule_pickup).performClick();

            app.waitUntil(() -> pickupTask("ptask-3001").has("is_rescheduled"));
            assertEquals("Pickup rescheduled", app.toast());
            Calendar slot = Calendar.getInstance();
            slot.setTimeInMillis(pickupTask("ptask-3001").get("time_slot_start").getAsLong());
            // Only the day of year is compared. For a rescheduling on 31 December, tomorrow and
            // the stored slot both give day 1, so the check still holds.
            assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), slot.get(Calendar.DAY_OF_YEAR));
        }
    }

    @Test
    public void aFailedPickupIsStoredWithItsReasonAndProof() {
        try (AppDriver app = atTask("Acme Retail Pvt Ltd")) {
            checkIn(app);
            app.tap("tv_footer_failed");
            app.waitUntil(() -> app.topFragment() instanceof PickupFailedSelectReasonFragment);
            // The reason row is chosen by its text, then the proof button leads to saveProof.
            app.tapRow("failureReasonListView", "Customer not available");
            app.tap("btn_add_attempt_proof");
            saveProof(app);

            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);
            app.runStartedServices(UploadDataService.class);
            // After the upload runs, the failure is stored on the server as task status failed.
            app.waitUntil(() -> "failed".equals(pickupTask("ptask-3001").get("task_status").getAsString()));
        }
    }

    @Test
    public void aPickupFailedAtThePremiseCarriesAPhotoOfThePremise() {
        // With premise capture on, the premise proof screen comes before the attempt proof. Its
        // save button enables only after its own camera picture.
        BackendServer.state().getAsJsonObject("app_settings").addProperty("capture_pickup_premise_image", true);
        try (AppDriver app = atTask("Acme Retail Pvt Ltd")) {
            checkIn(app);
            app.tap("tv_footer_failed");
            app.waitUntil(() -> app.topFragment() instanceof PickupFailedSelectReasonFragment);
            app.tapRow("failureReasonListView", "Shipment not ready");
            app.tap("btn_add_attempt_proof");
            app.waitUntil(() -> app.topFragment() instanceof PickupPremiseProofFragment);
            app.tap("premiseImagePlaceholder");
            app.takeCameraPicture();
            app.waitUntil(() -> app.topFragment() instanceof PickupPremiseProofFragment && app.view("btnSavePremiseProof").isEnabled());
            app.tap("btnSavePremiseProof");
            saveProof(app);

            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> "failed".equals(pickupTask("ptask-3001").get("task_status").getAsString()));
            // The reason picked by name is stored on the server by its id, which this test expects
            // to be NPR01.
            assertEquals("NPR01", pickupTask("ptask-3001").get("failure_reason_id").getAsString());
        }
    }

    @Test
    public void anAdmArrivalAndItsResetAreSentInOrder() {
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        // ADM pickups are on and pickup check-in is off, so the task is opened without starting
        // the trip and shows the Arrived and reset buttons.
        settings.addProperty("show_adm_pickup", true);
        settings.addProperty("allow_pickup_checkin", false);
        // an ADM (arrive-depart) pickup
        pickupTask("ptask-3001").addProperty("task_type", "adm_pickup");
        try (AppDriver app = atTask("Acme Retail Pvt Ltd", false)) {
            // the rider's position, which both messages carry
            app.trackLocation(12.8452, 77.6602);
            // Arrived and then the reset with its confirmation each queue a message before the
            // rider returns to the list.
            app.tap("bt_arrived");
            app.tap("bt_adm_reschedule");
            app.tapText("Yes");
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);

            // the queue goes out in order: the arrival, then the reset
            app.runStartedServices(UploadDataService.class);
            // Both waits pass only if the server ends with reset_time set and arrival_time gone.
            // That is the state left when the arrival is applied first and the reset after it.
            app.waitUntil(() -> pickupTask("ptask-3001").has("reset_time"));
            app.waitUntil(() -> !pickupTask("ptask-3001").has("arrival_time"));
        }
    }

    @Test
    public void anLtlPickupIsCompletedWithItsCountAndGoesOnToLabelPrinting() {
        // Marking the task as LTL makes saving the proof lead to the completion screen with its
        // own count.
        pickupTask("ptask-3001").addProperty("customerCategory", "ltl");
        try (AppDriver app = atTask("Acme Retail Pvt Ltd")) {
            checkInAndOpenTheScanner(app);
            app.scanBarcode("P3000001");
            app.waitUntil(() -> app.texts().contains("P3000001") && app.texts().contains("Accepted consignment"));
            app.tap("pickup_scan_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            app.tap("bt_complete_adding_pickup");
            saveProof(app);
            app.waitUntil(() -> app.topFragment() instanceof PickupCompleteFragment);

            // no count below the consignments picked up
            app.type("edtNumberOfConsignments", "0");
            app.tap("btnDone");
            // A count of 0 stays on the screen with this message. A count of 1, matching the
            // single scanned consignment, goes on to label printing.
            assertTrue(app.describe(), app.texts().contains("Pickup consignment should be greater than 0"));
            app.type("edtNumberOfConsignments", "1");
            app.tap("btnDone");
            app.waitUntil(() -> app.topFragment() instanceof com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment);
        }
    }

    @Test
    public void aConsignmentLeftBehindIsRecordedWithItsNotPickedUpReason() {
        // With this setting on, completing with fewer consignments than the task lists asks for a
        // not-picked-up reason before the proof.
        BackendServer.state().getAsJsonObject("app_settings").addProperty("capture_npr_for_not_pickedup_cns_in_riderapp", true);
        try (AppDriver app = atTask("Acme Retail Pvt Ltd")) {
            checkInAndOpenTheScanner(app);
            app.scanBarcode("P3000001");
            app.waitUntil(() -> app.texts().contains("P3000001") && app.texts().contains("Accepted consignment"));
            app.tap("pickup_scan_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            app.tap("bt_complete_adding_pickup");
            app.waitUntil(() -> app.topFragment() instanceof CompleteBusinessPickupFragment);
            // one of the two was not handed over: the rider says why
            app.tap("bt_complete_pickup");
            assertTrue(app.describe(), app.texts().contains("Why were some consignments not picked up?"));
            app.tapRow("failureReasonListView", "Customer not available");
            app.tap("tv_okay");
            saveProof(app);

            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> "success".equals(pickupTask("ptask-3001").get("task_status").getAsString()));
            // The task succeeds yet carries the chosen reason's name as failure_reason.
            assertEquals("Customer not available", pickupTask("ptask-3001").get("failure_reason").getAsString());
            for (JsonElement c : pickupTask("ptask-3001").getAsJsonArray("consignments")) {
                String reference = c.getAsJsonObject().get("reference_number").getAsString();
                // Each of the task's consignments is checked. The scanned P3000001 must be
                // picked_up and every other one not_picked_up, and the reference serves as the
                // failure message.
                assertEquals(reference, reference.equals("P3000001") ? "picked_up" : "not_picked_up", c.getAsJsonObject().get("status").getAsString());
            }
        }
    }

    @Test
    public void aNumberRefusedAtTheLimitIsAcceptedOnceThereIsRoom() {
        // A limit of 1 lets the first scan in and refuses the second until the first is deleted.
        BackendServer.state().getAsJsonObject("app_settings").addProperty("max_cn_add_limit", 1);
        try (AppDriver app = atTask("Acme Retail Pvt Ltd")) {
            checkInAndOpenTheScanner(app);
            app.scanBarcode("P3000001");
            app.waitUntil(() -> app.texts().contains("P3000001"));
            // the second is refused by the limit, then the first is removed to make room
            app.scanBarcode("P3000002");
            // The refusal is a dialog quoting the limit. OK closes it before the row's Options
            // menu is used.
            app.waitUntil(() -> app.texts().contains("Max 1 consignments can be added at most"));
            app.tapText("OK");
            app.tapText("Options");
            app.tapPopupMenuItem("Delete");
            app.waitUntil(() -> !app.texts().contains("P3000001"));
            app.scanBarcode("P3000002");
            app.waitUntil(() -> app.texts().contains("P3000002"));
        }
    }

    /**
     * With label printing for scheduled pickups on, a scanned number takes its own load type from
     * the task's list, and one without its own takes the task's.
     */
    @Test
    public void aScannedDocumentOfANonDocumentPickupIsLabelledAsADocument() {
        BackendServer.state().getAsJsonObject("app_settings").addProperty("enable_printing_option_for_scheduled_pickup", true);
        // The task is NON-DOCUMENT and only its first listed consignment is marked DOCUMENT. The
        // other scanned number has no load type of its own and takes the task's.
        pickupTask("ptask-3001").addProperty("load_type", "NON-DOCUMENT");
        pickupTask("ptask-3001").getAsJsonArray("consignments").get(0).getAsJsonObject().addProperty("load_type", "DOCUMENT");
        try (AppDriver app = atTask("Acme Retail Pvt Ltd")) {
            checkInAndOpenTheScanner(app);
            app.scanBarcode("P3000001");
            app.waitUntil(() -> app.texts().contains("P3000001") && app.texts().contains("Accepted consignment"));
            app.scanBarcode("P3000002");
            app.waitUntil(() -> app.texts().contains("P3000002"));
            app.tap("pickup_scan_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            app.tap("bt_complete_adding_pickup");
            saveProof(app);
            app.waitUntil(() -> app.topFragment() instanceof com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment);
            // The label screen lists both load types, one for each of the two scanned numbers.
            app.waitUntil(() -> app.texts().contains("Non-documents"));
            assertTrue(app.describe(), app.texts().contains("Documents"));
        }
    }
}
