/*
 * Tests the receiver's KYC document step of a delivery. The test first limits the finish steps to
 * the KYC ones and turns on server-side KYC validation. It then tries a number of the wrong form,
 * a name the server rejects and a save before verification. It ends with a matching name and a
 * photo, and checks both the outcome and the server's validation count.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KycDocumentFragmentTest {

    @Test
    public void theReceiversDocumentIsCheckedLocallyAndByTheServer() {
        // The arguments alternate between step name and requirement, so type, number and name are
        // mandatory and the photo is optional.
        DeliveryFinishSteps.onlySteps("success_kyc_type", "mandatory", "success_kyc_number", "mandatory",
                "success_kyc_name", "mandatory", "success_kyc_photo", "optional");
        JsonObject validate = new JsonObject();
        validate.addProperty("enabled", true);
        // The validation setting is put into the backend's app settings before the delivery
        // starts, so the app sees it when it loads settings.
        BackendServer.state().getAsJsonObject("app_settings").add("validate_kyc_delivery", validate);
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof KycDocumentFragment);
            app.tap("tv_kyc_type");
            app.tapText("PAN card");
            app.tapText("OK");
            app.type("et_kyc_document_number", "ABCDE1234");
            app.tap("bt_save_kyc");
            // The nine-character number is refused at once, with no wait, so the check is local.
            assertTrue(app.describe(), app.texts().contains("This number does not match the document type"));

            app.type("et_kyc_document_number", "ABCDE1234F");
            app.type("et_kyc_document_name", "Rahul Verma");
            app.tap("tv_validate_name");
            app.waitUntil(() -> app.texts().contains("The name does not match the receiver"));
            app.tap("bt_save_kyc");
            // Saving is blocked while the last name check failed.
            assertTrue(app.describe(), app.texts().contains("Please verify the name first"));

            app.type("et_kyc_document_name", "Priya Nair");
            app.tap("tv_validate_name");
            app.waitUntil(() -> !app.texts().contains("The name does not match the receiver"));
            app.tap("ll_kyc_image_proof_placeholder");
            app.takePhoto();
            app.waitUntil(() -> ((android.widget.ImageView) app.view("iv_kyc_document_proof")).getDrawable() != null);
            app.tap("bt_save_kyc");
            String outcome = DeliveryFinishSteps.finished(app);
            assertTrue(outcome, outcome.contains("ABCDE1234F") && outcome.contains("PAN"));
            // Two validations reach the server, one for each tap on the name check. The refused
            // number adds none.
            assertEquals(2, BackendServer.state().getAsJsonArray("kyc_validations").size());
        }
    }
}
