package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void theSeededRiderLogsInAndReachesHome() {
        try (AppDriver app = AppDriver.loggedIn()) {
            assertTrue(app.describe(), app.activity() instanceof MainLandingActivity);
        }
    }
}
