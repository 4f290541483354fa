/*
 * Tests the cash balance screen opened from the drawer. With a balance, the deposit button opens
 * the bank deposit form; the test checks that the form is validated, fills it, adds a slip photo
 * and submits it, then reads the recorded cash movement from the backend state. With no cash, the
 * same button only shows a toast and the screen stays open. Both tests advance the main looper
 * past the button's tap guard before tapping.
 */
package com.garlafen.dtdc.riderapp.features.riderrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentLastTransactionTest {

    @Test
    public void theCashBalanceIsDepositedAtTheBankWithTheSlip() {
        // This rider's balance shows as 2148.0, and the same amount is checked on the recorded
        // deposit.
        try (AppDriver app = AppDriver.loggedIn("suresh.patil", "Suresh@1357")) {
            app.openDrawer();
            app.tapText("Cash balance");
            app.waitUntil(() -> app.topFragment() instanceof FragmentLastTransaction && app.texts().contains("2148.0"));
            // the phone has been on for more than the button's one-second guard against double taps
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            app.tap("btDepoist");
            app.waitUntil(() -> app.topFragment() instanceof FragmentBankDeposit);

            // Submitting the empty form first shows that the bank name is the field validated
            // before any other.
            app.tap("btSubmit");
            assertEquals("Enter the bank name", app.toast());
            app.type("et_bank_name", "State Bank of India");
            // Tapping the date field opens a picker, and its OK accepts the date it opens with.
            app.tap("et_deposit_date");
            app.tapText("OK");
            // no photo yet: nothing to retake
            assertFalse(app.describe(), app.texts().contains("Retake"));
            app.tap("view_attempt_proof_placeholder");
            app.takePhoto();
            assertTrue(app.describe(), app.texts().contains("Retake"));
            app.waitFor(1600);
            app.tap("btSubmit");
            app.waitUntil(() -> "Successfully Deposited".equals(app.toast()));

            // Index 0 is read, so this deposit has to be the first cash movement the backend state
            // holds.
            JsonObject deposit = BackendServer.state().getAsJsonArray("cash_movements").get(0).getAsJsonObject();
            assertEquals("bank_deposit", deposit.get("type").getAsString());
            assertEquals(2148.0, deposit.get("amount").getAsDouble(), 0.001);
            // The uploaded slip photo's URL sits under the bank-slips/ path.
            assertTrue(deposit.toString(), deposit.get("image_url").getAsString().contains("bank-slips/"));
        }
    }

    @Test
    public void withNoCashInHandThereIsNothingToDeposit() {
        // The default logged-in rider has no cash, so the wait is for the "Deposit" text instead
        // of an amount.
        try (AppDriver app = AppDriver.loggedIn()) {
            app.openDrawer();
            app.tapText("Cash balance");
            app.waitUntil(() -> app.topFragment() instanceof FragmentLastTransaction && app.texts().contains("Deposit"));
            // The looper is idled past the tap guard, as in the deposit test, so that this tap is
            // not dropped.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            app.tap("btDepoist");
            assertEquals("There is no cash balance to deposit", app.toast());
            // The toast comes without any navigation, so the balance screen is still on top.
            assertTrue(app.topFragment() instanceof FragmentLastTransaction);
        }
    }
}
