/*
 * Exercises the location permission gate between the organisation form and login.
 * withoutLocationAtTheGate denies fine, coarse and background location before submitting the
 * organisation, so submission lands on LocationRequestActivity. The allowing test grants the
 * runtime prompt, then grants background location separately, as from the settings screen, and
 * comes back. The refusing test checks the toast and that cancelling returns to the organisation
 * form and stays there.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationRequestActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private AppDriver withoutLocationAtTheGate() {
        AppDriver app = AppDriver.launch();
        // The denial has to happen before submit, since submitting is what leads to the permission
        // screen.
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        app.type("et_org_name", "garlafen");
        app.tap("bt_org_submit");
        assertTrue(app.describe(), app.activity() instanceof LocationRequestActivity);
        return app;
    }

    @Test
    public void allowingLocationAndBackgroundLocationGoesOnToLogin() {
        try (AppDriver app = withoutLocationAtTheGate()) {
            app.tap("bt_check_permission");
            app.answerPermissions(true);
            // background location is only given in the app's settings
            app.tapText(context.getString(R.string.open_settings));
            // Granted through the shadow, as the settings screen is not driven; returnToApp then
            // brings the app back to find it granted.
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            app.returnToApp();
            app.waitUntil(() -> app.activity() instanceof LoginActivity);
        }
    }

    @Test
    public void refusingOrCancellingKeepsTheOrganisationForm() {
        try (AppDriver app = withoutLocationAtTheGate()) {
            app.tap("bt_check_permission");
            app.answerPermissions(false);
            assertEquals("Location Permission is Required. Turn it On From Settings.", app.toast());
            app.tap("bt_cancel");
            assertTrue(app.describe(), app.activity() instanceof OrganisationActivity);
            // Waiting 300 ms and checking again catches a delayed navigation away from the form
            // after cancel.
            app.waitFor(300);
            assertTrue(app.describe(), app.activity() instanceof OrganisationActivity);
        }
    }
}
