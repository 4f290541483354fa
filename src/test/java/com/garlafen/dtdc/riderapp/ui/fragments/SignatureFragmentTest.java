/*
 * Drives the delivery-finish flow through the signature screen with a chosen set of steps. The
 * first test checks that a mandatory signature keeps Done disabled until the pad is signed, that
 * Reset empties the pad again, and that the saved signature is a non-empty file whose path appears
 * in the finished outcome. The second test checks that an optional signature can be left blank.
 * Each test calls DeliveryFinishSteps.onlySteps before deliver opens the app, so the steps must be
 * set first.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SignatureFragmentTest {

    @Test
    public void aMandatorySignatureIsAskedForThenSavedAndTheKycStepFollows() {
        // Name and requirement pairs: the signature is mandatory and KYC is optional, so the KYC
        // document screen is expected right after the signature.
        DeliveryFinishSteps.onlySteps("success_recipient_signature", "mandatory", "success_kyc_number", "optional");
        // Try-with-resources closes the driver even when an assertion fails partway through.
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof SignatureFragment);
            // unsigned, Done can't be tapped
            assertTrue(!app.view("btn_signature_done").isEnabled());

            DeliveryFinishSteps.sign(app);
            // the toolbar icon clears the pad and says so
            app.tapText("Reset");
            // Reset leaves the pad as empty as it was before the first stroke, so Done must be
            // disabled again.
            assertTrue(!app.view("btn_signature_done").isEnabled());
            DeliveryFinishSteps.sign(app);
            app.tap("btn_signature_done");
            app.waitUntil(() -> app.topFragment() instanceof KycDocumentFragment);
            app.tap("bt_save_kyc");
            String outcome = DeliveryFinishSteps.finished(app);
            // Reads the signaturePath value from the outcome's JSON text. The class [^"]+ stops at
            // the closing quote, so "signaturePath":"/a/s.png" gives /a/s.png as group 1.
            java.util.regex.Matcher path = java.util.regex.Pattern.compile("\"signaturePath\":\"([^\"]+)\"").matcher(outcome);
            assertTrue(outcome, path.find() && new File(path.group(1)).length() > 0);
        }
    }

    @Test
    public void anOptionalSignatureLeftUnsignedLetsTheDeliveryGoOn() {
        DeliveryFinishSteps.onlySteps("success_recipient_signature", "optional", "success_kyc_number", "optional");
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof SignatureFragment);
            // With the step optional, Done on an untouched pad still leads on.
            app.tap("btn_signature_done");
            app.waitUntil(() -> app.topFragment() instanceof KycDocumentFragment);
        }
    }
}
