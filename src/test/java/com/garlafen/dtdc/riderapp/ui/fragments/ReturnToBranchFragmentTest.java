/*
 * A Robolectric UI test that opens Return to branch from the landing list, waits for consignment
 * D0999001 to be listed along with a count of 1, and closes the screen with Done.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ReturnToBranchFragmentTest {

    @Test
    public void theRidersReturnToBranchConsignmentsAreListed() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Return to branch");
            app.waitUntil(() -> app.topFragment() instanceof ReturnToBranchFragment && app.texts().contains("D0999001"));
            assertTrue(app.describe(), app.texts().contains("1"));
            app.tap("rtb_done");
            // Done closes the screen, and no fragment is left on top.
            app.waitUntil(() -> app.topFragment() == null);
        }
    }
}
