/*
 * Robolectric UI tests for searching a picked-up consignment and printing its piece labels to a
 * paired Bluetooth printer. atSearch turns on is_ltl_worker in the backend before the app opens,
 * then reaches the search screen through the pickup list's menu. The print test goes through the
 * piece range dialog, the permission prompt and the printer chooser, then checks what
 * PairedPrinter received. The other test checks the search field's errors.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.features.print_label.PairedPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SearchPrintRoutingLabelFragmentTest {

    /** As an LTL worker (who prints routing labels): the pickup list's print routing label menu. */
    private static AppDriver atSearch() {
        // Set before the app opens, so the session starts as an LTL worker.
        BackendServer.state().getAsJsonObject("app_settings").addProperty("is_ltl_worker", true);
        AppDriver app = AppDriver.onDuty();
        app.tapRow("rv_landing", "Pickups");
        app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);
        app.tapMenuItem("Print routing label");
        app.waitUntil(() -> app.topFragment() instanceof SearchPrintRoutingLabelFragment);
        return app;
    }

    @Test
    public void thePickedUpConsignmentsPiecesArePrinted() throws Exception {
        // Created before the app opens; the text of everything printed collects in its received().
        PairedPrinter printer = new PairedPrinter();
        try (AppDriver app = atSearch()) {
            // the scan picture reads Scan
            app.tapText("Scan");
            app.scanBarcode("L7000001");
            app.tap("btn_search");
            app.waitUntil(() -> app.topFragment() instanceof PrintPieceLabelFragment);
            // L7000001 has three pieces, and that number limits the range dialog.
            assertTrue(app.describe(), app.texts().contains("3 Pieces"));

            app.tapText("Print");
            assertTrue(app.describe(), app.texts().contains("Print piece labels"));
            // the dialog's close has its word and closes it
            app.tapText("Close");
            assertTrue(app.describe(), !app.texts().contains("Print piece labels"));
            app.tapText("Print");
            app.type("et_start_series", "4");
            // A start of 4 is more than the 3 pieces, so the error is set on the field straight
            // away.
            assertEquals("The number cannot be more than 3", String.valueOf(((TextView) app.view("et_start_series")).getError()));
            app.type("et_start_series", "2");
            app.type("et_end_series", "3");
            // This first OK only brings up the permission prompt, so the range is typed again
            // after granting.
            app.tapText("OK");
            // the first print asks for the Bluetooth permissions; the rider then prints again
            app.answerPermissions(true);
            app.tapText("Print");
            app.type("et_start_series", "2");
            app.type("et_end_series", "3");
            app.tapText("OK");
            app.waitUntil(() -> app.texts().contains("Select a paired printer"));
            app.tapText(PairedPrinter.NAME);
            // Each label carries the reference with a three-digit piece number, so the range 2 to
            // 3 gives L7000001002 and L7000001003 but not L7000001001.
            app.waitUntil(() -> printer.received().contains("L7000001003"));
            assertTrue(printer.received(), printer.received().contains("L7000001002"));
            assertTrue(printer.received(), !printer.received().contains("L7000001001"));
        }
    }

    @Test
    public void anEmptyOrUnknownNumberIsRefused() {
        try (AppDriver app = atSearch()) {
            app.tap("btn_search");
            // An empty field is refused with an error on the field itself.
            assertEquals("Please enter CN number", String.valueOf(((TextView) app.view("actv_search_cn")).getError()));
            app.type("actv_search_cn", "L7999999");
            app.tap("btn_search");
            // An unknown number leaves the rider on the search screen with the error set.
            assertEquals("No items found. Please try again with another CN number", String.valueOf(((TextView) app.view("actv_search_cn")).getError()));
            assertTrue(app.topFragment() instanceof SearchPrintRoutingLabelFragment);
        }
    }
}
