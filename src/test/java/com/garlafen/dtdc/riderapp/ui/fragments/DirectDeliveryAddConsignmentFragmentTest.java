/*
 * Covers the scan-consignments screen opened from home, where the helper types a known reference,
 * D1000001, and an unknown one, D9999999. One test rescans the duplicate and finishes the list. It
 * then expects the unknown reference on the failed screen and the known one marked inscan on the
 * backend. The other test double-taps a row's delete and expects exactly one of the two references
 * to remain.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The qualifiers fix the screen size the views are laid out on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DirectDeliveryAddConsignmentFragmentTest {

    /** From home, the rider opens the scan screen and types D1000001, then D9999999 (unknown). */
    private static void typeAKnownAndAnUnknownConsignment(AppDriver app) {
        app.tapRow("rv_landing", "Scan consignments");
        app.waitUntil(() -> app.topFragment() instanceof DirectDeliveryAddConsignmentFragment);
        app.type("et_scan_consignment_ref_number", "D1000001");
        app.tap("bt_add_consignment");
        app.type("et_scan_consignment_ref_number", "D9999999");
        app.tap("bt_add_consignment");
    }

    @Test
    public void inScannedConsignmentsReachTheHubAndUnknownOnesAreListedAsFailed() {
        try (AppDriver app = AppDriver.onDuty()) {
            typeAKnownAndAnUnknownConsignment(app);
            // a row's delete reads Delete
            assertTrue(app.describe(), app.texts().contains("Delete") && !app.texts().contains("Options"));
            // the camera, started by the scan picture's word, reads a consignment already on the list
            app.tapText("Scan");
            app.scanBarcode("D1000001");
            // A camera read of a reference already listed adds nothing and only toasts.
            assertEquals("Item already added", app.toast());
            app.tap("bt_scan_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof DirectDeliveryListConsignmentFragment);
            // Only the two typed references count; the duplicate scan added none.
            assertTrue(app.describe(), app.texts().contains("Consignments: 2"));
            app.tap("bt_complete_adding_consignment");
            app.waitUntil(() -> app.topFragment() instanceof InscanFailedConsignmentFragment);
            assertTrue(app.describe(), app.texts().contains("D9999999") && app.texts().contains("Consignment not found"));
            assertEquals("inscan", PrepareDRSFragmentTest.consignment("D1000001").get("status").getAsString());
            app.tap("bt_okay");
            // A null top fragment with Prepare DRS showing means the flow has left every fragment
            // screen.
            app.waitUntil(() -> app.topFragment() == null && app.texts().contains("Prepare DRS"));
        }
    }

    @Test
    public void aQuickDoubleTapOnDeleteRemovesOneConsignment() {
        try (AppDriver app = AppDriver.onDuty()) {
            typeAKnownAndAnUnknownConsignment(app);
            // the rider taps a row's delete twice, before the list is laid out again
            android.view.View delete = app.view("iv_pickup_add_consignment_options");
            delete.performClick();
            delete.performClick();
            app.settle();
            // The != between the two booleans holds only when exactly one reference remains. Both
            // gone or both kept fails.
            assertTrue(app.describe(), app.texts().contains("D1000001") != app.texts().contains("D9999999"));
        }
    }
}
