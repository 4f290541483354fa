/*
 * Tests the outstation scan screen. After a refresh the test checks that Done with nothing marked
 * asks no question. It then marks the consignment, confirms, sees its row go and reads its status
 * on the backend.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OutstationDRSFragmentTest {

    @Test
    public void theMarkedOutstationConsignmentIsReportedAtTheHub() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Outstation scan");
            app.waitUntil(() -> app.topFragment() instanceof OutstationDRSFragment && app.texts().contains("D1000008"));
            // The refresh helper is shared with PrepareDRSFragmentTest. The wait after it needs
            // both the heading and the consignment row.
            PrepareDRSFragmentTest.tapRefreshWord(app);
            app.waitUntil(() -> app.texts().contains("Out station scan") && app.texts().contains("D1000008"));
            // nothing marked: Done asks nothing
            app.tap("ll_outstation_drs_lower_done");
            assertTrue(app.describe(), !app.texts().contains("Mark the selected consignments as reached at the hub?"));
            app.tapText("D1000008");
            app.tap("ll_outstation_drs_lower_done");
            app.tapText("Yes");
            // The row disappears only after the confirmation has been processed.
            app.waitUntil(() -> !app.texts().contains("D1000008"));
            // The status is read from the backend's consignment record through the
            // PrepareDRSFragmentTest helper.
            assertEquals("reached_hub", PrepareDRSFragmentTest.consignment("D1000008").get("status").getAsString());
        }
    }
}
