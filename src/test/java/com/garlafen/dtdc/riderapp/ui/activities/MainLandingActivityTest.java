package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainLandingActivityTest {

    /** The count shown on the landing row with the given title (the count view comes first). */
    private static String countOf(AppDriver app, String title) {
        List<String> texts = app.texts();
        int row = texts.lastIndexOf(title);
        return row > 0 ? texts.get(row - 1) : null;
    }

    private static JsonObject consignment(String reference) {
        for (com.google.gson.JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            if (reference.equals(c.getAsJsonObject().get("reference_number").getAsString())) return c.getAsJsonObject();
        }
        throw new AssertionError("no consignment " + reference);
    }

    @Test
    public void goingOnDutyLoadsTheTasksAndRefreshFollowsTheHub() {
        try (AppDriver app = AppDriver.onDuty()) {
            assertEquals(app.describe(), "3", countOf(app, "Deliveries"));
            assertEquals(3, RiderApplication.getDbHelper().getAllConsignments("where status =  'incomplete'").size());

            // the hub assigns one more delivery to the rider; the toolbar's refresh fetches it
            JsonObject more = consignment("D1000004");
            more.addProperty("status", "incomplete");
            more.addProperty("drs_number", "DRS-5001");
            app.tapText("Refresh");
            app.waitUntil(() -> "4".equals(countOf(app, "Deliveries")));

            // the hub takes the rider off duty; the answers to the next refresh say so and the app follows
            BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().addProperty("on_duty", false);
            app.tap("iv_toolbar_refresh");
            app.waitUntil(() -> app.texts().contains("You are off duty. Go on duty to start working."));
            assertFalse(RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication()).getBoolean("SHIFT_ONLINE", true));
        }
    }

    @Test
    public void offDutyTheLandingListAsksToGoOnDutyFirst() {
        try (AppDriver app = AppDriver.loggedIn()) {
            assertTrue(app.texts().contains("You are off duty. Go on duty to start working."));
            // only the list is faded: the button that puts the rider on duty is not
            float alpha = 1;
            for (android.view.View v = app.view("bt_landing_toggle_duty_status"); v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) alpha *= v.getAlpha();
            assertEquals(1f, alpha, 0.01f);
            app.waitFor(1000); // the list takes taps a second after the phone started (its debounce)
            app.tapRow("rv_landing", "Undelivered");
            assertTrue(app.describe(), app.texts().contains("Please go on duty first"));
            assertTrue(app.topFragment() == null);
        }
    }

    @Test
    public void goingOffDutyFromTheDrawerTellsTheServer() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.openDrawer();
            app.tap("bt_drawer_shift_action");
            app.waitUntil(() -> app.texts().contains("You are off duty. Go on duty to start working."));
            assertFalse(RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication()).getBoolean("SHIFT_ONLINE", true));
            JsonObject ravi = BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject();
            assertFalse(ravi.get("on_duty").getAsBoolean());
        }
    }
}
