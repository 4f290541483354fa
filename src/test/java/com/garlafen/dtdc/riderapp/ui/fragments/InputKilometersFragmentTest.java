/*
 * Tests the kilometer log's reading screen. atKilometerLog brings an on-duty app with a location
 * fix to the log. openReading opens a reading of the chosen type, and photographOdometer attaches
 * the photo. One test saves a start reading, checks that it is queued locally, runs the upload
 * service and finds it on the backend. The other shows that the photo is required and that an end
 * reading below the start is refused.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputKilometersFragmentTest {

    /** From the drawer's kilometer log: the reading screen of the chosen type. */
    private static void openReading(AppDriver app, String type) {
        app.tapText("Add a reading");
        app.tapText(type);
        app.tapText("OK");
        // The reading screen opens only after the type dialog's OK, so the test waits for the
        // fragment instead of asserting it.
        app.waitUntil(() -> app.topFragment() instanceof InputKilometersFragment);
    }

    /** The camera takes the odometer photo; the rider sees it on the screen. */
    private static void photographOdometer(AppDriver app) {
        app.tap("placeholder_kilometers_photo");
        app.takePhoto();
        app.waitUntil(() -> ((ImageView) app.view("img_kilometers_photos")).getDrawable() != null);
    }

    /**
     * The caller owns the returned driver and closes it, as both tests do with try-with-resources.
     */
    private static AppDriver atKilometerLog() {
        AppDriver app = AppDriver.onDuty();
        // A location fix is set before the log is opened, so the reading screens run with a known
        // position.
        app.trackLocation(12.9353, 77.6246);
        app.openDrawer();
        app.tapText("Kilometer reading");
        app.waitUntil(() -> app.topFragment() instanceof KilometersLandingFragment);
        return app;
    }

    @Test
    public void theStartReadingWithItsPhotoIsQueuedAndSynced() {
        try (AppDriver app = atKilometerLog()) {
            openReading(app, "Start reading");
            app.type("ed_input_kilometers_box", "1200");
            photographOdometer(app);
            app.tapText("Save");
            app.waitUntil(() -> app.topFragment() instanceof KilometersLandingFragment);
            // Saving queues the reading as one local transaction of type km_reading before any
            // upload.
            assertEquals(1, RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'km_reading'").size());
            assertTrue(app.describe(), app.texts().contains("x200.0"));

            // Running the started UploadDataService drains the local queue. The wait ends once no
            // transaction of any type is left.
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
            JsonArray readings = BackendServer.state().getAsJsonArray("km_readings");
            // The last element of km_readings is the newest, the one just uploaded.
            JsonObject start = readings.get(readings.size() - 1).getAsJsonObject();
            assertEquals("start", start.get("type").getAsString());
            assertEquals("1200", start.get("reading").getAsString());
        }
    }

    @Test
    public void aReadingNeedsItsPhotoAndAnEndBelowTheStartIsRefused() {
        try (AppDriver app = atKilometerLog()) {
            openReading(app, "Start reading");
            app.type("ed_input_kilometers_box", "1200");
            app.tapText("Save");
            assertTrue(app.describe(), app.texts().contains("Please take a photo of the odometer"));
            // A refused save leaves the local queue empty.
            assertTrue(RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
            photographOdometer(app);
            app.tapText("Save");
            app.waitUntil(() -> app.topFragment() instanceof KilometersLandingFragment);

            openReading(app, "End reading");
            app.type("ed_input_kilometers_box", "1100");
            photographOdometer(app);
            app.tapText("Save");
            // The end reading 1100 is below the saved start of 1200, so it is refused. The count
            // stays at 1, the start reading only.
            assertTrue(app.describe(), app.texts().contains("The end reading must be greater than the start reading"));
            assertEquals(1, RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'km_reading'").size());
        }
    }
}
