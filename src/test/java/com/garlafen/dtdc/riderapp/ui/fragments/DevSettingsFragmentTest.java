/*
 * Drives the developer settings screen, which is reached in two ways. From login, the combination
 * string from R.string.login_dev_settings_combo is typed as both username and password. From home,
 * a long press on the drawer's version text opens a lock screen. The tests check that a custom
 * base URL reaches both RiderApplication.retrofit and the first stored developer setting, and that
 * an empty URL is refused. They also check that an entered signature width is shown again on the
 * next visit, and that a wrong password on the home lock is rejected.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.ui.activities.IntroActivity;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DevSettingsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The combination is read from resources, so the tests follow whatever string the app defines.
     */
    private final String combination = context.getString(R.string.login_dev_settings_combo);

    /** The login screen with the developer combination as username and password. */
    private AppDriver atDevSettingsFromLogin() {
        AppDriver app = AppDriver.atLogin();
        // no "Dev settings" to tap on the login screen: the way in is the combination
        assertFalse(app.describe(), app.texts().contains(context.getString(R.string.lbl_tv_dev_settings)));
        app.type("et_login_username", combination);
        app.type("et_login_pass", combination);
        app.tap("bt_login");
        // The login tap must open DevSettingsFragment at once, with no wait, and the settings must
        // cover the login form.
        assertTrue(app.describe(), app.topFragment() instanceof DevSettingsFragment);
        ForgotPassFragmentTest.assertCoversLoginForm(app);
        return app;
    }

    private static void chooseCustomBaseUrl(AppDriver app, String url) {
        app.tap("sw_settings_base_url_main");
        ((Spinner) app.view("spinner_settings_base_url")).setSelection(2);
        app.waitFor(100);
        app.type("et_settings_base_url", url);
        app.tap("bt_settings_done");
    }

    @Test
    public void aCustomBaseUrlIsKeptAndCarriesTheNextLogin() {
        try (AppDriver app = atDevSettingsFromLogin()) {
            String url = BackendServer.baseUrl();
            chooseCustomBaseUrl(app, url);
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.settings_success)));
            // The new URL must reach both the live Retrofit instance and the first stored
            // developer setting.
            assertEquals(url, RiderApplication.retrofit.baseUrl().toString());
            assertEquals(url, RiderApplication.getDbHelper().getDeveloperSettings(null).get(0).getValue());

            // The login fields are still usable after Done, so this real login runs against the
            // test backend at the new URL. Either IntroActivity or MainLandingActivity counts as
            // success.
            app.type("et_login_username", "ravi.kumar");
            app.type("et_login_pass", "Ravi@1234");
            app.tap("bt_login");
            app.waitUntil(() -> app.activity() instanceof IntroActivity || app.activity() instanceof MainLandingActivity);
        }
    }

    @Test
    public void aCustomBaseUrlLeftEmptyIsRefused() {
        try (AppDriver app = atDevSettingsFromLogin()) {
            // An empty URL must bring settings_error and leave the settings screen open.
            chooseCustomBaseUrl(app, "");
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.settings_error)));
            assertTrue(app.describe(), app.topFragment() instanceof DevSettingsFragment);
        }
    }

    @Test
    public void aSignatureWidthOverrideComesBackAsTheWidth() {
        try (AppDriver app = atDevSettingsFromLogin()) {
            app.tap("sw_settings_signature_image_width_main");
            app.type("et_settings_signature_image_width", "480");
            app.tap("bt_settings_done");
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.settings_success)));

            // Typing the combination again reopens the screen. It must refill the width with 480
            // and leave the height empty, since only the width switch was turned on.
            app.type("et_login_username", combination);
            app.type("et_login_pass", combination);
            app.tap("bt_login");
            assertTrue(app.describe(), app.topFragment() instanceof DevSettingsFragment);
            assertEquals("480", ((TextView) app.view("et_settings_signature_image_width")).getText().toString());
            assertEquals("", ((TextView) app.view("et_settings_signature_image_height")).getText().toString());
        }
    }

    @Test
    public void fromHomeTheSettingsOpenOnlyWithTheCombination() {
        try (AppDriver app = AppDriver.loggedIn()) {
            app.openDrawer();
            // The long press on the drawer's version text is the way into the home-side lock.
            app.view("tv_drawer_header_app_version").performLongClick();
            app.settle();
            assertTrue(app.describe(), app.topFragment() instanceof HomeDevSettingsSecurityFragment);
            app.type("et_dialog_dev_settings_username", combination);
            // The right username with a wrong password must show the wrong-combination text. Only
            // then does the right password unlock.
            app.type("et_dialog_dev_settings_password", "wrong");
            app.tap("bt_dialog_dev_settings_unlock");
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.settings_dialog_wrong_combination)));
            app.type("et_dialog_dev_settings_password", combination);
            app.tap("bt_dialog_dev_settings_unlock");
            assertTrue(app.describe(), app.topFragment() instanceof DevSettingsFragment);
        }
    }
}
