/*
 * Drives the shipper KYC flow of a pickup end to end through AppDriver. atShipperOtp marks the
 * first consignment of task ptask-3001 as an international, NON-DOCUMENT consignment of a KYC
 * customer, checks in, answers YES to the actual-shipper question and submits the shipper's name
 * and mobile to reach the OTP screen; both tests continue from there. The OTP is read from the
 * last message the backend sent to that mobile, keeping only its digits. photographPanCard feeds a
 * QR bitmap from panCard to the camera so the document reader finds the typed number, while
 * follows and uploaded check layout order and whether photo URLs serve content.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.ShadowRxPlatformDependent;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.CaptureImageFragment;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.fragments.CompleteBusinessPickupFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupAddConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskDetailFragmentTest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shipper KYC at pickup: an international consignment of a KYC customer, of a load type
 * the app settings name (kyc_document_validation_type), asks whether the shipment comes from the
 * actual shipper, then the shipper's details and OTP, the shipper type, the KYC document, the
 * address proof, the photos and the additional documents; the KYC goes out with the pickup. The
 * PAN card is read by the document OCR (the stand-in reads the QR code the card carries): its number
 * must be the one typed, and the name on it the shipper's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = ShadowRxPlatformDependent.class, instrumentedPackages = "rx.internal.util")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureShipperDetailFragmentTest {

    /**
     * Sets the text directly on the EditText inside the TextInputLayout with this id in the top
     * fragment's view, then settles so text watchers and pending work run before the next step; a
     * view of any other type makes the cast throw ClassCastException.
     */
    private static void typeInto(AppDriver app, int id, String text) {
        ((TextInputLayout) app.topFragment().requireView().findViewById(id)).getEditText().setText(text);
        app.settle();
    }

    /** A PAN card as the camera sees it: its QR code holds the card's number and holder. */
    private static Bitmap panCard(String number, String name) throws WriterException {
        // The payload has the form DOCNO:<number>;NAME:<name>, for example DOCNO:ABCPK1234F;NAME:
        // followed by the holder's name; the matrix is 240 by 240, the same size as the bitmap
        // below.
        BitMatrix qr = new QRCodeWriter().encode("DOCNO:" + number + ";NAME:" + name, BarcodeFormat.QR_CODE, 240, 240);
        // Because the bitmap and the matrix are both 240 by 240, each cell of the matrix maps to
        // exactly one pixel and no scaling is needed.
        Bitmap card = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            // Dark modules become black and all others white, giving a high-contrast image a QR
            // reader can decode; every pixel is written, 240 × 240 = 57,600 setPixel calls.
            for (int y = 0; y < 240; y++) card.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return card;
    }

    /** Whether the file behind the URL was uploaded. */
    private static boolean uploaded(String url) throws IOException {
        // Opens a plain HTTP request to the URL; a connection failure surfaces as IOException to
        // the caller, which the test's wait lambda rethrows as unchecked.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The file counts as uploaded only when the status is 200 and the body is not empty;
            // because && short-circuits, the body is never read for any other status.
            return c.getResponseCode() == 200 && c.getInputStream().readAllBytes().length > 0;
        } finally {
            // The finally block disconnects whether the read returns or throws.
            c.disconnect();
        }
    }

    /** Whether the rider reads next after first: below it, or beside it on its right. */
    private static boolean follows(View first, View next) {
        // getLocationOnScreen writes each view's top-left corner into its array, x at index 0 and
        // y at index 1.
        int[] a = new int[2], b = new int[2];
        first.getLocationOnScreen(a);
        next.getLocationOnScreen(b);
        // Both views must be shown. next follows if its top is at or below first's bottom, or if
        // it starts at or right of first's right edge while its top is above first's bottom.
        // Example: first at (0,100) sized 200×50 and next at (210,120): 120 < 150 and 210 ≥ 200,
        // so it follows. next at (0,140) passes neither test.
        return first.isShown() && next.isShown()
                && (b[1] >= a[1] + first.getHeight() || (b[0] >= a[0] + first.getWidth() && b[1] < a[1] + first.getHeight()));
    }

    /** Photographs, through the front target given, Suresh Kumar's PAN card with the number given. */
    private static void photographPanCard(AppDriver app, ImageView front, String number) throws Exception {
        // Tapping the front target opens the camera screen; the picture is only fed once that
        // screen is on top.
        front.performClick();
        app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
        // The holder's name is the same on every card, so only the number differs between the
        // refused photo and the accepted one.
        app.takeCameraPicture(panCard(number, "Suresh Kumar"));
        // The step is done when the KYC screen is back on top and the target shows a drawable,
        // which means the captured image was set on it.
        app.waitUntil(() -> app.topFragment() instanceof KYCVerificationFragment && front.getDrawable() != null);
    }

    /**
     * An international pickup whose customer asks for the actual shipper's KYC, proceeded past the shipper's details
     * (Suresh Kumar, 9844400011) to the OTP sent to the shipper.
     */
    private static AppDriver atShipperOtp() {
        // The flags that lead the pickup into the KYC flow are set on the consignment before
        // atTask opens the task.
        JsonObject consignment = PickupTaskDetailFragmentTest.pickupTask("ptask-3001").getAsJsonArray("consignments").get(0).getAsJsonObject();
        consignment.addProperty("is_international", true);
        consignment.addProperty("intl_pickup_kyc_customer", true);
        consignment.addProperty("load_type", "NON-DOCUMENT");
        AppDriver app = PickupTaskDetailFragmentTest.atTask("Acme Retail Pvt Ltd");
        PickupTaskDetailFragmentTest.checkIn(app);
        // Proceeding asks whether the shipment comes from the actual shipper; YES leads to the
        // shipper details screen.
        app.tap("tv_footer_pickup_proceed");
        app.tapText("YES");
        app.waitUntil(() -> app.topFragment() instanceof CaptureShipperDetailFragment);
        typeInto(app, R.id.et_shipper_name, "Suresh Kumar");
        typeInto(app, R.id.et_shipper_mobile, "9844400011");
        // Next is clicked directly on the view instead of through tap, so settle is called
        // afterwards to let the click's work run.
        app.topFragment().requireView().findViewById(R.id.bt_next).performClick();
        app.settle();
        // Reaching this screen means an OTP was sent to the shipper; callers read it from the
        // backend's messages.
        app.waitUntil(() -> app.topFragment() instanceof ShipperOTPValidateFragment);
        return app;
    }

    @Test
    public void theActualShippersKycIsTakenAndSentWithThePickup() throws Exception {
        try (AppDriver app = atShipperOtp()) {
            // The message reaches the backend asynchronously, so it is read only once it exists;
            // replaceAll keeps only the digits, so any other digits in the message would be joined
            // to the code.
            app.waitUntil(() -> BackendServer.lastMessageTo("9844400011") != null);
            String otp = BackendServer.lastMessageTo("9844400011").replaceAll("\\D", "");

            // a wrong OTP keeps the rider on the OTP screen
            typeInto(app, R.id.et_enter_otp, otp.equals("000000") ? "111111" : "000000");
            // The ternary above ensures a mismatch: it uses 000000 unless that is the real code,
            // and 111111 in that case.
            app.topFragment().requireView().findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> "The OTP is incorrect".equals(app.toast()));
            // Once the refusal toast has shown, the rider must still be on the OTP screen.
            assertTrue(app.topFragment() instanceof ShipperOTPValidateFragment);

            typeInto(app, R.id.et_enter_otp, otp);
            app.topFragment().requireView().findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> app.topFragment() instanceof SelectShipperTypeFragment);

            AutoCompleteTextView type = app.topFragment().requireView().findViewById(R.id.actv_shipper_type);
            // Exactly two shipper types are offered; passing false to setText skips filtering, so
            // the dropdown does not open.
            assertEquals(2, type.getAdapter().getCount());
            type.setText("Individual", false);
            app.topFragment().requireView().findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> app.topFragment() instanceof KYCVerificationFragment);
            AutoCompleteTextView documents = app.topFragment().requireView().findViewById(R.id.tv_kyc_type);
            // For an Individual, the first document type offered is PAN card.
            assertEquals("PAN card", documents.getAdapter().getItem(0));

            // the PAN card: its number, then the photo of its front (saving without it is refused)
            View kyc = app.topFragment().requireView();
            // an Individual has one document: its photo targets show; the second document and the delete icons do not
            View doc = kyc.findViewById(R.id.cl_document_image);
            // The front target must be at least 48dp tall, converted to pixels with the screen
            // density: at density 2.0 that is 96 pixels.
            assertTrue(doc.findViewById(R.id.iv_front).getHeight() >= 48 * kyc.getResources().getDisplayMetrics().density);
            // The assertion fails if the second document's image, the import-export code field or
            // the front delete button is shown.
            assertFalse(kyc.findViewById(R.id.cl_other_document_image).isShown() || kyc.findViewById(R.id.til_import_export_code).isShown() || doc.findViewById(R.id.ib_front_delete).isShown());
            documents.setText("PAN card", false);
            // setText alone selects nothing, so the item click listener is called by hand with
            // position 0, standing for a tap on the first entry; the parent and view arguments are
            // null.
            documents.getOnItemClickListener().onItemClick(null, null, 0, 0);
            assertEquals("Enter KYC document number", String.valueOf(((TextInputLayout) kyc.findViewById(R.id.til_document)).getHint()));
            ((TextView) kyc.findViewById(R.id.et_document)).setText("ABCPK1234F");
            kyc.findViewById(R.id.bt_save).performClick();
            app.settle();
            // Saving with a number typed but no photo is refused with a toast that names the
            // chosen document type.
            assertEquals("Please upload PAN card document", app.toast());
            ImageView front = kyc.findViewById(R.id.cl_document_image).findViewById(R.id.iv_front);
            // a photo of another PAN card is refused: its number is not the one typed
            photographPanCard(app, front, "BCDPK5678G");
            // the photo's delete says so
            assertTrue(doc.findViewById(R.id.ib_front_delete).isShown() && app.texts().contains("Delete"));
            kyc.findViewById(R.id.bt_save).performClick();
            // The number read from the photo, BCDPK5678G, differs from the typed ABCPK1234F, so
            // saving is refused and the KYC screen stays on top.
            app.waitUntil(() -> "Entered doc no. does not match with doc no. in KYC image !".equals(app.toast()));
            assertTrue(app.topFragment() instanceof KYCVerificationFragment);
            // Deleting removes the refused photo so the next capture replaces it.
            kyc.findViewById(R.id.cl_document_image).findViewById(R.id.ib_front_delete).performClick();
            photographPanCard(app, front, "ABCPK1234F");
            kyc.findViewById(R.id.bt_save).performClick();
            // A matching number moves the flow on to the address proof, and the toast confirms the
            // validation.
            app.waitUntil(() -> app.topFragment() instanceof KYCAddressProofFragment);
            assertEquals("Successfully validated KYC image", app.toast());

            // the address proof and its photo
            View proof = app.topFragment().requireView();
            AutoCompleteTextView proofs = proof.findViewById(R.id.tv_kyc_address_proof);
            proofs.setText("Aadhaar card", false);
            // As with the KYC type, the listener is called by hand to select the first proof.
            proofs.getOnItemClickListener().onItemClick(null, null, 0, 0);
            // no photo yet, nothing to delete; the photo's delete then reads Delete, beside the proof it deletes
            assertFalse(app.describe(), proof.findViewById(R.id.ib_delete_address_proof).isShown() || app.texts().contains("Delete"));
            // Tapping the upload area opens the camera for the proof's photo.
            proof.findViewById(R.id.ll_click_to_upload).performClick();
            app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
            app.takeCameraPicture();
            // tv_upload_proof becoming visible marks that the proof's photo was taken.
            app.waitUntil(() -> app.topFragment() instanceof KYCAddressProofFragment && proof.findViewById(R.id.tv_upload_proof).getVisibility() == View.VISIBLE);
            // This helper from the task list tests checks that ib_delete_address_proof is pictured
            // and reads Delete.
            com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragmentTest.assertPictured(app, "ib_delete_address_proof", "Delete");
            // In the screen's text order, the word right after the proof's name must be Delete. If
            // Aadhaar card were missing, indexOf would return -1 and the first text on screen
            // would be compared.
            assertEquals(app.describe(), "Delete", app.texts().get(app.texts().indexOf("Aadhaar card") + 1));
            proof.findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> app.topFragment() instanceof ShipperPhotoFragment);

            // the shipper's photo and the open box: each its label, then its target with its words (the open box's with the camera picture)
            View photos = app.topFragment().requireView();
            // The two photo targets are the shipper's photo and the open-box upload area; each has
            // its own words view.
            View shipperPhoto = photos.findViewById(R.id.iv_shipper_photo), openBox = photos.findViewById(R.id.ll_click_to_upload);
            TextView shipperWords = photos.findViewById(R.id.tv_photo), openBoxWords = photos.findViewById(R.id.tv_click_to_upload);
            assertEquals("Shipper photo", ((TextView) photos.findViewById(R.id.tv_actual_shipper_photo)).getText().toString());
            // The label, then the photo, then its words must each follow the one before, and the
            // words must be Tap to take a photo; contentEquals compares the CharSequence without
            // converting it.
            assertTrue(app.describe(), follows(photos.findViewById(R.id.tv_actual_shipper_photo), shipperPhoto) && follows(shipperPhoto, shipperWords) && "Tap to take a photo".contentEquals(shipperWords.getText()));
            // Index 0 of getCompoundDrawablesRelative is the start drawable, the picture shown
            // before the open box's words.
            assertTrue(app.describe(), follows(photos.findViewById(R.id.tv_open_box_photo), openBox) && openBoxWords.isShown() && openBoxWords.getCompoundDrawablesRelative()[0] != null);
            assertTrue(shipperPhoto.getHeight() >= 48 * photos.getResources().getDisplayMetrics().density);
            // Before any photo is taken, neither delete button nor the open-box uploaded label is
            // shown.
            assertFalse(photos.findViewById(R.id.ib_delete_shipper_photo).isShown() || photos.findViewById(R.id.tv_open_box_uploaded).isShown() || photos.findViewById(R.id.ib_delete_open_box).isShown());
            // Only the shipper photo's target reads Tap to take a photo, so this tap opens its
            // camera; the open box's target reads Click to upload.
            app.tapText("Tap to take a photo");
            app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
            app.takeCameraPicture();
            app.waitUntil(() -> app.topFragment() instanceof ShipperPhotoFragment && photos.findViewById(R.id.ib_delete_shipper_photo).getVisibility() == View.VISIBLE);
            // the delete shows its word beside the shipper's photo, not under Next
            java.util.List<String> shown = app.texts();
            // The Delete word must come before the open-box prompt in text order, so it sits with
            // the shipper's photo; if the prompt were missing, indexOf would return -1 and the
            // assertion would fail.
            assertTrue(app.describe(), shown.contains("Delete") && shown.indexOf("Delete") < shown.indexOf("Take a photo of the opened box showing its contents"));
            assertTrue(follows(shipperPhoto, photos.findViewById(R.id.ib_delete_shipper_photo)));
            // The second capture fills the open-box target; tv_open_box_uploaded showing marks it
            // as done.
            app.tapText("Click to upload");
            app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
            app.takeCameraPicture();
            app.waitUntil(() -> app.topFragment() instanceof ShipperPhotoFragment && photos.findViewById(R.id.tv_open_box_uploaded).getVisibility() == View.VISIBLE);
            // and the open box's beside "Open box uploaded", under its target
            assertTrue(app.describe(), follows(openBox, photos.findViewById(R.id.ib_delete_open_box)));
            java.util.List<String> withOpenBox = app.texts();
            // The word right after Open box uploaded must be Delete.
            assertEquals(app.describe(), "Delete", withOpenBox.get(withOpenBox.indexOf("Open box uploaded") + 1));
            photos.findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> app.topFragment() instanceof KYCAdditionalDocumentFragment);
            // the documents button shows its picture and word, and the word opens the documents' choice
            assertTrue(app.describe(), ((com.google.android.material.button.MaterialButton) app.view("fab_select_additional_document")).getIcon() != null);
            app.tapText("Documents");
            // Tapping the word must open the document choice dialog, which is found by its tag
            // document_dialog in the activity's fragment manager.
            assertTrue(app.describe(), app.activity() instanceof androidx.fragment.app.FragmentActivity
                    && ((androidx.fragment.app.FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag("document_dialog") != null);
            // a chosen document's row reads Remove; once photographed, its photo's Delete; Remove drops the row
            app.tapText("Invoice");
            // OK confirms Invoice as the chosen document and adds its row.
            app.tapText("OK");
            // Before the document is photographed, its row's button reads Remove.
            com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragmentTest.assertPictured(app, "ib_delete_add_proof", "Remove");
            app.tapText("Click to upload");
            app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
            app.takeCameraPicture();
            // After the capture, the row shows the photo's file name, Invoice.jpeg.
            app.waitUntil(() -> app.topFragment() instanceof KYCAdditionalDocumentFragment && app.texts().contains("Invoice.jpeg"));
            // Once photographed, the row also carries the photo's own delete button, reading
            // Delete.
            com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragmentTest.assertPictured(app, "ib_delete", "Delete");
            app.tapText("Remove");
            // Remove drops the whole row, including the name Invoice, not just the photo.
            assertFalse(app.describe(), app.texts().contains("Invoice"));

            // no further documents: the KYC is kept on the task and the pickup goes on to its consignments
            app.topFragment().requireView().findViewById(R.id.bt_next).performClick();
            // With no documents left, Next ends the KYC and opens the consignment list of the
            // pickup.
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            app.tap("fab_add_pickup_consignment");
            app.tap("ll_barcode_placeholder");
            // The scanned number P3000001 is accepted as one of the task's consignments.
            app.scanBarcode("P3000001");
            app.waitUntil(() -> app.texts().contains("P3000001") && app.texts().contains("Accepted consignment"));
            app.tap("pickup_scan_consignment_done");
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            app.tap("bt_complete_adding_pickup");
            app.waitUntil(() -> app.topFragment() instanceof CompleteBusinessPickupFragment);
            // Completing the pickup goes to the proof step; saveProof finishes it.
            app.tap("bt_complete_pickup");
            PickupTaskDetailFragmentTest.saveProof(app);

            // the shipper's KYC goes out with the pickup
            app.waitUntil(() -> app.topFragment() instanceof PickupTaskListItemFragment);
            // Runs the UploadDataService instances the app started, so the completed pickup and
            // its KYC are sent to the backend.
            app.runStartedServices(UploadDataService.class);
            // The backend task carries pickup_kyc_object only after the upload arrives, so the
            // test waits for it before reading it.
            app.waitUntil(() -> PickupTaskDetailFragmentTest.pickupTask("ptask-3001").has("pickup_kyc_object"));
            JsonObject sent = PickupTaskDetailFragmentTest.pickupTask("ptask-3001").getAsJsonObject("pickup_kyc_object");
            assertEquals("Suresh Kumar", sent.get("shipper_name").getAsString());
            // The typed number is sent as document_id of the first KYC document, with
            // is_kyc_successful set to true.
            assertEquals("ABCPK1234F", sent.getAsJsonArray("kyc_document_list").get(0).getAsJsonObject().get("document_id").getAsString());
            assertTrue(sent.getAsJsonArray("kyc_document_list").get(0).getAsJsonObject().get("is_kyc_successful").getAsBoolean());
            // both photos were uploaded where the KYC says they are
            app.waitUntil(() -> {
                try {
                    // Both photo URLs named in the KYC must serve non-empty content; the
                    // IOException is wrapped because the wait lambda cannot throw checked
                    // exceptions.
                    return uploaded(sent.get("shipper_image_url").getAsString()) && uploaded(sent.get("openbox_image_url").getAsString());
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
        }
    }

    /** Documents chosen and one more added, each photographed: both are queued for upload when Next is pressed. */
    @Test
    public void everyPhotographedAdditionalDocumentIsQueuedForUpload() throws Exception {
        // Follows the first test's path to the additional documents, without its checks and with
        // the correct OTP entered at once.
        try (AppDriver app = atShipperOtp()) {
            app.waitUntil(() -> BackendServer.lastMessageTo("9844400011") != null);
            // The OTP is the digits of the last message sent to the shipper's mobile.
            typeInto(app, R.id.et_enter_otp, BackendServer.lastMessageTo("9844400011").replaceAll("\\D", ""));
            app.topFragment().requireView().findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> app.topFragment() instanceof SelectShipperTypeFragment);
            ((AutoCompleteTextView) app.topFragment().requireView().findViewById(R.id.actv_shipper_type)).setText("Individual", false);
            app.topFragment().requireView().findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> app.topFragment() instanceof KYCVerificationFragment);
            View kyc = app.topFragment().requireView();
            AutoCompleteTextView documents = kyc.findViewById(R.id.tv_kyc_type);
            documents.setText("PAN card", false);
            documents.getOnItemClickListener().onItemClick(null, null, 0, 0);
            ((TextView) kyc.findViewById(R.id.et_document)).setText("ABCPK1234F");
            ImageView front = kyc.findViewById(R.id.cl_document_image).findViewById(R.id.iv_front);
            photographPanCard(app, front, "ABCPK1234F");
            kyc.findViewById(R.id.bt_save).performClick();
            app.waitUntil(() -> app.topFragment() instanceof KYCAddressProofFragment);
            View proof = app.topFragment().requireView();
            AutoCompleteTextView proofs = proof.findViewById(R.id.tv_kyc_address_proof);
            proofs.setText("Aadhaar card", false);
            proofs.getOnItemClickListener().onItemClick(null, null, 0, 0);
            proof.findViewById(R.id.ll_click_to_upload).performClick();
            app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
            app.takeCameraPicture();
            app.waitUntil(() -> app.topFragment() instanceof KYCAddressProofFragment && proof.findViewById(R.id.tv_upload_proof).getVisibility() == View.VISIBLE);
            proof.findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> app.topFragment() instanceof ShipperPhotoFragment);
            View photos = app.topFragment().requireView();
            app.tapText("Tap to take a photo");
            app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
            app.takeCameraPicture();
            app.waitUntil(() -> app.topFragment() instanceof ShipperPhotoFragment && photos.findViewById(R.id.ib_delete_shipper_photo).getVisibility() == View.VISIBLE);
            app.tapText("Click to upload");
            app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
            app.takeCameraPicture();
            app.waitUntil(() -> app.topFragment() instanceof ShipperPhotoFragment && photos.findViewById(R.id.tv_open_box_uploaded).getVisibility() == View.VISIBLE);
            photos.findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> app.topFragment() instanceof KYCAdditionalDocumentFragment);

            app.tapText("Documents");
            // Invoice is chosen in the document dialog and confirmed with OK.
            app.tapText("Invoice");
            app.tapText("OK");
            app.tapText("Click to upload");
            app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
            app.takeCameraPicture();
            app.waitUntil(() -> app.topFragment() instanceof KYCAdditionalDocumentFragment && app.texts().contains("Invoice.jpeg"));
            // The extra row is described as Trade licence and photographed, and its file shows as
            // Others.jpeg.
            app.tapText("Add another document");
            app.type("et_others_description", "Trade licence");
            app.tapText("Click to upload");
            app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
            app.takeCameraPicture();
            app.waitUntil(() -> app.topFragment() instanceof KYCAdditionalDocumentFragment && app.texts().contains("Others.jpeg"));
            app.topFragment().requireView().findViewById(R.id.bt_next).performClick();
            app.waitUntil(() -> app.topFragment() instanceof PickupAddConsignmentFragment);
            // Counts local POD transactions whose upload_type is kyc_add_document: one for Invoice
            // and one for the other document, 2 in all; a document queued twice, or not at all,
            // changes the count.
            assertEquals(2, RiderApplication.getDbHelper().getAllPodTransactions("where upload_type = 'kyc_add_document'").size());
        }
    }
}
