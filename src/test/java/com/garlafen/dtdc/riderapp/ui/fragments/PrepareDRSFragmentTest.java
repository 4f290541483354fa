/*
 * Robolectric UI tests for Prepare DRS, where a rider on duty marks consignments by tapping or
 * scanning and then accepts them. Each test opens the app through AppDriver on a 360 by 800 dp
 * screen and drives the list or ScanFragment. It checks the Acceptance_Scan transactions in the
 * local database and, once UploadDataService has run, the consignment records in BackendServer's
 * state, found through consignment. consignment and tapRefreshWord are package-visible, and
 * PreparePRSFragmentTest reuses tapRefreshWord.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PrepareDRSFragmentTest {

    /**
     * A linear search by reference_number that returns the backend's own JsonObject, so reads
     * after an upload see what the server changed. An unknown reference fails the test with an
     * AssertionError and never returns null.
     */
    static JsonObject consignment(String ref) {
        for (JsonElement e : BackendServer.state().getAsJsonArray("consignments")) {
            if (ref.equals(e.getAsJsonObject().get("reference_number").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no consignment " + ref);
    }

    /**
     * The shown screen's toolbar refresh shows with its word, which the rider taps (the caller
     * checks what the refresh does).
     */
    static void tapRefreshWord(AppDriver app) {
        // The toolbar views are looked up inside the top fragment's view, so the refresh found is
        // the one on the shown screen; requireView throws if that fragment has no view.
        android.view.View screen = app.topFragment().requireView();
        android.widget.TextView word = screen.findViewById(com.garlafen.dtdc.riderapp.R.id.tv_toolbar_refresh);
        // The icon and its word must both be visible before the word is tapped; app.describe()
        // supplies the failure message.
        assertEquals(app.describe(), android.view.View.VISIBLE, screen.findViewById(com.garlafen.dtdc.riderapp.R.id.iv_toolbar_refresh).getVisibility());
        assertEquals(app.describe(), android.view.View.VISIBLE, word.getVisibility());
        assertEquals("Refresh", word.getText().toString());
        // performClick runs the listener directly, and settle lets any dialog or reload it starts
        // finish before the caller looks.
        word.performClick();
        app.settle();
    }

    @Test
    public void theMarkedConsignmentsAreAcceptedAndSynced() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.runLocationService();
            app.tapRow("rv_landing", "Prepare DRS");
            app.waitUntil(() -> app.topFragment() instanceof PrepareDRSFragment);
            app.tapText("D1000004");
            app.tapText("D1000005");
            // the marks are counted on a worker thread: the rider sees "Marked 2" before refreshing
            app.waitUntil(() -> "2".contentEquals(((android.widget.TextView) app.view("tv_prepare_drs_header_upper_mark_count")).getText()));
            // a refresh would drop the marks: it asks first
            tapRefreshWord(app);
            // Answering No keeps both marks, and the Done step below needs them.
            assertTrue(app.describe(), app.texts().contains("The selection will be lost. Continue?"));
            app.tapText("No");
            app.tap("ll_prepare_drs_lower_done");
            app.waitUntil(() -> app.topFragment() instanceof EditConsignmentsFragment);
            app.tap("btn_edit_consignment_screen");
            // The wait ends once no fragment is on top, meaning the edit screen's confirm has
            // closed the flow.
            app.waitUntil(() -> app.topFragment() == null);
            // One Acceptance_Scan transaction per marked consignment, so the two marks give 2.
            assertEquals(2, RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'Acceptance_Scan'").size());
            app.runStartedServices(UploadDataService.class);
            // Running the started upload service drains the queue, and an empty transaction table
            // means every queued acceptance was sent.
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
            // On the server D1000004's status is now incomplete and D1000005 carries a drs_number.
            assertEquals("incomplete", consignment("D1000004").get("status").getAsString());
            assertTrue(consignment("D1000005").has("drs_number"));
        }
    }

    /** From home, on duty: Prepare DRS, then its scan screen. */
    private static void openTheScanScreen(AppDriver app) {
        app.tapRow("rv_landing", "Prepare DRS");
        app.waitUntil(() -> app.topFragment() instanceof PrepareDRSFragment);
        app.tap("ll_prepare_drs_scan");
        app.waitUntil(() -> app.topFragment() instanceof ScanFragment);
    }

    @Test
    public void aScanMarksItsConsignmentAndAnUnknownOrRepeatedScanIsRefused() {
        try (AppDriver app = AppDriver.onDuty()) {
            openTheScanScreen(app);
            assertTrue(app.describe(), app.texts().contains("Torch on/off"));
            app.scanBarcode("D9999999");
            // The unknown reference is refused with a toast. The counter reads 1 after the next
            // valid scan, which shows this scan was not counted.
            app.waitUntil(() -> "Consignment D9999999 not found".equals(app.toast()));
            // The counter view is fetched once and then polled, which relies on the scan screen
            // staying on top throughout.
            android.widget.TextView scanCount = app.topFragment().requireView().findViewById(com.garlafen.dtdc.riderapp.R.id.tv_toolbar_scan_count);
            app.scanBarcode("D1000006");
            app.waitUntil(() -> "1".contentEquals(scanCount.getText()));
            // The same reference scanned a second time gets the repeat message and does not raise
            // the count.
            app.scanBarcode("D1000006");
            app.waitUntil(() -> app.texts().contains("Consignment already added"));
            app.tap("bt_done_scanning");
            app.waitUntil(() -> app.topFragment() instanceof PrepareDRSFragment);
            // A short fixed wait lets the list redraw with the mark after coming back from the
            // scan screen, before its texts are read.
            app.waitFor(300);
            // the open consignment is marked on the list, ready for Done
            java.util.List<String> texts = app.texts();
            // The count is the text straight after the Marked label in screen order. If Marked
            // were missing, indexOf gives -1, get(0) reads the first text and the assertEquals
            // fails.
            assertEquals(app.describe(), "1", texts.get(texts.indexOf("Marked") + 1));
        }
    }

    @Test
    public void theScanScreenAsksForTheCameraAndThenFindsTheOpenConsignments() {
        try (AppDriver app = AppDriver.onDuty()) {
            // The camera is denied before the scan screen opens, so the screen must ask for it.
            // Granting it with answerPermissions(true) must still leave scanning working.
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
            openTheScanScreen(app);
            app.answerPermissions(true);
            android.widget.TextView scanCount = app.topFragment().requireView().findViewById(com.garlafen.dtdc.riderapp.R.id.tv_toolbar_scan_count);
            app.scanBarcode("D1000006");
            app.waitUntil(() -> "1".contentEquals(scanCount.getText()));
        }
    }

    @Test
    public void afterLeavingTheAppAndComingBackTheScanScreenScansAgain() {
        try (AppDriver app = AppDriver.onDuty()) {
            openTheScanScreen(app);
            app.returnToApp();
            // After leaving and coming back, the camera preview overlay is visible again and the
            // scanner module reports that it is not paused.
            assertEquals(android.view.View.VISIBLE, app.topFragment().requireView().findViewById(com.garlafen.dtdc.riderapp.R.id.camera_preview_overlay).getVisibility());
            assertTrue("the scanner stays paused", !io.garlafen.scanninglib.ScannerModule.INSTANCE.isStatePaused());
        }
    }

    /** suresh.patil's organisation settings ask for a delivery time slot per consignment. */
    @Test
    public void withSlotSelectionTheChosenSlotGoesWithTheAcceptedConsignment() {
        try (AppDriver app = AppDriver.onDuty("suresh.patil", "Suresh@1357", "9812345674")) {
            app.runLocationService();
            app.tapRow("rv_landing", "Prepare DRS");
            // The wait also needs D1000006 on screen, because the slot is chosen from the list
            // that shows it.
            app.waitUntil(() -> app.topFragment() instanceof PrepareDRSFragmentWithSlotSelection && app.texts().contains("D1000006"));
            // Choosing a slot marks D1000006, which gives exactly the one acceptance counted
            // below.
            app.tapText("Before 2 PM");
            app.tap("ll_prepare_drs_lower_done");
            app.waitUntil(() -> app.topFragment() instanceof EditConsignmentsFragmentWithSlotSelection);
            app.tap("btn_edit_consignment_screen");
            app.waitUntil(() -> app.topFragment() == null);
            assertEquals(1, RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'Acceptance_Scan'").size());
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
            // After the upload the server's record holds worker_id 1004 and slot1 for the chosen
            // slot.
            assertEquals("1004", consignment("D1000006").get("worker_id").getAsString());
            assertEquals("slot1", consignment("D1000006").get("delivery_time_slot").getAsString());
        }
    }
}
