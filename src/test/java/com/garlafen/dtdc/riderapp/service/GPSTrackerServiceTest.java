/*
 * Checks the on-duty tracking service. It runs in the foreground with a "Location Tracking"
 * notification. After 61 seconds of main-looper time the backend holds vital stats carrying the
 * tracked coordinates. After 31 minutes an event file is marked ready for upload, and the upload
 * service then stores it in the backend's file store. Time is moved forward with idleFor on the
 * main looper, not by real waiting.
 */
package com.garlafen.dtdc.riderapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GPSTrackerServiceTest {

    @Test
    public void onDutyTheRiderIsTrackedInTheForegroundAndHisVitalStatsReachTheServer() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9353, 77.6246);
            Notification tracking = shadowOf(app.service(GPSTrackerService.class)).getLastForegroundNotification();
            assertEquals("Location Tracking", tracking.extras.getString(Notification.EXTRA_TITLE));

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            // has("vital_stats") is checked first because lastVitalStats would fail on a missing
            // array.
            app.waitUntil(() -> BackendServer.state().has("vital_stats") && lastVitalStats().has("location"));
            // The location array holds latitude then longitude, matching the trackLocation
            // arguments, each compared within 1e-6.
            JsonArray location = lastVitalStats().getAsJsonArray("location");
            assertEquals(12.9353, location.get(0).getAsDouble(), 1e-6);
            assertEquals(77.6246, location.get(1).getAsDouble(), 1e-6);
        }
    }

    /**
     * Returns the newest vital stats entry. The array must exist and be non-empty, or the lookup
     * throws.
     */
    private static JsonObject lastVitalStats() {
        JsonArray all = BackendServer.state().getAsJsonArray("vital_stats");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void theEventFileIsClosedOnScheduleAndUploaded() throws Exception {
        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9353, 77.6246);
            // Advancing 31 minutes of looper time lets the service close the current event file.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
            app.settle();
            List<EventFileObject> ready = RiderApplication.getDbHelper().getAllEventFileObjects("where ready_for_upload =  '1'");
            assertFalse(ready.isEmpty());
            // The object key is the fixed events prefix, the first ready file's timestamp and
            // .tar.gz.
            String key = "events/1001/" + ready.get(0).getTimestamp() + ".tar.gz";

            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllEventFileObjects("where ready_for_upload =  '1'").isEmpty());
            // Swapping /api/ for /s3/files/ reads from the backend's file store, and a 200 with
            // content shows the archive was stored.
            HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl().replace("/api/", "/s3/files/") + key).openConnection();
            assertEquals(200, c.getResponseCode());
            assertTrue(c.getContentLength() > 0);
        }
    }
}
