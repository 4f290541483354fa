/*
 * Lets the rider confirm each child consignment number of the first consignment in the bulk
 * delivery before delivery continues. View setup builds one unscanned row per child number. Typed
 * text and camera scans both end up in the reference EditText, whose watcher marks the matching
 * row scanned and clears the field. The scanner camera is started on demand, paused when the soft
 * keyboard opens while it is active, and released on back or destroy. The Done button refuses to
 * continue while any row is unscanned, optionally checks reference numbers for dots, and then asks
 * StateMachine for the next screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.ChildScanRecyclerViewAdapter;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ScanChildCn;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildValidationFragment extends RiderFragment {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvConsignmentList)
    RecyclerView rvConsignmentList;

    @BindView(R.id.delivery_scan_consignment_done)
    Button btnScanConsignmentDone;

    @BindView(R.id.iv_delivery_scan_consignment_reference_number)
    ImageView ivScanConsignment;

    @BindView(R.id.et_delivery_scan_consignment_reference_number)
    EditText etConsignmentRefNum;

    @BindView(R.id.til_consignment_ref)
    TextInputLayout tilConsignmentRef;
    @BindView(R.id.ll_delivery_scan_consignment_parent_view)
    RelativeLayout parentLayout;
    @BindView(R.id.iv_flash)
    ImageView flashImage;
    @BindView(R.id.camera_preview_overlay)
    PreviewView cameraPreview;
    /**
     * Torch state flipped by the flash icon in setupCamera and mirrored in that icon's activated
     * state.
     */
    boolean torchOn = false;
    @BindView(R.id.tv_firebase_scan_click_anywhere)
    TextView tvFirebaseScanClickAnywhere;

    /**
     * Bulk delivery read in onViewCreated; its first consignment supplies the child numbers, the
     * reference number and the pay basis used on this screen.
     */
    private BulkArray fragmentBulkArray;
    private boolean isButtonClicked = false;
    private Unbinder unbinder;
    private RiderApplication riderApplication;
    private RiderActivity activity;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    private boolean isDone = false;
    private boolean scanning = false;
    private Map<String, String> numberToAlphaMap = new HashMap<>();
    /**
     * Starts as an empty list, so when the first consignment has no child list, updateScanList
     * finds no match and never touches scanList or adapter, which then stay null.
     */
    private List<String> childConsignments = new ArrayList<>();
    /**
     * One row per child number, rebuilt with every status false each time the view is created, so
     * scan progress does not survive view recreation even though the fragment instance is
     * retained.
     */
    private ArrayList<ScanChildCn> scanList;
    private ChildScanRecyclerViewAdapter adapter;


    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears any earlier error on the input layout as soon as the text changes; if the
            // camera is already active, startCamera runs again so scanning continues after a
            // result is written into the field.
            tilConsignmentRef.setErrorEnabled(false);
            tilConsignmentRef.setError("");
            if (isCameraClicked()) {
                startCamera();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the setText from onResultFound and the clearing
            // setText("") inside updateScanList, which re-enters this watcher with an empty
            // string.
            String typedConsignment = s.toString();
            updateScanList(typedConsignment);
        }
    };

    public static ChildValidationFragment newInstance() {
        return new ChildValidationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance and its fields across configuration changes; the views are still
            // recreated, and onViewCreated rebuilds the list each time.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_child_cn_validation, container, false);

        switchToPortrait(getRiderActivity());
        try {
            // The Unbinder is kept for onDestroyView; a binding failure is only printed and
            // reported.
            unbinder = ButterKnife.bind(this, v);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The cast assumes the host is a RiderActivity. Any exception in this setup, such as a
            // failed cast or an empty consignment list in initializeViews, is only printed, not
            // reported, and skips the remaining steps.
            activity = (RiderActivity) requireActivity();
            fragmentBulkArray = getBulkDeliveryArray();
            initializeToolbar();

            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);
            initializeViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the keyboard opens for manual entry, the scanner is paused if it is running. When the
     * keyboard closes, startCamera is called unconditionally, without the permission check that
     * checkForCameraPermission performs.
     */
    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardUtils.KeyboardVisibilityListener() {
        @Override
        public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
            if (keyboardVisible) {
                isButtonClicked = false;
                if (isCameraClicked()) {
                    pauseCamera();
                }
            } else startCamera();
        }
    };

    /**
     * Only the first consignment's children are used. Example: children [A, B] give rows (A,false)
     * and (B,false), and childConsignments then refers to that same child list. If
     * getChildConsignments() is null, no adapter is set and the RecyclerView stays empty.
     */
    private void initializeViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        etConsignmentRefNum.addTextChangedListener(etReferenceNumberTextWatcher);
        Consignment consignment = fragmentBulkArray.getConsignments().get(0);
        if (consignment.getChildConsignments() != null) {
            childConsignments = consignment.getChildConsignments();
            scanList = new ArrayList<>();
            for (int i = 0; i < childConsignments.size(); i++) {
                scanList.add(new ScanChildCn(childConsignments.get(i), false));
            }
            adapter = new ChildScanRecyclerViewAdapter(scanList, getActivity());
            rvConsignmentList.setAdapter(adapter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        switchToPortrait(activity);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    /**
     * startCamera applies toggleVisibleGone to this prompt, so a GONE prompt is read here as the
     * camera having been started.
     */
    private Boolean isCameraClicked() {
        return tvFirebaseScanClickAnywhere.getVisibility() == View.GONE;
    }

    /**
     * First keeps the camera in step with the prompt: if the camera was never started it is
     * paused, otherwise it is started again for the next scan. setupCamera already passes a
     * decoded value, so decoding and removal of ASCII group-separator characters (0x1D) run a
     * second time here. The result is then written into the field so the watcher does the
     * matching.
     */
    public void onResultFound(String data) {
        if (data != null) {
            Log.d("hello", "scanned " + data);
            if (!isCameraClicked()) {
                pauseCamera();
            } else {
                startCamera();
            }
            String selectedBarcodeAlphaNumericId = RiderUtils.getAwbFrom1DBarcode(data).replaceAll("[\\x1D]", "");
            etConsignmentRefNum.setText(selectedBarcodeAlphaNumericId);
        }
    }

    /**
     * contains is an exact, case-sensitive test, so the case-insensitive loop only runs once an
     * exact match exists; the first matching row is marked scanned and the loop stops. Example:
     * with children [AB12, CD34], typing AB12 sets row 0 true, refreshes the list and clears the
     * field, while typing ab12 matches nothing and stays in the field.
     */
    private void updateScanList(String typedConsignment) {

        if (childConsignments.contains(typedConsignment)) {

            for (int i = 0; i < scanList.size(); i++) {

                if (scanList.get(i).getRefNo().toLowerCase().equalsIgnoreCase(typedConsignment.toLowerCase())) {
                    scanList.get(i).setScanStatus(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // Clearing the field fires the watcher again with an empty string.
            etConsignmentRefNum.setText("");
        }

    }

    /**
     * The barcode placeholder and the scan icon both hide the keyboard and start the camera only
     * when permission is held; the icon also clears the field first. For the icon, isButtonClicked
     * is set before hideSoftKeyboard, so a failed hide clears it again. For the placeholder it is
     * set after, so it stays true. Exceptions are only printed.
     */
    @OnClick({R.id.delivery_scan_consignment_done, R.id.iv_delivery_scan_consignment_reference_number, R.id.ll_barcode_placeholder})
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.ll_barcode_placeholder:
                    checkForCameraPermission();
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    break;

                case R.id.iv_delivery_scan_consignment_reference_number:
                    etConsignmentRefNum.setText("");
                    isButtonClicked = true;
                    hideSoftKeyboard();
                    checkForCameraPermission();
                    break;

                case R.id.delivery_scan_consignment_done:
                    checkIfAnyScanPending();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With a null scanList (no child list), nothing counts as pending and the flow goes straight
     * on. When the shared preference SHARED_PREF_ALLOW_CHILD_CN_SCANNING is true (default false),
     * the reference numbers must also pass isValidForProcessing; otherwise an error toast is shown
     * and the screen stays.
     */
    private void checkIfAnyScanPending() {

        boolean scanPending = false;
        for (int i = 0; scanList != null && i < scanList.size(); i++) {
            if (!scanList.get(i).getScanStatus()) {
                scanPending = true;
                break;
            }
        }

        if (scanPending) {
            showToast(R.string.child_cn_scan_pending);
        } else {
            isDone = true;
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                if (isValidForProcessing()) {
                    loadNextScreen();
                } else {
                    showToast(R.string.error_child_cn_msg);
                }
            } else {
                loadNextScreen();
            }
        }
    }


    /**
     * Returns false at the first consignment whose reference number contains a dot, and true
     * otherwise, including for an empty consignment list. Example: references X1001 and X1.002
     * give false at index 1.
     */
    private boolean isValidForProcessing() {

        boolean isValid = true;
        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
            if (!isMatchChildCnWithRegex(i)) {
                isValid = false;
                break;
            } else {
                isValid = true;
            }
        }
        return isValid;
    }


    // Reference number must not contain a dot
    private boolean isMatchChildCnWithRegex(int i) {
        // matches() tests the whole value, and the empty string also satisfies the pattern, so a
        // blank reference passes.
        Consignment consignment = fragmentBulkArray.getConsignments().get(i);
        return consignment.getReference_number().matches("^[^.]*$");
    }

    /**
     * The back button in the toolbar goes through onBackPressed, so it also releases the scanner
     * and hides the keyboard.
     */
    private void initializeToolbar() {
        try {

            TextView toolbarTitle = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout backButton = toolbar.findViewById(R.id.iv_toolbar_back);
            toolbarTitle.setText(getString(R.string.validate_consignments));

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public String onBackPressed() {
        ScannerModule.INSTANCE.releaseResources();
        RiderUtils.hideSoftKeyboard(activity, etConsignmentRefNum);
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_child_consignment_validation_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // The binding throws IllegalStateException if unbound twice, so this relies on
        // onCreateView replacing the Unbinder for each new view.
        if (unbinder != null) {
            unbinder.unbind();
            getActivity().invalidateOptionsMenu();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also releases the scanner when destruction does not pass through onBackPressed.
        ScannerModule.INSTANCE.releaseResources();
    }

    private void pauseCamera() {
        ScannerModule.INSTANCE.pause();
    }

    /**
     * Applies toggleVisibleGone(false) to the prompt, whose GONE state isCameraClicked tests,
     * before the scanner is set up.
     */
    private void startCamera() {
        ViewExtentionsKt.toggleVisibleGone(tvFirebaseScanClickAnywhere, false);
        setupCamera();
    }

    /**
     * Each call shows the preview, restarts scanner setup bound to the view lifecycle, reattaches
     * the flash click listener and sets the result listener. Camera setup errors are only
     * reported. A Failure shows its reason as a toast, and string concatenation turns a null
     * reason into the text "null". Processing results are ignored. A Success is decoded with
     * getAwbFrom1DBarcode, stripped of 0x1D characters and passed to onResultFound.
     */
    private void setupCamera() {
        ViewExtentionsKt.toggleVisibleGone(cameraPreview, true);
        ScannerModule.INSTANCE.startCameraSetup(getViewLifecycleOwner(), requireActivity(), cameraPreview, true, 2000L, (e) -> {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        });
        // Each tap flips torchOn and applies the same value to both the icon's activated state and
        // the torch.
        flashImage.setOnClickListener(v -> {
            torchOn = !torchOn;
            flashImage.setActivated(torchOn);
            ScannerModule.INSTANCE.toggleTorch(torchOn);
        });

        ScannerModule.INSTANCE.setQrResultListener((scanResult -> {
            if (scanResult instanceof ScanResult.Failure) {
                showToast(((ScanResult.Failure) scanResult).getReason() + "");
            } else if (scanResult instanceof ScanResult.Processing) {
            } else if (scanResult instanceof ScanResult.Success) {
                String decodedAwb = RiderUtils.getAwbFrom1DBarcode(((ScanResult.Success) scanResult).getResult()).replaceAll("[\\x1D]", "");
                onResultFound(decodedAwb);
            }
            return null;
        }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), getString(R.string.validate_consignments), "RelationsFragment");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 101, a granted camera permission sets scanning and starts the camera. A
        // denial, an empty result array or an exception falls back to checkForCameraPermission,
        // which, with the permission still missing, only shows a toast. Other codes go to the
        // superclass.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                /* Result of Permission request dialog */
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        scanning = true;
                        startCamera();
                    } else {
                        Log.d("hello", "permission denied");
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
     * Starts the camera only when CAMERA is already granted; otherwise it shows a short toast and
     * does not request the permission itself. Exceptions, such as requireContext failing while
     * detached, are reported.
     */
    private void checkForCameraPermission() {
        try {
            String[] permission = new String[1];
            permission[0] = Manifest.permission.CAMERA;
            // Check for permissions
            if (ContextCompat.checkSelfPermission(getRiderActivity(), permission[0]) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT).show();
            } else {
                // show camera
                startCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns early when nothing has focus. When hideSoftInputFromWindow returns false,
     * isButtonClicked is reset.
     */
    public void hideSoftKeyboard() {
        if (getRiderActivity().getCurrentFocus() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getRiderActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (!inputMethodManager.hideSoftInputFromWindow(getRiderActivity().getCurrentFocus().getWindowToken(), 0)) {
            isButtonClicked = false;
        }
    }

    /**
     * isCodOrTbb is true when RiderUtils.isCodPresent returns true for the consignment list or the
     * first consignment's pay basis is TBB. The first consignment's reference number goes into the
     * bundle under KEY_SKIP_KYC_FOR_RTO. StateMachine then picks the screen after CHILD_VALIDATION
     * for a DELIVERED status. Any exception, including one from an empty consignment list, is only
     * reported, and no screen is loaded.
     */
    private void loadNextScreen() {
        try {

            boolean isCodOrTbb = false;
            if (RiderUtils.isCodPresent(fragmentBulkArray.getConsignments()) || ConsignmentExtentionKt.isPayBasisTbb(fragmentBulkArray.getConsignments().get(0))) {
                isCodOrTbb = true;
            }

            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            Screens nextScreen;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SKIP_KYC_FOR_RTO", consignment.getReference_number());

            nextScreen = StateMachine.nextScreenToLoad(Screens.CHILD_VALIDATION,
                    Status.DELIVERED,
                    getDeliveryProcessValues(), isCodOrTbb, bundle);

            // For a self-added consignment whose first answer is OTP_SCREEN, the state machine is
            // asked again with the same arguments, and that second answer is the one loaded.
            if (consignment.getSelfAdded() && nextScreen == Screens.OTP_SCREEN) {
                nextScreen = StateMachine.nextScreenToLoad(Screens.CHILD_VALIDATION,
                        Status.DELIVERED,
                        getDeliveryProcessValues(), isCodOrTbb, bundle);
            }

            loadNextScreen(nextScreen);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

}
