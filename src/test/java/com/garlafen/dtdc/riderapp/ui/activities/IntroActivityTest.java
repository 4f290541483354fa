/*
 * Checks the tutorial shown when the first seeded rider logs in on a fresh install; firstLogin
 * waits for IntroActivity. One test walks through to home and checks that show_intro_screen is
 * cleared so the tutorial is not repeated. The other makes Robolectric resolve started activities,
 * so the settings screen the tutorial tries to open cannot be found, and expects the tutorial's
 * error text.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private static AppDriver firstLogin() {
        AppDriver app = AppDriver.atLogin();
        app.type("et_login_username", "ravi.kumar");
        app.type("et_login_pass", "Ravi@1234");
        app.tap("bt_login");
        app.waitUntil(() -> app.activity() instanceof IntroActivity);
        return app;
    }

    @Test
    public void theFirstHomeVisitShowsTheTutorialOnce() {
        try (AppDriver app = firstLogin()) {
            app.tapText(context.getString(R.string.lbl_bt_intro_action_secondary));
            app.tapText(context.getString(R.string.intro_done));
            assertTrue(app.describe(), app.activity() instanceof MainLandingActivity);
            // The default true makes this fail if the flag was never written.
            assertFalse(RiderUtils.getSharedPrefs(context).getBoolean("show_intro_screen", true));
        }
    }

    @Test
    public void withoutTheMiuiPowerSettingsTheTutorialSaysSo() {
        try (AppDriver app = firstLogin()) {
            // With checkActivities on, starting an intent that no installed activity handles
            // throws instead of being recorded, which is the case the tutorial must report.
            shadowOf(context).checkActivities(true);
            app.tapText(context.getString(R.string.lbl_bt_intro_action_secondary));
            app.tap("bt_intro_action");
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.intro_settings_error)));
        }
    }
}
