/*
 * Checks the upload service and the queueing of proof photos. With the backend stopped, a saved
 * kilometer reading and a closed event file both stay queued, and the service's run still ends, as
 * seen through isAlive. The last two tests need no AppDriver: they pass parsed backend answers to
 * AttemptProofMappingHelper and check which signed URL each queued POD transaction carries.
 * proofUrls builds one such answer for the single reference D1001 from JSON fragments.
 */
package com.garlafen.dtdc.riderapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.AttemptProofMappingResponse;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.utils.AttemptProofMappingHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UploadDataServiceTest {

    @Test
    public void aReadingStaysQueuedWhileTheBackendIsDown() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9353, 77.6246);
            // The backend is stopped only after onDuty has finished, so login and setup succeed
            // first.
            BackendServer.stop();
            com.garlafen.dtdc.riderapp.network.NetworkReceiverTest.saveStartReading(app, "1500");
            app.runStartedServices(UploadDataService.class);
            // Row counts are checked only once the service has stopped, so its run cannot still
            // change them.
            app.waitUntil(() -> !UploadDataService.Companion.isAlive());
            assertEquals(1, RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'km_reading'").size());
        }
    }

    @Test
    public void aClosedEventFileStaysQueuedAndTheUploadEndsWhileTheBackendIsDown() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9353, 77.6246);
            // As in the tracking test, 31 minutes of looper time closes an event file so one is
            // ready before the backend stops.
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

    /** The backend's answer for one proof group: a signed URL per photo path, the paths echoed back. */
    private static AttemptProofMappingResponse proofUrls(String urls, String paths) {
        // The URL and path fragments are spliced raw into the JSON arrays, so callers pass quoted
        // strings and path objects.
        return new Gson().fromJson("{\"count\":1,\"reference_number_list\":[\"D1001\"],\"signed_url_list\":[" + urls
                + "],\"path_list\":[" + paths + "]}", AttemptProofMappingResponse.class);
    }

    @Test
    public void aProofPhotoIsQueuedWithTheSignedUrlTheBackendGaveForIt() {
        AttemptProofMappingResponse answer = proofUrls("\"http://s3/proof-1.jpg\"", "{\"path\":\"file:///data/p1.jpg\"}");
        // The answers map is keyed by reference, with its list wrapped in a mutable ArrayList.
        AttemptProofMappingHelper.createS3TransactionsForMultiplePod(Map.of("D1001", new ArrayList<>(List.of(answer))), null, RiderApplication.getDbHelper(), "D1001");
        List<PODTransaction> queued = RiderApplication.getDbHelper().getAllPodTransactions("where pod_reference = 'D1001'");
        assertEquals(1, queued.size());
        assertEquals("http://s3/proof-1.jpg", queued.get(0).getFileURL());
    }

    @Test
    public void aProofPhotoInTwoAnswersKeepsItsOwnUrlAndTheNextPhotoItsOwn() {
        AttemptProofMappingResponse first = proofUrls("\"http://s3/proof-1.jpg\"", "{\"path\":\"file:///data/p1.jpg\"}");
        AttemptProofMappingResponse second = proofUrls("\"http://s3/proof-2.jpg\",\"http://s3/proof-3.jpg\"",
                "{\"path\":\"file:///data/p1.jpg\"},{\"path\":\"file:///data/p2.jpg\"}");
        AttemptProofMappingHelper.createS3TransactionsForMultiplePod(Map.of("D1001", new ArrayList<>(List.of(first, second))), null, RiderApplication.getDbHelper(), "D1001");
        List<PODTransaction> queued = RiderApplication.getDbHelper().getAllPodTransactions("where file_path = '/data/p2.jpg'");
        assertEquals(1, queued.size());
        // In the second answer p2 is second, alongside proof-3. The test expects that pairing
        // rather than proof-2, even though p1 appears in both answers.
        assertEquals("http://s3/proof-3.jpg", queued.get(0).getFileURL());
    }
}
