package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
            typeInBox(app, "Enter consignment reference", "D1000001");
            app.tap("delivery_scan_consignment_done");
            String outcome = DeliveryFinishSteps.finished(app);
            assertTrue(outcome, outcome.startsWith("Delivered"));
        }
    }

    /** Types into the shown box whose hint reads the given words, as the rider picks it. */
    static void typeInBox(AppDriver app, String hint, String text) {
        EditText box = boxReading(app.topFragment().requireView(), hint);
        assertNotNull("no box reads \"" + hint + "\" on " + app.describe(), box);
        box.setText(text);
        app.settle();
    }

    private static EditText boxReading(View v, String hint) {
        if (v instanceof EditText && v.isShown() && hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText box = boxReading(((ViewGroup) v).getChildAt(i), hint);
            if (box != null) return box;
        }
        return null;
    }
}
