/*
 * Tests attendance check-in in three situations: at the hub, away from it and with no GPS fix.
 * Each is checked through the last attendance entry the backend received. The position set before
 * opening the screen decides the hub label shown and the geofence result sent. A fourth test fires
 * the scheduled daily reminder's pending intent itself. It then checks both the on-screen message
 * and the posted notification.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AttendanceFragmentTest {

    /**
     * Returns the newest entry, the last element of the backend's attendance array. It fails with
     * a message if the array is absent, and an empty array throws on get(-1).
     */
    private static JsonObject lastAttendance() {
        JsonArray entries = BackendServer.state().getAsJsonArray("attendance");
        assertNotNull("no attendance reached the backend", entries);
        return entries.get(entries.size() - 1).getAsJsonObject();
    }

    @Test
    public void atTheHubTheRiderChecksInAtTheBranch() {
        try (AppDriver app = AppDriver.onDuty()) {
            // The same position as the map tests; it lies inside the hub's geofence, so the screen
            // names the hub.
            app.trackLocation(12.9353, 77.6246);
            app.openDrawer();
            app.tapText("Attendance");
            assertTrue(app.describe(), app.texts().contains("Hub: BLRK - Bengaluru Koramangala Hub (branch)"));
            app.tap("btn_check_in");
            app.waitUntil(() -> app.texts().contains("Checked in at your branch hub Bengaluru Koramangala Hub"));
            JsonObject entry = lastAttendance();
            assertTrue(entry.get("within_geofence").getAsBoolean());
            assertEquals("hub-blr-01", entry.get("hub_id").getAsString());
            // Dismissing the confirmation leaves no fragment on top.
            app.tapText("Okay");
            assertEquals(null, app.topFragment());
        }
    }

    @Test
    public void awayFromTheHubTheRiderChecksInOnTheField() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9719, 77.6412); // Indiranagar, about 4 km from the hub
            app.openDrawer();
            app.tapText("Attendance");
            assertTrue(app.describe(), app.texts().contains("On-field or Customer location"));
            app.tap("btn_check_in");
            app.waitUntil(() -> app.texts().contains("Checked in on the field"));
            JsonObject entry = lastAttendance();
            assertFalse(entry.get("within_geofence").getAsBoolean());
            // Outside the geofence the entry records outside_geofence as the reason.
            assertEquals("outside_geofence", entry.get("geofence_failure_reason").getAsString());
        }
    }

    @Test
    public void withoutAGpsFixTheCheckInTellsTheGpsIsOff() {
        // No position is fed in, so the screen cannot identify a location; check-in still goes
        // through as on-field with reason rider_gps_not_on.
        try (AppDriver app = AppDriver.onDuty()) {
            app.openDrawer();
            app.tapText("Attendance");
            assertTrue(app.describe(), app.texts().contains("Cannot be Identified"));
            app.tap("btn_check_in");
            app.waitUntil(() -> app.texts().contains("Checked in on the field"));
            JsonObject entry = lastAttendance();
            assertFalse(entry.get("within_geofence").getAsBoolean());
            assertEquals("rider_gps_not_on", entry.get("geofence_failure_reason").getAsString());
        }
    }

    @Test
    public void theDailyReminderNotifiesAndTheHomeScreenShowsTheMessage() {
        try (AppDriver app = AppDriver.loggedIn()) {
            AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
            // Logging in has scheduled a repeating alarm, and the next one must repeat daily.
            ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(alarms).getNextScheduledAlarm();
            assertNotNull("no attendance reminder scheduled", reminder);
            assertEquals(AlarmManager.INTERVAL_DAY, reminder.getIntervalMs());
            try {
                // Sending the alarm's pending intent by hand does what the alarm firing would; a
                // cancelled intent fails the test.
                reminder.operation.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
            app.waitUntil(() -> app.texts().contains("Mark your attendance for today"));
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // The reminder is posted under notification id 194 with its title in the extras.
            assertEquals("Attendance reminder", shadowOf(notifications).getNotification(194).extras.getString("android.title"));
        }
    }
}
