/*
 * Tests for the undelivered-reason screen, each reached through atReasons, which hides failure
 * proof and then marks D1000002 undelivered from the delivery list. The tests follow a chosen
 * reason into a local transaction and then, after the upload service runs, into the backend's
 * consignment. They also check that, when the hub uses categories, saving with no reason is
 * refused. A reason that reschedules first opens a dialog that requires a date. A last test checks
 * that this dialog does not survive the activity being recreated. The two static helpers read and
 * change the backend's shared JSON state, which must happen before login.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.features.consolidated_task.BaseTaskTypeTag;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.RescheduleDeliveryDialog;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UndeliveredSelectReasonFragmentTest {

    /**
     * Linear search by reference_number that returns the live backend object, so later reads see
     * the upload's changes. If no consignment matches, it fails the test.
     */
    static JsonObject consignment(String reference) {
        for (JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            if (reference.equals(c.getAsJsonObject().get("reference_number").getAsString())) return c.getAsJsonObject();
        }
        throw new AssertionError("no consignment " + reference);
    }

    /** The hub asks no proof photo, comment or customer feedback for a failed delivery (set before login). */
    static void noProofAfterAFailedDelivery() {
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        // Gathers the top-level delivery_process list and each flow's delivery_process_config, so
        // the same two fields are hidden in every list the app may use.
        java.util.List<JsonElement> lists = new java.util.ArrayList<>();
        lists.add(settings.getAsJsonArray("delivery_process"));
        for (JsonElement flow : settings.getAsJsonArray("app_flow_config")) {
            lists.add(flow.getAsJsonObject().getAsJsonArray("delivery_process_config"));
        }
        for (JsonElement list : lists) {
            for (JsonElement v : list.getAsJsonArray()) {
                String name = v.getAsJsonObject().get("name").getAsString();
                // Only failure_photo_poc and failure_comment are set to hidden; every other step
                // keeps its input.
                if (name.equals("failure_photo_poc") || name.equals("failure_comment")) v.getAsJsonObject().addProperty("input", "hidden");
            }
        }
        settings.addProperty("enable_feedback_fragment", false);
    }

    /** From the start: ravi's delivery list, D1000002 selected and marked undelivered: the reason screen. */
    private static AppDriver atReasons() {
        // Settings are changed before atDeliveries logs in.
        noProofAfterAFailedDelivery();
        AppDriver app = TaskListItemFragmentTest.atDeliveries();
        // The list button is tapped before the row, just as in the task list test that ticks a
        // task and marks it undelivered.
        app.tap("btn_task_list");
        app.tapRow("rv_task_list_item", "D1000002");
        app.tap("tv_footer_undelivered");
        app.waitUntil(() -> app.topFragment() instanceof UndeliveredSelectReasonFragment);
        return app;
    }

    @Test
    public void theChosenReasonIsStoredAsAnUndeliveredOutcomeAndSynced() {
        try (AppDriver app = atReasons()) {
            app.tapRow("failureReasonListView", "Premises closed");
            app.tap("btn_add_attempt_proof");
            // Waits for the locally stored transaction; the null passed in is the filter argument
            // of getAllTransactions.
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions(null).size() > 0);
            // Locally the consignment reads failed, while the backend records the same outcome as
            // attempted once the upload has run.
            assertEquals("failed", RiderApplication.getDbHelper().getAllConsignments("where reference_number =  'D1000002'").get(0).getStatus());

            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> "attempted".equals(consignment("D1000002").get("status").getAsString()));
            assertEquals("NDR04", consignment("D1000002").get("reason_id").getAsString());
        }
    }

    @Test
    public void withReasonCategoriesNoReasonIsChosenForTheRiderAndNoneChosenIsRefused() {
        // the hub groups its reasons under categories: the rider picks a category, then a reason
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        // One category covers both lists, with is_ndr true and is_npr false, and every reason is
        // assigned to it.
        settings.addProperty("show_reason_category", true);
        JsonObject category = new JsonObject();
        category.addProperty("id", "CAT-CUSTOMER");
        category.addProperty("name", "Customer");
        category.addProperty("is_ndr", true);
        category.addProperty("is_npr", false);
        com.google.gson.JsonArray categories = new com.google.gson.JsonArray();
        categories.add(category);
        settings.add("reason_category", categories);
        for (JsonElement reason : settings.getAsJsonArray("failure_reason_list")) {
            reason.getAsJsonObject().addProperty("reason_category_id", "CAT-CUSTOMER");
        }
        try (AppDriver app = atReasons()) {
            // Saves without picking anything: the message must show, the screen must stay, and no
            // transaction may be stored.
            app.tap("btn_add_attempt_proof");
            assertTrue(app.describe(), app.texts().contains("Please select a reason"));
            assertTrue(app.topFragment() instanceof UndeliveredSelectReasonFragment);
            assertTrue(RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
        }
    }

    @Test
    public void aReasonThatReschedulesAsksForTheNewDateFirst() {
        try (AppDriver app = atReasons()) {
            app.tapRow("failureReasonListView", "Customer asked for a later delivery");
            app.tap("btn_add_attempt_proof");
            // The latest dialog here is the reschedule dialog; it is kept because the date picker
            // later becomes the latest one.
            android.app.Dialog reschedule = ShadowDialog.getLatestDialog();
            // a card (the window is transparent) the rider can read, headed for a delivery
            android.view.View card = ((android.view.ViewGroup) reschedule.findViewById(android.R.id.content)).getChildAt(0);
            // The card must have a background and be wider than half the window; on a 360-pixel
            // window it must exceed 180.
            assertTrue(card.getBackground() != null && card.getWidth() * 2 > app.activity().getWindow().getDecorView().getWidth());
            assertEquals("Reschedule delivery", ((android.widget.TextView) app.view("tv_header")).getText().toString());
            // Confirming before a date is picked is refused with a toast.
            app.tap("bt_reschedule_pickup");
            assertEquals("Please select a date", app.toast());

            app.tap("tv_reschedule_pickup_date");
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.settle();
            // the date picker closed; the reschedule dialog under it is shown again
            reschedule.findViewById(com.garlafen.dtdc.riderapp.R.id.bt_reschedule_pickup).performClick();
            app.settle();

            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions(null).size() > 0);
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> "attempted".equals(consignment("D1000002").get("status").getAsString()));
            assertEquals("NDR05", consignment("D1000002").get("reason_id").getAsString());
            assertTrue(consignment("D1000002").get("is_rescheduled").getAsBoolean());
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(consignment("D1000002").get("expected_delivery_date").getAsLong());
            assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
        }
    }

    @Test
    public void theRescheduleDialogClosesWhenTheScreenIsRecreated() {
        try (AppDriver app = AppDriver.onDuty()) {
            // The callback returns kotlin.Unit.INSTANCE because the dialog takes a Kotlin function
            // type that returns Unit.
            new RescheduleDeliveryDialog((RiderActivity) app.activity(), BaseTaskTypeTag.DELIVERY, () -> kotlin.Unit.INSTANCE)
                    .show(((androidx.fragment.app.FragmentActivity) app.activity()).getSupportFragmentManager());
            app.settle();
            app.activity().recreate();
            app.settle();
            // After recreation the new activity's fragment manager must hold no fragment under the
            // dialog's tag.
            assertNull(((androidx.fragment.app.FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag("fragment_reschedule_delivery"));
        }
    }
}
