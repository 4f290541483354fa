/*
 * Tests the delivery OTP screen. A wrong code leaves the rider on the screen with an error on the
 * input layout. The code that DeliverySteps reads as sent to the customer clears the error and
 * moves on to payment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OTPFragmentTest {

    @Test
    public void aWrongOtpIsRefusedAndTheOneSentToTheCustomerLetsTheDeliveryGoOn() {
        try (AppDriver app = DeliverySteps.deliver("D1000002")) {
            assertTrue(app.topFragment() instanceof OTPFragment);
            app.type("et_otp_code", "0000");
            app.tap("bt_proceed");
            // The refusal is checked after a fixed wait of a little over a second rather than a
            // waitUntil condition.
            app.waitFor(1100);
            assertEquals("The OTP is incorrect", String.valueOf(((TextInputLayout) app.view("til_otp_input_holder")).getError()));
            assertTrue(app.topFragment() instanceof OTPFragment);

            assertTrue(app.texts().contains("Resend OTP"));
            // the rider types the code in the box labelled OTP
            TextInputLayout otpBox = (TextInputLayout) app.view("til_otp_input_holder");
            assertEquals("OTP", String.valueOf(otpBox.getHint()));
            // The code is set on the layout's own EditText, the box the hint check above
            // identifies.
            otpBox.getEditText().setText(DeliverySteps.otpSentTo("9900112233"));
            app.tap("bt_proceed");
            // The error is checked straight after the tap, before the move to the payment screen
            // is awaited.
            assertNull("the right OTP in the box labelled OTP is refused", otpBox.getError());
            app.waitUntil(() -> app.topFragment() instanceof PaymentFragment);
        }
    }
}
