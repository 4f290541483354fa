package com.garlafen.dtdc.riderapp.features.attemptProof.ui;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryFinishSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddAttemptProofFragmentTest {

    @Test
    public void aMandatoryPhotoIsAskedForThenKeptWithTheCommentAndTheDelivery() {
        DeliveryFinishSteps.onlySteps("success_photo_poc", "mandatory", "success_comment", "optional");
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof AddAttemptProofFragment);
            app.tap("btn_proof_added_save");
            app.waitFor(1100); // the button takes one tap a second
            assertTrue(app.describe(), app.texts().contains("Please take a photo as proof"));

            assertTrue(app.topFragment() instanceof AddAttemptProofFragment);

            app.tap("view_attempt_proof_placeholder");
            app.takePhoto();
            app.waitFor(1100);
            app.type("et_attempt_proof_comments", "Handed to the customer at the door");
            app.tap("btn_proof_added_save");
            String outcome = DeliveryFinishSteps.finished(app);
            assertTrue(outcome, outcome.contains("\"photoPath\"") && outcome.contains("Handed to the customer at the door"));
        }
    }

    @Test
    public void aRetakenPhotoIsKeptWithTheDelivery() {
        DeliveryFinishSteps.onlySteps("success_photo_poc", "mandatory", "success_comment", "optional");
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof AddAttemptProofFragment);
            app.tap("view_attempt_proof_placeholder");
            app.takePhoto();
            app.waitFor(1100);

            // the rider taps the photo to take it again
            app.tap("iv_attempt_proof");
            app.takePhoto();
            app.waitFor(1100);
            app.tap("btn_proof_added_save");
            String outcome = DeliveryFinishSteps.finished(app);
            assertTrue(outcome, outcome.contains("\"photoPath\""));
        }
    }
}
