package com.garlafen.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliverySteps;
import com.garlafen.dtdc.riderapp.ui.fragments.PaymentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RelationsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private static JsonObject method(String id, String flow, String label) {
        JsonObject m = new JsonObject();
        m.addProperty("reference_id", id);
        m.addProperty("payment_flow", flow);
        m.addProperty("app_label_name", label);
        m.addProperty("icon_url", "");
        m.addProperty("is_active", true);
        m.addProperty("is_default", true);
        m.addProperty("expiry_time_seconds", 900);
        return m;
    }

    /**
     * From the start: D1000002 (cash on delivery, 1499) delivered with its OTP, the organisation
     * collecting through the payment module (flow v2): the module's list of payment methods.
     */
    private static AppDriver atPaymentMethods() {
        DeliverySteps.settings().addProperty("use_payment_flow_v2", true);
        DeliverySteps.settings().addProperty("allow_partial_delivery", false);
        JsonArray ids = new JsonArray();
        ids.add("UPI_QR");
        ids.add("PAY_LINK");
        DeliverySteps.settings().add("default_delivery_payment_reference_ids", ids);
        JsonArray methods = new JsonArray();
        methods.add(method("UPI_QR", "qr", "UPI QR code"));
        methods.add(method("PAY_LINK", "sms_link", "Payment link by SMS"));
        DeliverySteps.settings().add("payment_master_data", methods);
        AppDriver app = DeliverySteps.deliver("D1000002");
        app.type("et_otp_code", DeliverySteps.otpSentTo("9900112233"));
        app.tap("bt_proceed");
        app.waitUntil(() -> app.topFragment() instanceof PaymentFragment);
        app.tap("paymentV2Fab");
        app.waitUntil(() -> app.activity() instanceof PaymentActivity && app.texts().contains("UPI QR code"));
        app.waitFor(500);
        return app;
    }

    /** The rider picks the method and goes on (the list shows the choice once its diff has run). */
    private static void choose(AppDriver app, String method) {
        app.tapText(method);
        app.waitFor(500);
        app.tap("buttonContinue");
    }

    /** Back on the delivery's payment screen, the amount paid lets the delivery go on. */
    private static void paidInFull(AppDriver app) {
        app.waitUntil(() -> app.topFragment() instanceof PaymentFragment);
        app.tap("btn_cash_collected");
        app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
        assertEquals(1499.0, ((RiderFragment) app.topFragment()).getBulkDeliveryArray().getPayment_details().get(0).getAmount(), 0.001);
    }

    @Test
    public void theCustomerPaysTheQrCodeOfThePaymentModule() {
        try (AppDriver app = atPaymentMethods()) {
            assertTrue(app.texts().contains("Payment link by SMS"));
            choose(app, "UPI QR code");
            app.waitUntil(() -> app.texts().contains("Scan QR code to pay"));
            // both of the screen's buttons say what they do
            assertTrue(app.describe(), app.texts().contains("Cancel"));
            DeliverySteps.customerPays("D1000002");
            app.tapText("Check payment status");
            paidInFull(app);
        }
    }

    @Test
    public void theCustomerPaysThroughTheLinkSentBySms() throws Exception {
        try (AppDriver app = atPaymentMethods()) {
            choose(app, "Payment link by SMS");
            app.waitUntil(() -> BackendServer.lastMessageTo("9900112233").startsWith("Pay Rs 1499.00"));
            // the customer opens the link in the SMS
            String link = BackendServer.lastMessageTo("9900112233").replaceAll(".*: ", "");
            java.net.HttpURLConnection open = (java.net.HttpURLConnection) new java.net.URL(link).openConnection();
            assertEquals(200, open.getResponseCode());
            open.disconnect();
            // the payment's status check may already have seen it paid and closed the module
            app.waitUntil(() -> DeliverySteps.shows(app, "button_primary") || app.topFragment() instanceof PaymentFragment);
            if (!(app.topFragment() instanceof PaymentFragment)) app.tap("button_primary");
            paidInFull(app);
        }
    }
}
