package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiseProofFragmentTest {

    /**
     * The hub's two-factor proof order (POD, DRS copy, premises; the POD may be skipped) and a
     * consignment whose proof config asks for all three.
     */
    private static void twoFactorProof() {
        DeliveryFinishSteps.onlySteps("success_photo_poc", "optional");
        BackendServer.state().getAsJsonObject("app_settings").add("config_for_2fa", JsonParser.parseString(
                "{\"screen_flow_order\":[\"pod\",\"drs\",\"premise\"],\"mandatory_config\":[{\"current_screen\":\"pod\","
                        + "\"is_scd_taken\":false,\"is_pod_taken\":false,\"is_drs_taken\":false,\"is_premise_taken\":false,"
                        + "\"is_visible\":true,\"current_mandatory\":false}]}"));
        JsonObject c = DeliveryFinishSteps.consignment("D1000001");
        c.addProperty("is_two_factor_config_changed", true);
        c.add("two_factor_config", JsonParser.parseString(
                "{\"isShowPodDelivered\":true,\"isShowDrsDelivered\":true,\"isShowPremiseDelivered\":true}"));
    }

    @Test
    public void withoutAPodTheDrsCopyAndThePremisesArePhotographed() {
        twoFactorProof();
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof com.garlafen.dtdc.riderapp.features.attemptProof.ui.AddAttemptProofFragment);
            app.tap("btnSkipPodProof");
            app.waitUntil(() -> app.topFragment() instanceof DRSProofFragment);
            app.tap("drsImagePlaceholder");
            app.takePhoto();
            app.waitUntil(() -> app.view("btnSaveDRSProof").isEnabled());
            app.tap("btnSaveDRSProof");
            app.waitUntil(() -> app.topFragment() instanceof PremiseProofFragment);
            app.tap("premiseImagePlaceholder");
            app.takePhoto();
            app.waitUntil(() -> app.view("btnSavePremiseProof").isEnabled());
            app.tap("btnSavePremiseProof");
            String outcome = DeliveryFinishSteps.finished(app);
            assertTrue(outcome, outcome.contains("drsImagePath") && outcome.contains("premiseImagePath"));
        }
    }
}
