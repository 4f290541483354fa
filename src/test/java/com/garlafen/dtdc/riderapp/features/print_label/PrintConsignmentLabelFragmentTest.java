package com.garlafen.dtdc.riderapp.features.print_label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.models.BarcodeDetails;
import com.garlafen.dtdc.riderapp.models.PrintableConsignments;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.fragments.BookingCompleteFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.BookingSteps;
import com.garlafen.dtdc.riderapp.utils.TscDllPrinterManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PrintConsignmentLabelFragmentTest {

    /** A completed booking of one non-document consignment, on its label print screen. */
    private static AppDriver bookedNonDocument(String cn) {
        AppDriver app = AppDriver.onDuty();
        BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
        BookingSteps.addConsignment(app, cn);
        BookingSteps.saveNonDocument(app, "9876500011", "560034");
        app.tap("bt_booking_consignment_done");
        app.waitUntil(() -> app.topFragment() instanceof BookingCompleteFragment);
        app.tap("bt_complete_booking_task");
        app.waitUntil(() -> app.topFragment() instanceof PrintConsignmentLabelFragment);
        return app;
    }

    /** Prints the first consignment after the booking was synced, on the printer picked in the dialog. */
    private static void printFirstOn(AppDriver app, String printerName) {
        app.runStartedServices(UploadDataService.class);
        app.waitUntil(() -> BackendServer.state().has("bookings"));
        app.waitFor(500);
        app.tap("btnPrintBelow");
        app.type("et_start_series", "1");
        app.type("et_end_series", "1");
        app.tapText("OK");
        app.answerPermissions(true);
        app.waitUntil(() -> app.texts().contains("Select a paired printer"));
        if (printerName != null) app.tapText(printerName);
    }

    /** The texts the rider sees in the print list's row that shows the given text. */
    private static List<String> rowShowing(AppDriver app, String text) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.view("rvConsignments");
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            shownTexts(list.getChildAt(i), texts);
            if (texts.contains(text)) return texts;
        }
        throw new AssertionError("no row " + text + " on " + app.describe());
    }

    private static void shownTexts(android.view.View v, List<String> out) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).length() > 0) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) shownTexts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void aNonDocumentRowShowsNeitherTheDocumentsHeaderNorSelectAll() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "B5000021");
            BookingSteps.saveNonDocument(app, "9876500011", "560034");
            // the second number's details are opened from its label photo: the list, once one
            // number is saved, shows only saved numbers again
            BookingSteps.addConsignmentFromUnreadableLabel(app, "B5000022");
            BookingSteps.saveDocument(app, "9876500012", "560034");
            app.tap("bt_booking_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof BookingCompleteFragment);
            app.tap("bt_complete_booking_task");
            app.waitUntil(() -> app.topFragment() instanceof PrintConsignmentLabelFragment);
            List<String> row = rowShowing(app, "1. B5000021");
            assertTrue(row.toString(), !row.contains("Documents") && !row.contains("Select all"));
            assertTrue(app.describe(), app.texts().contains("Documents") && app.texts().contains("B5000022"));
        }
    }

    @Test
    public void aLabelIsRenderedFromTheBackendsDataAndSentToThePairedPrinter() throws Exception {
        PairedPrinter printer = new PairedPrinter();
        try (AppDriver app = bookedNonDocument("B5000007")) {
            printFirstOn(app, PairedPrinter.NAME);
            app.waitUntil(() -> app.texts().contains("Consignments have been sent for printing"));
            app.waitUntil(() -> printer.received().contains("PRINT 1"));
            assertTrue(printer.received(), printer.received().contains("B5000007"));
        }
    }

    @Test
    public void aBookingNotSyncedYetIsNotPrinted() {
        try (AppDriver app = bookedNonDocument("B5000008")) {
            app.tap("btnPrintBelow");
            assertEquals("“The consignments have not been synced yet, please wait or skip and print label(s) from the bookings section”", app.toast());
        }
    }

    @Test
    public void withNoPrinterPairedNoneIsOfferedAndAnUnreachableOneIsReported() throws Exception {
        try (AppDriver app = bookedNonDocument("B5000009")) {
            printFirstOn(app, null);
            assertTrue(app.describe(), !app.texts().contains(PairedPrinter.NAME));
            app.tap("btn_cancel");

            new PairedPrinter().switchOff();
            app.tap("btnPrintBelow");
            app.tapText("OK");
            app.waitUntil(() -> app.texts().contains("Select a paired printer"));
            app.tapText(PairedPrinter.NAME);
            app.waitUntil(() -> "Printer Not Connected".equals(app.toast()));
        }
    }

    @Test
    public void theTscLabelPrintsThePieceCountAtAValidPosition() throws Exception {
        PairedPrinter printer = new PairedPrinter();
        TscDllPrinterManager manager = new TscDllPrinterManager(RuntimeEnvironment.getApplication());
        assertTrue(manager.connectWith("00:11:22:33:44:55"));
        manager.printLabel(new Gson().fromJson("{\"reference_number\":\"B5000010\",\"created_at\":0}", PrintableConsignments.class),
                new Gson().fromJson("{\"CURRENT_CHILDNUM\":\"2\",\"NO_OF_PCS\":\"10\"}", BarcodeDetails.class));
        manager.disconnect();
        for (long end = System.currentTimeMillis() + 5000; !printer.received().contains("PRINT 1") && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertTrue(printer.received(), printer.received().contains("TEXT 205,750,\"2\",90,1,1,3,\"002/010\"\n"));
    }

    @Test
    public void theTscLabelsOfTwoPiecesBothShowTheCityOnceSeparatedFromThePin() throws Exception {
        PairedPrinter printer = new PairedPrinter();
        TscDllPrinterManager manager = new TscDllPrinterManager(RuntimeEnvironment.getApplication());
        assertTrue(manager.connectWith("00:11:22:33:44:55"));
        PrintableConsignments consignment = new Gson().fromJson("{\"reference_number\":\"B5000011\",\"created_at\":0,\"dst_city\":\"Chennai\",\"dst_pincode\":\"600001\"}", PrintableConsignments.class);
        manager.printLabel(consignment, new Gson().fromJson("{\"CURRENT_CHILDNUM\":\"1\",\"NO_OF_PCS\":\"2\"}", BarcodeDetails.class));
        manager.printLabel(consignment, new Gson().fromJson("{\"CURRENT_CHILDNUM\":\"2\",\"NO_OF_PCS\":\"2\"}", BarcodeDetails.class));
        manager.disconnect();
        for (long end = System.currentTimeMillis() + 5000; printer.received().indexOf("PRINT 1") == printer.received().lastIndexOf("PRINT 1") && System.currentTimeMillis() < end; ) Thread.sleep(20);
        String secondLabel = printer.received().substring(printer.received().indexOf("002/002"));
        assertTrue(secondLabel, secondLabel.contains("TEXT 490,280,\"2\",90,1,1,0,\"CHENNAI, 600001\"\n"));
    }

    /** The platform's adapter: switching it on takes a while, and until it is on it lists no paired devices. */
    @Implements(BluetoothAdapter.class)
    public static class ShadowSlowlyEnabledBluetoothAdapter extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean enable() {
            setState(BluetoothAdapter.STATE_TURNING_ON);
            return true;
        }

        @Implementation
        protected Set<BluetoothDevice> getBondedDevices() {
            return getState() == BluetoothAdapter.STATE_ON ? super.getBondedDevices() : Collections.emptySet();
        }
    }

    @Test
    @Config(shadows = ShadowSlowlyEnabledBluetoothAdapter.class)
    public void withBluetoothOffThePairedPrinterIsOfferedOnceBluetoothIsOn() throws Exception {
        new PairedPrinter();
        ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
        adapter.setState(BluetoothAdapter.STATE_OFF);
        try (AppDriver app = bookedNonDocument("B5000012")) {
            printFirstOn(app, null);
            adapter.setState(BluetoothAdapter.STATE_ON);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
            app.waitUntil(() -> app.texts().contains(PairedPrinter.NAME));
        }
    }
}
