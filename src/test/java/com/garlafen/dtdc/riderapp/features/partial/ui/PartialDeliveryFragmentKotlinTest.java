package com.garlafen.dtdc.riderapp.features.partial.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.ui.dialogs.QuantityDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryFinishSteps;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliverySteps;
import com.garlafen.dtdc.riderapp.ui.fragments.OTPFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PaymentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RelationsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tall phone: the piece screen lists its pieces below the delivery sliders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PartialDeliveryFragmentKotlinTest {

    /** Ticks or unticks the piece in the given row of the piece list. */
    private static void togglePiece(AppDriver app, int row) {
        RecyclerView pieces = app.topFragment().getView().findViewById(R.id.rv_pieces);
        pieces.scrollToPosition(row);
        app.settle();
        View item = pieces.getLayoutManager().findViewByPosition(row);
        item.findViewById(R.id.cb_item).performClick();
        app.settle();
    }

    @Test
    public void piecesNotHandedOverNeedAReasonAndAtLeastOneMustBe() {
        DeliveryFinishSteps.onlySteps("success_recipient_relationship", "mandatory");
        DeliverySteps.settings().addProperty("show_piece_details_for_delivery", true);
        DeliverySteps.settings().addProperty("allow_partial_delivery", true);
        // the organisation's reason for handing over only some pieces
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        JsonObject reason = settings.getAsJsonArray("failure_reason_list").get(0).getAsJsonObject().deepCopy();
        reason.addProperty("id", "PDR01");
        reason.addProperty("name", "Customer accepted only some pieces");
        reason.addProperty("is_partial_delivery", true);
        reason.getAsJsonObject("failedPodConfig").addProperty("id", "PDR01");
        settings.getAsJsonArray("failure_reason_list").add(reason);
        settings.getAsJsonArray("app_flow_config").get(0).getAsJsonObject().getAsJsonArray("failure_reason_list").add("PDR01");
        try (AppDriver app = DeliverySteps.openDelivery("D1000002")) {
            // with partial delivery, the detail offers Next after the check-in
            DeliverySteps.checkIn(app);
            app.tap("revamp_next_button");
            app.waitUntil(() -> app.topFragment() instanceof PartialDeliveryFragmentKotlin);
            assertTrue(app.texts().contains("D1000002001"));
            // the slider tells the rider what it does
            assertEquals("Slide when delivered", ((com.ncorti.slidetoact.SlideToActView) app.view("slider_delivered")).getText().toString());
            togglePiece(app, 0);
            togglePiece(app, 1);
            DeliverySteps.slide(app, "slider_delivered");
            assertEquals("Please select at least one piece", app.toast());
            assertTrue(app.topFragment() instanceof PartialDeliveryFragmentKotlin);

            // one of the two pieces handed over: the reason for the other is asked
            togglePiece(app, 1);
            DeliverySteps.slide(app, "slider_delivered");
            app.waitUntil(() -> app.texts().contains("Customer accepted only some pieces"));
            assertTrue(app.describe(), app.texts().contains("Why were some pieces not delivered?"));
            app.tapText("OK");
            app.waitUntil(() -> app.topFragment() instanceof OTPFragment);
            Consignment delivery = ((RiderFragment) app.topFragment()).getBulkDeliveryArray().getConsignments().get(0);
            assertTrue(delivery.isIs_partial_delivery());
            assertEquals(1, delivery.getPiece_status_list().stream().filter(PieceObject::getDelivered).count());
            // the customer pays for the piece handed over
            app.type("et_otp_code", DeliverySteps.otpSentTo("9900112233"));
            app.tap("bt_proceed");
            app.waitUntil(() -> app.topFragment() instanceof PaymentFragment);
            app.waitUntil(() -> app.texts().contains("749.5 ₹"));
            app.tap("fabPaymentCash");
            app.type("etEnterCashAmount", "749.5");
            app.tap("btAdd");
            app.tap("btn_cash_collected");
            app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
            DeliveryFinishSteps.familyMemberReceivedAndUploaded(app, "D1000002");

            // the COD settlement asks the rider to hand over the cash taken for the piece delivered
            DeliveryFinishSteps.openCodSettlement(app, "D1000002");
            assertTrue(app.describe(), app.texts().contains("₹ 749.5"));
        }
    }

    @Test
    public void theQuantityDialogClosesWhenTheScreenIsRecreated() {
        try (AppDriver app = AppDriver.onDuty()) {
            PieceObject piece = new PieceObject();
            piece.setQuantity("3");
            new QuantityDialog("Quantity to be delivered", piece, piece, type -> kotlin.Unit.INSTANCE)
                    .show(((FragmentActivity) app.activity()).getSupportFragmentManager(), "TAG");
            app.settle();
            app.activity().recreate();
            app.settle();
            assertNull(((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag("TAG"));
        }
    }

    @Test
    public void thePieceQuantityDialogClosesWhenTheScreenIsRecreated() {
        try (AppDriver app = AppDriver.onDuty()) {
            new QuantityUpdateDialog("Quantity to be delivered", 1, 3, type -> kotlin.Unit.INSTANCE)
                    .show(((FragmentActivity) app.activity()).getSupportFragmentManager(), "TAG");
            app.settle();
            app.activity().recreate();
            app.settle();
            assertNull(((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag("TAG"));
        }
    }
}
