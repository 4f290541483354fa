/*
 * Lets a rider confirm a delivery by matching a consignment reference number, either typed or read
 * from a 1D barcode by the camera scanner, against the first consignment of the bulk delivery
 * array. Tapping the scan icon or the placeholder hides the keyboard. The camera then starts
 * either directly from hideSoftKeyboard or from the keyboard listener once the keyboard reports it
 * has closed. Each scan result is written into the reference field, and the field's text watcher
 * pauses the camera and enables the done button. The done button compares the text without regard
 * to case, stores it as the barcode, removes this fragment and loads the next screen chosen by the
 * state machine. The flags isButtonClicked and isDone are shared by the click handler, the
 * keyboard listener and back handling.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls getRiderActivity, getBulkDeliveryArray, removeSelf, switchToPortrait and
 * loadNextScreen(Screens), which are inherited rather than declared here.
 */
public class DeliveryBarcodeScanFragment extends RiderFragment {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_delivery_scan_consignment_reference_number)
    ImageView ivScanConsignment;

    @BindView(R.id.et_delivery_scan_consignment_reference_number)
    TextView etConsignmentRefNum;

    @BindView(R.id.delivery_scan_consignment_done)
    Button btnScanConsignmentDone;

    @BindView(R.id.ll_barcode_placeholder)
    LinearLayout barcodePlaceholderLayout;

    @BindView(R.id.til_consignment_ref)
    TextInputLayout tilConsignmentRef;

    @BindView(R.id.ll_delivery_scan_consignment_parent_view)
    RelativeLayout parentLayout;

    @BindView(R.id.camera_preview_overlay)
    PreviewView cameraPreview;

    @BindView(R.id.iv_flash)
    ImageView flashImage;

    @BindView(R.id.tv_firebase_scan_click_anywhere)
    TextView tvFirebaseScanClickAnywhere;

    /**
     * Current torch state, flipped on each tap of the flash icon and mirrored into the icon's
     * activated state.
     */
    boolean torchOn = false;

    private RiderActivity activity;
    /**
     * Read from the FROM_SIGNATURE argument. When it is true, leaving without a confirmed match
     * switches the activity to landscape.
     */
    private boolean fromSignature = false;

    private Unbinder unbinder;
    private RiderApplication application;
    /**
     * Fetched in onViewCreated. Its first consignment supplies the reference number that the
     * entered text must match.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Set by a tap on the scan icon or the placeholder so that the next keyboard-hidden callback
     * starts the camera. It is cleared once used, when the keyboard appears, or when
     * hideSoftKeyboard starts the camera itself.
     */
    private boolean isButtonClicked = false;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    /**
     * True only after a matching reference has been confirmed. onBackPressed reads it to decide
     * whether to restore landscape.
     */
    private boolean isDone = false;

    private boolean scanning = false;
    private Map<String, String> numberToAlphaMap = new HashMap<>();


    public DeliveryBarcodeScanFragment() {
    }

    public static DeliveryBarcodeScanFragment newInstance() {

        return new DeliveryBarcodeScanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance, and with it these fields, when the activity is recreated after
            // a configuration change.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_barcode_delivery_scan, container, false);
        // Forces portrait before the views are bound. onResume repeats this on each return.
        switchToPortrait(getRiderActivity());
        try {
            // Fills the @BindView fields. The returned unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Has to be set before any done tap, because onClick and loadNextScreen read the first
            // consignment from it.
            fragmentBulkArray = getBulkDeliveryArray();
            if (getArguments() != null) {
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);
            }
            initializeToolbar();
            // From here on, the soft keyboard appearing or hiding pauses or starts the camera.
            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);
            initializeViews();
            // Starts the camera only after the camera permission check.
            tvFirebaseScanClickAnywhere.setOnClickListener(v -> {
                checkForCameraPermission();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        switchToPortrait(getRiderActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        ViewExtentionsKt.toggleVisibleGone(cameraPreview, true);
        // Pauses scanning while the fragment is in the background. onResume does not call
        // startCamera, so the camera does not restart on its own.
        ScannerModule.INSTANCE.pause();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    /**
     * startCamera hides the tap-to-scan prompt, so a GONE prompt is taken to mean the camera has
     * been started.
     */
    private boolean isCameraClicked() {
        return tvFirebaseScanClickAnywhere.getVisibility() == View.GONE;
    }


    private void initializeViews() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        etConsignmentRefNum.addTextChangedListener(etReferenceNumberTextWatcher);
        // The done button starts disabled and grey. The text watcher enables it on the first
        // change to the field.
        btnScanConsignmentDone.setEnabled(false);
        btnScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
    }

    private void pauseCamera() {
        ScannerModule.INSTANCE.pause();
    }

    private void initializeToolbar() {
        try {
            TextView tvLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivBackButton = toolbar.findViewById(R.id.iv_toolbar_back);
            tvLabel.setText(R.string.mainlanding_section_deliveries_title);
            ivBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing isDone makes onBackPressed treat this as leaving without a match,
                    // so a caller in the signature flow gets landscape back.
                    isDone = false;
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick({R.id.delivery_scan_consignment_done, R.id.iv_delivery_scan_consignment_reference_number, R.id.ll_barcode_placeholder})
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.iv_delivery_scan_consignment_reference_number:
                    // Clearing the field fires the text watcher, which pauses a running camera and
                    // enables the done button. The hideSoftKeyboard call below then leads to a
                    // fresh camera start.
                    etConsignmentRefNum.setText("");
                    // Tells the keyboard listener to start the camera once the keyboard closes.
                    isButtonClicked = true;
                    hideSoftKeyboard();
                    break;

                case R.id.ll_barcode_placeholder:
                    isButtonClicked = true;
                    hideSoftKeyboard();
                    break;

                case R.id.delivery_scan_consignment_done:
                    // An empty field disables the button again and shows the scan error in the
                    // input layout.
                    if (etConsignmentRefNum.getText() == null || etConsignmentRefNum.getText().toString().equals("")) {

                        btnScanConsignmentDone.setEnabled(false);
                        btnScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
                        tilConsignmentRef.setError(getResources().getString(R.string.barcode_scan_error));
                        tilConsignmentRef.setErrorTextAppearance(R.style.Error);
                        tilConsignmentRef.setErrorEnabled(true);
                    } else {
                        // Only the first consignment is checked, ignoring case: for example,
                        // "ab123" matches the reference "AB123".
                        if (etConsignmentRefNum.getText().toString().equalsIgnoreCase(fragmentBulkArray.getConsignments().get(0).getReference_number())) {
                            // Stores the text exactly as entered, so in the example above the
                            // barcode is saved as "ab123".
                            getBulkDeliveryArray().getConsignments().get(0).setBarcode(etConsignmentRefNum.getText().toString());
                            isDone = true;
                            // With isDone true, onBackPressed releases the scanner and removes
                            // this fragment without switching to landscape. The next screen is
                            // loaded after that.
                            onBackPressed();
                            loadNextScreen();
                        } else {
                            // A mismatch leaves the text in place but disables the button until
                            // the next edit and shows the wrong-barcode error.
                            btnScanConsignmentDone.setEnabled(false);
                            btnScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
                            tilConsignmentRef.setError(getResources().getString(R.string.wrong_barcode_error));
                            tilConsignmentRef.setErrorTextAppearance(R.style.Error);
                            tilConsignmentRef.setErrorEnabled(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When the permission is not granted, this only shows a toast and leaves the camera off. A
     * later tap repeats the check.
     */
    private void checkForCameraPermission() {
        try {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
            };
            if (ContextCompat.checkSelfPermission(getRiderActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT).show();
            } else {
                startCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_CODE_ASK_PERMISSIONS is handled here. Any other code goes to the parent.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted, start using the camera
                        Log.d("hello", "Got the permission");
                        scanning = true;
                        startCamera();
                    } else {
                        Log.d("hello", "permission denied");
                        // On denial, the check runs again, which shows the toast.
                        checkForCameraPermission();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    checkForCameraPermission();

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * If a keyboard was actually hidden, the camera start is left to the keyboard listener, which
     * acts only when isButtonClicked is set and calls startCamera without this permission check.
     */
    public void hideSoftKeyboard() {
        if (getRiderActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getRiderActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // If the keyboard was not showing, no visibility callback follows, so start the camera here
            if (!inputMethodManager.hideSoftInputFromWindow(getRiderActivity().getCurrentFocus().getWindowToken(), 0)) {
                // Cleared so that a later keyboard-hidden event does not start the camera a second
                // time.
                isButtonClicked = false;
                checkForCameraPermission();
            }
        } else {
            checkForCameraPermission();
        }
    }

    private void loadNextScreen() {
        try {
            // Asks the state machine which screen follows a delivered barcode scan.
            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_BARCODE_SCAN_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), false, null);
            // Self-added consignments skip the OTP screen: the state machine is asked again from
            // OTP_SCREEN, and its answer replaces the first one.
            if (fragmentBulkArray.getConsignments().get(0).getSelfAdded() && nextScreen == Screens.OTP_SCREEN) {
                nextScreen = StateMachine.nextScreenToLoad(Screens.OTP_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), false, null);
            }
            // Records the contactless OTP fragment tag in shared preferences before navigating,
            // whichever screen was chosen.
            RiderUtils.getSharedPrefs(getRiderActivity()).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", "ContactLessOtpFragment").apply();
            loadNextScreen(nextScreen);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardUtils.KeyboardVisibilityListener() {

        @Override
        public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
            if (keyboardVisible) {

                // Typing takes over from scanning, so a pending camera start is cancelled and a
                // camera that has been started is paused.
                isButtonClicked = false;
                if (isCameraClicked()) {
                    pauseCamera();
                }
            } else {
                // Only a close that follows a tap on the scan icon or the placeholder starts the
                // camera. Other closes leave the camera as it was.
                if (isButtonClicked) {
                    isButtonClicked = false;
                    startCamera();
                }
            }
        }
    };

    private void startCamera() {
        // Hides the tap-to-scan prompt first, so isCameraClicked reports true from then on.
        ViewExtentionsKt.toggleVisibleGone(tvFirebaseScanClickAnywhere, false);
        setupCamera();
    }

    private void setupCamera() {
        ViewExtentionsKt.toggleVisibleGone(cameraPreview, true);
        // Setup is tied to the view's lifecycle owner. Setup errors are only printed and reported;
        // the handler returns null and does not rethrow.
        ScannerModule.INSTANCE.startCameraSetup(getViewLifecycleOwner(), requireActivity(), cameraPreview, true, 2000L,
                exception -> {
                    exception.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
                    return null;
                });

        // Set again on each setupCamera call, replacing the earlier flash listener. The torchOn
        // state carries over.
        flashImage.setOnClickListener(v -> {
            torchOn = !torchOn;
            flashImage.setActivated(torchOn);
            ScannerModule.INSTANCE.toggleTorch(torchOn);
        });

        // Replaces any earlier result listener. Processing results are ignored, a failure shows
        // its reason in a toast, and a success fills the reference field.
        ScannerModule.INSTANCE.setQrResultListener(scanResult -> {
            if (scanResult instanceof ScanResult.Failure) {
                showToast("" + ((ScanResult.Failure) scanResult).getReason());
            } else if (scanResult instanceof ScanResult.Processing) {
                // Absorb
            } else if (scanResult instanceof ScanResult.Success) {
                String scannedString = ((ScanResult.Success) scanResult).getResult();// Scanned string ie. awb
                Log.e("Scanner Result", "" + scannedString);
                // The AWB is taken out of the raw 1D payload, and ASCII group-separator characters
                // (0x1D) are removed before it is shown.
                String awb = RiderUtils.getAwbFrom1DBarcode(scannedString).replaceAll("[\\x1D]", "");
                // Setting the text fires the text watcher, which pauses the camera and enables the
                // done button. The match is still checked only when done is tapped.
                etConsignmentRefNum.setText(awb);
            }
            return null;
        });
    }

    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change to the text clears the error shown after a failed done tap.
            tilConsignmentRef.setErrorEnabled(false);
            tilConsignmentRef.setError("");
            if (isCameraClicked()) {
                pauseCamera();
            }
            btnScanConsignmentDone.setEnabled(true);
            // Replaces the grey disabled look with the ripple background, even when the new text
            // is empty.
            btnScanConsignmentDone.setBackground(getResources().getDrawable(R.drawable.ripple));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onDestroyView() {
        try {
            // Null when binding threw in onCreateView.
            if (unbinder != null)
                unbinder.unbind();
            // Releases the scanner together with the view that held its preview.
            ScannerModule.INSTANCE.releaseResources();

            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Releases the scanner first, because this method also runs on the successful confirm path
        // from onClick.
        ScannerModule.INSTANCE.releaseResources();
        RiderUtils.hideSoftKeyboard(getRiderActivity(), etConsignmentRefNum);
        Log.e("fromSign-value", String.valueOf(fromSignature));
        // Restores landscape only when the fragment was reached from the signature screen and no
        // match was confirmed.
        if (fromSignature && !isDone) {
            Log.e("mode", "changed");
            getRiderActivity().switchToLandscape(getRiderActivity());
        }
        // While visible, the fragment removes itself and returns its own tag string. Otherwise the
        // parent's result is returned.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_delivery_barcode_scan);
        } else {
            return super.onBackPressed();
        }
    }
}
