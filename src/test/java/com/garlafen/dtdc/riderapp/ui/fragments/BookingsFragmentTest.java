/*
 * Checks that the Bookings menu counts the rider's online bookings. A change to the backend state
 * followed by a refresh raises the count from one to two.
 */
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
            // one more of the rider's pickups is an online booking; the refresh fetches it
            for (com.google.gson.JsonElement t : com.garlafen.backend.BackendServer.state().getAsJsonArray("pickup_tasks")) {
                // Only pickup ptask-3001 gets the pickup type "frob" in the backend state; the
                // refresh at the next line picks it up, giving "2 Bookings Completed".
                if ("ptask-3001".equals(t.getAsJsonObject().get("id").getAsString())) t.getAsJsonObject().addProperty("pickup_type", "frob");
            }
            PrepareDRSFragmentTest.tapRefreshWord(app);
            app.waitUntil(() -> app.texts().contains("2 Bookings Completed"));
        }
    }
}
