package io.garlafen.permissionhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PermissionHandlerTest {

    /**
     * On duty, the rider took back the background location permission while away: on return the
     * app sends him to its settings screen, and tracks his location once he allowed it there.
     */
    @Test
    public void aMissingBackgroundLocationIsAskedThroughTheSettingsScreen() {
        Application application = RuntimeEnvironment.getApplication();
        try (AppDriver app = AppDriver.onDuty()) {
            shadowOf(application).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            shadowOf(application).clearStartedServices();
            app.returnToApp();
            app.waitUntil(() -> app.texts().contains("Background location required"));
            assertFalse(trackingStarted());

            app.tapText("Open Settings");
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.leftTo().getAction());
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            app.returnToApp();
            assertTrue(trackingStarted());
        }
    }

    /** Whether the app asked to start its location service since the last call. */
    private static boolean trackingStarted() {
        boolean started = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= i.getComponent() != null && GPSTrackerService.class.getName().equals(i.getComponent().getClassName());
        }
        return started;
    }
}
