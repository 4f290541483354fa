/*
 * Opens the app versions list from the drawer while logged in and checks an older build and its
 * code are listed. Choosing it and agreeing must open a view intent for its apk download.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppVersionFragmentTest {

    @Test
    public void anOlderVersionIsListedAndItsDownloadOpened() {
        try (AppDriver app = AppDriver.loggedIn()) {
            app.openDrawer();
            app.tapText("App versions");
            app.waitUntil(() -> app.texts().contains("5.4.5"));
            assertTrue(app.topFragment() instanceof AppVersionFragment);
            assertTrue(app.describe(), app.texts().contains("Version code 377"));

            app.tapText("5.4.5");
            app.tapText("Yes");
            // The intent the app left with must be ACTION_VIEW with a data string ending in the
            // 5.4.5 apk path.
            Intent opened = app.leftTo();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString(), opened.getDataString().endsWith("apk/riderapp-5.4.5.apk"));
        }
    }
}
