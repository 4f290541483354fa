/*
 * Saves a start reading while the location tracker runs and the network is off. It then opens Sync
 * status from the drawer and checks three things: the reading appears under pending transactions,
 * the GPS service reads active, and the upload service reads inactive.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.network.NetworkReceiverTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncStatusFragmentTest {

    @Test
    public void aReadingSavedOfflineIsListedAsPendingWhileTheTrackerRuns() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9353, 77.6246);
            // With the network off before the save, the reading stays queued locally and can
            // appear as pending.
            NetworkReceiverTest.network(app, false);
            NetworkReceiverTest.saveStartReading(app, "1500");
            // Leaves the reading screen so the drawer is reachable from the screen beneath.
            app.back();
            app.openDrawer();
            app.tapText("Sync status");
            app.waitUntil(() -> app.topFragment() instanceof SyncStatusFragment && app.texts().contains("Pending transactions"));
            // the reading's row under its section header
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.view("rv_sync_status");
            // Position 0 holds the section header, so scrolling to 1 brings the reading's row into
            // view before texts() is read.
            list.scrollToPosition(1);
            app.settle();
            assertTrue(app.describe(), app.texts().contains("1500"));
            assertEquals("Service active", ((TextView) app.view("tv_sync_gps_service_value")).getText().toString());
            assertEquals("Service inactive", ((TextView) app.view("tv_sync_upload_service_value")).getText().toString());
        }
    }
}
