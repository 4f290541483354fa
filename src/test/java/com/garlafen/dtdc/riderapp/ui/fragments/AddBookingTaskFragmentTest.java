/*
 * Tests the booking customer picker: an allowed customer opens the consignment screen, while the
 * walk-in B2C customer is refused with a toast and disappears from the screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AddBookingTaskFragmentTest {

    @Test
    public void thePickedCustomersBookingTaskOpensTheConsignmentScreen() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Add booking");
            assertTrue(app.describe(), app.texts().contains("Select customer"));
            app.tap("ll_select_customer");
            // The picker lists the walk-in entry alongside named customers.
            assertTrue(app.describe(), app.texts().contains("Walk-in customer"));
            app.tapText("Acme Retail Pvt Ltd");
            app.tap("bt_create_booking_task");
            app.waitUntil(() -> app.topFragment() instanceof AddBookingConsignment);
        }
    }

    @Test
    public void aB2cCustomerWithoutStickersIsRefused() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Add booking");
            app.tap("ll_select_customer");
            app.tapText("Walk-in customer");
            assertEquals("B2C services are not allowed for this customer", app.toast());
            // After the refusal, the walk-in name no longer appears anywhere on screen.
            assertTrue(app.describe(), !app.texts().contains("Walk-in customer"));
        }
    }
}
