package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The rider's steps of a direct booking, shared by the booking screens' tests. */
public final class BookingSteps {

    private BookingSteps() {
    }

    /** The backend's settings take "I" numbers as international consignments: express, documents only. */
    public static void offerInternationalExpressDocuments() {
        JsonObject international = new JsonObject();
        international.addProperty("regex", "^I[0-9]{7}$");
        JsonArray services = new JsonArray();
        services.add("ST-EXPRESS");
        international.add("service_type", services);
        JsonArray loads = new JsonArray();
        loads.add("DOCUMENT");
        international.add("load_type", loads);
        JsonArray list = new JsonArray();
        list.add(international);
        BackendServer.state().getAsJsonObject("app_settings").add("booking_service_type_international", list);
    }

    /** From home, on duty: Add booking, the customer picked, the booking task created. */
    public static void startBooking(AppDriver app, String customer) {
        app.tapRow("rv_landing", "Add booking");
        app.tap("ll_select_customer");
        app.tapText(customer);
        app.tap("bt_create_booking_task");
        app.waitUntil(() -> app.topFragment() instanceof AddBookingConsignment);
    }

    /** Enters a CN number, skips the address-label photo and opens the CN's details from its row menu. */
    public static void addConsignment(AppDriver app, String cn) {
        app.type("et_booking_cnote_number", cn);
        app.tap("bt_booking_add_cnote");
        app.waitUntil(() -> app.topFragment() instanceof GarlafenCameraFragment);
        app.back();
        app.waitUntil(() -> app.topFragment() instanceof AddBookingConsignment);
        editConsignment(app, cn);
    }

    /**
     * Enters a CN number and photographs its address label twice: the first unreadable photo is
     * asked again, the second leaves the details screen for the rider to fill.
     */
    public static void addConsignmentFromUnreadableLabel(AppDriver app, String cn) {
        app.type("et_booking_cnote_number", cn);
        app.tap("bt_booking_add_cnote");
        app.waitUntil(() -> app.topFragment() instanceof GarlafenCameraFragment);
        app.tap("btnCapturePhoto");
        app.takeCameraPicture();
        app.waitUntil(() -> "Please click a clear image".equals(app.toast()));
        app.tap("btnCapturePhoto");
        app.takeCameraPicture();
        app.waitUntil(() -> app.topFragment() instanceof EditBookingConsignmentDetailsFragment);
    }

    /** Opens the CN's details from its row's options (by their word), as the rider does; they show that CN. */
    public static void editConsignment(AppDriver app, String cn) {
        app.tapTextInRow("rv_added_pickup_consignment", cn, "Options");
        app.tapPopupMenuItem("Edit");
        app.waitUntil(() -> app.topFragment() instanceof EditBookingConsignmentDetailsFragment);
        assertTrue(app.describe(), app.texts().contains(cn));
    }

    /** Fills a document consignment's details and saves them. */
    public static void saveDocument(AppDriver app, String phone, String pincode) {
        app.select("spinner_service_type", "ST-EXPRESS");
        app.tap("document");
        app.type("booking_phone", phone);
        app.type("booking_pincode", pincode);
        app.type("et_address1", "12 MG Road");
        app.tap("bt_add_consignment");
        app.waitFor(500);
    }

    /** Fills a non-document consignment's details (declared value, risk, commodity) and saves them. */
    public static void saveNonDocument(AppDriver app, String phone, String pincode) {
        app.select("spinner_service_type", "ST-EXPRESS");
        app.tap("non_document");
        app.type("booking_phone", phone);
        app.type("booking_pincode", pincode);
        app.type("et_address1", "12 MG Road");
        app.type("delclared_value", "500");
        app.select("spinner_risk_surcharge_type", "Carrier Risk");
        app.tap("ll_select_commodity");
        app.waitUntil(() -> app.texts().contains("Books"));
        app.tapText("Books");
        app.tap("bt_add_consignment");
        app.waitFor(500);
    }
}
