/*
 * Robolectric UI tests for the two-factor delivery proof chain that ends on the premises photo
 * screen. twoFactorProof puts a pod, drs, premise screen order into the backend's app settings and
 * flags each named consignment to need all three proofs. Each test calls it before the app is
 * opened. The test drives the proof screens through AppDriver and reuses photographThePremises as
 * the last step of each chain. It reads the first outcome from DeliveryFinishSteps.finished and
 * the second from the upload queue through queued.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.AddAttemptProofFragment;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiseProofFragmentTest {

    /**
     * The hub's two-factor proof order (POD, DRS copy, premises; the POD may be skipped) and
     * consignments whose proof config asks for all three.
     */
    private static void twoFactorProof(String... references) {
        // Cuts the finish steps down to one optional success_photo_poc step, and the two-factor
        // settings are added on top of that.
        DeliveryFinishSteps.onlySteps("success_photo_poc", "optional");
        // The mandatory_config starts on the pod screen with nothing taken yet and the current
        // step not mandatory, which is how the second delivery can skip the POD.
        BackendServer.state().getAsJsonObject("app_settings").add("config_for_2fa", JsonParser.parseString(
                "{\"screen_flow_order\":[\"pod\",\"drs\",\"premise\"],\"mandatory_config\":[{\"current_screen\":\"pod\","
                        + "\"is_scd_taken\":false,\"is_pod_taken\":false,\"is_drs_taken\":false,\"is_premise_taken\":false,"
                        + "\"is_visible\":true,\"current_mandatory\":false}]}"));
        // Only the named consignments get their own two_factor_config and the changed flag; any
        // others keep their server defaults.
        for (String reference : references) {
            JsonObject c = DeliveryFinishSteps.consignment(reference);
            c.addProperty("is_two_factor_config_changed", true);
            c.add("two_factor_config", JsonParser.parseString(
                    "{\"isShowPodDelivered\":true,\"isShowDrsDelivered\":true,\"isShowPremiseDelivered\":true}"));
        }
    }

    /** The outcome of the consignment's delivery queued for upload, as JSON text, or "". */
    private static String queued(String reference) {
        // Passing null as the filter returns every queued transaction, and the first whose
        // metadata text contains the reference wins; String.valueOf turns null metadata into
        // "null" instead of throwing.
        for (Transaction t : RiderApplication.getDbHelper().getAllTransactions(null)) {
            if (String.valueOf(t.getMetaData()).contains(reference)) return String.valueOf(t.getMetaData());
        }
        // An empty result means nothing is queued yet, and the second delivery's wait polls for
        // this.
        return "";
    }

    private static void photographThePremises(AppDriver app) {
        app.waitUntil(() -> app.topFragment() instanceof PremiseProofFragment);
        app.tap("premiseImagePlaceholder");
        app.takePhoto();
        // The save button is polled until it is enabled after the photo, so the tap isn't made on
        // a disabled button.
        app.waitUntil(() -> app.view("btnSavePremiseProof").isEnabled());
        app.tap("btnSavePremiseProof");
    }

    @Test
    public void aPodSparesTheDrsCopyAndTheNextDeliveryAsksForThePodAgain() {
        // D1000003 is flagged too, because the second delivery in the same session has to run the
        // whole chain again.
        twoFactorProof("D1000001", "D1000003");
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof AddAttemptProofFragment);
            app.tap("view_attempt_proof_placeholder");
            app.takePhoto();
            app.waitFor(1100); // the button takes one tap a second
            app.tap("btn_proof_added_save");
            photographThePremises(app);
            String first = DeliveryFinishSteps.finished(app);
            // The first delivery keeps both the POD photo (photoPath) and the premises image.
            assertTrue(first, first.contains("\"photoPath\"") && first.contains("premiseImagePath"));

            // the next delivery of the session starts its two-factor chain from the first step
            app.tapRow("rv_task_list_item", "D1000003");
            app.waitUntil(() -> app.topFragment() instanceof PendingTaskDetailFragment);
            app.tap("tv_footer_delivered");
            app.waitUntil(() -> app.topFragment() instanceof AddAttemptProofFragment);
            // Skipping the POD sends the chain to the DRS copy, which the first delivery never
            // reached.
            app.tap("btnSkipPodProof");
            app.waitUntil(() -> app.topFragment() instanceof DRSProofFragment);
            app.tapText("Tap to take a photo"); // the DRS screen's, not the POD screen's under it
            app.takePhoto();
            app.waitUntil(() -> app.view("btnSaveDRSProof").isEnabled());
            app.tap("btnSaveDRSProof");
            photographThePremises(app);
            // Here the outcome comes from the upload queue, so the wait covers both the return to
            // the task list and the write of the transaction.
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment && !queued("D1000003").isEmpty());
            String outcome = queued("D1000003");
            assertTrue(outcome, outcome.contains("drsImagePath") && outcome.contains("premiseImagePath"));
        }
    }
}
