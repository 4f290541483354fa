/*
 * Opens the summary screen from the drawer and checks its local tabs, which count tasks held in
 * the app database, and its server tabs, which list a rider's day as sent by the backend. shows
 * scans the activity's fragment manager for a visible fragment of a class, telling which pager
 * page is up. labelBeside reads the first child of a count view's parent row. Each test waits for
 * the right page and a non-empty count before asserting, since the counts are filled in after the
 * page appears.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.databinding.ActivitySummaryBinding;
import com.garlafen.dtdc.riderapp.features.TaskDetailActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliverySummaryFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupSummaryFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TMSDeliverySummaryFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TMSPickupSummaryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {

    private static void openSummary(AppDriver app) {
        app.openDrawer();
        app.tapText("Summary");
        app.waitUntil(() -> app.activity() instanceof SummaryActivity);
    }

    /** Whether the summary's pager shows a page of the given screen. */
    private static boolean shows(AppDriver app, Class<?> page) {
        // Only fragments whose isVisible is true count, so a page of the class that is present but
        // hidden or detached does not.
        for (androidx.fragment.app.Fragment f : ((SummaryActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    /** The label the rider reads beside the shown count with the given id (its row's first text). */
    private static String labelBeside(AppDriver app, String countIdName) {
        // Assumes the count view's parent is its row with the label as child 0; for a row holding
        // "Pending" then "3", the id of the "3" gives "Pending".
        return ((TextView) ((android.view.ViewGroup) app.view(countIdName).getParent()).getChildAt(0)).getText().toString();
    }

    @Test
    public void theLocalSummaryCountsTheStoredTasks() {
        try (AppDriver app = AppDriver.onDuty()) {
            openSummary(app);
            // The count is written after the page shows, so empty text means not ready yet.
            app.waitUntil(() -> shows(app, DeliverySummaryFragment.class) && ((TextView) app.view("tv_pending_task")).length() > 0);
            // The expected count comes from the database's incomplete consignments rather than a
            // fixed number, and must be above zero so an empty seed cannot pass as 0 equals 0.
            int pending = RiderApplication.getDbHelper().getAllConsignments("where status =  'incomplete'").size();
            assertTrue(pending > 0);
            assertEquals(String.valueOf(pending), ((TextView) app.view("tv_pending_task")).getText().toString());
            // A fresh on-duty session has delivered nothing yet.
            assertEquals("0", ((TextView) app.view("tv_delivered_task")).getText().toString());
            assertEquals("Pending", labelBeside(app, "tv_pending_task"));
            assertEquals("Delivered", labelBeside(app, "tv_delivered_task"));
        }
    }

    @Test
    public void theLocalPickupSummaryOffersItsFiltersAndCountsByTheChosenOne() {
        try (AppDriver app = AppDriver.onDuty()) {
            openSummary(app);
            app.tapText("Pickups");
            app.waitUntil(() -> shows(app, PickupSummaryFragment.class) && ((TextView) app.view("tv_pending_order")).length() > 0);
            android.widget.SpinnerAdapter filters = ((android.widget.Spinner) app.view("sp_filter")).getAdapter();
            // One condition, so a missing adapter fails with the message instead of a
            // NullPointerException.
            assertTrue("the filter offers no choices", filters != null && filters.getCount() == 3);
            assertEquals("All pickups", String.valueOf(filters.getItem(0)));
            assertEquals("With customer code", String.valueOf(filters.getItem(1)));
            assertEquals("Without customer code", String.valueOf(filters.getItem(2)));
            String pending = ((TextView) app.view("tv_pending_order")).getText().toString();
            // Non-numeric text also fails here, since parseInt throws; the message shows the value
            // read.
            assertTrue(pending, Integer.parseInt(pending) > 0);
            // every seeded pickup of ravi's has a customer code
            app.select("sp_filter", "Without customer code");
            // With every pickup coded, excluding coded ones leaves 0, and keeping only coded ones
            // restores the full count read above.
            assertEquals("0", ((TextView) app.view("tv_pending_order")).getText().toString());
            app.select("sp_filter", "With customer code");
            assertEquals(pending, ((TextView) app.view("tv_pending_order")).getText().toString());
        }
    }

    /**
     * The fixed 360 by 800 dp screen gives the window a known height for the list position check
     * below.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theServerSummaryListsTheDaysDeliveriesAndPickupsAndOpensThem() {
        // onDuty takes this rider's username, password and phone instead of the default rider's.
        try (AppDriver app = AppDriver.onDuty("meera.iyer", "Meera@2468", "9812345673")) {
            openSummary(app);
            // Waits for a reference from the server's list, since these tabs are filled from the
            // backend, not the database.
            app.waitUntil(() -> shows(app, TMSDeliverySummaryFragment.class) && app.texts().contains("D3000002"));
            // meera's three: two pending, one attempted
            assertEquals("2", ((TextView) app.view("tv_pending_task")).getText().toString());
            assertEquals("1", ((TextView) app.view("tv_undelivered_task")).getText().toString());
            assertEquals("Delivered", labelBeside(app, "tv_delivered_task"));
            // the day's list starts on the screen, under the counts
            int[] at = new int[2];
            app.view("listTasks").getLocationOnScreen(at);
            assertTrue(at[1] < app.activity().getWindow().getDecorView().getHeight());
            app.tapRow("listTasks", "D3000002");
            app.waitUntil(() -> app.activity() instanceof TaskDetailActivity);
            assertTrue(app.describe(), app.texts().contains("D3000002"));
            // Back must return to the summary before the Pickups tab can be tapped.
            app.back();
            app.waitUntil(() -> app.activity() instanceof SummaryActivity);
            app.tapText("Pickups");
            app.waitUntil(() -> shows(app, TMSPickupSummaryFragment.class) && app.texts().contains("PRS-5001"));
            assertTrue(app.describe(), app.texts().contains("Nisha (Reception)"));
            // The pickup page's booking count row is labelled Client.
            assertEquals("Client", labelBeside(app, "tv_client_total_booking"));
            app.tapRow("listTasksPickup", "PRS-5001");
            app.waitUntil(() -> app.activity() instanceof TaskDetailActivity);
            assertTrue(app.describe(), app.texts().contains("PRS-5001"));
        }
    }

    @Test
    public void theSummaryLayoutBindsThoughItsTabsKeepNoTabItemViews() {
        try (AppDriver app = AppDriver.onDuty()) {
            openSummary(app);
            // Inflates the layout directly, apart from the running activity, so only the binding
            // itself is checked.
            ActivitySummaryBinding binding = ActivitySummaryBinding.inflate(app.activity().getLayoutInflater());
            // The tab layout must report two tabs, the deliveries and pickups pages the other
            // tests switch between.
            assertEquals(2, binding.tabs.getTabCount());
        }
    }
}
