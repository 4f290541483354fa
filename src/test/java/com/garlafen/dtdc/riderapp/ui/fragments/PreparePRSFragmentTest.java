/*
 * Robolectric UI tests for Prepare PRS, where a rider marks pickup tasks and accepts them. They
 * reuse PrepareDRSFragmentTest.tapRefreshWord for the toolbar refresh. They check Acceptance_Task
 * transactions in the local database, then the task records in BackendServer's pickup_tasks once
 * UploadDataService has drained the queue. The second test checks that a mark made after a refresh
 * also raises the confirm prompt, not only a mark made before it.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PreparePRSFragmentTest {

    /**
     * Finds the backend's own pickup task object by id and fails with an AssertionError when none
     * matches.
     */
    private static JsonObject task(String id) {
        for (JsonElement e : BackendServer.state().getAsJsonArray("pickup_tasks")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no pickup task " + id);
    }

    @Test
    public void theAcceptedPickupTasksAreQueuedAndSynced() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.runLocationService();
            app.tapRow("rv_landing", "Prepare PRS");
            app.waitUntil(() -> app.topFragment() instanceof PreparePRSFragment && app.texts().contains("PRS-3003"));
            app.tapText("PRS-3003");
            // the marks are counted on a worker thread: the rider sees "Marked 1" before refreshing
            app.waitUntil(() -> "1".contentEquals(((android.widget.TextView) app.view("tv_prepare_drs_header_upper_mark_count")).getText()));
            // a refresh would drop the marks: it asks first
            PrepareDRSFragmentTest.tapRefreshWord(app);
            assertTrue(app.describe(), app.texts().contains("The selection will be lost. Continue?"));
            app.tapText("No");
            // Accepting with one mark queues a single Acceptance_Task.
            app.tap("ll_prepare_prs_accept");
            app.waitUntil(() -> app.topFragment() == null);
            assertEquals(1, RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'Acceptance_Task'").size());
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
            // The task shown as PRS-3003 in the list is checked on the server under id ptask-3003.
            assertEquals("incomplete", task("ptask-3003").get("task_status").getAsString());
        }
    }

    @Test
    public void aMarkMadeAfterARefreshIsNotDroppedByBackUnasked() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.runLocationService();
            app.tapRow("rv_landing", "Prepare PRS");
            app.waitUntil(() -> app.topFragment() instanceof PreparePRSFragment && app.texts().contains("PRS-3003"));
            PrepareDRSFragmentTest.tapRefreshWord(app);
            // With no marks the refresh runs without asking, and the PRS Refreshed text confirms
            // it.
            app.waitUntil(() -> app.texts().contains("PRS Refreshed"));
            app.tapText("PRS-3003");
            app.waitUntil(() -> "1".contentEquals(((android.widget.TextView) app.view("tv_prepare_drs_header_upper_mark_count")).getText()));
            // Back with a fresh mark has to raise the same prompt as refresh, so the mark is not
            // dropped silently.
            app.back();
            assertTrue(app.describe(), app.texts().contains("The selection will be lost. Continue?"));
        }
    }
}
