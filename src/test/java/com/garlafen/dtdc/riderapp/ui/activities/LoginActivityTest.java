/*
 * Logs the seeded rider in against the backend and checks what the app keeps: the rider in the
 * local database, flags in shared preferences and the FCM token the backend recorded. One test
 * removes the rider's hub_id before logging in, so login must cope without a hub. Another walks
 * the validation messages for empty fields and the server's rejection of a wrong password.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSeededRiderLogsInAndReachesHome() {
        try (AppDriver app = AppDriver.loggedIn()) {
            assertTrue(app.describe(), app.activity() instanceof MainLandingActivity);
            // getRider(null) reads the stored rider, whose name came from the backend's login
            // answer.
            assertEquals("Ravi Kumar", RiderApplication.getDbHelper().getRider(null).getName());
            // the configuration login hands on is stored, and the device's FCM token reached the backend
            assertTrue(RiderUtils.getSharedPrefs(context).getBoolean("show_profile_change_phone", false));
            JsonObject ravi = BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject();
            // The token the app stored and the one the backend holds must match; "?" is the
            // default so a missing preference shows as a mismatch.
            assertEquals(RiderUtils.getSharedPrefs(context).getString("SHARED_PREF_FCM_TOKEN", "?"), ravi.get("fcm_token").getAsString());
        }
    }

    @Test
    public void aRiderWithNoHubLogsInAndReachesHome() {
        try (AppDriver app = AppDriver.launch()) {
            // Removed after launch but before login, so the login answer is built from a rider
            // record with no hub_id.
            BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().remove("hub_id");
            app.logIn("ravi.kumar", "Ravi@1234");
            assertTrue(app.describe(), app.activity() instanceof MainLandingActivity);
            assertEquals("Ravi Kumar", RiderApplication.getDbHelper().getRider(null).getName());
        }
    }

    @Test
    public void missingOrWrongCredentialsShowWhy() {
        try (AppDriver app = AppDriver.atLogin()) {
            // With both fields empty the username message appears; the password message only comes
            // once a username is typed.
            app.tap("bt_login");
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.login_username_empty_message)));
            app.type("et_login_username", "ravi.kumar");
            app.tap("bt_login");
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.login_password_empty_message)));

            app.type("et_login_pass", "wrong");
            // The password field must mask what is typed.
            assertTrue(((android.widget.TextView) app.view("et_login_pass")).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
            app.tap("bt_login");
            app.waitUntil(() -> app.texts().contains("Invalid username or password"));
            assertTrue(app.activity() instanceof LoginActivity);
            // A rejected login must not set the login status flag.
            assertFalse(RiderUtils.getSharedPrefs(context).getBoolean("USER_LOGIN_STATUS", false));
        }
    }
}
