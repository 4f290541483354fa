package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GarlafenCameraFragmentTest {

    /**
     * The address label's photo yields no text: the rider is asked for a clearer one, and after
     * the second unreadable photo types the details himself.
     */
    @Test
    public void anUnreadableLabelIsRetakenOnceThenLeftToTheRider() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignmentFromUnreadableLabel(app, "B5000011");
            assertEquals("Not able to extract data from this image", app.toast());
            assertEquals("", ((TextView) app.view("booking_pincode")).getText().toString());
        }
    }
}
