/*
 * Walks one delivery from its detail screen through the choice of receiver, a signature, a proof
 * photo and rating feedback. It checks that the app reports the delivery as delivered and drops it
 * from the list. It then runs the upload service until both local queues are empty and reads the
 * server's record of the consignment.
 */
package com.garlafen.dtdc.riderapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryFinishSteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenLoaderTest {

    /**
     * The hub's usual steps after the detail (receiver, signature, proof photo, feedback), then the
     * end of the flow: the outcome is queued and the upload service takes it and its photos to the
     * server.
     */
    @Test
    public void aFinishedDeliveryIsQueuedThenSynced() {
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.runLocationService();
            app.waitUntil(() -> app.topFragment() instanceof com.garlafen.dtdc.riderapp.ui.fragments.RelationsFragment);
            app.tapRow("ll_relative_gridView_1", "Family member");
            app.type("et_receiver_name_relation_frag", "Arun Nair");
            app.tap("btn_confirm_relation_frag");
            DeliveryFinishSteps.sign(app);
            app.tap("btn_signature_done");
            app.waitUntil(() -> app.topFragment() instanceof com.garlafen.dtdc.riderapp.features.attemptProof.ui.AddAttemptProofFragment);
            app.tap("view_attempt_proof_placeholder");
            app.takePhoto();
            app.type("et_attempt_proof_comments", "Left with his brother");
            app.waitFor(1100);
            app.tap("btn_proof_added_save");
            app.waitUntil(() -> app.texts().contains("Customer was rude"));
            ((RatingBar) app.view("customerRating")).setRating(5);
            app.waitUntil(() -> app.texts().contains("Smooth handover"));
            app.tapRow("rvFeedback", "Smooth handover");
            app.tap("btnSubmit");
            String outcome = DeliveryFinishSteps.finished(app);
            assertTrue(outcome, outcome.startsWith("Delivered"));
            // The shipment number must no longer appear among the screen's texts. describe()
            // supplies a dump of the screen as the failure message.
            assertTrue(app.describe(), !app.texts().contains("D1000001"));

            // Runs only the upload-service intents started so far. The wait below polls until both
            // the transaction table and the proof-of-delivery table are empty, so the server
            // checks read data that was actually sent.
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty()
                    && RiderApplication.getDbHelper().getAllPodTransactions(null).isEmpty());
            // Reads the server-side record, so the fields below come from the synced upload rather
            // than from local state.
            JsonObject delivered = DeliveryFinishSteps.consignment("D1000001");
            assertEquals("delivered", delivered.get("status").getAsString());
            assertEquals("Arun Nair", delivered.get("last_receiver_name").getAsString());
            assertEquals("Left with his brother", delivered.get("last_worker_comment").getAsString());
        }
    }
}
