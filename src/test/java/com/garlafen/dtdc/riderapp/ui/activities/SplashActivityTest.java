package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withNoStoredLoginTheAppOpensTheOrganisationForm() {
        try (AppDriver app = AppDriver.launch()) {
            assertTrue(app.describe(), app.activity() instanceof OrganisationActivity);
            assertTrue(app.view("et_org_name").isShown());
        }
    }
}
