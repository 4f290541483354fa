/*
 * Rescheduling with delivery slots, traced from the hub's settings to the backend record. The test
 * adds one evening slot, turns off check-in and hides the failure proof, all before atDeliveries
 * logs in. It then opens D1000001, marks it undelivered, and picks a reason, tomorrow's date and
 * the slot. After running the upload service, it checks the consignment on the backend: status
 * attempted, reason id NDR04, rescheduled to tomorrow, with the slot's code.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UndeliveredRescheduleFragmentTest {

    @Test
    public void withDeliverySlotsAnUndeliveredTaskIsRescheduledToTheChosenDayAndSlot() {
        // the hub delivers in time slots and lets a task be checked out without a check-in
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        // The slot's code is what the backend is expected to receive as delivery_time_slot, and
        // its timeslot text is what the spinner shows.
        JsonObject slot = new JsonObject();
        slot.addProperty("code", "EVE");
        slot.addProperty("timeslot", "18:00 - 21:00");
        slot.addProperty("start", "18:00");
        slot.addProperty("end", "21:00");
        JsonArray slots = new JsonArray();
        slots.add(slot);
        settings.add("delivery_timeslots", slots);
        settings.addProperty("allow_delivery_checkin", false);
        // Must run before the driver starts, like the slot settings above, since the app takes its
        // settings at login.
        UndeliveredSelectReasonFragmentTest.noProofAfterAFailedDelivery();
        try (AppDriver app = TaskListItemFragmentTest.atDeliveries()) {
            app.tapRow("rv_task_list_item", "D1000001");
            app.waitUntil(() -> app.topFragment() instanceof PendingTaskDetailFragment);
            app.tap("tv_footer_undelivered");
            app.waitUntil(() -> app.topFragment() instanceof UndeliveredRescheduleFragment);
            // the date control says what it sets, with its picture; no lone reason spinner above the reasons
            assertTrue(app.texts().contains("Select date"));
            assertNotNull(((ImageView) app.view("iv_date")).getDrawable());
            // Looks the spinner up by id inside the fragment's own view, so a view with the same
            // id elsewhere cannot satisfy the check.
            assertFalse(app.topFragment().requireView().findViewById(R.id.spinner_undeliverd_reason).isShown());

            app.tapRow("failureReasonListView", "Premises closed");
            app.tap("ll_date");
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Tomorrow comes from the device clock; Calendar.add rolls over month and year, so 31
            // December gives 1 January.
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
            // The positive button confirms the date, and settle lets its listener update the
            // fragment before the slot is chosen.
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.settle();
            app.select("spinner_time_slot", "18:00 - 21:00");
            app.tapText("Done");

            // The upload runs only when the started service is executed; the wait then polls the
            // live backend object until the status changes.
            app.runStartedServices(UploadDataService.class);
            JsonObject d = UndeliveredSelectReasonFragmentTest.consignment("D1000001");
            app.waitUntil(() -> "attempted".equals(d.get("status").getAsString()));
            assertEquals("NDR04", d.get("reason_id").getAsString());
            assertTrue(d.get("is_rescheduled").getAsBoolean());
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(d.get("expected_delivery_date").getAsLong());
            // Only the day of the year is compared, because the stored value carries a time of day
            // that the test does not set.
            assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
            // and the slot the rider chose with it
            assertEquals(new JsonPrimitive("EVE"), d.get("delivery_time_slot"));
        }
    }
}
