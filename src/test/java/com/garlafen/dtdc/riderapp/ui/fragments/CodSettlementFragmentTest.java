/*
 * Covers the COD settlement screens of a rider whose delivered consignments carry COD. Cash
 * settlement ticks one row and pays in cash, then checks the transaction log and which backend COD
 * records were marked. UPI settlement opens the online screen and follows the UPI intent handed to
 * another app. A successful reply from that app is recorded as a cash movement; a cancelled one is
 * not. Returning to the app clears a selection. atCodSettlement logs in and opens the screen;
 * tapTickBox and upiAppReturns stand in for the rider's touch and the UPI app's reply.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodSettlementFragmentTest {

    /** suresh.patil holds the COD of two delivered consignments (seed). */
    private static AppDriver atCodSettlement() {
        // This rider's login is used instead of the default so the COD list has entries.
        AppDriver app = AppDriver.loggedIn("suresh.patil", "Suresh@1357");
        DeliveryFinishSteps.openCodSettlement(app, "D4000901");
        return app;
    }

    /** Touches the "Select" tick box itself (not the row's text) of the consignment's row. */
    private static void tapTickBox(AppDriver app, String cn) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.view("openConsignmentsList");
        android.view.View box = null;
        // The visible rows are scanned for the one whose CN text matches; if none matches, box
        // stays null and getLocationOnScreen throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tvCnNumber)).getText().toString().equals(cn)) box = list.getChildAt(i).findViewById(R.id.checkboxCN);
        }
        int[] at = new int[2], from = new int[2];
        box.getLocationOnScreen(at);
        list.getLocationOnScreen(from);
        // The touch point is relative to the list: with box at (300, 500), list at (0, 200) and a
        // 40-pixel height, it lands at (320, 320).
        app.touch(list, at[0] - from[0] + box.getHeight() / 2f, at[1] - from[1] + box.getHeight() / 2f);
    }

    /** The UPI app the rider chose returns to the app with its reply ("...&Status=SUCCESS&..."). */
    private static void upiAppReturns(AppDriver app, int resultCode, String response) {
        // The result answers the intent the app last left with, carrying the reply string as the
        // "response" extra.
        org.robolectric.Shadows.shadowOf(app.activity()).receiveResult(app.leftTo(), resultCode, new android.content.Intent().putExtra("response", response));
        app.settle();
    }

    @Test
    public void theCheckedConsignmentsAreHandedOverInCashAndShowInTheLog() {
        try (AppDriver app = atCodSettlement()) {
            // each row's tick box says what it does
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.view("openConsignmentsList");
            for (int i = 0; i < list.getChildCount(); i++) {
                assertEquals("Select", ((android.widget.TextView) list.getChildAt(i).findViewById(R.id.checkboxCN)).getText().toString());
            }
            // Without rows the "Select" loop above would check nothing, so a non-empty list is
            // required.
            assertTrue(list.getChildCount() > 0);
            tapTickBox(app, "D4000901");
            assertEquals(app.describe(), "1", ((android.widget.TextView) app.view("tvSelectedCount")).getText().toString());
            // One ticked consignment makes the count 1 and the amount ₹ 1499.
            assertTrue(app.describe(), app.texts().contains("₹ 1499"));
            app.tap("btnCashPay");
            app.waitUntil(() -> app.topFragment() instanceof TransactionLogsFragment && app.texts().contains("D4000901"));
            assertEquals("Cash Deposited Successfully", app.toast());
            for (JsonElement c : BackendServer.state().getAsJsonArray("cod_collections")) {
                String cn = c.getAsJsonObject().get("reference_number").getAsString();
                // Each COD record must have "requested" exactly when its CN is D4000901, so
                // untouched consignments stay unmarked.
                assertEquals(cn, cn.equals("D4000901"), c.getAsJsonObject().has("requested"));
            }
        }
    }

    @Test
    public void aUpiPaymentHandsTheBalanceToAUpiAppAndIsRecorded() {
        try (AppDriver app = atCodSettlement()) {
            app.tap("bt_proceed_pay");
            app.waitUntil(() -> app.topFragment() instanceof OnlinePaymentFragment && app.texts().contains("UPI: garlafen.collections@upi"));
            // the cash screen's consignment list and its "Select all" stay off the online screen
            assertFalse(app.describe(), app.texts().contains("No open consignments") || app.texts().contains("Select all"));
            android.view.View online = app.topFragment().getView();
            // Both buttons are looked up within the top fragment's own view.
            online.findViewById(R.id.bt_proceed_pay).performClick();
            online.findViewById(R.id.bt_proceed_pay_google).performClick();
            app.settle();

            // The UPI intent is carried inside the outgoing intent's EXTRA_INTENT extra.
            android.content.Intent pay = app.leftTo().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
            assertEquals("upi", pay.getData().getScheme());
            assertEquals("garlafen.collections@upi", pay.getData().getQueryParameter("pa"));
            // The "am" parameter holds the whole balance, 2148.00, formatted to two decimals.
            assertEquals("2148.00", pay.getData().getQueryParameter("am"));
            // The reply echoes the intent's "tr" reference as txnRef, and the backend's deposit
            // must carry that same reference.
            upiAppReturns(app, android.app.Activity.RESULT_OK, "txnId=UPI1&responseCode=00&Status=SUCCESS&txnRef=" + pay.getData().getQueryParameter("tr"));
            app.waitUntil(() -> BackendServer.state().has("cash_movements") && BackendServer.state().getAsJsonArray("cash_movements").size() > 0);
            JsonObject deposit = BackendServer.state().getAsJsonArray("cash_movements").get(0).getAsJsonObject();
            assertEquals("upi_deposit", deposit.get("type").getAsString());
            assertEquals(pay.getData().getQueryParameter("tr"), deposit.get("reference_number").getAsString());
        }
    }

    @Test
    public void aUpiPaymentTheRiderCancelsInTheUpiAppIsNotRecorded() {
        try (AppDriver app = atCodSettlement()) {
            app.tap("bt_proceed_pay");
            app.waitUntil(() -> app.topFragment() instanceof OnlinePaymentFragment && app.texts().contains("UPI: garlafen.collections@upi"));
            android.view.View online = app.topFragment().getView();
            online.findViewById(R.id.bt_proceed_pay).performClick();
            online.findViewById(R.id.bt_proceed_pay_google).performClick();
            app.settle();
            upiAppReturns(app, android.app.Activity.RESULT_CANCELED, "txnId=&responseCode=ZD&Status=FAILURE&txnRef=");
            // There is nothing to wait for on a cancel, so a fixed second passes before the
            // backend is checked.
            app.waitFor(1000);
            assertFalse(BackendServer.state().has("cash_movements") && BackendServer.state().getAsJsonArray("cash_movements").size() > 0);
        }
    }

    @Test
    public void aSelectionIsClearedWhenTheRiderComesBackToTheScreen() {
        try (AppDriver app = atCodSettlement()) {
            tapTickBox(app, "D4000901");
            assertTrue(app.describe(), app.texts().contains("₹ 1499"));
            // the list is fetched again, every consignment unticked
            app.returnToApp();
            app.waitUntil(() -> app.texts().contains("D4000901"));
            assertEquals(app.describe(), "0", ((android.widget.TextView) app.view("tvSelectedCount")).getText().toString());
            assertEquals(app.describe(), "₹ 0", ((android.widget.TextView) app.view("tvAmountToPay")).getText().toString());
            assertFalse(app.view("btnCashPay").isEnabled());
        }
    }
}
