package com.garlafen.dtdc.riderapp.features.partial.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ShadowRxPlatformDependent;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupFailedSelectReasonFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskDetailFragmentTest;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Partial pickup: the pieces of the pickup's consignments, ticked one by one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = ShadowRxPlatformDependent.class, instrumentedPackages = "rx.internal.util")
public class PartialPickupFragmentTest {

    private static View onScreen(AppDriver app, int id) {
        return app.topFragment().requireView().findViewById(id);
    }

    /** Taps the tick box of every piece listed, one per consignment here. */
    private static void tapEveryPiece(AppDriver app) {
        RecyclerView list = (RecyclerView) onScreen(app, R.id.rv_pieces);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_item).performClick();
            app.settle();
        }
    }

    @Test
    public void theDoneActionFollowsTheTickedPieces() {
        BackendServer.state().getAsJsonObject("app_settings").addProperty("show_piece_details_for_pickup", true);
        try (AppDriver app = PickupTaskDetailFragmentTest.atTask("Acme Retail Pvt Ltd")) {
            PickupTaskDetailFragmentTest.checkIn(app);
            app.tap("tv_footer_pickup_proceed");
            app.waitUntil(() -> app.topFragment() instanceof PartialPickupFragment);
            TextView done = (TextView) onScreen(app, R.id.tv_footer_delivered);
            TextView failed = (TextView) onScreen(app, R.id.tv_footer_undelivered);
            assertEquals("Done", done.getText().toString());
            assertEquals("Pickup failed", failed.getText().toString());
            // every piece starts picked (scanning is not mandatory): only "Done"
            assertTrue(app.describe(), done.isShown() && !failed.isShown());
            // the pieces of both consignments are listed
            assertEquals(2, ((RecyclerView) onScreen(app, R.id.rv_pieces)).getAdapter().getItemCount());

            // the rider unticks the pieces of both consignments: nothing is picked up, only the
            // failure remains
            tapEveryPiece(app);
            assertTrue(app.describe(), !done.isShown() && failed.isShown());

            // ticked again, the pickup goes on
            tapEveryPiece(app);
            assertTrue(app.describe(), done.isShown() && !failed.isShown());
            done.performClick();
            app.settle();
            PickupTaskDetailFragmentTest.saveProof(app);

            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> "success".equals(PickupTaskDetailFragmentTest.pickupTask("ptask-3001").get("task_status").getAsString()));
        }
    }

    @Test
    public void withNoPiecePickedUpThePickupFailsWithAReason() {
        BackendServer.state().getAsJsonObject("app_settings").addProperty("show_piece_details_for_pickup", true);
        try (AppDriver app = PickupTaskDetailFragmentTest.atTask("Acme Retail Pvt Ltd")) {
            PickupTaskDetailFragmentTest.checkIn(app);
            app.tap("tv_footer_pickup_proceed");
            app.waitUntil(() -> app.topFragment() instanceof PartialPickupFragment);
            tapEveryPiece(app);
            onScreen(app, R.id.tv_footer_undelivered).performClick();
            app.settle();
            app.waitUntil(() -> app.topFragment() instanceof PickupFailedSelectReasonFragment);
        }
    }
}
