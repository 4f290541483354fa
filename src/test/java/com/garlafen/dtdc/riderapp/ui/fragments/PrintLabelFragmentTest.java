/*
 * Robolectric UI tests for printing a consignment's label from the landing screen. A @Before step
 * turns on show_print_option_on_landing in the backend settings so that the Print row is listed.
 * Each test then scans or types a reference and taps the print button. The success path checks the
 * downloaded PDF file, the one notification posted and the scanner's pause state, and the failure
 * path checks that the server's not-found message comes up as a toast.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PrintLabelFragmentTest {

    @Before
    public void printFromTheLanding() {
        // Runs before every test, so the Print entry is already in the landing list when
        // AppDriver.onDuty opens it.
        BackendServer.state().getAsJsonObject("app_settings").addProperty("show_print_option_on_landing", true);
    }

    @Test
    public void aConsignmentsLabelPdfIsDownloadedAndOffered() throws Exception {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Print");
            // with the camera off, the scanner's toggle reads Scan: it starts the camera and a scan prints
            assertTrue(app.describe(), app.texts().contains("Tap anywhere to scan"));
            app.tapText("Scan");
            assertFalse(app.describe(), app.texts().contains("Tap anywhere to scan"));
            app.scanBarcode("D1000001");
            app.tap("bt_scan_and_print_label");
            // The toast names the file Label_ followed by the reference and .pdf, the same name
            // read back from external storage below.
            app.waitUntil(() -> "Label_D1000001.pdf Downloaded Successfully".equals(app.toast()));
            File pdf = new File(RiderUtils.getExternalStorageObject(), "Label_D1000001.pdf");
            // Decoding as ISO-8859-1 maps each byte to one char, so the %PDF header check works on
            // binary content.
            assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
            NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // Exactly one notification is posted, the one offering the downloaded file.
            assertEquals(1, Shadows.shadowOf(nm).getAllNotifications().size());
            // the scan paused the camera; Scan resumes it for the next label
            assertTrue(io.garlafen.scanninglib.ScannerModule.INSTANCE.isStatePaused());
            app.tapText("Scan");
            assertFalse(app.describe(), io.garlafen.scanninglib.ScannerModule.INSTANCE.isStatePaused());
        }
    }

    @Test
    public void anUnknownConsignmentShowsTheServersMessage() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Print");
            // Typing the reference takes the same print path as scanning it.
            app.type("et_print_label_ref_no", "D9999999");
            app.tap("bt_scan_and_print_label");
            app.waitUntil(() -> "Consignment D9999999 not found".equals(app.toast()));
        }
    }
}
