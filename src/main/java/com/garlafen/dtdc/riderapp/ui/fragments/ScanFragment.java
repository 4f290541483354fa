/*
 * Runs the camera barcode-scanning screen. A SCAN_TYPE argument selects the flow: PREPARE_DRS,
 * ADD_CONSIGNMENT, ADD_PICKUP or OUTSTATION_DRS bulk scans, or capturing a single pickup reference
 * or CNote number. Each result from the ScannerModule listener goes to onResultFound, which strips
 * control characters and checks the number against regex lists read from shared preferences. It
 * then updates in-memory lists directly, or first asks the server to validate the number and
 * continues in the EventBus success handler. After camera permission is granted, the lists are
 * copied in from MainLandingActivity. They are handed back, with count events, when the rider
 * leaves through back or the done button. Counters and the last scanned numbers are fields shared
 * by these callbacks, and after each scan an overlay covers the preview until it is tapped away or
 * a time slot is chosen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.common.base.CharMatcher;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.OutstationScanCompleteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.ScanReferenceNumberEvent;
import com.garlafen.dtdc.riderapp.events.SetCountEvent;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import retrofit2.Call;

/*
 * Fragment to provide scanning functionality
 */
public class ScanFragment extends RiderFragment {

    private static final String TAG = "ScanFragment";
    @BindView(R.id.tv_slot_after_2pm)
    TextView tvAfter2PM;
    @BindView(R.id.tv_slot_before_2pm)
    TextView tvBefore2PM;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_scan_parent_layout)
    RelativeLayout rlScanParentLayout;
    @BindView(R.id.bt_done_scanning)
    Button btDoneScanning;
    @BindView(R.id.tv_toolbar_scan_count)
    TextView tvScanCounts;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_scan_click_anywhere)
    TextView tvScanClickAnywhere;
    @BindView(R.id.v_scan_black_transparent_view)
    View vScanBlackTransparentView;
    /**
     * Slot picker that blockScanView shows only when showTimeSlot is set; onTimeSlotSelectClicked
     * hides it again.
     */
    @BindView(R.id.ll_select_time_slot_parent)
    LinearLayout llTimeSlotParentLayout;
    @BindView(R.id.camera_preview_overlay)
    PreviewView cameraPreview;
    @BindView(R.id.iv_flash)
    ImageView flashImage;

    /**
     * Set from the TAKE_TIME_SLOT argument. When true, executeScan only stores the cleaned number,
     * and matching against the lists waits until the rider taps a slot.
     */
    private boolean showTimeSlot = false;
    /**
     * Last number kept for the time-slot flow, with ISO control characters removed; read by
     * onTimeSlotSelectClicked.
     */
    private String scannedConsignment = null;
    /**
     * The last value for the two single-number scan types; each is posted in a
     * ScanReferenceNumberEvent on back and is null if nothing was scanned.
     */
    private String scannedReferenceNumber = null;
    private String scannedCNoteNumber = null;
    /**
     * Counts items accepted during this session across the list-based scan types and is the number
     * shown in tvScanCounts; it starts at zero even when the lists arrive already partly checked.
     */
    private int scannedItemsCount = 0;
    /**
     * For PREPARE_DRS_BULK_SCAN, loadScanner sets this to the list the activity returns, and
     * handleScannedItem ticks items in it and hands it back.
     */
    private List<Consignment> preAssignedConsignments;
    /**
     * Filled with the activity's open consignments for PREPARE_DRS and ADD_CONSIGNMENT scans. It
     * grows with newly added items and is handed back to the activity when leaving an
     * ADD_CONSIGNMENT scan.
     */
    private ArrayList<Consignment> openConsignments;
    /**
     * Starts with the pickups the activity already holds, so duplicate checks include earlier
     * sessions; handed back on leaving an ADD_PICKUP scan.
     */
    private ArrayList<PickupConsignment> scannedPickupConsignments;
    /**
     * Taken from the SCAN_TYPE argument. Every switch here keys on it, and a value matching no
     * case makes onResultFound ignore scans.
     */
    private String scanType;
    private OutstationDRSModel outstationDRSModel;
    private RiderActivity activity;
    /**
     * Patterns a number must match in full (String.matches) to be accepted; holds the single
     * pattern .* when the preference is empty.
     */
    private ArrayList<String> regexListForReferenceNumber;
    /**
     * Patterns that block a PREPARE_DRS scan of a number not already in openConsignments or the
     * pickup list; empty unless the preference holds a JSON array.
     */
    private List<String> regexListForRestrictedOfflineUpdates;
    /**
     * Number waiting on server validation. The success handler passes this field, not anything
     * from the response, to executeScan, so it holds whatever number was scanned last when the
     * reply arrives.
     */
    private String scannedCn;
    /**
     * Request code that onRequestPermissionsResult matches to tell the camera request apart from
     * others.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private Unbinder unbinder;
    /**
     * Outstation items checked, seeded from the SCAN_COUNT argument so the limit check in
     * onResultFound counts earlier sessions too; posted in OutstationScanCompleteEvent on back.
     */
    private int outstationConsignmentsScannedCount = 0;
    /**
     * Items ticked or added in PREPARE_DRS flows; posted as a SetCountEvent when the rider leaves.
     */
    private int prepareDRSScanCount = 0;
    /**
     * Kept so that newConsignmentPopup can refuse to open a second prompt while one is still
     * showing.
     */
    private AlertDialog newConsignmentPopup = null;


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; callers use
     * newInstance.
     */
    public ScanFragment() {
    }

    /**
     * The caller must supply SCAN_TYPE and TAKE_TIME_SLOT as arguments, and SCAN_COUNT for
     * outstation scans, before attaching, because onViewCreated and loadScanner read them from
     * getArguments().
     */
    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scan, container,
                false);
        // The binding is done again in onViewCreated, where its Unbinder is kept for
        // onDestroyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getRiderActivity() == null) {
            activity = (RiderActivity) requireActivity();
        }
        // Checked first because EventBus throws if the same subscriber is registered twice, which
        // can happen when the view is created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        tvScanCounts.setVisibility(View.VISIBLE);
        initializeToolbar();
        // Empty lists each time the view is created; loadScanner fills them from the activity
        // later.
        preAssignedConsignments = new ArrayList<>();
        openConsignments = new ArrayList<>();
        scannedPickupConsignments = new ArrayList<>();
        scanType = getArguments().getString("SCAN_TYPE");
        showTimeSlot = getArguments().getBoolean("TAKE_TIME_SLOT");

        regexListForReferenceNumber = new ArrayList<>();
        regexListForRestrictedOfflineUpdates = new ArrayList<>();
        // Both regex lists are stored in shared preferences as JSON array strings.
        String regexList = RiderUtils.getSharedPrefs(getRiderActivity()).getString("REGEX_LIST", "");
        String restrictOfflineUpdatesRegexList = RiderUtils.getSharedPrefs(getRiderActivity()).getString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", "");
        // An empty preference means no restriction, since .* accepts any number. If parsing
        // throws, the list stays empty and isEnteredNumberValid then rejects every number.
        try {
            if (regexList.equals(""))
                regexListForReferenceNumber.add(".*");
            else
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(new JSONArray(regexList));
        } catch (Exception jex) {
            jex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(jex);
        }
        try {
            // With an empty preference the restricted list stays empty, and
            // isEnteredNumberRestricted returns false for everything.
            if (!restrictOfflineUpdatesRegexList.equals(""))
                regexListForRestrictedOfflineUpdates = RiderUtils.convertObjectToRegexList(new JSONArray(restrictOfflineUpdatesRegexList));
        } catch (Exception jex) {
            jex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(jex);
        }
        // The lists are loaded once camera permission is granted, which is asked for when
        // missing; the camera is started either way.
        checkForCameraPermission();
        startCamera();
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*
     * Function to initialize the toolbar and back navigation from the toolbar
     */
    private void initializeToolbar() {
        try {
            // The back control is a LinearLayout inside the toolbar. Tapping it runs the same
            // onBackPressed as system back, so results are handed over the same way.
            LinearLayout ivBackNavigation = (LinearLayout) toolbar
                    .findViewById(R.id.iv_toolbar_back);
            tvToolbarTitle.setText(getResources().getString(R.string.scan_consignment));

            ivBackNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /*
     * Function to check for camera permission
     */
    private void checkForCameraPermission() {
        try {
            final String[] cameraPermission = new String[]{Manifest.permission.CAMERA};
            // If permission is already held, the lists load at once. Otherwise the answer arrives
            // in onRequestPermissionsResult, which loads them on grant.
            if (ContextCompat.checkSelfPermission(getRiderActivity(), cameraPermission[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(cameraPermission, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                loadScanner();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /*
     * Function to handle the result of the camera permission request
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // An empty grantResults array means the request was interrupted; it takes the
                    // denial branch like a refusal.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        loadScanner();

                    } else {
                        Log.d("hello", "permission denied");
                        // Asking again here would loop on every denial, so the rider is told instead.
                        Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                    // If handling the answer throws, the permission state is checked again, which
                    // either loads the lists or asks once more.
                    checkForCameraPermission();
                }
                break;
            default:
                // Request codes other than the camera one go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*
     * Function to load the consignments needed for the current scan type
     */
    private void loadScanner() {
        // Only these four scan types need data from the host, which must be a MainLandingActivity;
        // the single-number types read nothing. preAssignedConsignments is replaced by the
        // activity's list, while the other lists get the activity's items appended to the fresh
        // lists made in onViewCreated.
        switch (scanType) {
            case "PREPARE_DRS_BULK_SCAN":
                preAssignedConsignments = ((MainLandingActivity) getActivity()).getUpdatedPreAssignedConsignments();
                openConsignments.addAll(((MainLandingActivity) getActivity()).getUpdatedOpenConsignments());
                break;

            case "ADD_CONSIGNMENT_BULK_SCAN": {
                openConsignments.addAll(((MainLandingActivity) getActivity()).getUpdatedOpenConsignments());
                break;
            }

            case "OUTSTATION_DRS_BULK_SCAN":
                outstationDRSModel = ((MainLandingActivity) getActivity()).getUpdatedOutstationDRSModel();
                // Seeds the outstation counter so the limit check and the count posted on back
                // include items scanned before this session.
                outstationConsignmentsScannedCount = getArguments().getInt("SCAN_COUNT");
                break;

            case "ADD_PICKUP_BULK_SCAN":
                scannedPickupConsignments.addAll(((MainLandingActivity) getActivity()).getScannedPickupConsignments());
        }

    }

    /*
     * Function to validate a scanned consignment number with the server
     */
    private void validateConsignment(String consignmentNumber) {
        // Offline, the number is dropped with a snackbar and nothing is stored. Online, a loader
        // is shown and the reply comes back on EventBus tagged VALIDATE_CONSIGNMENT_TAG, handled
        // by onRetrofitSuccess or onRetrofitError, which remove the loader.
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RiderUtils.showLoader(getRiderActivity());
            Call<ResponseStatus> validateConsignmentCall = RiderApplication.riderService.validateConsignment(HeaderGenerator.createHeaderMap(getRiderActivity()), consignmentNumber, "riderapp_flm_scan");
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), validateConsignmentCall, "VALIDATE_CONSIGNMENT_TAG", null, null);
        } else {
            RiderUtils.showSnackbar(rlScanParentLayout, getRiderActivity().getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT);
        }
    }

    /*
     * Function to handle the scan result
     */
    private void onResultFound(String result) {
        Log.d("barcode result", result);
        SharedPreferences sharedPrefs = RiderUtils.getSharedPrefs(getRiderActivity());
        // The per-session limit falls back to 500 when the preference is missing.
        int maxConsignmentCount = sharedPrefs.getInt("max_cn_add_limit", 500);
        if (result != null) {
            // Removes the ASCII group separator (0x1D) that some barcode formats embed; for
            // example, a raw AB12, separator, 34 becomes AB1234.
            String cnNumber = result.replaceAll("[\\x1D]", "");
            switch (scanType) {
                case "PREPARE_DRS_BULK_SCAN":
                    // A number must first match a reference regex. A restricted number is then
                    // refused only when it is not already in openConsignments or the pickup list,
                    // so a restricted number that is already listed still goes on to be ticked.
                    if (isEnteredNumberValid(cnNumber)) {
                        if (isEnteredNumberRestricted(cnNumber) && !isItemAlreadyPresentInTheList(cnNumber)) {
                            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), BaseTransientBottomBar.LENGTH_LONG);
                        } else {
                            // With this preference on, the scan waits for server validation;
                            // otherwise it goes straight to executeScan.
                            boolean isCnValidationEnabled = sharedPrefs.getBoolean("SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS", false);
                            if (isCnValidationEnabled) {
                                scannedCn = cnNumber;
                                validateConsignment(cnNumber);
                            } else {
                                executeScan(cnNumber);
                            }
                        }
                    } else {
                        RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), BaseTransientBottomBar.LENGTH_LONG);
                    }
                    break;

                case "ADD_CONSIGNMENT_BULK_SCAN":
                    // Uses openConsignments.size(), which includes items loaded from the activity
                    // and not only those added here. With the default 500, a list holding 500
                    // items shows the limit popup instead of validating.
                    if (openConsignments.size() == maxConsignmentCount) {
                        showPopUpForConsignmentLimit(maxConsignmentCount);
                        break;
                    }
                    // Every ADD_CONSIGNMENT scan goes to the server, whatever the PREPARE_DRS
                    // validation preference says; executeScan runs only on an OK reply.
                    scannedCn = cnNumber;
                    validateConsignment(cnNumber);
                    break;

                case "ADD_PICKUP_BULK_SCAN":
                    // Pickups are checked and added locally with no server call; the overlay then
                    // covers the preview.
                    handleAddedPickupConsignment(cnNumber);
                    blockScanView();
                    break;

                case "OUTSTATION_DRS_BULK_SCAN":
                    // Compared with outstationConsignmentsScannedCount, which includes the
                    // SCAN_COUNT seed.
                    if (outstationConsignmentsScannedCount == maxConsignmentCount) {
                        showPopUpForConsignmentLimit(maxConsignmentCount);
                        break;
                    }
                    runOutstationConsignmentUpdate(cnNumber);
                    blockScanView();
                    break;

                case "PICKUP_REFERENCE_NUMBER_SCAN":
                    // The two single-number types only remember the latest value, so each new scan
                    // replaces the last one until the rider goes back.
                    handleReferenceNumberScan(cnNumber);
                    blockScanView();
                    break;

                case "PICKUP_CNOTE_NUMBER_SCAN":
                    handleCNoteNumberScan(cnNumber);
                    blockScanView();
                    break;
            }

        }
    }

    /**
     * Handle the success event generated by Retrofit
     *
     * @param retrofitSuccessEvent - The success event object
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            // Every Retrofit success event on the bus reaches this subscriber, whichever screen
            // started the call; only VALIDATE_CONSIGNMENT_TAG is acted on.
            switch (retrofitSuccessEvent.getTag()) {
                case "VALIDATE_CONSIGNMENT_TAG":
                    if (retrofitSuccessEvent.getResponse().isSuccessful()) {
                        RiderUtils.removeLoader(getRiderActivity());
                        ResponseStatus responseStatus = (ResponseStatus) retrofitSuccessEvent.getResponse().body();
                        // A status other than OK, compared ignoring case, only removes the loader,
                        // and the number is not processed further.
                        if (responseStatus.getStatus().equalsIgnoreCase("OK")) {
                            executeScan(scannedCn);
                        }
                    } else {
                        RiderUtils.removeLoader(getRiderActivity());
                        RiderUtils.showSnackbar(rlScanParentLayout, getString(R.string.generic_error_msg), BaseTransientBottomBar.LENGTH_LONG);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as a null body or status, still removes the loader before being
            // reported.
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getActivity());
        }
    }


    /**
     * Handle the error events generated by Retrofit
     *
     * @param retrofitErrorEvent - The error event object
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            // The loader is removed first, so a failure later in this method leaves it closed.
            RiderUtils.removeLoader(getRiderActivity());
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            switch (retrofitErrorEvent.getTag()) {
                case "VALIDATE_CONSIGNMENT_TAG":
                    try {
                        RiderUtils.removeLoader(getActivity());
                        // A server message is shown only when it is non-blank and does not contain
                        // the filtered host string; otherwise the generic error text is shown
                        // instead.
                        if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.courier.example")) {
                            RiderUtils.removeLoader(getRiderActivity());
                            Log.d("hello", error.getMessage());
                            // Shows the message only while the fragment still has a view.
                            if (getView() != null && getView().getRootView() != null) {
                                showToast(error.getMessage());
                            }
                        } else {
                            RiderUtils.removeLoader(getRiderActivity());
                            showToast(R.string.generic_error_msg);
                        }
                    } catch (Exception ex) {
                        RiderUtils.removeLoader(getRiderActivity());
                        ex.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                    }
                    break;
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /*
     * Function to executeScan final result found by the scan
     */
    private void executeScan(String result) {
        // The overlay goes up before the number is handled, in both time-slot and normal mode.
        blockScanView();
        if (!showTimeSlot) {
            // A true result means the number matched the pre-assigned list or the open list and
            // was handled there. Unmatched numbers take the branches below, chosen by preferences.
            if (handleScannedItem(result, null)) {
                showToast("Item Already Scanned");
            } else if (RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                switch (scanType) {
                    case "ADD_PICKUP_BULK_SCAN":
                    case "ADD_CONSIGNMENT_BULK_SCAN":
                        handleAddedConsignment(result);
                        break;
                }
            } else if (RiderUtils.getSharedPrefs(getContext()).getBoolean("hide_add_consignment_drs", false)) {
                setUnknownConsignmentIgnorePopup();
            } else {
                newConsignmentPopup(result, null);
            }
        } else {
            // In time-slot mode nothing is matched yet; the cleaned number waits in
            // scannedConsignment for the slot choice.
            scannedConsignment = CharMatcher.javaIsoControl().removeFrom(result);
        }
    }

    /*
     * Function to handle the addition of new consignments
     */
    private void handleAddedConsignment(String result) {
        // Does nothing unless the fragment is resumed, so a validation reply arriving after the
        // screen has paused adds nothing.
        if (isResumed()) {
            result = CharMatcher.javaIsoControl().removeFrom(result);
            result = result.replaceAll("[\\x1D]", "");
            // With child CN scanning on, the regex check is skipped and only duplicates are
            // refused; otherwise duplicates are refused first, then numbers failing the regex.
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                if (isItemAlreadyPresentInTheList(result)) {
                    RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), BaseTransientBottomBar.LENGTH_LONG);
                } else {

                    addScannedNumberToList(result);
                }
            } else {
                if (isItemAlreadyPresentInTheList(result)) {
                    RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), BaseTransientBottomBar.LENGTH_LONG);
                } else {
                    if (!isEnteredNumberValid(result)) {
                        RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), BaseTransientBottomBar.LENGTH_LONG);
                    } else {
                        addScannedNumberToList(result);
                    }
                }
            }
        }
    }

    /*
     * Function to add the scanned numbers to the list of open consignments
     */

    private void addScannedNumberToList(String scannedAWBNumber) {
        // The new item is marked checked and stamped with scan and selection times and the default
        // slot window, then appended; the toolbar shows the number and the new count.
        Consignment item = new Consignment(scannedAWBNumber);
        item.setTaskIsChecked(true);
        item.setScan_time(RiderUtils.getCurrentTimestamp());
        item.setSelection_time(RiderUtils.getCurrentTimestampLong());
        item.setTime_slot_start(RiderUtils.getDefaultStartTime());
        item.setTime_slot_end(RiderUtils.getDefaultEndTime());
        openConsignments.add(item);
        scannedItemsCount += 1;
        tvToolbarTitle.setText(scannedAWBNumber);
        tvScanCounts.setText(String.valueOf(scannedItemsCount));
    }

    /*
     * Function to add pickup consignments
     */
    private void handleAddedPickupConsignment(String result) {
        // Checks run duplicate first, then regex. For example, a number already in either list
        // gets the already-added snackbar even if it would also fail the regex.
        result = CharMatcher.javaIsoControl().removeFrom(result);
        result = result.replaceAll("[\\x1D]", "");
        if (isItemAlreadyPresentInTheList(result)) {
            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), BaseTransientBottomBar.LENGTH_LONG);
        } else if (!isEnteredNumberValid(result)) {
            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), BaseTransientBottomBar.LENGTH_LONG);
        } else {
            PickupConsignment item = new PickupConsignment(result);
            item.setTaskIsChecked(true);
            item.setScan_time(RiderUtils.getCurrentTimestamp());
            item.setSelection_time(RiderUtils.getCurrentTimestampLong());
            scannedPickupConsignments.add(item);
            scannedItemsCount += 1;
            tvToolbarTitle.setText(result);
            tvScanCounts.setText(String.valueOf(scannedItemsCount));
        }
    }


    /*
     * Function to check if the scanned/enetered item has already been scanned/entered
     */
    private boolean isItemAlreadyPresentInTheList(String enteredNumber) {
        // Compares ignoring case against openConsignments and scannedPickupConsignments but not
        // preAssignedConsignments; every item's reference number must be non-null.
        for (Consignment consignment : openConsignments) {
            if (consignment.getReference_number().equalsIgnoreCase(enteredNumber))
                return true;
        }
        for (PickupConsignment consignment : scannedPickupConsignments) {
            if (consignment.getReference_number().equalsIgnoreCase(enteredNumber))
                return true;
        }
        return false;
    }

    /*
     * Function to validate the string entered by the user against the reference number regex list
     */
    private boolean isEnteredNumberValid(String enteredNumber) {
        // The input is trimmed, uppercased and stripped of control characters and 0x1D before
        // matching. For example, ' ab123' followed by a newline is tested as AB123. The cleaned
        // copy is used only for the test, and callers keep their own string.
        enteredNumber = CharMatcher.javaIsoControl().removeFrom(enteredNumber.trim().toUpperCase());
        enteredNumber = enteredNumber.replaceAll("[\\x1D]", "");
        for (String regex : regexListForReferenceNumber) {
            if (enteredNumber.matches(regex))
                return true;
        }
        return false;
    }

    /*
     * Function to check if the string entered by the user matches a regex restricted for offline updates
     */
    private boolean isEnteredNumberRestricted(String enteredNumber) {
        try {
            // Same normalisation as isEnteredNumberValid. Any exception is reported, and the
            // number is treated as not restricted.
            enteredNumber = CharMatcher.javaIsoControl().removeFrom(enteredNumber.trim().toUpperCase());
            enteredNumber = enteredNumber.replaceAll("[\\x1D]", "");
            if (regexListForRestrictedOfflineUpdates != null) {
                for (String regex : regexListForRestrictedOfflineUpdates) {
                    if (enteredNumber.matches(regex))
                        return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return false;
    }

    /*
     * Function to run outstation consignment scan
     */
    private void runOutstationConsignmentUpdate(String result) {
        // Acts only when the outstation model has data; the number is compared with each item's
        // reference number, ignoring case.
        if (outstationDRSModel != null && outstationDRSModel.getData() != null && outstationDRSModel.getData().size() != 0) {
            boolean eventObjectFind = false;
            for (int iter = 0; iter < outstationDRSModel.getData().size(); iter++) {
                Consignment consignment = outstationDRSModel.getData().get(iter);
                result = CharMatcher.javaIsoControl().removeFrom(result);
                result = result.replaceAll("[\\x1D]", "");
                if (result.equalsIgnoreCase(consignment.getReference_number())) {
                    // An item that is already checked gets an error snackbar but still counts as
                    // found, so the not-in-list popup is not shown.
                    if (consignment.getTaskIsChecked()) {
                        RiderUtils.showSnackbar(rlScanParentLayout, getString(R.string.outstation_scan_add_consignment_error), BaseTransientBottomBar.LENGTH_LONG);
                    } else {
                        scannedItemsCount += 1;
                        // The item is removed and put back at the same index after being updated,
                        // so the list keeps its order.
                        outstationDRSModel.getData().remove(iter);
                        consignment.setTaskIsChecked(true);
                        consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                        consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                        outstationDRSModel.getData().add(iter, consignment);
                        outstationConsignmentsScannedCount += 1;
                        tvToolbarTitle.setText(result);
                        tvScanCounts.setText(String.valueOf(scannedItemsCount));
                    }
                    // The loop does not stop at a match, so duplicate reference numbers in the
                    // data are all handled.
                    eventObjectFind = true;
                }
            }
            // No match means the number is not in the rider's outstation list.
            if (!eventObjectFind) {
                showErrorPopup();
            }
        } else if (outstationDRSModel != null) {
            // A model with empty data rejects every scan with the same popup.
            showErrorPopup();
        } else {
            Log.d("hello", "yahan toh kabhi aana hi nahi chaiye");
        }
    }

    /*
     * Function for error popup
     */
    private void showErrorPopup() {
        RiderUtils.showDialog(getRiderActivity(), "Error !", "This CN doesn’t belong to your Task List", (dialog, which) -> {
            dialog.dismiss();
        });
    }

    /*
     * Function to handle the scan view
     */
    public void blockScanView() {
        // Acts only while the fragment is resumed. In time-slot mode the slot picker appears and
        // stays until a slot is tapped; otherwise tapping the dim overlay hides it and its hint.
        if (isResumed()) {
            tvScanClickAnywhere.setVisibility(View.VISIBLE);
            vScanBlackTransparentView.setVisibility(View.VISIBLE);

            if (showTimeSlot) {
                llTimeSlotParentLayout.setVisibility(View.VISIBLE);
            } else {
                vScanBlackTransparentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvScanClickAnywhere.setVisibility(View.GONE);
                        vScanBlackTransparentView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @OnClick({R.id.tv_slot_after_2pm, R.id.tv_slot_before_2pm})
    public void onTimeSlotSelectClicked(View view) {
        // tv_slot_before_2pm maps to slot1 and tv_slot_after_2pm to slot2; any other id leaves
        // timeSlot null, and no slot is stored.
        String timeSlot = null;
        switch (view.getId()) {
            case R.id.tv_slot_before_2pm:
                timeSlot = "slot1";
                break;

            case R.id.tv_slot_after_2pm:
                timeSlot = "slot2";
                break;
        }
        if (scannedConsignment != null) {
            // The stored number is matched with the chosen slot applied. When it is in neither
            // list, the rider gets the add prompt or, with hide_add_consignment_drs, the
            // information popup.
            if (!handleScannedItem(scannedConsignment, timeSlot)) {
                if (RiderUtils.getSharedPrefs(getContext()).getBoolean("hide_add_consignment_drs", false)) {
                    setUnknownConsignmentIgnorePopup();
                } else {
                    newConsignmentPopup(scannedConsignment, timeSlot);
                }
            }
        } else {
            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), BaseTransientBottomBar.LENGTH_LONG);
        }
        // The overlay and picker are hidden whatever the outcome.
        tvScanClickAnywhere.setVisibility(View.GONE);
        vScanBlackTransparentView.setVisibility(View.GONE);
        llTimeSlotParentLayout.setVisibility(View.GONE);
    }

    /*
     * Function to handle the incremental increase in the scan numbers along with the tick in the list
     */
    public boolean handleScannedItem(String scannedAWBNumber, String timeSlot) {
        // The pre-assigned list is searched first, then open consignments, and the first match
        // ends the search. Returns true for a match whether newly ticked or already ticked, and
        // false when neither list holds the number.
        for (Consignment item : preAssignedConsignments) {
            if (item.getReference_number().equalsIgnoreCase(scannedAWBNumber)) {
                // A newly ticked item raises both scannedItemsCount and prepareDRSScanCount,
                // records its times and default slot window, and stores the chosen slot when there
                // is one.
                if (!item.getTaskIsChecked()) {
                    scannedItemsCount += 1;
                    item.setTaskIsChecked(true);
                    item.setScan_time(RiderUtils.getCurrentTimestamp());
                    item.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    item.setTime_slot_start(RiderUtils.getDefaultStartTime());
                    item.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    if (timeSlot != null) {
                        item.setDelivery_time_slot(timeSlot);
                    }
                    prepareDRSScanCount++;
                    tvToolbarTitle.setText(scannedAWBNumber);
                    tvScanCounts.setText(String.valueOf(scannedItemsCount));
                } else {
                    RiderUtils.showSnackbar(rlScanParentLayout, getString(R.string.task_already_added), BaseTransientBottomBar.LENGTH_LONG);
                }
                return true;
            }
        }
        ((MainLandingActivity) getActivity()).updatePreAssignedConsignments(preAssignedConsignments);

        for (Consignment item : openConsignments) {
            if (item.getReference_number().equalsIgnoreCase(scannedAWBNumber)) {
                if (!item.getTaskIsChecked()) {
                    scannedItemsCount += 1;
                    item.setTaskIsChecked(true);
                    item.setScan_time(RiderUtils.getCurrentTimestamp());
                    item.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    item.setTime_slot_start(RiderUtils.getDefaultStartTime());
                    item.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    if (timeSlot != null) {
                        item.setDelivery_time_slot(timeSlot);
                    }
                    prepareDRSScanCount++;
                    tvToolbarTitle.setText(scannedAWBNumber);
                    tvScanCounts.setText(String.valueOf(scannedItemsCount));
                } else {
                    RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), BaseTransientBottomBar.LENGTH_LONG);
                }
                return true;
            }
        }

        ((MainLandingActivity) getActivity()).updateOpenConsignments(openConsignments);
        return false;
    }

    /*
     * Function to handle scanned reference number
     */
    private void handleReferenceNumberScan(String result) {
        // Keeps only the cleaned latest value; onBackPressed posts it.
        result = CharMatcher.javaIsoControl().removeFrom(result);
        result = result.replaceAll("[\\x1D]", "");
        scannedReferenceNumber = result;
    }

    /*
     * Function to handle scanned c note number
     */
    private void handleCNoteNumberScan(String result) {
        result = CharMatcher.javaIsoControl().removeFrom(result);
        result = result.replaceAll("[\\x1D]", "");
        scannedCNoteNumber = result;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so Retrofit events stop reaching this
        // fragment once its views are unbound.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewExtentionsKt.toggleVisibleGone(cameraPreview, false);
        // Pauses scanning and hides the preview, which onResume shows and resumes again.
        // releaseResources waits until onDestroy.
        ScannerModule.INSTANCE.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the preview and resumes scanning after onPause stopped both.
        ViewExtentionsKt.toggleVisibleGone(cameraPreview, true);
        ScannerModule.INSTANCE.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScannerModule.INSTANCE.releaseResources();
    }

    //    CameraX related code start
    private void startCamera() {
        setupCamera();
    }

    /**
     * Torch state flipped by the flash button; starts off each time the fragment is created.
     */
    boolean torchOn = false;

    private void setupCamera() {
        // The camera is bound to the view's lifecycle owner, so it follows the view rather than
        // the fragment. The flag and the numeric argument are passed to ScannerModule as given.
        // Setup errors are printed and reported, and the screen stays open.
        ViewExtentionsKt.toggleVisibleGone(cameraPreview, true);
        flashImage.setVisibility(View.VISIBLE);
        ScannerModule.INSTANCE.startCameraSetup(
                getViewLifecycleOwner(),
                requireActivity(),
                cameraPreview,
                true,
                2000l,
                error -> {
                    error.printStackTrace();
                    com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager.reportNonFatalExceptions(error);
                    return null;
                }
        );

        flashImage.setOnClickListener(view -> {
            // The activated state of the image follows the torch, so its look matches whether the
            // light is on.
            torchOn = !torchOn;
            flashImage.setActivated(torchOn);
            ScannerModule.INSTANCE.toggleTorch(torchOn);
        });

        // A Failure shows its reason as a toast, Processing is ignored, and a Success hands its
        // text to onResultFound. The listener returns null to satisfy its Kotlin function type.
        ScannerModule.INSTANCE.setQrResultListener(result -> {
            if (result instanceof ScanResult.Failure) {
                showToast("" + ((ScanResult.Failure) result).getReason());
            } else if (result instanceof ScanResult.Processing) {
                // nothing to do while the scan is still being processed
            } else if (result instanceof ScanResult.Success) {
                onResultFound(((ScanResult.Success) result).getResult());
            }
            return null;
        });
    }
//    CameraX related code end

    @OnClick(R.id.bt_done_scanning)
    public void onClick() {
        // Leaving goes through onBackPressed, which posts the results; the done event is logged
        // afterwards, only while an activity is attached.
        onBackPressed();
        if (getActivity() != null) {
            Bundle args = new Bundle();
            args.putString("DONE_SCANNING", "scanning_process_done");
            ((RiderActivity) getActivity()).eventLog("done_scanning", args);

        }
    }

    /*
     * Function for the popup alert if some consignment is scanned which is not
     * pre-assigned to the rider.
     */
    public void setUnknownConsignmentIgnorePopup() {
        // An information-only popup: its single button dismisses, and the number is not added.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.unknown_task_found_in_list));

        builder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void newConsignmentPopup(final String scannedAWBNumber, final String deliveryTimeSlot) {
        // Refuses a second prompt while one is showing, so numbers scanned during the prompt are
        // not offered for adding.
        if (newConsignmentPopup != null && newConsignmentPopup.isShowing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.task_not_found_in_list_prompt));

        // The positive button only dismisses. The button set through setNegativeButton carries the
        // alert_button_pos label and performs the add.
        builder.setPositiveButton(getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only PREPARE_DRS and OUTSTATION add here, and other types just dismiss.
                // PREPARE_DRS puts the new item at the front of openConsignments with the default
                // slot window and any chosen slot. OUTSTATION appends it to the model's data with
                // no slot window.
                switch (scanType) {
                    case "PREPARE_DRS_BULK_SCAN":
                        scannedItemsCount += 1;
                        Consignment item = new Consignment(scannedAWBNumber);
                        item.setTaskIsChecked(true);
                        item.setScan_time(RiderUtils.getCurrentTimestamp());
                        item.setSelection_time(RiderUtils.getCurrentTimestampLong());
                        if (deliveryTimeSlot != null) {
                            item.setDelivery_time_slot(deliveryTimeSlot);
                        }
                        item.setTime_slot_start(RiderUtils.getDefaultStartTime());
                        item.setTime_slot_end(RiderUtils.getDefaultEndTime());
                        openConsignments.add(0, item);
                        prepareDRSScanCount++;
                        tvToolbarTitle.setText(scannedAWBNumber);
                        tvScanCounts.setText(String.valueOf(scannedItemsCount));
                        break;

                    case "OUTSTATION_DRS_BULK_SCAN":
                        outstationConsignmentsScannedCount += 1;
                        scannedItemsCount += 1;
                        item = new Consignment(scannedAWBNumber);
                        item.setTaskIsChecked(true);
                        item.setScan_time(RiderUtils.getCurrentTimestamp());
                        item.setSelection_time(RiderUtils.getCurrentTimestampLong());
                        outstationDRSModel.getData().add(item);
                        tvToolbarTitle.setText(scannedAWBNumber);
                        tvScanCounts.setText(String.valueOf(scannedItemsCount));
                        tvToolbarTitle.setText(scannedAWBNumber);
                        break;
                }
                dialog.dismiss();
            }
        });
        newConsignmentPopup = builder.create();
        newConsignmentPopup.show();
    }

    @Override
    public String onBackPressed() {
        // Returns the screen title when visible and an empty string otherwise; only the visible
        // case posts results and removes the fragment.
        if (isVisible()) {
            if (scanType.equals("PREPARE_DRS_BULK_SCAN")) {
                // PREPARE_DRS posts prepareDRSScanCount through setPrepareDRSSelectedCount before
                // the fragment removes itself.
                setPrepareDRSSelectedCount();
                removeSelf(getRiderActivity(), this);
            } else if (scanType.equals("OUTSTATION_DRS_BULK_SCAN")) {
                ((MainLandingActivity) getActivity()).updateOutstationDRSModel(outstationDRSModel);
                // Outstation hands the updated model back and posts the count, which includes the
                // SCAN_COUNT seed.
                EventBus.getDefault().post(new OutstationScanCompleteEvent(outstationConsignmentsScannedCount));
                removeSelf(getRiderActivity(), this);
            } else if (scanType.equals("ADD_CONSIGNMENT_BULK_SCAN")) {
                ((MainLandingActivity) getActivity()).updateOpenConsignments(openConsignments);
                // The add types hand their lists back to the activity and post a count of zero.
                EventBus.getDefault().post(new SetCountEvent(0));
                removeSelf(getRiderActivity(), this);
            } else if (scanType.equals("ADD_PICKUP_BULK_SCAN")) {
                ((MainLandingActivity) getActivity()).updatedOpenPickupConsignments(scannedPickupConsignments);
                EventBus.getDefault().post(new SetCountEvent(0));
                removeSelf(getRiderActivity(), this);
            } else if (scanType.equals("PICKUP_CNOTE_NUMBER_SCAN")) {
                // The single-number types post their last value, which is null when nothing was
                // scanned.
                EventBus.getDefault().post(new ScanReferenceNumberEvent(scannedCNoteNumber));
                removeSelf(getRiderActivity(), this);
            } else if (scanType.equals("PICKUP_REFERENCE_NUMBER_SCAN")) {
                EventBus.getDefault().post(new ScanReferenceNumberEvent(scannedReferenceNumber));
                removeSelf(getRiderActivity(), this);
            } else {
                // Any other scan type just closes, posting nothing.
                removeSelf(getRiderActivity(), this);
            }
            return getResources().getString(R.string.fragment_scan);
        } else {
            return "";
        }
    }

    /**
     * Set the count for prepareDRS
     */
    private void setPrepareDRSSelectedCount() {
        EventBus.getDefault().post(new SetCountEvent(prepareDRSScanCount));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records this screen's name for analytics while an activity is attached.
        if (getActivity() != null) {
            // setting current activity name in firebase
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Scan Consignent", "ScanFragment");
        }
    }

    /**
     * General method for showing pop up when the scanned count reaches the maximum limit.
     *
     * @param maxConsignmentCount the maximum number of consignments allowed
     */
    private void showPopUpForConsignmentLimit(int maxConsignmentCount) {
        // The message is built as Max, the limit and the limit text; for example, 500 gives Max
        // 500 followed by that text. Tapping OK presses the done button, so reaching the limit
        // ends the session through onClick and onBackPressed.
        RiderUtils.showSimplePopup(getRiderActivity(),
                getRiderActivity().getString(R.string.alert_popup_title),
                "Max " + String.valueOf(maxConsignmentCount) + " " + getRiderActivity().getString(R.string.max_consignment_limit_msg),
                getRiderActivity().getString(R.string.alert_button_pos_ok),
                null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btDoneScanning.performClick();
                        dialog.dismiss();
                    }
                }, null, true);
    }
}
