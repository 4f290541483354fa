/*
 * Checks the child-consignment screen that opens before a delivery when child scanning is turned
 * on. The delivery goes on only when both children of D1000001, C1 and C2, are confirmed. It
 * covers a typed entry, its removal and retyping, an unknown number left in the field, and a
 * finishing scan that leads to the OTP screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ChildValidationFragmentTest {

    @Test
    public void everyChildConsignmentMustBeTypedOrScannedBeforeTheDeliveryGoesOn() {
        // The backend setting and the two children are placed before DeliverySteps.deliver starts
        // the app.
        DeliverySteps.settings().addProperty("allow_child_cn_scanning_in_delivery_and_pickup", true);
        JsonArray children = new JsonArray();
        children.add("D1000001-C1");
        children.add("D1000001-C2");
        DeliverySteps.consignment("D1000001").add("child_consignments", children);
        try (AppDriver app = DeliverySteps.deliver("D1000001")) {
            assertTrue(app.topFragment() instanceof ChildValidationFragment);
            app.typeInBox("Enter consignment reference", "D1000001-C1");
            // a child's remove shows its picture and word; the first row's word takes back C1's scan
            TaskListItemFragmentTest.assertPictured(app, "ivRemove", "Remove");
            assertTrue(app.describe(), app.texts().contains("Scanned"));
            // Removing C1 clears its Scanned state, and it is typed again just after.
            app.tapText("Remove");
            assertFalse(app.describe(), app.texts().contains("Scanned"));
            app.typeInBox("Enter consignment reference", "D1000001-C1");
            // a number that is not one of the children stays in the field, unaccepted
            app.typeInBox("Enter consignment reference", "D1000001-C9");
            assertTrue(app.texts().contains("D1000001-C9"));
            app.tap("delivery_scan_consignment_done");
            // With C2 still missing, the done tap shows this toast and the screen stays.
            assertEquals("Scan every child consignment first", app.toast());
            assertTrue(app.topFragment() instanceof ChildValidationFragment);

            // the scan picture reads Scan
            app.tapText("Scan");
            // Scanning C2 confirms the second and last child, so the done tap can move on.
            app.scanBarcode("D1000001-C2");
            app.tap("delivery_scan_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof OTPFragment);
        }
    }
}
