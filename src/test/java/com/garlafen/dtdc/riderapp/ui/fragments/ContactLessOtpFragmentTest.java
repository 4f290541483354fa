/*
 * Checks a contactless delivery guarded by the customer's SMILE code, set up through a two-factor
 * config whose screen order holds only SCD. Both the setting and the consignment flags are placed
 * before the delivery starts. The test covers the empty and wrong-code errors and a resend that
 * reaches the customer's phone. The code that was sent then leads on to the relations screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContactLessOtpFragmentTest {

    @Test
    public void aContactlessDeliveryGoesOnOnlyWithTheCustomersCode() {
        // the organisation's two-factor flow asks for the customer's code (SCD) on this consignment
        JsonObject config = new JsonObject();
        // The screen order lists SCD alone, and the mandatory list is empty.
        JsonArray order = new JsonArray();
        order.add("SCD");
        config.add("screen_flow_order", order);
        config.add("mandatory_config", new JsonArray());
        DeliverySteps.settings().add("config_for_2fa", config);
        // These flags make the code shown and required for this consignment, and mark its config
        // as changed.
        JsonObject twoFactor = new JsonObject();
        twoFactor.addProperty("isShowScdDelivered", true);
        twoFactor.addProperty("isScdMandatoryDelivered", true);
        DeliverySteps.consignment("D1000001").add("two_factor_config", twoFactor);
        DeliverySteps.consignment("D1000001").addProperty("is_two_factor_config_changed", true);
        try (AppDriver app = DeliverySteps.deliver("D1000001")) {
            assertTrue(app.topFragment() instanceof ContactLessOtpFragment);
            // the empty box shows one hint, saying what to type; the field draws none of its own under it
            TextInputLayout box = (TextInputLayout) app.view("til_otp_input_holder");
            assertEquals("Enter smile code", String.valueOf(box.getHint()));
            // The edit text's own hint field is null, so only the layout's hint is drawn.
            assertNull(ReflectionHelpers.getField(box.getEditText(), "mHint"));
            app.tap("bt_proceed");
            assertEquals("Enter SMILE code", String.valueOf(((TextInputLayout) app.view("til_otp_input_holder")).getError()));
            // A code of 0000 is refused, and the rider stays on the screen.
            app.type("et_otp_code", "0000");
            app.tap("bt_proceed");
            assertTrue(app.texts().contains("The SMILE code is incorrect"));
            assertTrue(app.topFragment() instanceof ContactLessOtpFragment);
            // the rider has the code sent again: it reaches the customer
            app.tap("ll_resend_otp");
            app.tap("btnSendCode");
            // The resend is confirmed by a message containing "contactless" reaching the
            // customer's phone.
            app.waitUntil(() -> BackendServer.lastMessageTo("9845012345").contains("contactless"));

            // The code typed is the one the backend last sent to that phone.
            app.type("et_otp_code", DeliverySteps.otpSentTo("9845012345"));
            app.tap("bt_proceed");
            app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
        }
    }
}
