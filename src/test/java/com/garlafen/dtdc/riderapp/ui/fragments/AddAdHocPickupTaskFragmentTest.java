/*
 * Tests the self-added pickup flow reached from the pickup list. One test covers choosing a
 * customer and address, adding a scanned consignment, completing with proof and uploading. The
 * other picks a saved address through search. Both share atAddAdHocPickup, which starts a trip
 * first, and pickCustomer, which clicks a row in the most recent dialog. Backend state is edited
 * before the driver is created. After completion the upload service is run by hand and the result
 * is read back with adHocTask.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.features.address.saved_address.SavedAddressFragment;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ShadowRxPlatformDependent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The ad-hoc (self-added) pickup, from the pickup list's "+" in the toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = ShadowRxPlatformDependent.class, instrumentedPackages = "rx.internal.util")
public class AddAdHocPickupTaskFragmentTest {

    /** On duty with the trip started, the pickup list's "Add pickup". */
    private static AppDriver atAddAdHocPickup() {
        AppDriver app = AppDriver.onDuty();
        app.tapRow("rv_landing", "Pickups");
        // Waits for both the fragment and a known task number, so the list has loaded before the
        // trip button is used.
        app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment && app.texts().contains("PRS-3001"));
        // the button is enabled once the trip's status is fetched
        app.waitUntil(() -> app.view("btn_start_trip").isEnabled());
        // Start-trip dialog: reading 1300 plus an odometer photo, whose thumbnail is awaited
        // before confirming.
        app.tap("btn_start_trip");
        app.type("et_reading", "1300");
        app.tap("placeholder_kilometers_photo");
        app.takePhoto();
        app.waitUntil(() -> ((android.widget.ImageView) app.view("img_kilometers_photos")).getDrawable() != null);
        app.tap("tv_okay");
        // The label switching to End trip marks the trip as started; only then is Add pickup
        // tapped.
        app.waitUntil(() -> "End trip".equals(((TextView) app.view("btn_start_trip")).getText().toString()));
        app.tapText("Add pickup");
        app.waitUntil(() -> app.topFragment() instanceof AddAdHocPickupTaskFragment);
        return app;
    }

    /** A row of the customer picker (a list view in a dialog). */
    private static void pickCustomer(AppDriver app, String name) {
        // Takes the list from the latest dialog, so the customer picker must have been opened just
        // before this call.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.List);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on the adapter item's string form, so each item must print as the customer's
            // name.
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // performItemClick fires the list's item listener with a freshly built row view,
                // and app.settle() runs before returning.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                app.settle();
                return;
            }
        }
        // No row matched: fail with the screen description for debugging.
        throw new AssertionError("no customer " + name + " on " + app.describe());
    }

    /** The ad-hoc pickup the backend received, or null. */
    private static JsonObject adHocTask() {
        // Returns the first pickup task whose pickup_type is adhoc. Tasks without the field are
        // skipped, and null means none has been synced yet.
        for (JsonElement t : BackendServer.state().getAsJsonArray("pickup_tasks")) {
            JsonObject o = t.getAsJsonObject();
            if (o.has("pickup_type") && "adhoc".equals(o.get("pickup_type").getAsString())) return o;
        }
        return null;
    }

    @Test
    public void aSelfAddedPickupNeedsACustomerAndIsSyncedWithItsAddressAndConsignment() {
        try (AppDriver app = atAddAdHocPickup()) {
            app.type("et_create_pickup_address_line_1", "Plot 7 Whitefield");
            app.type("et_create_pickup_address_line_2", "Near Metro");
            app.type("et_create_pickup_address_pincode", "560066");
            // no customer chosen yet
            app.tap("bt_create_pickup_task");
            // Address is filled but no customer is chosen, so create is refused with this toast.
            assertEquals("Please select a pickup customer", app.toast());

            app.tap("ll_select_customer");
            pickCustomer(app, "Acme Retail Pvt Ltd");
            app.tap("bt_create_pickup_task");
            // With a customer chosen, create moves on to the add-consignment screen for the new
            // task.
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            assertTrue(app.describe(), app.texts().contains("Acme Retail Pvt Ltd"));
            // the new task: self-added, for the chosen customer, at the typed address
            PickupTask task = ((RiderFragment) app.topFragment()).getBulkPickupArray().getPickupTasks().get(0);
            assertTrue(task.isSelfAdded());
            assertEquals("CUST-ACME", task.getCustomer_id());
            assertEquals("Plot 7 Whitefield", task.getLocation_address_line_1());
            assertEquals("560066", task.getLocation_pincode());

            // The consignment is added by typing its number on the scan screen; Done returns to
            // the add-consignment screen.
            app.tap("fab_add_pickup_consignment");
            app.waitUntil(() -> app.topFragment() instanceof PickupScanConsignmentFragment);
            app.type("et_pickup_scan_consignment_reference_number", "P3000003");
            app.tap("bt_pickup_add_consignment");
            app.waitUntil(() -> app.texts().contains("P3000003") && app.texts().contains("Accepted consignment"));
            app.tap("pickup_scan_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            app.tap("bt_complete_adding_pickup");
            app.waitUntil(() -> app.topFragment() instanceof CompleteBusinessPickupFragment);
            app.tap("bt_complete_pickup");
            // Proof is saved through the helper shared with the pickup detail test.
            PickupTaskDetailFragmentTest.saveProof(app);
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);
            // Uploading happens in UploadDataService. The test runs its started services itself,
            // then polls backend state until the ad-hoc task appears.
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> adHocTask() != null);
            assertEquals("Plot 7 Whitefield", adHocTask().get("location_address_line_1").getAsString());
            // The uploaded task's first consignment must be the one scanned.
            assertEquals("P3000003", adHocTask().getAsJsonArray("consignments").get(0).getAsJsonObject().get("reference_number").getAsString());
        }
    }

    @Test
    public void aSavedAddressTappedInTheSearchedListIsThePickupAddress() {
        // The settings flag and an extra saved pickup address are added before the driver starts.
        BackendServer.state().getAsJsonObject("app_settings").addProperty("is_ltl_worker", true);
        // The address carries clientId CUST-ACME, the id of the customer picked below, so it
        // belongs in that customer's saved list.
        BackendServer.state().getAsJsonArray("client_addresses").add(JsonParser.parseString("{\"id\": \"addr-9\", \"clientId\": \"CUST-ACME\", "
                + "\"address_type\": \"pickup\", \"name\": \"Acme Depot\", \"addressLine1\": \"Acme Depot, Hosur Road\", \"pincode\": \"560068\"}"));
        try (AppDriver app = atAddAdHocPickup()) {
            app.tap("ll_select_customer");
            pickCustomer(app, "Acme Retail Pvt Ltd");
            app.tap("bt_select_address");
            app.waitUntil(() -> app.topFragment() instanceof SavedAddressFragment && app.texts().contains("Acme Depot"));
            // the search leaves the second address alone, now first
            ((SearchView) app.view("searchView")).setQuery("Depot", false);
            // Waiting for the other address to vanish confirms the filter ran before the remaining
            // row is tapped.
            app.waitUntil(() -> !app.texts().contains("Acme Warehouse"));
            app.tapRow("rvSavedAddresses", "Acme Depot");
            app.tap("btnConfirmAddress");
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            PickupTask task = ((RiderFragment) app.topFragment()).getBulkPickupArray().getPickupTasks().get(0);
            // The chosen address's first line becomes the task's first address line.
            assertEquals("Acme Depot, Hosur Road", task.getLocation_address_line_1());
        }
    }
}
