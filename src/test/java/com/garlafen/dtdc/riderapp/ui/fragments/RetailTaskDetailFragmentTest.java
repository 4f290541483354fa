/*
 * Robolectric UI tests for the retail version of the delivery detail screen, which shows when
 * show_retail_options is on. One test walks through check-in and next into partial delivery. The
 * other denies the call permission and checks that the app does not make a new request after the
 * denial.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.features.partial.ui.PartialDeliveryFragmentKotlin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetailTaskDetailFragmentTest {

    @Test
    public void withRetailOptionsTheRiderChecksInAndPicksThePiecesDelivered() {
        // Set before openDelivery so the detail opens as RetailTaskDetailFragment.
        DeliverySteps.settings().addProperty("show_retail_options", true);
        try (AppDriver app = DeliverySteps.openDelivery("D1000001")) {
            assertTrue(app.topFragment() instanceof RetailTaskDetailFragment);
            assertTrue(app.texts().contains("9845012345"));
            // Check-in removes the Check in control and shows the piece list, which is why Parcel
            // appears.
            app.tap("btn_check_in");
            assertTrue(app.texts().contains("Parcel"));
            assertFalse(app.texts().contains("Check in"));
            app.tap("btn_next");
            app.waitUntil(() -> app.topFragment() instanceof PartialDeliveryFragmentKotlin);
        }
    }

    @Test
    public void aDeniedCallPermissionIsNotAskedForAgain() {
        DeliverySteps.settings().addProperty("show_retail_options", true);
        try (AppDriver app = DeliverySteps.openDelivery("D1000001")) {
            assertTrue(app.topFragment() instanceof RetailTaskDetailFragment);
            // Denied before the toolbar icon is tapped, so that tap has to ask for the call
            // permission.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
            app.tap("iv_toolbar_refresh");
            // The last request is kept by reference. If the denial brings no new request, the same
            // object is still the last one, which the identity check confirms.
            Object asked = shadowOf(app.activity()).getLastRequestedPermission();
            app.answerPermissions(false);
            assertTrue("asked again", asked == shadowOf(app.activity()).getLastRequestedPermission());
            assertTrue(app.topFragment() instanceof RetailTaskDetailFragment);
        }
    }
}
