/*
 * Opens today's scheduled trip from the trip list and checks its stops screen. atTodaysTripStops
 * sets the first trip in the backend state to today's date before the app goes on duty. It then
 * opens the list, which shows no trips until a date is picked, confirms today in the date picker
 * and opens the trip's row. Both tests start from the stops screen it returns.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.scheduledtrips;

import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class TripListFragmentTest {

    /** From the start: ravi's trip scheduled for today, chosen on the trip list: its stops screen. */
    private static AppDriver atTodaysTripStops() {
        // the hub schedules ravi's trip for today
        BackendServer.state().getAsJsonArray("trips").get(0).getAsJsonObject().addProperty("scheduled_at", LocalDate.now().toString());
        // The date is changed before the app starts, so it is already in place when the list asks
        // for trips.
        AppDriver app = AppDriver.onDuty();
        app.tapText("Scheduled trips");
        app.waitUntil(() -> app.topFragment() instanceof TripListFragment);
        // Before a date is picked, the list shows no trips.
        assertTrue(app.describe(), app.texts().contains("No trips on this date"));
        app.tap("btnSelectDate");
        app.tapText("OK"); // the date picker opens on today
        app.waitUntil(() -> app.texts().contains("Trip TRIP-7001"));
        // The trip's row appears only after the date is picked; tapping it opens the stops screen.
        app.tapRow("list", "Trip TRIP-7001");
        app.waitUntil(() -> app.topFragment() instanceof TripStopsListFragment);
        return app;
    }

    @Test
    public void theTripsOfTheChosenDateAreListedWithTheirStops() {
        try (AppDriver app = atTodaysTripStops()) {
            // The pattern accepts any count of tasks, for example 3 Tasks are scheduled for date
            // followed by the date.
            assertTrue(app.describe(), app.texts().stream().anyMatch(t -> t.matches("\\d+ Tasks are scheduled for date .*")));
            assertTrue(app.describe(), app.texts().contains("Priya Nair"));
            // a stop's call and navigate show their pictures beside their words
            com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragmentTest.assertPictured(app, "img_call", "Call");
            com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragmentTest.assertPictured(app, "img_navigate", "Navigate");
        }
    }

    @Test
    public void theStopsScreenClosesToTheTripListWhenTheScreenIsRecreated() {
        try (AppDriver app = atTodaysTripStops()) {
            // recreate destroys and rebuilds the activity; afterwards the trip list, not the stops
            // screen, must be on top.
            app.activity().recreate();
            app.settle();
            app.waitUntil(() -> app.topFragment() instanceof TripListFragment);
        }
    }
}
