package com.garlafen.dtdc.riderapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UploadDataServiceTest {

    @Test
    public void aReadingStaysQueuedWhileTheBackendIsDown() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9353, 77.6246);
            BackendServer.stop();
            com.garlafen.dtdc.riderapp.network.NetworkReceiverTest.saveStartReading(app, "1500");
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> !UploadDataService.Companion.isAlive());
            assertEquals(1, RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'km_reading'").size());
        }
    }

    @Test
    public void aClosedEventFileStaysQueuedAndTheUploadEndsWhileTheBackendIsDown() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9353, 77.6246);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
            app.settle();
            assertFalse(RiderApplication.getDbHelper().getAllEventFileObjects("where ready_for_upload =  '1'").isEmpty());
            BackendServer.stop();
            app.runStartedServices(UploadDataService.class);
            // the service ends its run, so the next connectivity change starts it again
            app.waitUntil(() -> !UploadDataService.Companion.isAlive());
            assertFalse(RiderApplication.getDbHelper().getAllEventFileObjects("where ready_for_upload =  '1'").isEmpty());
        }
    }
}
