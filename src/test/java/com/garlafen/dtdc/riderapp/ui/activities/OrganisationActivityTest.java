/*
 * Submits organisation names on the first screen: a known name leads to its login screen and
 * stores the organisation id from the backend, while a blank or unknown name keeps the form up
 * with a reason.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrganisationActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theOrganisationNameOpensItsLoginScreen() {
        try (AppDriver app = AppDriver.launch()) {
            app.type("et_org_name", "garlafen");
            app.tap("bt_org_submit");
            app.waitUntil(() -> app.activity() instanceof LoginActivity);
            // The login screen shows the organisation's display name from the backend, not the
            // typed text.
            assertTrue(app.describe(), app.texts().contains("Garlafen Logistics"));
            // The stored id differs from the typed name, so it must have come from the lookup
            // answer.
            assertEquals("org-garlafen", RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_ORG_ID", ""));
        }
    }

    @Test
    public void anEmptyOrUnknownOrganisationShowsWhy() {
        try (AppDriver app = AppDriver.launch()) {
            // Whitespace counts as empty: the local message is checked at once, with no wait.
            app.type("et_org_name", "  ");
            app.tap("bt_org_submit");
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.login_org_name_empty_message)));

            app.type("et_org_name", "nowhere");
            app.tap("bt_org_submit");
            // The unknown-name message comes from the server, so the test waits for it.
            app.waitUntil(() -> app.texts().contains("No organisation named nowhere"));
            assertTrue(app.activity() instanceof OrganisationActivity);
        }
    }
}
