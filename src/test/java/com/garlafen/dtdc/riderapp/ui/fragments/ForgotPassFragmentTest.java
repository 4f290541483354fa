/*
 * Tests the forgot-password screen end to end against the test backend. One test asks for a new
 * password, reads it from the SMS the backend records, goes back and logs in with it. The other
 * sends an empty rider id and then an unknown one. assertCoversLoginForm compares two on-screen
 * rectangles to check that the fragment container hides the login button.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.IntroActivity;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForgotPassFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The screen shown over the login form covers it: no LOGIN button left showing above it. */
    static void assertCoversLoginForm(AppDriver app) {
        // getGlobalVisibleRect fills each rectangle with the view's visible area in window
        // coordinates, so the login button's area must lie inside the container's.
        Rect login = new Rect(), screen = new Rect();
        app.view("bt_login").getGlobalVisibleRect(login);
        app.view("frame_fragments_container").getGlobalVisibleRect(screen);
        assertTrue(app.describe(), screen.contains(login));
    }

    @Test
    public void theNewPasswordComesBySmsAndLogsTheRiderIn() {
        try (AppDriver app = AppDriver.atLogin()) {
            app.tap("tv_forgot_pass");
            assertTrue(app.describe(), app.topFragment() instanceof ForgotPassFragment);
            assertCoversLoginForm(app);
            app.type("et_forgot_pass_rider_id", "ravi.kumar");
            app.tap("bt_forgot_pass_send");
            app.waitUntil(() -> app.texts().contains(context.getString(R.string.forgot_pass_req_sent)));
            String sms = BackendServer.lastMessageTo("9876543210");
            // The password is taken as the last space-separated word of the SMS. For a message
            // ending "is Ab12", it yields "Ab12". If the message has no space, lastIndexOf gives
            // -1 and the whole message is used.
            String password = sms.substring(sms.lastIndexOf(' ') + 1);
            // Leaving the forgot-password screen brings back the login form that the new password
            // is typed into.
            app.back();

            app.type("et_login_username", "ravi.kumar");
            app.type("et_login_pass", password);
            app.tap("bt_login");
            // Either activity counts as a successful login, so the test does not depend on which
            // screen follows.
            app.waitUntil(() -> app.activity() instanceof IntroActivity || app.activity() instanceof MainLandingActivity);
        }
    }

    @Test
    public void anEmptyOrUnknownRiderIdShowsWhy() {
        try (AppDriver app = AppDriver.atLogin()) {
            app.tap("tv_forgot_pass");
            app.tap("bt_forgot_pass_send");
            // The empty-id message is asserted straight after the tap, without waiting, so this
            // check happens before any server call.
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.forgot_pass_empty_rider_id)));
            // read until it goes: a snackbar asked for while another is up is held only weakly and a GC loses it
            app.waitUntil(() -> !app.texts().contains(context.getString(R.string.forgot_pass_empty_rider_id)));
            app.type("et_forgot_pass_rider_id", "nobody");
            app.tap("bt_forgot_pass_send");
            // The unknown-id message is waited for, since its text names the id and comes back
            // only after a backend round trip.
            app.waitUntil(() -> app.texts().contains("No rider with the id nobody"));
            assertTrue(app.describe(), app.topFragment() instanceof ForgotPassFragment);
        }
    }
}
