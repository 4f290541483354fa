/*
 * Runs a cash-on-delivery shipment of 1499 through the payment module's three configured methods.
 * These are a UPI QR code read off the rendered screen, a cash receipt with a typed number and a
 * photo, and a payment link sent to the customer by SMS. atPaymentMethods writes the settings and
 * drives the app to the method list, and choose picks a method. paidInFull then checks that, back
 * on the delivery's payment screen, 1499 is recorded as collected. The settings are written before
 * deliver() starts the app, so they are in force from the first screen.
 */
package com.garlafen.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliverySteps;
import com.garlafen.dtdc.riderapp.ui.fragments.PaymentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RelationsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the decor view draw real pixels into a bitmap, which scan needs in
 * order to read the QR code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentActivityTest {

    /**
     * Builds one payment-method entry as the settings list holds it: active, default, with a
     * 900-second expiry and an empty icon URL.
     */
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
     * Builds one field that a method asks the rider to fill in, always shown and required. type
     * names the kind of input, for example text or image.
     */
    private static JsonObject input(String id, String label, String type) {
        JsonObject i = new JsonObject();
        i.addProperty("id", id);
        i.addProperty("label", label);
        i.addProperty("type", type);
        i.addProperty("display", true);
        i.addProperty("is_required", true);
        return i;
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
        ids.add("CASH_RECEIPT");
        // The three reference ids must match the reference_id values of the three methods added
        // below. The two lists are kept in step by hand.
        DeliverySteps.settings().add("default_delivery_payment_reference_ids", ids);
        JsonArray methods = new JsonArray();
        methods.add(method("UPI_QR", "qr", "UPI QR code"));
        methods.add(method("PAY_LINK", "sms_link", "Payment link by SMS"));
        JsonObject offline = method("CASH_RECEIPT", "cash", "Cash with receipt");
        JsonArray inputs = new JsonArray();
        inputs.add(input("receipt_number", "Receipt number", "text"));
        inputs.add(input("receipt_photo", "Photo of the receipt", "image"));
        // Only the cash method carries inputs, so only it asks for a receipt number and a photo.
        offline.add("inputs", inputs);
        methods.add(offline);
        DeliverySteps.settings().add("payment_master_data", methods);
        AppDriver app = DeliverySteps.deliver("D1000002");
        // The OTP is the one the backend sent to the customer's phone, so the delivery passes OTP
        // verification before the payment screen.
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
        // Tapping continue straight after the row tap would act before the choice is shown, hence
        // the half-second pause.
        app.tapText(method);
        app.waitFor(500);
        app.tap("buttonContinue");
    }

    /** What a phone held to the screen reads from it: the QR code shown, or null. */
    private static String scan(AppDriver app) {
        View screen = app.activity().getWindow().getDecorView();
        // An ARGB_8888 bitmap the size of the decor view, so the whole window is captured at one
        // int per pixel for the luminance source.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        // Copies the rows into a flat array with a stride equal to the width, the layout
        // RGBLuminanceSource reads.
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(shot.getWidth(), shot.getHeight(), pixels)))).getText();
        } catch (ReaderException none) {
            // ReaderException covers no code found as well as checksum and format failures. In
            // every case the caller gets null and can poll again.
            return null;
        }
    }

    /** Back on the delivery's payment screen, the amount paid lets the delivery go on. */
    private static void paidInFull(AppDriver app) {
        app.waitUntil(() -> app.topFragment() instanceof PaymentFragment);
        app.tap("btn_cash_collected");
        app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
        // Reads the first payment entry on the delivery. The 0.001 delta allows for floating-point
        // rounding of 1499.0.
        assertEquals(1499.0, ((RiderFragment) app.topFragment()).getBulkDeliveryArray().getPayment_details().get(0).getAmount(), 0.001);
    }

    @Test
    public void theCustomerPaysTheQrCodeOfThePaymentModule() {
        try (AppDriver app = atPaymentMethods()) {
            assertTrue(app.texts().contains("Payment link by SMS"));
            choose(app, "UPI QR code");
            // the screen shows the code of this payment, and the customer's UPI app pays it
            app.waitUntil(() -> String.valueOf(scan(app)).startsWith("upi://pay?") && scan(app).contains("&am=1499.00&"));
            assertFalse(app.texts().contains("Retry"));
            // both of the screen's buttons say what they do
            assertTrue(app.describe(), app.texts().contains("Cancel"));
            // The greedy .* drops everything up to the last "&url=", and the rest is opened as the
            // customer's UPI app would open it.
            DeliverySteps.openLink(scan(app).replaceAll(".*&url=", ""));
            app.tapText("Check payment status");
            paidInFull(app);
        }
    }

    @Test
    public void theRiderRecordsACashPaymentWithItsReceipt() {
        try (AppDriver app = atPaymentMethods()) {
            choose(app, "Cash with receipt");
            app.waitUntil(() -> app.texts().contains("Photo of the receipt"));
            app.type("etEnterCashAmount", "R-5521");
            // the phone's camera app
            ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
            // The camera activity is registered before the placeholder tap, so the image-capture
            // intent resolves to an installed app.
            IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.activity().getPackageManager()).addActivityIfNotPresent(camera);
            shadowOf(app.activity().getPackageManager()).addIntentFilterForActivity(camera, capture);
            app.tap("attemptProofPlaceHolder");
            app.takePhoto();
            // Waits for the attemptProof view to show before tapping collect.
            app.waitUntil(() -> DeliverySteps.shows(app, "attemptProof"));
            app.tap("collectBtn");
            paidInFull(app);
        }
    }

    @Test
    public void theCustomerPaysThroughTheLinkSentBySms() {
        try (AppDriver app = atPaymentMethods()) {
            choose(app, "Payment link by SMS");
            // a live link counts down, not "expired"
            app.waitUntil(() -> app.texts().stream().anyMatch(t -> t.startsWith("Payment link expires in ")));
            // Waits until BackendServer has sent the payment SMS to the customer's number. The
            // text must start with the amount in two-decimal form.
            app.waitUntil(() -> BackendServer.lastMessageTo("9900112233").startsWith("Pay Rs 1499.00"));
            // the customer opens the link in the SMS
            DeliverySteps.openLink(BackendServer.lastMessageTo("9900112233").replaceAll(".*: ", ""));
            // the payment's status check may already have seen it paid and closed the module
            app.waitUntil(() -> DeliverySteps.shows(app, "button_primary") || app.topFragment() instanceof PaymentFragment);
            // Both outcomes of the wait above end on the payment fragment. The tap is needed only
            // when the module is still showing.
            if (!(app.topFragment() instanceof PaymentFragment)) app.tap("button_primary");
            paidInFull(app);
        }
    }
}
