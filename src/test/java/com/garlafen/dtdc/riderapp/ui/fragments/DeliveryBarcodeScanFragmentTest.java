package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliveryBarcodeScanFragmentTest {

    @Test
    public void onlyTheConsignmentsOwnBarcodeLetsTheDeliveryOn() {
        DeliveryFinishSteps.onlySteps("show_barcode_scanner", "mandatory");
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof DeliveryBarcodeScanFragment);
            // with nothing scanned or entered, Done can't be tapped
            assertTrue(!app.view("delivery_scan_consignment_done").isEnabled());

            // the scan picture reads Scan; the label of another consignment is refused
            app.tapText("Scan");
            app.scanBarcode("D1000002");
            app.tap("delivery_scan_consignment_done");
            assertTrue(app.describe(), app.texts().contains("This barcode does not match the consignment"));
            assertTrue(app.topFragment() instanceof DeliveryBarcodeScanFragment);

            // the number typed in the box the rider sees lets the delivery on
            app.typeInBox("Enter consignment reference", "D1000001");
            app.tap("delivery_scan_consignment_done");
            String outcome = DeliveryFinishSteps.finished(app);
            assertTrue(outcome, outcome.startsWith("Delivered"));
        }
    }
}
