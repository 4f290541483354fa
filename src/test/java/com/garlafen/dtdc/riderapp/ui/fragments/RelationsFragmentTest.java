/*
 * A Robolectric UI test for the receiver details step of the delivery finish flow, with recipient
 * name and relationship mandatory and phone optional. It taps confirm again and again, fixing one
 * problem each time, and checks each refusal message. The delivery then finishes with the name,
 * phone and relationship all in its outcome.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelationsFragmentTest {

    @Test
    public void theReceiverIsRecordedAndMissingOrWrongDetailsAreRefused() {
        DeliveryFinishSteps.onlySteps("success_recipient_name", "mandatory", "success_recipient_phone", "optional",
                "success_recipient_relationship", "mandatory");
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
            // With nothing chosen, the relationship check fires first.
            app.tap("btn_confirm_relation_frag");
            assertTrue(app.describe(), app.texts().contains("Please select the options"));

            // Picking a relationship moves the refusal on to the missing name.
            app.tapRow("ll_relative_gridView_1", "Family member");
            app.tap("btn_confirm_relation_frag");
            assertTrue(app.describe(), app.texts().contains("Please enter the receiver's name"));

            app.type("et_receiver_name_relation_frag", "Arun Nair");
            // A five-digit phone is refused even though the phone step is optional, and the screen
            // stays open.
            app.type("et_receiver_phone_relation_frag", "12345");
            app.tap("btn_confirm_relation_frag");
            assertTrue(app.describe(), app.texts().contains("Please enter a valid phone number"));
            assertTrue(app.topFragment() instanceof RelationsFragment);

            app.type("et_receiver_phone_relation_frag", "9845099999");
            app.tap("btn_confirm_relation_frag");
            String outcome = DeliveryFinishSteps.finished(app);
            assertTrue(outcome, outcome.contains("Arun Nair") && outcome.contains("9845099999") && outcome.contains("Family member"));
        }
    }
}
