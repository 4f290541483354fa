/*
 * Loading-list tests. Each test opens the loading screen from home and goes on to the scan screen
 * via atScan. Consignment numbers are typed or scanned, then validated back to the list, whose
 * counter reads scanned over expected. A photo is uploaded, and completing the loading freezes the
 * trip on the backend. The tests also check that unknown, deleted and repeated numbers are counted
 * correctly, and how the scanner on/off control moves the camera between running and paused.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Fixes the screen at 360 by 800 dp, so the width and height checks on the dialogs have a known
 * window to compare against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LoadingListFragmentTest {

    /**
     * Returns the live trip object from the backend state, or fails when no trip has that id.
     */
    private static JsonObject trip(String id) {
        for (JsonElement e : BackendServer.state().getAsJsonArray("trips")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no trip " + id);
    }

    /**
     * Waits for D1000001 on the list before scanning, so the trip's consignments are loaded first.
     */
    private static AppDriver atScan() {
        AppDriver app = AppDriver.onDuty();
        app.tapRow("rv_landing", "Loading");
        app.waitUntil(() -> app.topFragment() instanceof LoadingListFragment && app.texts().contains("D1000001"));
        app.tap("btn_scan");
        app.waitUntil(() -> app.topFragment() instanceof LoadingScanFlmFragment);
        return app;
    }

    @Test
    public void aScannedConsignmentsPhotoIsUploadedAndTheLoadingFrozen() {
        try (AppDriver app = atScan()) {
            // Four numbers, including the return R1000009. The pause after each add lets the row
            // appear before the next number is typed.
            for (String cn : new String[]{"D1000001", "D1000002", "D1000003", "R1000009"}) {
                app.type("etReferenceNumber", cn);
                app.tap("btAddConsignment");
                app.waitFor(300);
            }
            app.tap("btnValidate");
            app.waitUntil(() -> app.topFragment() instanceof LoadingListFragment);
            // All four expected consignments were added, so the counter reads 4/4.
            assertTrue(app.describe(), app.texts().contains("CNs: 4/4 Scanned"));
            app.tapText("Click photo");
            app.takePhoto();
            app.waitUntil(() -> "Image uploaded successfully".equals(app.toast()));
            // the photo's preview shows it across the dialog, not as a speck, and closes by its word
            app.tapText("View image");
            // The preview must span at least half the window; at 360 dp wide, that is 180 dp or
            // more.
            assertTrue(app.view("ivPopupImage").getWidth() * 2 >= app.activity().getWindow().getDecorView().getWidth());
            // the photo itself is drawn, taller than the empty area's 24 dp, with no unwired "Retake" under it
            android.widget.ImageView photo = (android.widget.ImageView) app.view("ivPopupImage");
            // The 24 dp is turned into pixels by density; at density 2 the photo must be taller
            // than 48 pixels.
            app.waitUntil(() -> photo.getDrawable() != null && photo.getHeight() > 24 * photo.getResources().getDisplayMetrics().density);
            assertFalse(app.describe(), app.texts().contains("Retake"));
            app.tapText("Close");
            // Close must dismiss the preview dialog before the loading is completed.
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            app.tap("btn_complete_loading");
            app.waitUntil(() -> "Loading completed".equals(app.toast()));
            assertFalse(app.describe(), app.topFragment() instanceof LoadingListFragment);
            JsonObject trip = trip("trip-7001");
            assertTrue(trip.get("is_freeze").getAsBoolean());
            // The first draft entry must be D1000001, and its image name must end in .jpg. Each
            // entry in the draft must be marked as scanned.
            JsonObject first = trip.getAsJsonArray("loading_draft").get(0).getAsJsonObject();
            assertEquals("D1000001", first.get("reference_number").getAsString());
            assertTrue(first.get("image").getAsString(), first.get("image").getAsString().endsWith(".jpg"));
            for (JsonElement e : trip.getAsJsonArray("loading_draft")) assertTrue(e.getAsJsonObject().get("scanned_status").getAsBoolean());
        }
    }

    @Test
    public void aConsignmentNotOnTheTripOrScannedTwiceIsNotCounted() {
        try (AppDriver app = atScan()) {
            // the scanner's on/off and its torch read their words
            assertTrue(app.describe(), app.texts().contains("Scanner on/off") && app.texts().contains("Torch on/off"));
            // D1000006 is not on this trip, so it is refused with the message below.
            app.type("etReferenceNumber", "D1000006");
            app.tap("btAddConsignment");
            app.waitUntil(() -> app.texts().contains("This consignment is not in your list and cannot be added."));
            // Material holds a message queued behind a shown one only weakly (a GC can drop it): this one goes first
            app.waitUntil(() -> !app.texts().contains("This consignment is not in your list and cannot be added."));
            app.type("etReferenceNumber", "D1000001");
            app.tap("btAddConsignment");
            // contentEquals compares against the CharSequence from getText without converting it
            // to a String first.
            app.waitUntil(() -> "1".contentEquals(((android.widget.TextView) app.view("tvCnCount")).getText()));
            // a wrong scan is removed by its row's options (a picture and its word) and scanned again
            com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragmentTest.assertPictured(app, "iv_add_consignment_options", "Options");
            app.tapText("Options");
            app.tapPopupMenuItem("Delete");
            // Delete drops the counter at once, with no wait, so D1000001 can be added again.
            assertEquals("0", ((android.widget.TextView) app.view("tvCnCount")).getText().toString());
            app.type("etReferenceNumber", "D1000001");
            app.tap("btAddConsignment");
            app.waitUntil(() -> "1".contentEquals(((android.widget.TextView) app.view("tvCnCount")).getText()));
            // The lowercase form counts as the same consignment, so the match ignores case.
            app.type("etReferenceNumber", "d1000001");
            app.tap("btAddConsignment");
            app.waitUntil(() -> app.texts().contains("Consignment already added"));
            app.tap("btnValidate");
            app.waitUntil(() -> app.topFragment() instanceof LoadingListFragment);
            // Only one of the trip's four consignments stays scanned after the refused, deleted
            // and repeated entries.
            assertTrue(app.describe(), app.texts().contains("CNs: 1/4 Scanned"));
        }
    }

    @Test
    public void theScannerOnOffStartsAndPausesTheCameraAndACameraScanShowsItsRow() {
        try (AppDriver app = atScan()) {
            // with the camera off, "Scanner on/off" starts it
            assertTrue(app.describe(), app.texts().contains("Tap anywhere to scan"));
            app.tapText("Scanner on/off");
            assertFalse(app.describe(), app.texts().contains("Tap anywhere to scan"));
            // a camera scan shows its row at once
            app.scanBarcode("D1000002");
            app.waitUntil(() -> "1".contentEquals(((android.widget.TextView) app.view("tvCnCount")).getText()));
            assertTrue(app.describe(), app.texts().contains("D1000002"));
            // with the camera on, a tap on the number field pauses it; "Scanner on/off" resumes it, then pauses it
            assertFalse(io.garlafen.scanninglib.ScannerModule.INSTANCE.isStatePaused());
            app.tap("etReferenceNumber");
            assertTrue(io.garlafen.scanninglib.ScannerModule.INSTANCE.isStatePaused());
            app.tapText("Scanner on/off");
            assertFalse(io.garlafen.scanninglib.ScannerModule.INSTANCE.isStatePaused());
            app.tapText("Scanner on/off");
            assertTrue(io.garlafen.scanninglib.ScannerModule.INSTANCE.isStatePaused());
        }
    }
}
