package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.models.PaymentMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PaymentFragmentTest {

    /** From the start: D1000002 (cash on delivery, 1499) delivered, its OTP given: the payment screen. */
    static AppDriver atPayment() {
        DeliverySteps.settings().addProperty("allow_partial_delivery", false);
        AppDriver app = DeliverySteps.deliver("D1000002");
        app.type("et_otp_code", DeliverySteps.otpSentTo("9900112233"));
        app.tap("bt_proceed");
        app.waitUntil(() -> app.topFragment() instanceof PaymentFragment);
        return app;
    }

    private static ArrayList<PaymentMode> collected(AppDriver app) {
        return ((RiderFragment) app.topFragment()).getBulkDeliveryArray().getPayment_details();
    }

    @Test
    public void theCashCollectedMustCoverTheCodAmount() {
        try (AppDriver app = atPayment()) {
            app.waitUntil(() -> DeliverySteps.shown(app).contains("1499.0 ₹"));
            app.tap("btn_cash_collected");
            app.waitUntil(() -> app.texts().contains("Collect the full amount first"));
            assertTrue(app.topFragment() instanceof PaymentFragment);
            app.tap("fabPaymentCash");
            app.type("etEnterCashAmount", "2000");
            app.tap("btAdd");
            app.waitUntil(() -> app.texts().contains("The amount is more than the amount due: 1499.0"));
            app.type("etEnterCashAmount", "1499");
            app.tap("btAdd");
            app.tap("btn_cash_collected");
            app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
            assertEquals("cash", collected(app).get(0).getType());
            assertEquals(1499.0, collected(app).get(0).getAmount(), 0.001);
        }
    }

    @Test
    public void theCustomerPaysByUpiQr() {
        try (AppDriver app = atPayment()) {
            app.tap("fabPaymentUPI");
            app.waitUntil(() -> app.topFragment() instanceof QRPaymentFragment);
            assertTrue(DeliverySteps.shown(app).contains("Payable Amount: 1499.0"));
            DeliverySteps.tap(app, "btn_payment_done");
            app.waitUntil(() -> "Payment pending".equals(app.toast()));
            assertTrue(app.topFragment() instanceof QRPaymentFragment);
            DeliverySteps.customerPays("D1000002");
            DeliverySteps.tap(app, "btn_payment_done");
            app.waitUntil(() -> app.topFragment() instanceof PaymentFragment);
            assertEquals("Payment successful", app.toast());
            app.tap("btn_cash_collected");
            app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
            assertEquals("digital", collected(app).get(0).getType());
        }
    }
}
