/*
 * Walks one trip through its start and end odometer dialogs against the in-memory backend. The
 * start has a reading and a photo, an end reading below the start is refused, and a higher one
 * completes the trip. The backend setting is changed before the driver starts. The trip record is
 * re-read from backend state on each check through the helper at the top.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadingDialogTest {

    /**
     * Returns the first entry of the backend's trips array, looked up afresh on each call so waits
     * and assertions see the latest status and readings.
     */
    private static JsonObject ravisTrip() {
        return BackendServer.state().getAsJsonArray("trips").get(0).getAsJsonObject();
    }

    @Test
    public void theTripStartsAndEndsWithOdometerReadingsAndAnEndBelowTheStartIsRefused() {
        // the hub lets its riders end a trip with tasks still pending
        BackendServer.state().getAsJsonObject("app_settings").addProperty("allow_trip_close_with_pending_tasks", true);
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Deliveries");
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment);
            app.waitUntil(() -> app.texts().contains("D1000001"));
            // The same button reads Start trip before the trip and End trip after it, and both
            // dialogs open from it.
            assertEquals("Start trip", ((TextView) app.view("btn_start_trip")).getText().toString());
            app.tap("btn_start_trip");
            // the dialog's window is transparent: its layout draws the card
            assertNotNull(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).getBackground());
            app.type("et_reading", "1300");
            app.tap("placeholder_kilometers_photo");
            app.takePhoto();
            // the rider sees the photo in the dialog, then confirms
            app.waitUntil(() -> ((ImageView) app.view("img_kilometers_photos")).getDrawable() != null);
            app.tapText("OK");
            // Waits on the backend record, not the screen, so the start reading is checked only
            // once the server holds the new status.
            app.waitUntil(() -> "started".equals(ravisTrip().get("status").getAsString()));
            assertEquals(1300.0, ravisTrip().get("start_km_reading").getAsDouble(), 0);
            app.waitUntil(() -> "End trip".equals(((TextView) app.view("btn_start_trip")).getText().toString()));
            // the odometer photo waits in the upload queue
            assertEquals(1, RiderApplication.getDbHelper().getAllPodTransactions(null).size());

            app.tap("btn_start_trip");
            // No photo is taken for the end reading; 1250 is below the start of 1300, so the
            // dialog shows the error and the trip stays started.
            app.type("et_reading", "1250");
            app.tapText("OK");
            assertTrue(app.describe(), app.texts().contains("The end reading must be greater than the start reading"));
            assertEquals("started", ravisTrip().get("status").getAsString());

            // Types again into the still-open dialog; 1350 exceeds 1300, so the trip completes
            // with that end reading.
            app.type("et_reading", "1350");
            app.tapText("OK");
            app.waitUntil(() -> "completed".equals(ravisTrip().get("status").getAsString()));
            assertEquals(1350.0, ravisTrip().get("end_km_reading").getAsDouble(), 0);
            // Ending the trip returns to the landing activity with no fragment on top, then a
            // toast confirms it.
            app.waitUntil(() -> app.activity() instanceof MainLandingActivity && app.topFragment() == null);
            assertEquals("Trip ended", app.toast());
        }
    }
}
