/*
 * Robolectric UI tests for the runsheet (DRS number) step, the only finish step turned on through
 * DeliveryFinishSteps.onlySteps. They check the DRS-5001 entry shown on opening, the refusal of an
 * empty number, and the list surviving activity recreation. They also cover the camera permission
 * prompt before a scan and, on a delivery of two tasks, copying one row's scanned number to the
 * row below.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunsheetFragmentTest {

    @Test
    public void theRunsheetNumberIsAskedForAndAMissingOneIsRefused() {
        DeliveryFinishSteps.onlySteps("success_drs_number", "mandatory");
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof RunsheetFragment);
            // DRS-5001 is already on screen when the step opens.
            assertTrue(app.describe(), app.texts().contains("DRS-5001"));

            // An emptied field followed by next must keep the rider on this screen.
            app.type("et_runsheet_number", "");
            app.tap("btn_runsheet_next");
            assertTrue(app.describe(), app.texts().contains("Please enter the runsheet (DRS) number"));
            assertTrue(app.topFragment() instanceof RunsheetFragment);

            app.type("et_runsheet_number", "DRS-5002");
            app.tap("btn_runsheet_next");
            String outcome = DeliveryFinishSteps.finished(app);
            // The outcome starts with Delivered and carries the typed number, not the one shown at
            // first.
            assertTrue(outcome, outcome.startsWith("Delivered") && outcome.contains("DRS-5002"));
        }
    }

    @Test
    public void afterRotationTheRunsheetListIsShownAgain() {
        DeliveryFinishSteps.onlySteps("success_drs_number", "mandatory");
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof RunsheetFragment);
            // recreate tears the activity down and rebuilds it the way a rotation does; settle
            // lets the fragment come back before the checks.
            app.activity().recreate();
            app.settle();
            app.waitUntil(() -> app.topFragment() instanceof RunsheetFragment);
            assertTrue(app.describe(), app.texts().contains("DRS-5001"));
        }
    }

    @Test
    public void aScanWithoutTheCameraAsksForItAndThenScans() {
        DeliveryFinishSteps.onlySteps("success_drs_number", "mandatory");
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof RunsheetFragment);
            // The camera is denied after the step opens, so Scan has to ask for it; once it is
            // granted, the scanned number shows up.
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
            app.tapText("Scan");
            app.answerPermissions(true);
            app.scanBarcode("DRS-7001");
            assertTrue(app.describe(), app.texts().contains("DRS-7001"));
        }
    }

    @Test
    public void aRowScansItsNumberAndCopiesItToTheRowsBelow() {
        DeliveryFinishSteps.onlySteps("success_drs_number", "mandatory");
        try (AppDriver app = DeliveryFinishSteps.deliveries()) {
            app.waitUntil(() -> app.texts().contains("D1000001"));
            // Select tasks turns on multi-select, so both deliveries reach the runsheet step
            // together with one row each.
            app.tapText("Select tasks");
            app.tapRow("rv_task_list_item", "D1000001");
            app.tapRow("rv_task_list_item", "D1000003");
            app.tap("tv_footer_delivered");
            app.waitUntil(() -> app.topFragment() instanceof RunsheetFragment);
            for (String control : new String[]{"bt_runsheet_scan", "bt_runsheet_duplicate"}) {
                // Each control must have an image and a laid-out width, so that it really shows.
                assertTrue(control, ((ImageView) app.view(control)).getDrawable() != null && app.view(control).getWidth() > 0);
            }

            app.tapText("Scan");
            app.scanBarcode("DRS-7001");
            // Frequency counts the number across every text on screen: 1 once the scan fills the
            // first row, and 2 once Copy fills the second.
            assertEquals(app.describe(), 1, java.util.Collections.frequency(app.texts(), "DRS-7001"));
            app.tapText("Copy");
            assertEquals(app.describe(), 2, java.util.Collections.frequency(app.texts(), "DRS-7001"));
        }
    }
}
