package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TaskListItemFragmentTest {

    /** From the start: ravi on duty (no trip to start first), the home screen's Deliveries item. */
    static AppDriver atDeliveries() {
        BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().getAsJsonObject("app_settings")
                .addProperty("available_for_trip_action", false);
        AppDriver app = AppDriver.onDuty();
        app.tapRow("rv_landing", "Deliveries");
        app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment && app.texts().contains("D1000001"));
        return app;
    }

    private static void search(AppDriver app, String query) {
        SearchView search = (SearchView) app.view("iv_toolbar_search");
        search.setIconified(false);
        search.setQuery(query, false);
        app.waitFor(300); // the list redraws a moment after the query changes
    }

    /** As the rider: opens the toolbar's overflow (its dots) and taps the entry that shows the word. */
    private static void tapOverflowEntry(AppDriver app, String word) {
        ((Toolbar) app.view("toolbar")).showOverflowMenu();
        app.settle();
        ListView entries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < entries.getChildCount(); i++) {
            ArrayList<View> shown = new ArrayList<>();
            entries.getChildAt(i).findViewsWithText(shown, word, View.FIND_VIEWS_WITH_TEXT);
            if (!shown.isEmpty()) {
                entries.performItemClick(entries.getChildAt(i), i, entries.getItemIdAtPosition(i));
                app.settle();
                return;
            }
        }
        throw new AssertionError("no \"" + word + "\" in the toolbar's overflow on " + app.describe());
    }

    @Test
    public void aScannedLabelFindsItsTaskWhichOpensItsDetail() {
        try (AppDriver app = atDeliveries()) {
            assertTrue(app.describe(), app.texts().contains("3 "));
            ((SearchView) app.view("iv_toolbar_search")).setIconified(false);
            app.settle();
            assertFalse(app.describe(), app.texts().contains("Torch on/off"));
            // the scan search reads Scan; the torch shows with the camera, with its word
            app.tapText("Scan");
            assertTrue(app.describe(), app.texts().contains("Torch on/off"));
            app.scanBarcode("D1000003");
            app.waitFor(300);
            assertTrue(app.describe(), app.texts().contains("D1000003"));
            assertFalse(app.describe(), app.texts().contains("D1000001"));

            app.tapRow("rv_task_list_item", "D1000003");
            app.waitUntil(() -> app.topFragment() instanceof PendingTaskDetailFragment);
            assertTrue(app.describe(), app.texts().contains("D1000003"));
        }
    }

    @Test
    public void routeOptimisationPutsTheNearestTaskFirst() {
        try (AppDriver app = atDeliveries()) {
            app.trackLocation(12.9250, 77.5940); // at D1000003's address in Jayanagar
            assertTrue(app.describe(), app.texts().contains("D1000001"));
            tapOverflowEntry(app, "Optimize route");
            app.waitUntil(() -> "Route has been successfully optimized".equals(app.toast()));
            assertTrue(app.describe(), app.texts().contains("3 "));
            // the first row now is D1000003 (D1000001, at the far end of the run, follows it if shown)
            java.util.List<String> texts = app.texts();
            assertTrue(app.describe(), texts.contains("D1000003")
                    && (!texts.contains("D1000001") || texts.indexOf("D1000003") < texts.indexOf("D1000001")));
        }
    }

    @Test
    public void afterRouteOptimisationATaskCanBeTickedAndMarkedUndelivered() {
        try (AppDriver app = atDeliveries()) {
            app.trackLocation(12.9250, 77.5940);
            tapOverflowEntry(app, "Optimize route");
            app.waitUntil(() -> "Route has been successfully optimized".equals(app.toast()));
            app.tap("btn_task_list");
            app.tapRow("rv_task_list_item", "D1000002");
            app.tap("tv_footer_undelivered");
            app.waitUntil(() -> app.topFragment() instanceof UndeliveredSelectReasonFragment);
        }
    }

    @Test
    public void theSortWordOpensTheSortChoice() {
        try (AppDriver app = atDeliveries()) {
            app.tapText("Sort");
            assertTrue(app.describe(), app.texts().contains("Service type") && app.texts().contains("My own order"));
        }
    }

    /** The first of ravi's deliveries the list shows. */
    private static String firstTask(AppDriver app) {
        for (String text : app.texts()) if (text.matches("D\\d{7}")) return text;
        return null;
    }

    @Test
    public void theChosenSortOrdersTheListAndIsTickedWhenTheChoiceReopens() {
        // the hub ranks ravi's run by service type: D1000003 first, D1000001 last
        for (JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            String reference = c.getAsJsonObject().get("reference_number").getAsString();
            if (reference.matches("D100000[123]")) c.getAsJsonObject().addProperty("priority", 4 - (reference.charAt(7) - '0'));
        }
        try (AppDriver app = atDeliveries()) {
            assertEquals("D1000001", firstTask(app));
            app.tapText("Sort");
            // the choices stand on the dialog's own card, not on the see-through dimmed window
            Drawable card = app.view("ll_sort_popup_container").getBackground();
            assertTrue(String.valueOf(card), card != null && card.getOpacity() == PixelFormat.OPAQUE);
            app.tapText("Service type");
            app.tapText("Sort");
            app.waitUntil(() -> "D1000003".equals(firstTask(app)));
            app.tapText("Sort");
            assertTrue(app.describe(), ((RadioButton) app.view("rb_sort_popup_service_type")).isChecked());

            // the rider's own order: as the list was handed to him, until he drags it
            app.tapText("My own order");
            app.tapText("Sort");
            app.waitUntil(() -> "D1000001".equals(firstTask(app)));
            app.tapText("Sort");
            assertTrue(app.describe(), ((RadioButton) app.view("rb_sort_popup_self_sort")).isChecked());
        }
    }

    @Test
    public void aSearchAfterTheListIsSortedAgainKeepsTheNewOrder() {
        // the hub ranks ravi's run by service type: D1000003 first, D1000001 last
        for (JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            String reference = c.getAsJsonObject().get("reference_number").getAsString();
            if (reference.matches("D100000[123]")) c.getAsJsonObject().addProperty("priority", 4 - (reference.charAt(7) - '0'));
        }
        try (AppDriver app = atDeliveries()) {
            app.tapText("Sort");
            app.tapText("Service type");
            app.tapText("Sort");
            app.waitUntil(() -> "D1000003".equals(firstTask(app)));
            // a search that every task matches, then an emptied search, keeps the sorted list
            search(app, "D100");
            assertEquals(app.describe(), "D1000003", firstTask(app));
            search(app, "");
            assertEquals(app.describe(), "D1000003", firstTask(app));
        }
    }

    /** The row's picture with the given id shows a picture, and its word is on the screen. */
    public static void assertPictured(AppDriver app, String id, String word) {
        android.widget.ImageView icon = (android.widget.ImageView) app.view(id);
        assertTrue(id + " shows no picture on " + app.describe(), icon.getDrawable() != null && icon.isShown());
        assertTrue(app.describe(), app.texts().contains(word));
    }

    @Test
    public void aRowsActionsShowTheirPicturesAndWords() {
        try (AppDriver app = atDeliveries()) {
            assertPictured(app, "img_navigate", "Navigate");
            assertPictured(app, "img_call", "Call");
            assertPictured(app, "img_modify_location", "Modify location");
            assertPictured(app, "img_whatsapp", "Whatsapp");
        }
    }

    @Test
    public void aSearchThatMatchesNoTaskShowsTheEmptyView() {
        try (AppDriver app = atDeliveries()) {
            search(app, "D9999");
            assertTrue(app.describe(), app.view("tv_task_list_item_empty_view").isShown());
            assertFalse(app.describe(), app.texts().contains("D1000001"));
            search(app, "");
            assertTrue(app.describe(), app.texts().contains("D1000001"));
        }
    }

    @Test
    public void pudoOperationsAndReturnsListTheirOwnTasks() {
        // the hub shows its riders their returns (RTO) list
        BackendServer.state().getAsJsonObject("app_settings").addProperty("show_return_task_list", true);
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "PUDO operations");
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment && app.texts().contains("P1000010"));
            assertTrue(app.describe(), app.texts().contains("Pudo Task"));
            assertFalse(app.describe(), app.texts().contains("D1000001"));
            app.back();

            app.tapRow("rv_landing", "Returns");
            app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment && app.texts().contains("R1000009"));
            assertTrue(app.describe(), app.texts().contains("1 "));
        }
    }

    /** A consignment the backend sends without a hub type is not a franchisee's. */
    @Test
    public void aConsignmentWithoutAHubTypeIsNotAFranchiseesOne() {
        assertFalse(new Gson().fromJson("{\"reference_number\":\"D1000001\"}", Consignment.class).isHubTypeFranchisee());
    }
}
