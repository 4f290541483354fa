/*
 * Captures a recipient signature for every consignment in the current bulk delivery, then moves on
 * to the next step of the delivery process. onViewCreated reads the bulk array and the
 * visible/mandatory flags from the delivery-process settings, binds views, and sets up the toolbar
 * and the pad listener. The done button then shows a warning, saves a resized image, or moves on
 * at once. The saved-image path finishes later in a Glide callback. That callback writes the file
 * path into the bulk array and each consignment before calling loadNextScreen, which restores the
 * saved locale, asks StateMachine for the next screen and switches fragments.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class SignatureFragment extends RiderFragment {

    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_toolbar_refresh)
    ImageView imgSignatureRefresh;
    @BindView(R.id.btn_signature_done)
    Button btnSignatureDone;
    @BindView(R.id.fragment_signature_parent_layout)
    LinearLayout mainLinear;
    @BindView(R.id.rl_signature_relative)
    RelativeLayout signatureRelative;
    @BindView(R.id.rl_signature)
    RelativeLayout rlSignatureMain;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    /**
     * Request code that onRequestPermissionsResult compares against; results with any other code
     * are passed to the superclass.
     */
    private final int REQUEST_STORAGE = 101;
    private Unbinder unbinder;
    /**
     * Snapshot of the bulk array taken in onViewCreated; initializeToolbar and loadNextScreen read
     * its first consignment and its status from here.
     */
    private BulkArray fragmentBulkArray;
    private ArrayList<String> serviceTypeList;
    /**
     * Both flags come from the "success_recipient_signature" entry of the delivery-process values
     * and stay false if onViewCreated fails before setting them.
     */
    private boolean isSignatureMandate;
    private boolean isSignatureVisible;
    /**
     * Assigned only when getRiderActivity() returns null in onViewCreated; the other methods call
     * getRiderActivity() or getActivity() directly.
     */
    private RiderActivity activity;

    public static SignatureFragment newInstance() {
        return new SignatureFragment();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so fields such as fragmentBulkArray
        // and the flags survive the rotation that onCreateView forces.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Switches to landscape before inflating; if either step throws, the error is reported
            // as non-fatal and no view is returned.
            switchToLandscape(getRiderActivity());
            return inflater.inflate(R.layout.activity_signature, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        try {
            super.onViewCreated(view, savedInstanceState);
            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }
            checkForStoragePermission();

            fragmentBulkArray = getBulkDeliveryArray();

            ArrayList<Consignment> consignmentList = getBulkDeliveryArray().getConsignments();

            serviceTypeList = new ArrayList<>();

            // Collects one service type per consignment, in list order, keeping duplicates.
            for (Consignment consignment : consignmentList) {
                serviceTypeList.add(consignment.getService_type_id());
            }

            // Binding must come before initializeToolbar and the flag-driven setup below, since
            // both touch bound fields; an exception before this point leaves unbinder null, which
            // onDestroyView checks.
            unbinder = ButterKnife.bind(this, view);

            initializeToolbar();
            RiderApplication.getDbHelper();


            isSignatureVisible = DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_recipient_signature");
            isSignatureMandate = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "success_recipient_signature");

            // The button reads "done" when no photo-proof step follows, and otherwise uses the
            // attempt-proof label.
            if (!DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_photo_poc")) {

                btnSignatureDone.setText(getString(R.string.settings_base_url_done));

            } else {
                btnSignatureDone.setText(getString(R.string.add_attempt_proof));
            }

            if (isSignatureVisible) {
                // A visible, mandatory pad starts with done disabled on the Fossil colour;
                // onSigned below re-enables it and restores the ripple background.
                if (isSignatureMandate) {
                    btnSignatureDone.setEnabled(false);
                    btnSignatureDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
                }

                signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                    @Override
                    public void onStartSigning() {
                        // The reset icon is not clickable while a stroke is in progress and
                        // becomes clickable again once onSigned fires.
                        imgSignatureRefresh.setClickable(false);
                    }

                    @Override
                    public void onSigned() {
                        imgSignatureRefresh.setClickable(true);
                        btnSignatureDone.setEnabled(true);
                        btnSignatureDone.setBackground(getResources().getDrawable(R.drawable.ripple));

                    }

                    @Override
                    public void onClear() {
                    }
                });
            } else {
                // With the pad hidden, done is enabled at once and the signature section is
                // removed, so a click goes straight to loadNextScreen.
                btnSignatureDone.setEnabled(true);
                btnSignatureDone.setBackground(getResources().getDrawable(R.drawable.ripple));
                rlSignatureMain.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void initializeToolbar() {
        try {
            TextView tvLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(R.id.iv_toolbar_back);
            ImageView refreshImage = toolbar.findViewById(R.id.iv_toolbar_refresh);
            refreshImage.setVisibility(View.VISIBLE);
            ((TextView) toolbar.findViewById(R.id.tv_toolbar_refresh)).setText(R.string.lbl_bt_settings_reset);

            // Needs at least one consignment; an empty list throws here, the error is reported,
            // and the title and back listener are left unset.
            Consignment consignment = (fragmentBulkArray.getConsignments().get(0));
            boolean showRetailOptions = RiderUtils.getSharedPrefs(getRiderActivity())
                    .getBoolean("show_retail_options", false);

            // Example: with show_retail_options true and a consignment type that matches the
            // reverse_type string ignoring case, the settings label is shown and tvSignature is
            // hidden; with a null type or with retail options off, the standard title is used.
            if (showRetailOptions) {
                if (consignment.getConsignment_type() == null ||
                        !consignment.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {

                    tvLabel.setText(R.string.signature_fragment_title);

                } else {
                    tvLabel.setText(R.string.settings_signature_label);
                    tvSignature.setVisibility(View.GONE);
                }

            } else {
                tvLabel.setText(R.string.signature_fragment_title);

            }

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_STORAGE) {
            try {
                // If the grant is refused, the result is empty, or an exception occurs, the
                // storage check runs again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("hello", "Got the permission");
                } else {
                    Log.d("hello", "permission denied");
                    checkForStoragePermission();
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                checkForStoragePermission();
            }

        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }

    private void checkForStoragePermission() {
    }

    @Override
    public String onBackPressed() {
        // While visible, the fragment removes itself, returns the activity to portrait and reports
        // its own tag; otherwise the base class result is returned.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            ((RiderActivity) getActivity()).switchToPortrait((RiderActivity) getActivity());
            return getString(R.string.fragment_signature_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_signature_done)
    public void onSignatureBtnClick() {
        try {
            // A mandatory empty pad only shows a snackbar. A drawn signature navigates from the
            // image callback; otherwise the next screen is loaded directly.
            if (isSignatureVisible && isSignatureMandate &&
                    signaturePad.isEmpty()) {

                RiderUtils.showSnackbar(mainLinear, getString(R.string.signature_not_found_error), 0);

            } else if (isSignatureVisible && !signaturePad.isEmpty()) {

                // A stored 0 falls back to the default just like a missing key, e.g. height 0
                // becomes 600 and quality 0 becomes 85.
                int signatureHeight = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("signature_image_height", 600);
                int signatureWidth = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("signature_image_width", 600);
                int qualityPercent = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("signature_image_quality", 85);
                //The target width and height of the signature image
                int targetHeight = (signatureHeight != 0) ? signatureHeight : 600;
                int targetWidth = (signatureWidth != 0) ? signatureWidth : 600;
                int quality = (qualityPercent != 0) ? qualityPercent : 85;

                scaleCompressAndStoreImage(signaturePad.getSignatureBitmap(), targetHeight, targetWidth, quality);


            } else {
                loadNextScreen();
            }


            // Runs after all three branches, so "signature_done" is logged even when only the
            // snackbar was shown.
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("signature_done", "signature done");
                ((RiderActivity)getActivity()).eventLog("signature_done", bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void scaleCompressAndStoreImage(final Bitmap photo, int maxHeight, int maxWidth,
                                                    final int compressionQuality) {
        // Example with a 1200x800 bitmap and a 600x600 box: aspectRatio 1.5 is greater than 1.0,
        // so the height becomes 600/1200*800 = 400 and the output is 600x400.
        int initialWidth = photo.getWidth();
        int initialHeight = photo.getHeight();
        float aspectRatio = (float) initialWidth / initialHeight;
        float aspectRatioForScaledImage = (float) maxWidth / maxHeight;
        int finalWidth = maxWidth;
        int finalHeight = maxHeight;

        // A bitmap already inside the box keeps its own size; one with exactly the box's aspect
        // ratio matches neither branch and takes the full box.
        if (photo.getHeight() <= maxHeight && photo.getWidth() <= maxWidth) {
            finalWidth = photo.getWidth();
            finalHeight = photo.getHeight();
        } else if (aspectRatio < aspectRatioForScaledImage) {
            finalWidth = (int) ((float) finalHeight / initialHeight * initialWidth);
        } else if (aspectRatio > aspectRatioForScaledImage) {
            finalHeight = (int) ((float) finalWidth / initialWidth * initialHeight);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The bitmap is encoded as lossless PNG bytes so that Glide can decode and resize it from
        // memory.
        photo.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // Runs asynchronously: Glide fits the image within finalWidth x finalHeight, and
        // navigation happens only inside onResourceReady, not when this method returns.
        Glide.with(SignatureFragment.this.requireContext()).asBitmap().load(byteArray).override(finalWidth, finalHeight).fitCenter().into(new CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The original pad bitmap is recycled once the resized copy has arrived, since it
                // is not used again.
                if(!photo.isRecycled()){ photo.recycle(); }

                // The saved file's path is stored on the bulk array and on every consignment, and
                // each consignment is marked as signed before the next screen loads.
                Uri uri = ImageUtility.savePicture(getActivity(), resource);
                BulkArray bulkArray = getBulkDeliveryArray();
                bulkArray.setSignaturePath(uri.getPath());
                ArrayList<Consignment> consignments = bulkArray.getConsignments();
                for (Consignment consignment : consignments) {
                    consignment.setSignaturePhotoPath(uri.getPath());
                    consignment.setSignature_not_taken(false);
                }

                loadNextScreen();
            }
        });
    }

    private void loadNextScreen() {
        // The saved locale is applied before navigating so the next screen's strings come out in
        // the chosen language.
        setLocale();
        Screens currentScreen = null;
        // Only the "delivered" and "pickup_completed" statuses, matched ignoring case, query
        // StateMachine; any other status leaves currentScreen null, and the final else branch
        // receives that null.
        if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") ||
                fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
            currentScreen = Screens.SIGNATURE_SCREEN;
            currentScreen = StateMachine.nextScreenToLoad(currentScreen, Status.DELIVERED, getDeliveryProcessValues(), false, null);
        }
        // For attempt proof, the OTP fragment's tag is saved under TWO_FACTOR_CURRENT_SCREEN_TAG
        // and FROM_SIGNATURE is passed as true.
        if (currentScreen == Screens.ATTEMPT_PROOF_SCREEN) {


            RiderUtils.getSharedPrefs(getRiderActivity()).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG",
                    "ContactLessOtpFragment").apply();

            Bundle bundle = new Bundle();
            bundle.putBoolean(Const.FROM_SIGNATURE, true);

            loadNextScreen(currentScreen, bundle);
        } else if (currentScreen == Screens.KYC_SCREEN) {
            String docType = ((fragmentBulkArray.getConsignments().get(0)).getReference_number());

            // References that isRTOConsignment accepts skip KYC: StateMachine is asked again,
            // starting from KYC_SCREEN, for the screen after it.
            if (RiderUtils.isRTOConsignment(docType)) {
                currentScreen = Screens.KYC_SCREEN;
                currentScreen = StateMachine.nextScreenToLoad(currentScreen, Status.DELIVERED, getDeliveryProcessValues(), false, null);
                switchToLandscape(getRiderActivity());
                loadNextScreen(currentScreen);
            } else {
                // Otherwise the KYC document fragment is added on top, with FROM_SIGNATURE set so
                // it knows where it was opened from.
                KycDocumentFragment fragment = KycDocumentFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putBoolean(Const.FROM_SIGNATURE, true);
                fragment.setArguments(bundle);

                getRiderActivity()
                        .switchFragment(
                                getRiderActivity().getSupportFragmentManager(),
                                fragment,
                                getResources().getString(R.string.fragment_kyc_document_tag),
                                "ADD");
            }

        } else {
            switchToLandscape(getRiderActivity());
            loadNextScreen(currentScreen);
        }
    }

    private void setLocale() {
        String selectedLanguage = RiderUtils.getSharedPrefs(getRiderActivity())
                .getString("current_locale", "English");

        // Maps the saved language name (or "ar") to a locale code, with "English" as the default
        // when nothing is saved; an unrecognised value leaves the current locale unchanged.
        switch (selectedLanguage) {
            case "English":
                LocaleHelper.setLocale(getRiderActivity(), "en");
                break;

            case "عربى":
            case "ar":
                LocaleHelper.setLocale(getRiderActivity(), "ar");
                break;
            case "हिन्दी":
                LocaleHelper.setLocale(getRiderActivity(), "hi");
                break;

            case "עברית":
                LocaleHelper.setLocale(getRiderActivity(), "iw");
                break;
            default:
                break;
        }


        Log.d("currentLang", "setLocale " + selectedLanguage);


    }

    @OnClick(R.id.iv_toolbar_refresh)
    public void onClearClick() {

        try {
            signaturePad.clear();
            // Clearing puts done back into its disabled initial state only when the signature is
            // mandatory; otherwise the button stays enabled.
            if (isSignatureMandate) {
                btnSignatureDone.setEnabled(false);
                btnSignatureDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
            }
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("signature_refresh", "signature image refreshed");
                ((RiderActivity)getActivity()).eventLog("signature_refresh", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name and class to analytics once the host activity exists.
        if (getActivity() != null) {
            ((RiderActivity)getActivity()).setCurrentScreen(getActivity(), "Receiver Signature Detail", "SignatureFragment");
        }
    }
}
