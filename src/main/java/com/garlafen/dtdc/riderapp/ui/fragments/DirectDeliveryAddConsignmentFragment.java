/*
 * Builds a list of consignment numbers for a direct delivery, from typed text or from the camera
 * scanner module. Each entry runs a chain of checks: group separators are stripped, then it is
 * matched against an optional stored inscan pattern, then against the stored reference patterns,
 * then checked for duplicates and against a stored maximum count. An accepted entry goes at the
 * head of a list that is shared with the bulk delivery object and shown in a RecyclerView. The
 * camera overlay's visibility serves as the camera's on/off state: startCamera and stopCamera
 * check it, toggleCameraView flips it, and typing, keyboard opening, pause, view destruction and
 * each scan result stop the camera. Done adds any pending text and opens the consignment list
 * screen, while back with a non-empty list asks before discarding it.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DirectDeliveryAddConsignmentItemAdapter;
import com.garlafen.dtdc.riderapp.databinding.FragmentDirectDeliveryConsignmentBinding;
import com.garlafen.dtdc.riderapp.databinding.SmallScannerLayoutNewBinding;
import com.garlafen.dtdc.riderapp.databinding.ToolbarBinding;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DirectDeliveryAddConsignmentFragment extends RiderFragment {
    private RiderActivity activity;
    private RiderApplication application;
    /**
     * Patterns that a trimmed, uppercased number must fully match at least one of; filled by
     * initializeRegex, with ".*" when none are stored.
     */
    private List<String> regexListForReferenceNumber;
    /**
     * Pattern read from the INSCAN_REGEX preference; when it is empty, every number passes that
     * check.
     */
    private String garbageRegex;
    private Map<String, String> numberToAlphaMap;
    /**
     * Set from the FROM_MAINLANDING_ACTIVITY argument; when true, leaving this screen also asks
     * MainLandingActivity to hide its fragment container.
     */
    private boolean fromMainLanding = false;
    /**
     * The same list object held by the bulk delivery array and passed to the adapter, so an add
     * here shows in both places; new entries go at index 0.
     */
    private ArrayList<Consignment> consignmentList;
    private TextView tvScanCount;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    /**
     * Mirrors the torch state; stopCamera resets it to false whenever it releases the scanner.
     */
    private boolean isTorchOn = false;
    private DirectDeliveryAddConsignmentItemAdapter directDeliveryAddConsignmentItemAdapter;

    private FragmentDirectDeliveryConsignmentBinding binding;

    public DirectDeliveryAddConsignmentFragment() {
        numberToAlphaMap = new HashMap<>();
    }

    public static DirectDeliveryAddConsignmentFragment newInstance() {
        return new DirectDeliveryAddConsignmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retains this instance, and so fields such as the consignment list and regex
            // patterns, when the activity is recreated.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDirectDeliveryConsignmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (getArguments() != null) {
                fromMainLanding = getArguments().getBoolean("FROM_MAINLANDING_ACTIVITY", false);
            }
            garbageRegex = RiderUtils.getSharedPrefs(getRiderActivity()).getString("INSCAN_REGEX", "");
            // Reuses the bulk delivery's list when one exists, so earlier entries survive;
            // otherwise it creates a list and stores it back there, keeping both references on one
            // object.
            if ((consignmentList = getBulkDeliveryArray().getConsignments()) == null) {
                consignmentList = new ArrayList<>();
                getBulkDeliveryArray().setConsignments(consignmentList);
            }
            // keyboardVisibilityListener is a field initializer, so it is already set by this
            // point; it stops a running camera whenever the keyboard opens.
            KeyboardUtils.setKeyboardVisibilityListener(binding.llFragmentScanPickupConsignments.llPickupScanConsignmentParentView, keyboardVisibilityListener);
            // The order matters: the adapter built in initializeViews needs consignmentList, and
            // initializeToolbar must assign tvScanCount before setConsignmentCountText reads it.
            initializeRegex();
            initializeViews();
            initializeToolbar();
            setUpOnClick();

            // getScannerView returns llSmallScannerLayoutNew and a view keeps only one click
            // listener, so the listener set at the end of this method on the same view replaces
            // this one.
            getScannerView().tvFirebaseScanClickAnywhere.setOnClickListener(v -> {

                if (isCameraClicked()) {
                    stopCamera();
                } else {
                    startCamera();
                }

            });

            // Replaces the clearView listener that setUpOnClick put on this icon just before, so
            // tapping the icon toggles the camera instead.
            binding.llFragmentScanPickupConsignments.ivScanConsignmentRefNumber.setOnClickListener(v -> {
                if (isCameraClicked()) {
                    stopCamera();
                } else {
                    startCamera();
                }
            });

            // This is the listener that stays on the prompt: tapping only starts the camera, and
            // startCamera returns early if the camera is already on.
            binding.llFragmentScanPickupConsignments.llSmallScannerLayoutNew.tvFirebaseScanClickAnywhere.setOnClickListener(v -> startCamera());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SmallScannerLayoutNewBinding getScannerView() {
        return binding.llFragmentScanPickupConsignments.llSmallScannerLayoutNew;
    }

    /**
     * Reads REGEX_LIST as a JSON array string; with nothing stored, the single pattern ".*"
     * accepts any number. If parsing throws, the empty list created on the first line stays, and
     * isEnteredNumberValid then returns false for every number.
     */
    private void initializeRegex() {
        regexListForReferenceNumber = new ArrayList<>();
        String regexListString = RiderUtils.getSharedPrefs(getRiderActivity()).getString("REGEX_LIST", "");
        try {
            if (regexListString.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                regexListForReferenceNumber =  RiderUtils.convertObjectToRegexList (new JSONArray(regexListString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.llFragmentScanPickupConsignments.rvAddedConsignment.setLayoutManager(linearLayoutManager);
        binding.llFragmentScanPickupConsignments.rvAddedConsignment.setHasFixedSize(true);
        directDeliveryAddConsignmentItemAdapter = new DirectDeliveryAddConsignmentItemAdapter(requireActivity(), this,consignmentList);
        binding.llFragmentScanPickupConsignments.rvAddedConsignment.setAdapter(directDeliveryAddConsignmentItemAdapter);
        binding.llFragmentScanPickupConsignments.etScanConsignmentRefNumber.addTextChangedListener(etReferenceNumberTextWatcher);
        // Flips the overlay from the visibility it was inflated with; no scanner is set up here,
        // so only the flag changes.
        toggleCameraView();
    }

    /**
     * Shows a toast when CAMERA is not granted; when it is granted and the overlay is hidden,
     * starts the camera.
     */
    private void checkForCameraPermission() {
        try {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};
            int hasLocationPermission = ContextCompat.checkSelfPermission(getRiderActivity(), PERMISSIONS[0]);
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT).show();
            } else {
                if (!isCameraClicked()) {
                    startCamera();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For request 101, a grant starts the camera if it is off. A denial, or an exception while
     * handling the result, falls through to checkForCameraPermission, which then shows the toast.
     * Other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        if (!isCameraClicked()) {
                            startCamera();
                        }
                    } else {
                        Log.d("hello", "permission denied");
                        checkForCameraPermission();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the scanner on pause stops the camera while the screen is hidden; onResume
        // does not restart it, so the rider taps to scan again.
        if (isCameraClicked()) {
            stopCamera();
        }
    }

    /**
     * Called with each successful scan from setupCamera's result listener. It stops the camera and
     * reduces the raw code with getAwbFrom1DBarcode before the duplicate check. A new number is
     * written into the field, which fires the text watcher, and then goes through the count check
     * like the Add button. A duplicate only gets a toast, and the camera stays off.
     */
    @Override
    public void resultFound(String parsedResult) {
        if (parsedResult != null) {
            Log.d("hello", "scanned "+parsedResult);
            stopCamera();
            parsedResult = RiderUtils.getAwbFrom1DBarcode(parsedResult);
            boolean isConsignmentDuplicate = isConsignmentDuplicate(parsedResult);
            if (!isConsignmentDuplicate) {
                binding.llFragmentScanPickupConsignments.etScanConsignmentRefNumber.setText(parsedResult);
                checkConsignmentCountAndAddConsignment(false);
            } else {
                showToast("Item already added");
            }
        }
    }

    private ToolbarBinding getAppToolbarBinding(){
        return binding.llFragmentScanPickupConsignments.appToolbar;
    }

    /**
     * The back arrow goes through onBackPressed, so the discard prompt applies there as well.
     */
    private void initializeToolbar() {
        try {
            tvScanCount = getAppToolbarBinding().tvToolbarScanCount;
            tvScanCount.setVisibility(View.VISIBLE);
            setConsignmentCountText();
            getAppToolbarBinding().tvToolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);
            getAppToolbarBinding().ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Stops the camera while the binding's views are still reachable, before super tears
            // the view down.
            stopCamera();
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Returns null while the discard prompt is open, this screen's tag after it removes itself, or
     * the superclass result when the fragment is not visible.
     */
    @Override
    public String onBackPressed() {
        stopCamera();
        // A non-empty list needs confirmation. Confirming empties the list on the bulk delivery,
        // nulls this field, and re-enters here to take the removal branch.
        if (consignmentList != null && consignmentList.size() != 0) {
            showPopUpForDeletion();
        } else {
            if ( isVisible() ) {
                removeSelf((RiderActivity) getActivity(), this);
                // The cast requires the host to be MainLandingActivity whenever the argument flag
                // was set.
                if (fromMainLanding) {
                    ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                }
                return getString(R.string.fragment_scan_pickup_consignment_tag);
            } else {
                return super.onBackPressed();
            }
        }
        return null;
    }

    private void showPopUpForDeletion() {
        RiderUtils.showSimplePopup(getRiderActivity(), getRiderActivity().getString(R.string.alert_popup_title), getRiderActivity().getString(R.string.booking_consignment_delete_msg),
                getRiderActivity().getString(R.string.alert_button_pos),
                getRiderActivity().getString(R.string.alert_button_neg),
                true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        consignmentList.clear();
                        consignmentList = null;
                        onBackPressed();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, true);
    }

    public void hideSoftKeyboard() {
        RiderUtils.hideSoftKeyboard(requireActivity(), binding.llFragmentScanPickupConsignments.etScanConsignmentRefNumber);
    }

    private void setUpOnClick() {
        binding.llFragmentScanPickupConsignments.ivScanConsignmentRefNumber.setOnClickListener(view -> {
            clearView();
            hideSoftKeyboard();
        });

        // Tapping the placeholder dismisses the keyboard.
        binding.llFragmentScanPickupConsignments.llBarcodePlaceholder.setOnClickListener(v -> hideSoftKeyboard());

        // Passes isDonePressed as true, so an empty field shows no toast, and this path skips the
        // max-count check. The list screen opens whatever the outcome of the add.
        binding.llFragmentScanPickupConsignments.btScanConsignmentDone.setOnClickListener(view -> {
            addConsignmentToList(true);

            openDirectDeliveryConsignmentListFragment();
        });

        // The Add button goes through the count limit check before adding.
        binding.llFragmentScanPickupConsignments.btAddConsignment.setOnClickListener(view -> {
            hideSoftKeyboard();
            checkConsignmentCountAndAddConsignment(false);
        });
    }


    //open next screen
    private void openDirectDeliveryConsignmentListFragment() {
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), DirectDeliveryListConsignmentFragment.newInstance(),
                getActivity().getString(R.string.fragment_direct_delivery_list_consignment),
                "ADD");
    }

    /**
     * Empties the field and clears its error. Because the text watcher shows Add and disables Done
     * on a text change, the branch then restores the placeholder, hides Add and re-enables Done
     * with its ripple background.
     */
    private void clearView() {
        binding.llFragmentScanPickupConsignments.etScanConsignmentRefNumber.setText("");
        binding.llFragmentScanPickupConsignments.etScanConsignmentRefNumber.setError(null);
        if (binding.llFragmentScanPickupConsignments.btAddConsignment.getVisibility() == View.VISIBLE) {
            binding.llFragmentScanPickupConsignments.llBarcodePlaceholder.setVisibility(View.VISIBLE);
            binding.llFragmentScanPickupConsignments.btAddConsignment.setVisibility(View.GONE);
            binding.llFragmentScanPickupConsignments.btScanConsignmentDone.setEnabled(true);
            binding.llFragmentScanPickupConsignments.btScanConsignmentDone.setBackground(getResources().getDrawable(R.drawable.ripple));
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty field, inscan pattern, reference
     * patterns, then duplicate. Empty and inscan failures clear the field, a pattern mismatch
     * keeps the text and sets an error on it, and a duplicate does nothing. For example, with no
     * patterns stored, "ab123" passes every check, is stored as "ab123" at the top of the list,
     * and the count goes from 3 to 4.
     */
    private void addConsignmentToList(boolean isDonePressed) {
        // Removes ASCII group separator characters (0x1D), which some barcodes embed between
        // fields.
        String cNNumber = binding.llFragmentScanPickupConsignments.etScanConsignmentRefNumber.getText().toString().replaceAll("[\\x1D]", "");

        if (cNNumber.equals("")) {
            if (!isDonePressed) {
                showToast("Please enter C Note Number");
            }
            clearView();
        } else if (!isEnteredReferenceNumberGarbage(cNNumber)) {
            showToast("CN Number Invalid");
            clearView();
        } else if (!isEnteredNumberValid(cNNumber)) {
            binding.llFragmentScanPickupConsignments.etScanConsignmentRefNumber.setError(this.getString(R.string.entered_number_not_valid));
        } else {
            boolean isConsignmentDuplicate = isConsignmentDuplicate(cNNumber);
            if (!isConsignmentDuplicate) {
                Consignment consignment = new Consignment();
                consignment.setReference_number(cNNumber);
                consignment.setTaskIsChecked(true);
                // Inserting at 0 keeps the newest entry first, and notifyItemInserted(0) is enough
                // because the adapter holds this same list.
                consignmentList.add(0,consignment);
                directDeliveryAddConsignmentItemAdapter.notifyItemInserted(0);
                binding.llFragmentScanPickupConsignments.rvAddedConsignment.smoothScrollToPosition(0);
                setConsignmentCountText();
                clearView();
            }
        }
    }

    /**
     * Returns true when no INSCAN_REGEX is stored or when the whole number matches it, since
     * String.matches requires a full match; addConsignmentToList rejects a false result as
     * invalid. Unlike isEnteredNumberValid, this check does not trim or uppercase the number.
     */
    private boolean isEnteredReferenceNumberGarbage(String consignmentNumber) {
        if (garbageRegex == null || garbageRegex.isEmpty()) {
            return true;
        }
        return consignmentNumber.matches(garbageRegex);
    }

    /**
     * Writes the size to both the toolbar counter and the total label; tvScanCount must already be
     * set by initializeToolbar.
     */
    public void setConsignmentCountText() {
        tvScanCount.setText(String.valueOf(consignmentList.size()));
        binding.llFragmentScanPickupConsignments.tvTotalConsignment.setText(String.valueOf(consignmentList.size()));
    }

    /**
     * Trims and uppercases the number only for matching; the stored number keeps the text as
     * entered. With the pattern [A-Z]\d{8}, the input " z12345678 " becomes "Z12345678" and
     * passes.
     */
    private boolean isEnteredNumberValid(String enteredNumber) {
        String number = enteredNumber.trim().toUpperCase();

        for (String patternString : regexListForReferenceNumber) {
            if (number.matches(patternString)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Linear, case-insensitive scan, so "Z1" and "z1" count as the same consignment.
     */
    private boolean isConsignmentDuplicate(String scannedConsignment) {
        int size = consignmentList.size();
        Consignment consignment;
        for (int i = 0; i < size; i++) {
            consignment = consignmentList.get(i);
            if (consignment.getReference_number().equalsIgnoreCase(scannedConsignment)) {
                return true;
            }
        }
        return false;
    }

    private void checkConsignmentCountAndAddConsignment(boolean isDonePressed) {
        // The limit comes from max_cn_add_limit and is 500 if unset. The test is for equality, so
        // at exactly 500 entries the popup appears and nothing is added.
        int maxCount = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("max_cn_add_limit", 500);
        if (consignmentList != null && consignmentList.size() == maxCount) {
            showPopUpForConsignmentLimit(maxCount);
        } else {
            addConsignmentToList(isDonePressed);
        }
    }

    private void showPopUpForConsignmentLimit(int maxConsignmentCount) {
        RiderUtils.showSimplePopup(getRiderActivity(), getRiderActivity().getString(R.string.alert_popup_title), "Max " + String.valueOf(maxConsignmentCount) + " " + getRiderActivity().getString(R.string.max_consignment_limit_msg),
                getRiderActivity().getString(R.string.alert_button_pos_ok),
                null,
                false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The field is emptied before Add is hidden because setText fires the
                        // watcher, which makes Add visible; the reverse order would leave the
                        // button showing.
                        binding.llFragmentScanPickupConsignments.etScanConsignmentRefNumber.setText("");
                        binding.llFragmentScanPickupConsignments.btAddConsignment.setVisibility(View.GONE);
                        binding.llFragmentScanPickupConsignments.btScanConsignmentDone.setEnabled(true);
                        binding.llFragmentScanPickupConsignments.btScanConsignmentDone.setBackground(getResources().getDrawable(R.drawable.ripple));
                        dialogInterface.dismiss();
                    }
                }, null, true);
    }

    /**
     * Runs on each startCamera call, so the preview, torch and result listeners are registered
     * again each time. Setup errors are printed and reported to Crashlytics as non-fatal, and each
     * lambda's return null satisfies the Kotlin function type that ScannerModule expects.
     */
    private void setupCamera() {
        ScannerModule.INSTANCE.startCameraSetup(getViewLifecycleOwner(), requireActivity(), getScannerView().cameraPreviewOverlay, true, 2000L
                , throwable -> {
                    throwable.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(throwable);
                    return null;
                });


        // Keeps the flash icon's activated state in step with isTorchOn.
        getScannerView().ivFlash.setOnClickListener(v -> {
            isTorchOn = !isTorchOn;
            getScannerView().ivFlash.setActivated(isTorchOn);
            ScannerModule.INSTANCE.toggleTorch(isTorchOn);
        });

        ScannerModule.INSTANCE.setQrResultListener(scanResult -> {
            // Failures show their reason as a toast, Processing results are ignored, and only
            // Success reaches resultFound.
            if (scanResult instanceof ScanResult.Failure)
                showToast(((ScanResult.Failure) scanResult).getReason() + "");
            else if (scanResult instanceof ScanResult.Processing) {

            } else if (scanResult instanceof ScanResult.Success) {
                String barcodeResult = ((ScanResult.Success) scanResult).getResult();
                resultFound(barcodeResult);
            }
            return null;
        });
    }

    /**
     * The overlay's visibility is the camera's on/off flag; startCamera, stopCamera and the
     * listeners all read it here.
     */
    private boolean isCameraClicked() {
        return getScannerView().cameraPreviewOverlay.getVisibility() == View.VISIBLE;
    }

    private void toggleCameraView() {
        if (isCameraClicked()) {
            getScannerView().cameraPreviewOverlay.setVisibility(View.GONE);
            getScannerView().ivFlash.setVisibility(View.GONE);
        } else {
            getScannerView().cameraPreviewOverlay.setVisibility(View.VISIBLE);
            getScannerView().ivFlash.setVisibility(View.VISIBLE);
        }
    }

    private void startCamera() {
        // Returns early if the camera is already on. Otherwise it updates the tap prompt, hides
        // the keyboard and sets up the scanner before showing the overlay, which marks the camera
        // as on.
        if (isCameraClicked()) return;
        ViewExtentionsKt.toggleVisibleGone(binding.llFragmentScanPickupConsignments.llSmallScannerLayoutNew.tvFirebaseScanClickAnywhere, false);
        hideSoftKeyboard();
        setupCamera();
        toggleCameraView();
    }

    private void stopCamera() {
        // Returns early if the camera is already off. Otherwise it hides the overlay first so the
        // flag reads off, then clears the torch icon and state and releases the scanner.
        if (!isCameraClicked()) return;
        toggleCameraView();
        getScannerView().ivFlash.setActivated(false);
        isTorchOn = false;
        ScannerModule.INSTANCE.releaseResources();
    }

    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isCameraClicked()) {
                // Uses count minus start to tell a scanned fill from typing. Typing one character
                // into an empty field gives 1 - 0 = 1, and typing at position 5 gives 1 - 5 = -4;
                // both stop the camera. Writing a 12-character scan into an empty field gives 12
                // and leaves the camera alone, and clearing it with setText("") gives 0 - 0 = 0.
                int diffValue = count - start;
                if (diffValue < 2 && diffValue != 0) {
                    stopCamera();
                }
            }
            // Each text change, clearing included, shows Add and greys out Done, so the text must
            // be added or cleared before Done is enabled again.
            binding.llFragmentScanPickupConsignments.btAddConsignment.setVisibility(View.VISIBLE);
            binding.llFragmentScanPickupConsignments.btScanConsignmentDone.setEnabled(false);
            binding.llFragmentScanPickupConsignments.btScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.pickup_gray));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardUtils.KeyboardVisibilityListener() {
        @Override
        public void onKeyboardVisibilityChanged(boolean isOpen) {
            // Opening the keyboard stops a running camera; closing it does not restart the camera.
            if (isOpen && isCameraClicked()) {
                stopCamera();
            }
        }
    };
}
