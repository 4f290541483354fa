package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.features.partial.ui.PartialDeliveryFragmentKotlin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetailTaskDetailFragmentTest {

    @Test
    public void withRetailOptionsTheRiderChecksInAndPicksThePiecesDelivered() {
        DeliverySteps.settings().addProperty("show_retail_options", true);
        try (AppDriver app = DeliverySteps.openDelivery("D1000001")) {
            assertTrue(app.topFragment() instanceof RetailTaskDetailFragment);
            assertTrue(app.texts().contains("9845012345"));
            app.tap("btn_check_in");
            assertTrue(app.texts().contains("Parcel"));
            assertFalse(app.texts().contains("Check in"));
            app.tap("btn_next");
            app.waitUntil(() -> app.topFragment() instanceof PartialDeliveryFragmentKotlin);
        }
    }
}
