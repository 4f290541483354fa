/*
 * Goes on duty, starts the trip with an odometer reading and photo, arrives at the pickup task and
 * opens the consignment scan screen. It then puts a whole reference number into the scan field at
 * once, as a handheld scanner does. The unknown number X9999999 is looked up without any tap,
 * refused with Soft data not available, and the field is left empty.
 */
package com.garlafen.dtdc.riderapp.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.ShadowRxPlatformDependent;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupAddConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupScanConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskDetailFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = ShadowRxPlatformDependent.class, instrumentedPackages = "rx.internal.util")
public class AutomaticInputHelperTest {

    /**
     * On the pickup scan screen, a handheld scanner types a whole number into the field at once:
     * it is scanned without a tap (here an unknown one, refused) and the field is cleared.
     */
    @Test
    public void aHandheldScannersInputIsScannedWithoutATap() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Pickups");
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);
            // the button is enabled once the trip's status is fetched
            app.waitUntil(() -> app.view("btn_start_trip").isEnabled());
            app.tap("btn_start_trip");
            // Starting the trip needs an odometer reading and its photo; the button's text changes
            // to End trip once the trip has started.
            app.type("et_reading", "1300");
            app.tap("placeholder_kilometers_photo");
            app.takePhoto();
            app.tap("tv_okay");
            app.waitUntil(() -> "End trip".equals(((TextView) app.view("btn_start_trip")).getText().toString()));
            app.tapRow("rv_task_list_item", "Acme Retail Pvt Ltd");
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskDetailFragment);
            ((SlideToActView) app.view("arrived_slide_act")).completeSlider();
            app.waitUntil(() -> app.texts().contains("Pick up"));
            app.tap("tv_footer_pickup_proceed");
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            app.tap("fab_add_pickup_consignment");
            app.waitUntil(() -> app.topFragment() instanceof PickupScanConsignmentFragment);

            // type fills the field with the whole number at once; no scan button is tapped
            // afterwards.
            app.type("et_pickup_scan_consignment_reference_number", "X9999999");
            app.waitUntil(() -> app.texts().contains("Soft data not available"));
            // After the refusal, the field must be exactly empty, ready for the next scan.
            assertEquals("", ((TextView) app.view("et_pickup_scan_consignment_reference_number")).getText().toString());
        }
    }
}
