package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.BOOkingPaperWork;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.VasCodeDetail;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BookingConsignmentPaymentDetailFragmentTest {

    /** A COD service for "I" numbers, cash collection and the Invoice paperwork type. */
    private static void codServiceWithPaperwork() {
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        settings.addProperty("consignment_serviceability_check", true);
        settings.add("service_types_for_cod_fod_flow", JsonParser.parseString("[\"ST-EXPRESS\"]"));
        settings.add("booking_service_type_domestic", JsonParser.parseString(
                "[{\"regex\":\"^[BI][0-9]{7}$\",\"service_type\":[\"ST-EXPRESS\"],\"load_type\":[\"NON-DOCUMENT\",\"DOCUMENT\"]}]"));
        settings.add("mode_of_collection", JsonParser.parseString(
                "{\"cod\":[{\"minAmount\":0,\"maxAmount\":25000,\"allowedModes\":[{\"name\":\"Cash\",\"value\":\"cash\"}]}],\"fod\":[]}"));
        settings.add("paperworks_config", JsonParser.parseString("{\"document_types\":[\"Invoice\"]}"));
    }

    /** Books the "I" consignment as a non-document up to its payment details. */
    private static void openPaymentDetailsOfACodConsignment(AppDriver app) {
        BookingSteps.startBooking(app, "Acme Retail Pvt Ltd");
        BookingSteps.addConsignment(app, "I5000003");
        BookingSteps.saveNonDocument(app, "9876500011", "560034");
        app.waitUntil(() -> app.topFragment() instanceof BookingConsignmentPaymentDetailFragment);
    }

    /** A COD amount of 1500 collected in cash on an invoice of 1400: the paperwork screen opens. */
    private static void payInCashAndProceedToPaperwork(AppDriver app) {
        app.type("et_cod_amount", "1500");
        app.select("spinner_collection_mode", "Cash");
        app.type("et_invoice_value", "1400");
        app.tap("bt_proceed");
        app.waitUntil(() -> app.topFragment() instanceof PaperworkDocumentFragment);
    }

    /** From the paperwork screen back to the booking, completed and synced: its first consignment as the backend got it. */
    private static JsonObject completeTheBooking(AppDriver app) {
        app.waitUntil(() -> app.topFragment() instanceof AddBookingConsignment);
        app.tap("bt_booking_consignment_done");
        app.waitUntil(() -> app.topFragment() instanceof BookingCompleteFragment);
        app.tap("bt_complete_booking_task");
        app.runStartedServices(UploadDataService.class);
        app.waitUntil(() -> BackendServer.state().has("bookings"));
        return BackendServer.state().getAsJsonArray("bookings").get(0).getAsJsonObject()
                .getAsJsonArray("consignments").get(0).getAsJsonObject();
    }

    /**
     * A non-document consignment of a COD service with an "I" number, with the serviceability
     * check on: its payment details, then its paperwork, then the booking with its COD amount.
     */
    @Test
    public void aCodConsignmentsPaymentIsAskedAndReachesTheBackendWithTheBooking() {
        codServiceWithPaperwork();
        try (AppDriver app = AppDriver.onDuty()) {
            openPaymentDetailsOfACodConsignment(app);

            app.tap("bt_proceed");
            assertEquals(app.activity().getString(R.string.err_amount), String.valueOf(((TextInputLayout) app.view("til_cod_amount")).getError()));

            payInCashAndProceedToPaperwork(app);
            app.tap("bt_skip");
            JsonObject cn = completeTheBooking(app);
            assertEquals("I5000003", cn.get("reference_number").getAsString());
            JsonObject cod = cn.getAsJsonObject("vas_code_details");
            assertEquals(1500, cod.get("amount").getAsInt());
            assertEquals("cash", cod.get("modeOfCollection").getAsString());
            assertEquals(1400, cod.get("actualInvoiceValue").getAsInt());
        }
    }

    /** The consignment opened for edit has no paperwork yet: the document type chosen is taken (no crash). */
    @Test
    public void aDocumentTypeIsChosenForAConsignmentWithNoPaperworkYet() {
        codServiceWithPaperwork();
        try (AppDriver app = AppDriver.onDuty()) {
            openPaymentDetailsOfACodConsignment(app);
            payInCashAndProceedToPaperwork(app);

            app.select("spinner", "Invoice");
            assertEquals("Invoice", String.valueOf(((android.widget.Spinner) app.view("spinner")).getSelectedItem()));
            assertFalse(app.view("spinner").isEnabled());
        }
    }

    /**
     * The bucket is out of reach when the invoice's photo (a camera thumbnail) is uploaded to its
     * signed URL: the rider is told, and the booking does not point at a document never stored.
     */
    @Test
    public void aPaperworkPhotoThatFailsToUploadIsNotLinkedToTheBooking() {
        codServiceWithPaperwork();
        BackendServer.state().addProperty("s3_unavailable", true);
        try (AppDriver app = AppDriver.onDuty()) {
            openPaymentDetailsOfACodConsignment(app);
            payInCashAndProceedToPaperwork(app);
            app.select("spinner", "Invoice");
            app.tap("addPhoto");
            app.tapText("Take Photo");
            ShadowActivity.IntentForResult camera = shadowOf(app.activity()).getNextStartedActivityForResult();
            Bitmap thumbnail = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            shadowOf(app.activity()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
            app.waitUntil(() -> "Unable to upload, Please try again.".equals(app.toast()));
            BackendServer.state().remove("s3_unavailable");

            app.tap("bt_next");
            JsonObject paperwork = completeTheBooking(app).getAsJsonArray("paperWorks").get(0).getAsJsonObject();
            assertEquals("", paperwork.get("docPath").getAsString());
        }
    }

    /** A consignment with its payment details and an invoice in its paperwork can be serialized (a bundle, an intent extra). */
    @Test
    public void aConsignmentWithPaymentDetailsAndPaperworkIsSerialized() throws Exception {
        BookingConsignment consignment = new BookingConsignment();
        consignment.setVasCodeDetails(new VasCodeDetail());
        consignment.setPaperWorks(new ArrayList<>(List.of(new BOOkingPaperWork("Invoice", "/data/invoice.jpg", "invoice.jpg", 0, "I5000003"))));
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(consignment);
    }
}
