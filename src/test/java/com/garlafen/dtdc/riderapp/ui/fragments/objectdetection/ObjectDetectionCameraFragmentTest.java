package com.garlafen.dtdc.riderapp.ui.fragments.objectdetection;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.AddAttemptProofFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryFinishSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectDetectionCameraFragmentTest {

    /**
     * The hub asks for the on-device check of POD photos. Its camera gives no picture here (and
     * the model is not shipped): the check says the photo is invalid and hands back to the proof
     * screen, which still asks for a photo.
     */
    @Test
    public void aPodPhotoTheCheckCannotTakeIsRefusedAndAskedForAgain() {
        DeliveryFinishSteps.onlySteps("success_photo_poc", "mandatory");
        DeliveryFinishSteps.setting("identify_image_using_ai_model", true);
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof AddAttemptProofFragment);
            app.tap("view_attempt_proof_placeholder");
            app.waitUntil(() -> "Invalid POD image, please capture it again".equals(app.toast()));
            app.waitUntil(() -> app.topFragment() instanceof AddAttemptProofFragment);
            assertTrue(app.describe(), app.texts().contains("Tap to take a photo"));
        }
    }
}
