/*
 * Robolectric tests of the pending pickup list reached from the home screen: the trip gate before
 * a pickup opens, search, the row's reorder menu, the completed pickups and consignments menus,
 * and a recycled completed row. Each test edits BackendServer.state() or shared preferences before
 * opening the list, so the app loads the changed data. Tasks are looked up through
 * PickupTaskDetailFragmentTest.pickupTask, which returns the server's own objects.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickupTaskListItemFragmentTest {

    /** From the start: ravi on duty, the home screen's Pickups item. */
    private static AppDriver atPickups() {
        // Waits for PRS-3001 to be listed so that rows exist before any test taps them.
        AppDriver app = AppDriver.onDuty();
        app.tapRow("rv_landing", "Pickups");
        app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment && app.texts().contains("PRS-3001"));
        return app;
    }

    @Test
    public void aPickupOpensOnlyOnceTheTripHasStarted() {
        try (AppDriver app = atPickups()) {
            app.tapRow("rv_task_list_item", "PRS-3001");
            // With the trip not started, tapping a pickup only shows a toast and the list stays on
            // top.
            assertEquals("Please START TRIP to proceed", app.toast());
            assertTrue(app.topFragment() instanceof PickupTaskListItemFragment);
        }
    }

    @Test
    public void thePendingPickupsAreListedAndATaskOpensItsDetail() {
        // the hub lets its riders pick up without starting a trip
        BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().getAsJsonObject("app_settings")
                .addProperty("available_for_trip_action_pickup", false);
        try (AppDriver app = atPickups()) {
            assertTrue(app.describe(), app.texts().contains("Acme Retail Pvt Ltd"));
            // the pickup list sorts nothing: no wordless sort control shows
            assertFalse(DeliverySteps.shows(app, "iv_toolbar_sort"));
            // the search keeps the matching pickup, and an emptied search brings all back
            androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) app.view("iv_toolbar_search");
            // The search view is expanded before a query is set. Passing false for submit filters
            // on the text change alone.
            search.setIconified(false);
            search.setQuery("PRS-3002", false);
            app.waitUntil(() -> app.texts().contains("PRS-3002") && !app.texts().contains("PRS-3001"));
            // Clearing the query must bring PRS-3001 back before its row can be tapped.
            search.setQuery("", false);
            app.waitUntil(() -> app.texts().contains("PRS-3001"));
            app.tapRow("rv_task_list_item", "PRS-3001");
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskDetailFragment);
        }
    }

    @Test
    public void aRowsActionsShowTheirPicturesAndWordsAndMoveOpensTheReorderMenu() {
        try (AppDriver app = AppDriver.onDuty()) {
            // the rider chose "My own order" for the pending tasks earlier
            com.garlafen.dtdc.riderapp.utils.RiderUtils.getSharedPrefEditor(app.activity()).putString("pending_current_sort", "pending_custom_sort").apply();
            app.tapRow("rv_landing", "Pickups");
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment && app.texts().contains("PRS-3001"));
            TaskListItemFragmentTest.assertPictured(app, "img_navigate", "Navigate");
            TaskListItemFragmentTest.assertPictured(app, "iv_task_list_more_option", "Move");
            // the word opens the row's reorder menu: the first row's (PRS-3001) "Move to last" puts PRS-3002 on top
            app.tapText("Move");
            app.tapPopupMenuItem("Move to last");
            // The first text beginning with "PRS-" is the top row's reference. orElse(null) turns
            // an empty list into a failed comparison that still shows describe().
            assertEquals(app.describe(), "PRS-3002", app.texts().stream().filter(t -> t.startsWith("PRS-")).findFirst().orElse(null));
        }
    }

    @Test
    public void theCompletedPickupsAndTheirConsignmentsAreListed() {
        try (AppDriver app = atPickups()) {
            app.tapMenuItem("Completed pickups");
            app.waitUntil(() -> app.topFragment() instanceof CompletedPickupTaskFragment);
            assertTrue(app.describe(), app.texts().contains("PRS-3006"));
            assertTrue(app.describe(), app.texts().contains("Bluewave Exports"));
            app.back();

            app.tapMenuItem("Picked up consignments");
            app.waitUntil(() -> app.topFragment() instanceof CompletedPickupConsignmentListFragment);
            assertTrue(app.describe(), app.texts().contains("L7000001"));
        }
    }

    @Test
    public void aCompletedPickupsRowReusedFromOneWithoutAnAddressOrConsignmentShowsBoth() {
        // twelve more pickups were completed later, all without an address or a consignment
        com.google.gson.JsonObject done = PickupTaskDetailFragmentTest.pickupTask("ptask-3006");
        // Each copy gets id "ptask-70" + i, so i = 1 gives ptask-701 and i = 12 gives ptask-7012.
        // Its completion_time is raised by i milliseconds, so all twelve are newer than
        // ptask-3006.
        for (int i = 1; i <= 12; i++) {
            com.google.gson.JsonObject t = done.deepCopy();
            t.addProperty("id", "ptask-70" + i);
            t.addProperty("task_reference_number", "PRS-70" + i);
            t.addProperty("completion_time", done.get("completion_time").getAsLong() + i);
            // remove(0) drops the copy's first consignment. It needs ptask-3006 to have at least
            // one.
            t.getAsJsonArray("consignments").remove(0);
            t.remove("location_address_line_1");
            t.remove("location_address_line_2");
            t.remove("location_pincode");
            BackendServer.state().getAsJsonArray("pickup_tasks").add(t);
        }
        try (AppDriver app = atPickups()) {
            app.tapMenuItem("Completed pickups");
            app.waitUntil(() -> app.topFragment() instanceof CompletedPickupTaskFragment);
            // the rider scrolls down to the oldest, PRS-3006, whose row is one of theirs reused
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.view("rv_completed_task_list_item");
            // Scrolls by 50 pixels up to 100 times, stopping as soon as PRS-3006 is shown, which
            // bounds the search to 5000 pixels.
            for (int i = 0; i < 100 && !app.texts().contains("PRS-3006"); i++) list.scrollBy(0, 50);
            assertTrue(app.describe(), app.texts().contains("Bluewave Exports, Warehouse 3 Hosur Road 560034"));
            // and so does its consignment's reference row
            android.view.View row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
            assertEquals(android.view.View.VISIBLE, row.findViewById(com.garlafen.dtdc.riderapp.R.id.ll_reference_number).getVisibility());
        }
    }

    @Test
    public void aPickupWithoutAPickupTypeOpensWhileReversePickupsAreHidden() {
        com.google.gson.JsonObject settings = BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().getAsJsonObject("app_settings");
        settings.addProperty("available_for_trip_action_pickup", false);
        // the hub hides the generic reverse-pickup flow, and PRS-3001 comes without a pickup type
        settings.addProperty("hide_rvp_generic_feature", true);
        PickupTaskDetailFragmentTest.pickupTask("ptask-3001").remove("pickup_type");
        try (AppDriver app = atPickups()) {
            app.tapRow("rv_task_list_item", "PRS-3001");
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskDetailFragment);
        }
    }
}
