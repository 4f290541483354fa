/*
 * Checks where launch sends the app for three stored states: nothing stored leads to the
 * organisation form, a finished login goes straight home, and a forced-logout flag wipes the
 * session first. loggedIn().close() only leaves a logged-in install behind; launch then starts the
 * app again on what it stored.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withNoStoredLoginTheAppOpensTheOrganisationForm() {
        try (AppDriver app = AppDriver.launch()) {
            assertTrue(app.describe(), app.activity() instanceof OrganisationActivity);
            assertTrue(app.view("et_org_name").isShown());
        }
    }

    @Test
    public void aLoggedInRiderComesBackToHome() {
        AppDriver.loggedIn().close();
        try (AppDriver app = AppDriver.launch()) {
            assertTrue(app.describe(), app.activity() instanceof MainLandingActivity);
        }
    }

    @Test
    public void aForcedLogoutFlaggedInTheBackgroundWipesTheSessionAtTheNextStart() {
        AppDriver.loggedIn().close();
        // what RetrofitNetworkCalls stores when the backend answers 401 while the app is in the background
        RiderUtils.getSharedPrefEditor(context).putBoolean("APP_ERROR_FORCED_LOGOUT", true).commit();
        try (AppDriver app = AppDriver.launch()) {
            assertTrue(app.describe(), app.activity() instanceof OrganisationActivity);
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.forced_logout_message)));
            // The wipe clears the stored rider and the access token, so the form is reached as
            // after a fresh install.
            assertNull(RiderApplication.getDbHelper().getRider(null));
            assertEquals("", RiderUtils.getSharedPrefs(context).getString("ACCESS_TOKEN", ""));
            // The default true means a removed key would fail here; the flag has to be stored as
            // false.
            assertFalse(RiderUtils.getSharedPrefs(context).getBoolean("APP_ERROR_FORCED_LOGOUT", true));
        }
    }
}
