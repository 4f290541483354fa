package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: what fits on the screen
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

    /** The amount with the given id shows its label beside it, on its line. */
    private static void assertLabelled(AppDriver app, String id, String label) {
        View amount = app.view(id);
        ViewGroup row = (ViewGroup) amount.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            if (v != amount && v.isShown() && v instanceof TextView && label.equals(((TextView) v).getText().toString())
                    && v.getTop() == amount.getTop()) return;
        }
        throw new AssertionError(id + " has no label \"" + label + "\" beside it on " + app.describe());
    }

    @Test
    public void theCashCollectedMustCoverTheCodAmount() {
        try (AppDriver app = atPayment()) {
            app.waitUntil(() -> app.texts().contains("1499.0 ₹"));
            // each amount says what it is
            assertLabelled(app, "tv_payment_balance", "Due amount");
            assertLabelled(app, "tv_payment_net_total", "Total");
            assertLabelled(app, "tv_payment_subtotal", "Subtotal");
            assertLabelled(app, "tv_total_amount_with_gst", "Total with GST");
            // not a TBB consignment: no COD / FOD amount, nor its label
            assertFalse(app.describe(), app.texts().contains("COD / FOD amount"));
            // the amounts and the button show on the screen, the payment menu floating over it
            for (String id : new String[] {"tv_payment_net_total", "tv_payment_balance", "btn_cash_collected"}) {
                int[] at = new int[2];
                app.view(id).getLocationOnScreen(at);
                assertTrue(id + " below the screen", at[1] + app.view(id).getHeight() <= app.activity().getWindow().getDecorView().getHeight());
            }
            // the menu opened, each payment mode says its word
            app.tap("fab_expand_menu_button");
            assertTrue(app.describe(), app.texts().containsAll(Arrays.asList("Cash", "Cheque", "Demand draft", "Card", "KNET", "Payment link", "UPI QR code", "RTGS")));
            // "Online" shows only for a consignment number the configuration's online COD patterns match: the seed has none
            assertFalse(app.describe(), DeliverySteps.shows(app, "fabOnlinePayment") || app.texts().contains("Online"));
            app.tap("btn_cash_collected");
            app.waitUntil(() -> app.texts().contains("Collect the full amount first"));
            assertTrue(app.topFragment() instanceof PaymentFragment);
            // the rider reads it until it goes: a message shown while it is up is queued, held only
            // weakly by the snackbar manager, and a garbage collection then loses it
            app.waitUntil(() -> !app.texts().contains("Collect the full amount first"));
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

    /** What a phone reads from the QR code the screen shows. */
    private static String scanQr(AppDriver app) {
        ImageView view = (ImageView) app.view("iv_qr_code");
        app.waitUntil(() -> view.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        try {
            // the bitmap is the code alone: read it whole (zxing's finder search misses some 1024 px renderings)
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                    Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            throw new AssertionError(e);
        }
    }

    /** In the payment dialog shown, the rider picks today in the date picker the date field opens. */
    private static void pickToday(AppDriver app, String dateField) {
        Dialog form = ShadowDialog.getLatestDialog();
        app.tap(dateField);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the picker closed: the form under it is the top window again
        ShadowDialog.setLatestDialog(shadowOf(form));
        app.settle();
    }

    @Test
    public void theCustomerPaysPartByChequePartByRtgsAndTheRestByCard() {
        DeliveryFinishSteps.onlySteps("success_recipient_relationship", "mandatory");
        // the organisation asks for a photo of the card slip
        DeliverySteps.settings().addProperty("capture_image_on_card_payment", true);
        try (AppDriver app = atPayment()) {
            app.waitUntil(() -> app.texts().contains("1499.0 ₹"));
            app.tap("fabPaymentCheque");
            app.type("etEnterChequeAmount", "500");
            app.type("etEnterCheckNumber", "004512");
            app.select("spinnerBankName", "HDFC Bank");
            pickToday(app, "tvChequeDate");
            app.tap("btAdd");

            app.tap("fabRtgs");
            // the RTGS dialog's window is transparent: its layout draws the card
            assertTrue(((ViewGroup) app.view("edt_amount").getRootView().findViewById(android.R.id.content)).getChildAt(0).getBackground() != null);
            app.type("edt_amount", "600");
            app.select("spi_bank_name", "ICICI Bank");
            app.type("edt_utr_number", "123");
            app.tap("btn_add");
            assertEquals("Please enter a valid UTR Number", app.toast());
            app.type("edt_utr_number", "ICICR52026121500012345");
            pickToday(app, "txt_utr_date");
            app.tap("btn_add");

            // the card takes the balance left, and the payment buttons go once it is covered
            app.tap("fabCardPayment");
            assertTrue(app.describe(), app.texts().contains("Payment details")); // the card dialog's heading
            // no photo yet: nothing to retake; once a photo is taken, Retake shows
            assertFalse(app.describe(), app.texts().contains("Retake"));
            app.tap("view_attempt_proof_placeholder");
            app.takePhoto();
            assertTrue(app.describe(), app.texts().contains("Retake"));
            app.type("etEnterCardNumber", "TXN-88213");
            app.tap("btnAdd");
            app.waitUntil(() -> !DeliverySteps.shows(app, "fabPaymentModeOptionsView"));
            app.tap("btn_cash_collected");
            app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
            ArrayList<PaymentMode> paid = collected(app);
            assertEquals(3, paid.size());
            assertEquals("cheque", paid.get(0).getType());
            assertEquals(500.0, paid.get(0).getAmount(), 0.001);
            assertEquals("004512", paid.get(0).getCheckNumber());
            assertEquals("RTGS", paid.get(1).getType());
            assertEquals("ICICR52026121500012345", paid.get(1).getUtrNo());
            assertEquals("card", paid.get(2).getType());
            assertEquals(399.0, paid.get(2).getAmount(), 0.001);

            // none of it is cash: the rider's cash in hand stays as it was
            DeliveryFinishSteps.familyMemberReceivedAndUploaded(app, "D1000002");
            assertEquals(0.0, BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().get("cash_in_hand").getAsDouble(), 0.001);
            // and there is no cash of it to hand over at the branch
            assertFalse(BackendServer.state().getAsJsonArray("cod_collections").toString().contains("D1000002"));
        }
    }

    @Test
    public void theCustomerPaysPartInCashAndTheRestByCard() {
        DeliveryFinishSteps.onlySteps("success_recipient_relationship", "mandatory");
        try (AppDriver app = atPayment()) {
            app.waitUntil(() -> app.texts().contains("1499.0 ₹"));
            app.tap("fabPaymentCash");
            app.type("etEnterCashAmount", "500");
            app.tap("btAdd");
            app.tap("fabCardPayment");
            // the organisation asks for no photo of the card slip
            assertFalse(app.describe(), app.texts().contains("Tap to take a photo"));
            app.type("etEnterCardNumber", "TXN-88214");
            app.tap("btnAdd");
            app.waitUntil(() -> !DeliverySteps.shows(app, "fabPaymentModeOptionsView"));
            app.tap("btn_cash_collected");
            app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
            DeliveryFinishSteps.familyMemberReceivedAndUploaded(app, "D1000002");
            assertEquals(500.0, BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().get("cash_in_hand").getAsDouble(), 0.001);

            // the COD settlement asks the rider to hand over the cash taken, not the card's part
            DeliveryFinishSteps.openCodSettlement(app, "D1000002");
            assertTrue(app.describe(), app.texts().contains("₹ 500.0"));
        }
    }

    @Test
    public void aPaymentAddedByMistakeIsRemovedByItsDeleteWord() {
        try (AppDriver app = atPayment()) {
            app.waitUntil(() -> app.texts().contains("1499.0 ₹"));
            app.tap("fabPaymentCash");
            app.type("etEnterCashAmount", "500");
            app.tap("btAdd");
            TaskListItemFragmentTest.assertPictured(app, "iv_row_payment_delete", "Delete");
            app.tapText("Delete");
            app.tapText("Remove");
            assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) app.view("rv_payments_")).getAdapter().getItemCount());
            assertFalse(app.describe(), app.texts().contains("Delete"));
        }
    }

    @Test
    public void theCustomerPaysByUpiQr() {
        try (AppDriver app = atPayment()) {
            app.tap("fabPaymentUPI");
            app.waitUntil(() -> app.topFragment() instanceof QRPaymentFragment);
            assertTrue(app.texts().contains("Payable Amount: 1499.0"));
            app.tap("btn_payment_done");
            app.waitUntil(() -> "Payment pending".equals(app.toast()));
            assertTrue(app.topFragment() instanceof QRPaymentFragment);
            // the customer's UPI app reads the code shown and pays it
            String code = scanQr(app);
            assertTrue(code, code.startsWith("upi://pay?"));
            DeliverySteps.openLink(code.replaceAll(".*&url=", ""));
            app.tap("btn_payment_done");
            app.waitUntil(() -> app.topFragment() instanceof PaymentFragment);
            assertEquals("Payment successful", app.toast());
            app.tap("btn_cash_collected");
            app.waitUntil(() -> app.topFragment() instanceof RelationsFragment);
            assertEquals("digital", collected(app).get(0).getType());
        }
    }
}
