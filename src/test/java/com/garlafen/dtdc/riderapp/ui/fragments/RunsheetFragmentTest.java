package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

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
            assertTrue(app.describe(), app.texts().contains("DRS-5001"));

            app.type("et_runsheet_number", "");
            app.tap("btn_runsheet_next");
            assertTrue(app.describe(), app.texts().contains("Please enter the runsheet (DRS) number"));
            assertTrue(app.topFragment() instanceof RunsheetFragment);

            app.type("et_runsheet_number", "DRS-5002");
            app.tap("btn_runsheet_next");
            String outcome = DeliveryFinishSteps.finished(app);
            assertTrue(outcome, outcome.startsWith("Delivered") && outcome.contains("DRS-5002"));
        }
    }
}
