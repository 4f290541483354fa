/*
 * Drives the rider app through its version gate against the backend's shared state. Each test
 * rewrites the backend's app_release record, then logs in or goes on duty and checks which screen
 * the app lands on. release must run before the login or refresh it is meant to affect.
 * loginRefusedForVersion logs the first seeded rider in and waits for the force-update screen.
 * downloaded takes the download service start from Robolectric's queue, runs it on this thread and
 * returns the intent the app then left to.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.service.DownloadAppService;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ForceUpdateActivityTest {

    /**
     * The Robolectric application, used for string resources and for its shadow, which records the
     * services the app starts.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /** The backend's release: the oldest version it still serves, the newest, and whether side-loading is allowed. */
    private static void release(int minSupported, int latest, boolean sideLoad) {
        // The record is changed in place, so new values only take effect the next time the app
        // asks; one test calls this again mid-test to flip the answer.
        JsonObject release = BackendServer.state().getAsJsonObject("app_release");
        release.addProperty("min_supported_version_code", minSupported);
        release.addProperty("latest_version_code", latest);
        release.addProperty("allow_s3_update", sideLoad);
    }

    private static AppDriver loginRefusedForVersion() {
        AppDriver app = AppDriver.atLogin();
        app.type("et_login_username", "ravi.kumar");
        app.type("et_login_pass", "Ravi@1234");
        app.tap("bt_login");
        app.waitUntil(() -> app.activity() instanceof ForceUpdateActivity);
        return app;
    }

    /** Android runs the download service the app started; the installer the app then opened. */
    private Intent downloaded(AppDriver app) {
        Intent download;
        // Started services are taken from the queue one at a time, and any that are not the
        // download service are skipped and dropped.
        do {
            download = shadowOf(context).getNextStartedService();
        } while (!download.getComponent().getClassName().equals(DownloadAppService.class.getName()));
        // Robolectric does not run the IntentService by itself, so it is built from the captured
        // intent and handleIntent is called directly, doing the download synchronously.
        Robolectric.buildIntentService(DownloadAppService.class, download).create().handleIntent();
        // Lets the app react to the download's outcome before leftTo reads where it went.
        app.settle();
        return app.leftTo();
    }

    @Test
    public void anUnsupportedVersionIsStoppedAtLoginAndSideLoadsTheLatestBuild() throws Exception {
        // With both bounds at 400 and the app at 378, the installed build is unsupported; sideLoad
        // true is what shows the secondary download button, which the refresh test checks is
        // hidden when false.
        release(400, 400, true);
        try (AppDriver app = loginRefusedForVersion()) {
            assertTrue(app.describe(), app.texts().containsAll(Arrays.asList(
                    "Please update the app to continue", "Latest Version: 400", "Current Version: 378")));
            app.tap("bt_force_update_secondary");
            Intent install = downloaded(app);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // the installer is given the file the download wrote (the backend's builds are empty zip archives)
            File apk = new File(RiderUtils.getExternalStorageObject() + "/Rider/App/", context.getString(R.string.app_name) + ".apk");
            assertEquals(apk.getName(), install.getData().getLastPathSegment());
            // Arrays.copyOf pads with zeros when the file is shorter than four bytes, so a short
            // file fails this comparison rather than throwing.
            assertArrayEquals(new byte[]{0x50, 0x4b, 0x05, 0x06}, Arrays.copyOf(Files.readAllBytes(apk.toPath()), 4));
        }
    }

    @Test
    public void aDownloadTheServerFailsOpensNoInstaller() {
        release(400, 400, true);
        // the latest build's file is gone from the server: its download is answered 404
        BackendServer.state().getAsJsonArray("app_versions").get(0).getAsJsonObject().addProperty("file", "gone.apk");
        try (AppDriver app = loginRefusedForVersion()) {
            app.tap("bt_force_update_secondary");
            // A failed download must open no installer, so leftTo yields null.
            assertNull(downloaded(app));
        }
    }

    @Test
    public void onceTheVersionIsSupportedAgainRefreshReturnsToLogin() {
        // sideLoad false hides the secondary button, so this test leaves the gate through Refresh.
        release(400, 400, false);
        try (AppDriver app = loginRefusedForVersion()) {
            assertFalse(app.activity().findViewById(R.id.bt_force_update_secondary).isShown());
            // A minimum of 300 makes the running 378 supported again; it is set after the gate is
            // shown, so Refresh must fetch it anew.
            release(300, 378, false);
            app.tapText("Refresh");
            app.waitUntil(() -> app.activity() instanceof LoginActivity);
        }
    }

    @Test
    public void aBuildReleasedWhileOnDutyIsOfferedInTheDrawerAndInstalledFromHome() {
        try (AppDriver app = AppDriver.onDuty()) {
            // Set after going on duty: 378 is at least the minimum 300 but below the latest 400,
            // so the update is offered as optional rather than forced.
            release(300, 400, true);
            // the location service renews the app settings: the server offers the new build
            app.runLocationService();
            app.waitUntil(() -> app.texts().contains(context.getString(R.string.optional_update_title)));
            // Dismissing the dialog leaves the drawer entry as the route to the download.
            app.tapText(context.getString(R.string.ignore));
            app.openDrawer();
            app.tapText(context.getString(R.string.nav_item_download_latest_app));
            assertEquals("application/vnd.android.package-archive", downloaded(app).getType());
            // Handing off to the installer must leave the app on its home screen.
            assertTrue(app.describe(), app.activity() instanceof MainLandingActivity);
            // No ClassCastException may have been logged under this crash-reporting tag at any
            // point in the flow.
            assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().noneMatch(log -> log.throwable instanceof ClassCastException));
        }
    }
}
