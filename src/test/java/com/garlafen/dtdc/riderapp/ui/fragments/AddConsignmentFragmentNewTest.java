/*
 * Tests adding consignments to the rider's run. One test scans by camera and by typed number,
 * deletes a row through its options and rescans. It then saves the rows as acceptance scans and
 * checks their upload. The other refuses a number of no allowed pattern. Both start the location
 * service before opening the screen. The count view is captured once and polled as scans arrive.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.ShadowRxPlatformDependent;
import com.garlafen.dtdc.riderapp.service.UploadDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = ShadowRxPlatformDependent.class, instrumentedPackages = "rx.internal.util")
public class AddConsignmentFragmentNewTest {

    @Test
    public void scannedConsignmentsJoinTheRunAndAreSynced() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.runLocationService();
            app.tapRow("rv_landing", "Add consignment");
            app.waitUntil(() -> app.topFragment() instanceof AddConsignmentFragmentNew);
            app.tap("ll_add_consignment_new_scan");
            app.waitUntil(() -> app.topFragment() instanceof ScanFragmentNew);
            // the scanner's on/off and its torch read their words
            assertTrue(app.describe(), app.texts().contains("Scanner on/off") && app.texts().contains("Torch on/off"));
            // Tapping the container switches the scanner on before a barcode is fed.
            app.tap("scannerContainer");
            app.scanBarcode("D1000006");
            // Read once and polled: its text changes as each scan is accepted.
            android.widget.TextView count = (android.widget.TextView) app.view("tvCnCount");
            app.waitUntil(() -> "1".contentEquals(count.getText()));
            // the camera-scanned row shows at once
            assertTrue(app.describe(), app.texts().contains("D1000006"));
            // a hardware scanner types the whole number into the field at once
            app.type("etReferenceNumber", "D1000007");
            app.waitUntil(() -> "2".contentEquals(count.getText()));
            // a wrong scan is removed by its row's options and scanned again
            app.tapText("Options");
            app.tapPopupMenuItem("Delete");
            // Delete lowers the count at once, 2 to 1, with no wait.
            assertEquals("1", count.getText().toString());
            app.scanBarcode("D1000006");
            app.waitUntil(() -> "2".contentEquals(count.getText()));
            app.tapText("Done scanning");
            app.waitUntil(() -> app.topFragment() instanceof AddConsignmentFragmentNew);
            app.tap("ll_add_consignment_new_lower_done");
            app.waitUntil(() -> app.topFragment() instanceof EditConsignmentsFragment);
            app.tap("btn_edit_consignment_screen");
            app.waitUntil(() -> app.topFragment() == null);
            // Two queued Acceptance_Scan transactions in the local database, one per consignment.
            assertEquals(2, RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'Acceptance_Scan'").size());
            app.runStartedServices(UploadDataService.class);
            // After the upload service runs, the local queue must empty before backend state is
            // inspected.
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
            // Each consignment's backend record is read through the helper from the DRS test.
            assertEquals("incomplete", PrepareDRSFragmentTest.consignment("D1000006").get("status").getAsString());
            assertEquals("1001", PrepareDRSFragmentTest.consignment("D1000007").get("worker_id").getAsString());
        }
    }

    @Test
    public void aTypedNumberOfNoAllowedPatternIsNotAdded() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.runLocationService();
            app.tapRow("rv_landing", "Add consignment");
            app.waitUntil(() -> app.topFragment() instanceof AddConsignmentFragmentNew);
            // the organisation's consignment numbers are a letter and seven digits
            app.type("et_add_consignment_enter_awb", "12345");
            app.tap("bt_add_consignment_add");
            assertEquals("Entered number not valid", String.valueOf(((android.widget.EditText) app.view("et_add_consignment_enter_awb")).getError()));
            assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) app.view("rv_add_consignment_new_screen")).getAdapter().getItemCount());
            app.type("et_add_consignment_enter_awb", "D1000006");
            app.tap("bt_add_consignment_add");
            assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) app.view("rv_add_consignment_new_screen")).getAdapter().getItemCount());
        }
    }
}
