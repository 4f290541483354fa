package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BookingsFragmentTest {

    @Test
    public void theBookingsMenuListsTheRidersOnlineBookings() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Add booking");
            app.tapMenuItem("Bookings");
            app.waitUntil(() -> app.texts().contains("1 Bookings Completed"));
            assertTrue(app.topFragment() instanceof BookingsFragment);
            assertTrue(app.describe(), app.texts().contains("Acme Retail Pvt Ltd"));
        }
    }
}
