/*
 * Exercises the booking consignment details screen, reached through BookingSteps from home for the
 * Acme Retail customer. It covers each validation message: the service type toast, the phone and
 * pincode field errors, and the risk type. It also covers the backend serviceability check, the
 * document radio restored when a later consignment is edited, and an international phone error.
 * Two tests open EditBookingAddPieceDialog directly on the current activity with one null piece,
 * checking its length message and that it is gone after recreation. Backend settings are changed
 * before AppDriver.onDuty so the app starts with them.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.ui.dialogs.EditBookingAddPieceDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EditBookingConsignmentDetailsFragmentTest {

    /**
     * Returns the layout's error as a String, or null when none is shown, so it compares directly
     * with message text.
     */
    private static String error(AppDriver app, String layoutId) {
        CharSequence error = ((TextInputLayout) app.view(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** Opens the piece dialog for the first of the given pieces, as a piece row's Add does. */
    private static void openPieceDialog(AppDriver app, PieceObject... pieces) {
        // Opens at position 0 over a list of the given pieces. The listener ignores results, since
        // only the dialog's checks and lifetime are tested.
        EditBookingAddPieceDialog.newInstance().setPosition(0).setList(new ArrayList<>(Arrays.asList(pieces)))
                .setListener((position, length, width, height, weight) -> { })
                .show(((FragmentActivity) app.activity()).getSupportFragmentManager());
        app.settle();
    }

    @Test
    public void eachMissingOrWrongDetailShowsItsMessage() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "B5000005");
            // With no service type chosen, Add must toast before any field is checked.
            app.tap("bt_add_consignment");
            assertEquals("Select a service type", app.toast());

            app.select("spinner_service_type", "ST-EXPRESS");
            app.tap("document");
            // A five-digit phone number must be refused with the field error.
            app.type("booking_phone", "12345");
            app.tap("bt_add_consignment");
            assertEquals("Enter a valid phone number", error(app, "til_phone"));

            app.type("booking_phone", "9876500011");
            // Once a ten-digit phone is given, the four-digit pincode is the next thing refused.
            app.type("booking_pincode", "5600");
            app.tap("bt_add_consignment");
            assertEquals("Enter a valid pincode", error(app, "til_pincode"));
            assertTrue(app.topFragment() instanceof EditBookingConsignmentDetailsFragment);
        }
    }

    @Test
    public void withTheServiceabilityCheckOnAnUnserviceablePincodeIsRefusedAndAServiceableOneSaved() {
        // The check is switched on in the organisation settings before the app starts. 795001 must
        // then get the not-serviceable error and 400001 must save.
        BackendServer.state().getAsJsonObject("app_settings").addProperty("consignment_serviceability_check", true);
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "B5000006");
            BookingSteps.saveDocument(app, "9876500011", "795001");
            app.waitUntil(() -> "This pincode is not serviceable".equals(error(app, "til_pincode")));
            assertTrue(app.topFragment() instanceof EditBookingConsignmentDetailsFragment);

            app.type("booking_pincode", "400001");
            app.tap("bt_add_consignment");
            // Once the pincode is serviceable, the rider returns to the consignment list with a
            // toast, and Done completes the booking.
            app.waitUntil(() -> app.topFragment() instanceof AddBookingConsignment);
            assertEquals("Booking consignment added", app.toast());
            app.tap("bt_booking_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof BookingCompleteFragment);
        }
    }

    @Test
    public void aDocumentConsignmentBelowTheNewestOneOpensWithDocumentChecked() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "B5000011");
            BookingSteps.saveNonDocument(app, "9876500011", "560001");
            app.waitUntil(() -> app.topFragment() instanceof AddBookingConsignment);
            app.type("et_booking_cnote_number", "B5000012");
            app.tap("bt_booking_add_cnote");
            app.waitUntil(() -> app.topFragment() instanceof GarlafenCameraFragment);
            // The second consignment's receiver details come from a label read by the camera, then
            // it is saved as a document.
            app.readLabel("To: R. Menon", "4th Block, Koramangala", "Bengaluru 560034", "Ph: 9876500022");
            app.waitUntil(() -> app.topFragment() instanceof EditBookingConsignmentDetailsFragment);
            BookingSteps.saveDocument(app, "9876500012", "560034");
            app.waitUntil(() -> app.topFragment() instanceof AddBookingConsignment);

            // B5000012 is listed below B5000011 once the list is read back from the saved rows
            BookingSteps.editConsignment(app, "B5000012");
            // The document radio must be checked when B5000012 is opened for editing.
            assertTrue(((RadioButton) app.view("document")).isChecked());
        }
    }

    @Test
    public void noRiskChosenAtALowValueMustBeChosenAgainOnceTheValueNoLongerOffersIt() {
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "B5000013");
            app.select("spinner_service_type", "ST-EXPRESS");
            app.tap("non_document");
            app.type("booking_phone", "9876500011");
            app.type("booking_pincode", "560001");
            app.type("et_address1", "12 MG Road");
            // No Risk is chosen while the value is 500. Raising the value to 100000 must void that
            // choice, so Add asks for a risk type again.
            app.type("delclared_value", "500");
            app.select("spinner_risk_surcharge_type", "No Risk");
            app.type("delclared_value", "100000");
            app.tap("ll_select_commodity");
            app.waitUntil(() -> app.texts().contains("Books"));
            app.tapText("Books");
            app.tap("bt_add_consignment");
            // The wait lets the toast appear before it is read.
            app.waitFor(500);
            assertEquals("Select a risk type", app.toast());
            assertTrue(app.topFragment() instanceof EditBookingConsignmentDetailsFragment);
        }
    }

    @Test
    public void anInternationalConsignmentWithNoCountryPhoneRulesShowsThePhoneError() {
        // International express documents are offered before the app starts. With no phone rules
        // for the destination country, the eight-digit number gets the generic phone error.
        BookingSteps.offerInternationalExpressDocuments();
        try (AppDriver app = AppDriver.onDuty()) {
            BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
            BookingSteps.addConsignment(app, "I5000001");
            app.select("spinner_service_type", "ST-EXPRESS");
            app.type("booking_phone", "91234567");
            app.tap("bt_add_consignment");
            assertEquals("Enter a valid phone number", error(app, "til_phone"));
        }
    }

    @Test
    public void aPieceLeftWithoutItsLengthIsRefusedWithItsMessage() {
        try (AppDriver app = AppDriver.onDuty()) {
            // The cast makes the varargs call pass an array holding one null piece, rather than a
            // null array.
            openPieceDialog(app, (PieceObject) null);
            // Only the weight is typed, so the missing length is refused.
            app.type("tv_dialog_weight", "2");
            app.tap("btn_ok_piece_add_dialog");
            assertEquals("Length must be more than 0", app.toast());
        }
    }

    @Test
    public void thePieceDialogClosesWhenTheScreenIsRecreated() {
        try (AppDriver app = AppDriver.onDuty()) {
            openPieceDialog(app, (PieceObject) null);
            // After recreation, no fragment with the dialog's tag may remain on the new activity's
            // manager.
            app.activity().recreate();
            app.settle();
            assertNull(((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_EDIT_BOOKING_ADD_EDIT"));
        }
    }
}
