/*
 * Checks the consignor-OTP step of an international booking, which is turned on through the
 * backend's app settings. The number I5000001 matches the international pattern that BookingSteps
 * adds. The label photo's text is read, the OTP screen asks for the consignor's phone, and a wrong
 * code is refused. The real code, taken from the backend's last message, then opens the details
 * screen prefilled from the label.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BookingOtpFragmentTest {

    /** An international consignment, with the consignor OTP asked for such bookings. */
    @Test
    public void theConsignorsOtpIsAskedAndAWrongOneRefused() {
        // Both settings are changed on the backend's state before AppDriver.onDuty starts the app.
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        settings.addProperty("validate_otp_international_consignment", true);
        BookingSteps.offerInternationalExpressDocuments();
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            app.type("et_booking_cnote_number", "I5000001");
            app.tap("bt_booking_add_cnote");
            app.waitUntil(() -> app.topFragment() instanceof GarlafenCameraFragment);
            // The label's lines give the receiver's pincode and phone that the details screen
            // shows at the end.
            app.readLabel("To: R. Menon", "4th Block, Koramangala", "Bengaluru 560034", "Ph: 9876500022");
            app.waitUntil(() -> app.topFragment() instanceof BookingOtpFragment);

            // This is the consignor's phone, not the label's 9876500022, so the OTP message goes
            // here.
            app.type("etBookingPhone", "9876500011");
            app.tap("btnNextBookingOtp");
            app.waitUntil(() -> app.topFragment() instanceof EnterBookingOtpFragment);
            // Every non-digit is stripped from the message, leaving only the code's digits.
            String otp = BackendServer.lastMessageTo("9876500011").replaceAll("\\D", "");
            // The wrong code is "000000", or "111111" when the real code is "000000", so it never
            // matches.
            app.type("etEnterOtp", otp.equals("000000") ? "111111" : "000000");
            app.tap("btnNextEnterOtp");
            app.waitUntil(() -> "Wrong OTP".equals(app.toast()));
            // After the refusal the rider stays on the entry screen to try again.
            assertTrue(app.topFragment() instanceof EnterBookingOtpFragment);

            app.type("etEnterOtp", otp);
            app.tap("btnNextEnterOtp");
            app.waitUntil(() -> app.topFragment() instanceof EditBookingConsignmentDetailsFragment);
            // the pincode and phone read off the label
            assertEquals("560034", ((TextView) app.view("booking_pincode")).getText().toString());
            assertEquals("9876500022", ((TextView) app.view("booking_phone")).getText().toString());
        }
    }
}
