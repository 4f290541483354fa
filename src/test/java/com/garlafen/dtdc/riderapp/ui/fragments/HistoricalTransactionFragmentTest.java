/*
 * Tests emailing the rider's transaction statement from the drawer. The test opens an empty
 * one-day statement and then the email dialog. It tries an empty address, a malformed one and a
 * valid one, and finally checks the backend's recorded mail.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoricalTransactionFragmentTest {

    @Test
    public void theStatementOfTheChosenPeriodIsEmailedToAValidAddress() {
        try (AppDriver app = AppDriver.loggedIn("suresh.patil", "Suresh@1357")) {
            app.openDrawer();
            app.tapText("Historical transactions");
            // suresh has handed no cash over yet: an empty statement for the last day
            app.waitUntil(() -> app.topFragment() instanceof HistoricalTransactionFragment && app.texts().contains("Last 1 day")
                    && app.texts().contains("No transactions"));
            app.tap("btnSendEmail");
            // The email button opens a DialogFragment that becomes the top fragment. requireDialog
            // throws if it has no dialog.
            android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) app.topFragment()).requireDialog();
            // the dialog's window is transparent: its layout draws the card
            assertTrue(((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground() != null);
            android.widget.TextView email = dialog.findViewById(com.garlafen.dtdc.riderapp.R.id.etEmailId);
            android.view.View send = dialog.findViewById(com.garlafen.dtdc.riderapp.R.id.btnSend);
            // The three sends run in order: empty, malformed, valid. Each toast is checked before
            // the next input.
            send.performClick();
            // The empty case is asserted at once, so it is refused before any wait.
            assertEquals("Please enter an Email ID", app.toast());
            email.setText("suresh@example");
            send.performClick();
            app.waitUntil(() -> "Enter a valid e-mail address".equals(app.toast()));
            email.setText("suresh.patil@garlafen.example");
            send.performClick();
            app.waitUntil(() -> "Email sent".equals(app.toast()));
            // Taking entry 0 assumes the backend state starts with no sent mail in this test.
            JsonObject mail = BackendServer.state().getAsJsonArray("sent_emails").get(0).getAsJsonObject();
            assertTrue(mail.toString().contains("suresh.patil@garlafen.example"));
        }
    }
}
