package com.garlafen.dtdc.riderapp.service;

import static org.junit.Assert.assertEquals;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
