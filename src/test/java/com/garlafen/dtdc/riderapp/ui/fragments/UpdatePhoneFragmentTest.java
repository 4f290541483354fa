/*
 * Phone-number change from the drawer's profile. Each test opens the update screen through
 * atUpdatePhone and requests an OTP for a new number from the test backend. The first test feeds
 * the backend's SMS to the app and checks that the code is filled in and that verifying changes
 * the rider's phone on the backend. The second test checks that a short number is refused on
 * screen, and that a wrong code shows Invalid OTP and leaves the stored phone unchanged.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneFragmentTest {

    private static final String NEW_PHONE = "9000000001";
    /**
     * Used only to read string resources, so the assertion follows whatever text the app shows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Home, the drawer's header (the rider's profile), then its update-phone button. */
    private AppDriver atUpdatePhone() {
        AppDriver app = AppDriver.loggedIn();
        app.openDrawer();
        app.tap("ll_drawer_header_holder");
        app.tap("bt_update_phone");
        // Checked at once, with no wait, so the fragment must already be on top after the tap.
        assertTrue(app.describe(), app.topFragment() instanceof UpdatePhoneFragment);
        return app;
    }

    @Test
    public void theOtpFromTheSmsChangesTheRidersPhone() {
        try (AppDriver app = atUpdatePhone()) {
            app.type("et_phone_number", NEW_PHONE);
            app.tap("bt_request_otp");
            // Waits both for the SMS to be recorded by the backend and for the verify button to
            // appear on screen.
            app.waitUntil(() -> BackendServer.lastMessageTo(NEW_PHONE) != null && DeliverySteps.shows(app, "bt_verify_otp"));
            String sms = BackendServer.lastMessageTo(NEW_PHONE);
            app.receiveSms("9000012345", sms);
            // Keeps only the digits of the SMS: "Your OTP is 4821." gives 4821, which must match
            // what the app put in the field.
            assertEquals(sms.replaceAll("\\D", ""), ((TextView) app.view("et_otp_code")).getText().toString());
            app.tap("bt_verify_otp");
            app.waitUntil(() -> !(app.topFragment() instanceof UpdatePhoneFragment));
            assertEquals(NEW_PHONE, BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().get("phone").getAsString());
        }
    }

    @Test
    public void aShortPhoneOrAWrongOtpShowsWhy() {
        try (AppDriver app = atUpdatePhone()) {
            app.type("et_phone_number", "98765");
            app.tap("bt_request_otp");
            // A five-digit number is refused on screen with the length message.
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.phone_number_length)));

            app.type("et_phone_number", NEW_PHONE);
            app.tap("bt_request_otp");
            app.waitUntil(() -> BackendServer.lastMessageTo(NEW_PHONE) != null && DeliverySteps.shows(app, "bt_verify_otp"));
            String otp = BackendServer.lastMessageTo(NEW_PHONE).replaceAll("\\D", "");
            // Picks a code that always differs from the one sent: 2222 when the real code is 1111,
            // otherwise 1111.
            app.type("et_otp_code", otp.equals("1111") ? "2222" : "1111");
            app.tap("bt_verify_otp");
            app.waitUntil(() -> app.texts().contains("Invalid OTP"));
            // The phone stays at the rider's initial value in the backend state.
            assertEquals("9876543210", BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().get("phone").getAsString());
        }
    }
}
