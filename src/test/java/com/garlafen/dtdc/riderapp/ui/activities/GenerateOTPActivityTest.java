/*
 * Covers the on-duty OTP step for the second seeded rider, whose login goes to GenerateOTPActivity
 * instead of home. atOtpScreen waits until the backend holds a message for her phone, the code
 * field is shown and the sent notice appears. The tests then either feed that message back as an
 * incoming SMS or type a different code. A correct code must put the rider on duty both in the
 * app's preferences and in the backend's riders record.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenerateOTPActivityTest {

    /**
     * Must equal the phone stored for this rider in the backend, since lastMessageTo looks
     * messages up by number.
     */
    private static final String ANITA_PHONE = "9812345670";
    private final Context context = RuntimeEnvironment.getApplication();

    /** anita.sharma is asked for the on-duty OTP; it goes to her stored phone at once. */
    private AppDriver atOtpScreen() {
        AppDriver app = AppDriver.atLogin();
        app.type("et_login_username", "anita.sharma");
        app.type("et_login_pass", "Anita@5678");
        app.tap("bt_login");
        app.waitUntil(() -> app.activity() instanceof GenerateOTPActivity);
        // Both conditions are polled together: a message recorded for the phone and the code field
        // visible.
        app.waitUntil(() -> BackendServer.lastMessageTo(ANITA_PHONE) != null && app.view("et_otp_code").isShown());
        // the backend texts the OTP before it answers; the app reads SMS with the pattern of its answer
        app.waitUntil(() -> app.texts().contains("OTP sent"));
        return app;
    }

    @Test
    public void theOtpFromTheSmsPutsTheRiderOnDuty() {
        try (AppDriver app = atOtpScreen()) {
            String sms = BackendServer.lastMessageTo(ANITA_PHONE);
            // The test never types the code, so the field check below proves the app filled it in
            // from the SMS.
            app.receiveSms("9000012345", sms);
            // Stripping every non-digit leaves the code, provided the message holds no other
            // digits; for example "Your OTP is 4821" gives "4821".
            String otp = sms.replaceAll("\\D", "");
            assertEquals(otp, ((TextView) app.view("et_otp_code")).getText().toString());
            app.tap("bt_verify_otp");
            // Either screen counts, since a first home visit may pass through the tutorial.
            app.waitUntil(() -> app.activity() instanceof IntroActivity || app.activity() instanceof MainLandingActivity);
            assertTrue(RiderUtils.getSharedPrefs(context).getBoolean("SHIFT_ONLINE", false));
            // Index 1 of riders is this rider's record in the seeded state.
            JsonObject anita = BackendServer.state().getAsJsonArray("riders").get(1).getAsJsonObject();
            assertTrue(anita.get("on_duty").getAsBoolean());
        }
    }

    @Test
    public void aWrongOtpShowsWhyAndStays() {
        try (AppDriver app = atOtpScreen()) {
            String otp = BackendServer.lastMessageTo(ANITA_PHONE).replaceAll("\\D", "");
            // Always differs from the sent code: 1111, or 2222 when 1111 is the real one.
            app.type("et_otp_code", otp.equals("1111") ? "2222" : "1111");
            app.tap("bt_verify_otp");
            app.waitUntil(() -> app.texts().contains("Invalid OTP"));
            assertTrue(app.activity() instanceof GenerateOTPActivity);
        }
    }
}
