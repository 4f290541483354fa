package com.garlafen.dtdc.riderapp.features.consolidated_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.data.db.GarlafenDatabaseBuilder;
import com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBulkFragment;
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptEntity;
import com.garlafen.dtdc.riderapp.ui.activities.OrganisationActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.UndeliveredSelectReasonFragment;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsolidatedTaskListFragmentTest {

    /** meera.iyer works with the unified task list (her own app settings in the seed). */
    private static JsonObject meerasSettings() {
        return BackendServer.state().getAsJsonArray("riders").get(2).getAsJsonObject().getAsJsonObject("app_settings");
    }

    private static JsonObject consignment(String reference) {
        for (JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            if (reference.equals(c.getAsJsonObject().get("reference_number").getAsString())) return c.getAsJsonObject();
        }
        throw new AssertionError("no consignment " + reference);
    }

    /** From the start: meera on duty, the home screen's Task list item. */
    private static AppDriver atTaskList() {
        meerasSettings().addProperty("available_for_trip_action", false);
        AppDriver app = AppDriver.onDuty("meera.iyer", "Meera@2468", "9812345673");
        openTaskList(app);
        return app;
    }

    private static void openTaskList(AppDriver app) {
        app.tapRow("rv_landing", "Task list");
        app.waitUntil(() -> app.topFragment() instanceof ConsolidatedTaskListFragment && app.texts().contains("D3000001"));
    }

    /** The rows of the app's Room re-attempt table (read off the main thread, as Room requires). */
    private static List<ReAttemptEntity> reAttemptRows() {
        java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return io.submit(() -> GarlafenDatabaseBuilder.getInstance(RuntimeEnvironment.getApplication()).reAttemptDao().fetchAllReAttemptTask()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            io.shutdown();
        }
    }

    /** Ticks the check box of the shown list row with the given text. */
    private static void check(AppDriver app, String text) {
        RecyclerView list = firstList(app.topFragment().getView());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            app.settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (hasText(row, text)) {
                    row.findViewById(com.garlafen.dtdc.riderapp.R.id.checkbox).performClick();
                    app.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text + " on " + app.describe());
    }

    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void theUnifiedListShowsThePendingTasksAndATaskOpensItsDetail() {
        meerasSettings().addProperty("available_for_trip_action", false);
        // ravi logs out of the phone and meera logs in, in the same run of the app
        try (AppDriver app = AppDriver.loggedIn()) {
            Context context = RuntimeEnvironment.getApplication();
            app.openDrawer();
            app.tapText(context.getString(R.string.nav_item_logout));
            app.tapText(context.getString(R.string.alert_button_pos));
            app.waitUntil(() -> app.activity() instanceof OrganisationActivity);
            app.logIn("meera.iyer", "Meera@2468");
            app.goOnDuty("9812345673");
            openTaskList(app);
            assertTrue(app.describe(), app.texts().contains("Pending Tasks: 3"));
            app.tapRow("rv_task_list", "D3000002");
            app.waitUntil(() -> app.topFragment() instanceof PendingTaskDetailFragment);
            assertTrue(app.describe(), app.texts().contains("D3000002"));
        }
    }

    @Test
    public void bulkDeliveryTakesTheTickedTasksToTheUndeliveredReasons() {
        meerasSettings().addProperty("allow_bulk_delivery", true);
        try (AppDriver app = atTaskList()) {
            app.tapMenuItem("Bulk delivery");
            app.waitUntil(() -> app.topFragment() instanceof ConsolidateBulkFragment && app.texts().contains("D3000001"));
            check(app, "D3000001");
            check(app, "D3000002");
            app.tap("secondaryButton");
            app.waitUntil(() -> app.topFragment() instanceof UndeliveredSelectReasonFragment);
            assertTrue(app.describe(), app.texts().contains("Premises closed"));
        }
    }

    @Test
    public void bulkPickupTakesTheTickedConsignmentPickupsToThePickupFlow() {
        meerasSettings().addProperty("allow_bulk_pickup", true);
        // meera's pickup is a single-consignment (reverse) pickup, the kind picked up in bulk
        for (JsonElement p : BackendServer.state().getAsJsonArray("pickup_tasks")) {
            if ("PRS-5001".equals(p.getAsJsonObject().get("task_reference_number").getAsString())) {
                p.getAsJsonObject().addProperty("task_type", "single_consignment_pickup");
            }
        }
        try (AppDriver app = atTaskList()) {
            app.tapMenuItem("Bulk pickup");
            app.waitUntil(() -> app.topFragment() instanceof ConsolidateBulkFragment && app.texts().contains("Nisha (Reception)"));
            check(app, "Nisha (Reception)");
            assertTrue(app.describe(), app.texts().contains("Selected Tasks: 1"));
            app.tap("primaryButton");
            app.waitUntil(() -> app.topFragment() instanceof com.garlafen.dtdc.riderapp.features.attemptProof.ui.PickupAttemptProofFragment);
        }
    }

    @Test
    public void aFailedTaskIsKeptForReAttemptSentBackOnTheRunAndWipedOnAForcedLogout() {
        // meera started her trip earlier today (re-attempts are kept only while a trip runs)
        for (JsonElement trip : BackendServer.state().getAsJsonArray("trips")) {
            if ("1003".equals(trip.getAsJsonObject().get("worker_id").getAsString())) trip.getAsJsonObject().addProperty("status", "started");
        }
        try (AppDriver app = atTaskList()) {
            app.waitUntil(() -> reAttemptRows().size() == 1);
            assertEquals("D3000003", reAttemptRows().get(0).getReferenceNumber());

            app.tapMenuItem("Successful tasks");
            app.waitUntil(() -> app.topFragment() instanceof ConsolidatedSuccessfulTasksFragment);
            assertTrue(app.describe(), app.texts().contains("0 Successful Tasks"));
            app.back();

            app.tapMenuItem("Failed tasks");
            app.waitUntil(() -> app.topFragment() instanceof ConsolidatedFailedTasksFragment && app.texts().contains("D3000003"));
            app.tapText("Re-attempt");
            app.waitUntil(() -> "incomplete".equals(consignment("D3000003").get("status").getAsString()));
            app.waitUntil(() -> "Task marked for re-attempt".equals(app.toast()));
        }
        // a later answer of the server logs meera out: the next start wipes the app's data
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).putBoolean("APP_ERROR_FORCED_LOGOUT", true).commit();
        try (AppDriver app = AppDriver.launch()) {
            app.waitUntil(() -> reAttemptRows().isEmpty());
        }
    }
}
