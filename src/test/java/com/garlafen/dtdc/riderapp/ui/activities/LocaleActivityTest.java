/*
 * Picks a language from the drawer's locale screen and checks that it is stored in preferences and
 * that confirming returns home.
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
public class LocaleActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theLanguageChosenFromTheDrawerIsKept() {
        try (AppDriver app = AppDriver.loggedIn()) {
            app.openDrawer();
            app.tapText(context.getString(R.string.locale_picker_screen_title));
            assertTrue(app.describe(), app.activity() instanceof LocaleActivity);
            // Row 1 is the entry stored as "hi" (Hindi); the choice is written to current_locale
            // as soon as the row is tapped, before confirmation.
            app.tapRow("rv_locale", 1);
            assertEquals("hi", RiderUtils.getSharedPrefs(context).getString("current_locale", ""));
            app.tap("btn_locale_confirm");
            assertTrue(app.describe(), app.activity() instanceof MainLandingActivity);
        }
    }
}
