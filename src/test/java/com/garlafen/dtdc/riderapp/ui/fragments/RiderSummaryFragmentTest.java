/*
 * A Robolectric UI test for the performance summary: the total-task label must match the count of
 * all consignments in the local database, and the details link must open the delivered list.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RiderSummaryFragmentTest {

    @Test
    public void thePerformanceSummaryCountsTheRidersTasksAndOpensTheDeliveredList() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Performance summary");
            // Waiting for non-empty text gives the count time to load before it is compared.
            app.waitUntil(() -> app.topFragment() instanceof RiderSummaryFragment
                    && ((TextView) app.view("tv_summary_total_task")).length() > 0);
            // A null filter counts every consignment; for example 5 rows give the label Total
            // tasks: 5.
            int all = RiderApplication.getDbHelper().getAllConsignments(null).size();
            assertEquals("Total tasks: " + all, ((TextView) app.view("tv_summary_total_task")).getText().toString());
            app.tap("ll_show_details");
            app.waitUntil(() -> app.topFragment() instanceof DeliveredFragment);
        }
    }
}
