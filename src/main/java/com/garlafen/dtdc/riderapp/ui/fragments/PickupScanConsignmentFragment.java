/*
 * Drives the pickup scanning screen, where typed numbers, camera scans and automatic input all
 * pass through proceedToScan, and a copy popup can also generate runs of numbers from a chosen
 * one. Each number is checked according to task type, preferences and feature toggles. The checks
 * can be local (pattern, duplicates, customer and organisation ranges, the stored status map, task
 * lists) or a server call. Server results come back through EventBus events tagged per call, the
 * view model's UI state, or a direct Retrofit callback. Accepted numbers go to the top of
 * pickupConsignmentList and are saved to the local scanned-pickup store; for ad hoc tasks an
 * address-capture or details screen follows. Done either validates child pieces or completes,
 * possibly after a cash-on-pickup confirmation, and every exit publishes the scanned numbers as a
 * JSON fragment result.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.CharMatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.ChildConsignmentAdapter;
import com.garlafen.dtdc.riderapp.adapters.PickupScanConsignmentItemAdapter;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.data.db.ScannedPickupDbHelperImpl;
import com.garlafen.dtdc.riderapp.data.db.GarlafenDatabaseBuilder;
import com.garlafen.dtdc.riderapp.data.local.ScannedPickupDbViewModel;
import com.garlafen.dtdc.riderapp.data.local.ViewModelFactory;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags;
import com.garlafen.dtdc.riderapp.databinding.FragmentScanPickupConsignmentBinding;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.AddPickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.PickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskTypeTag;
import com.garlafen.dtdc.riderapp.features.partial.util.PartialFlowManager;
import com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel.PickupScanConsignmentState;
import com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel.PickupScanConsignmentViewModel;
import com.garlafen.dtdc.riderapp.models.ChildCnRequest;
import com.garlafen.dtdc.riderapp.models.ChildCnResponse;
import com.garlafen.dtdc.riderapp.models.ConsignmentRequest;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PickedUpChildConsignment;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupConsignmentDetail;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.models.PrefixRangeModel;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.ScannedConsignment;
import com.garlafen.dtdc.riderapp.models.ScannedPickedUpConsignment;
import com.garlafen.dtdc.riderapp.models.ValidConsignmentsRangeResponse;
import com.garlafen.dtdc.riderapp.models.ValidScanModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitErrorUtils;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.CashOnPickupConfirmationDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.EditWeightDialog;
import com.garlafen.dtdc.riderapp.ui.viewmodels.PickupScanViewModel;
import com.garlafen.dtdc.riderapp.ui.viewmodels.factory.PickupViewModelFactory;
import com.garlafen.dtdc.riderapp.utils.AutomaticInputHelperKt;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.NumberExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.PickupTaskExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter;
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.koin.android.compat.ViewModelCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives every Retrofit success and error event while its view exists and filters them by tag.
 * It also implements the cash-on-pickup dialog callback that finishes the scan.
 */
public class PickupScanConsignmentFragment extends RiderFragment implements View.OnClickListener, CashOnPickupConfirmationDialog.onProceedClick {
    /**
     * Written only by loadDataFromDB's worker thread, which resets its length before building each
     * query.
     */
    StringBuffer whereClause = new StringBuffer();

    /**
     * True when the child-CN toggle is on and the newInstance override is off. It switches Done to
     * child validation, makes isEnteredNumberValid accept any text, and sends each scan to a
     * server check before local validation.
     */
    private boolean isAllowChildCnScanning;
    private FragmentScanPickupConsignmentBinding binding;
    private PickupTask mPickupTask;
    private SharedPreferences mPrefs;
    /**
     * pickupConsignmentList is the scanned list the adapter shows and the toolbar counts; new
     * entries go to index 0. pendingConsignmentList is only set up for restricted scans and loses
     * an entry when that number is added.
     */
    private List<PickupConsignment> pickupConsignmentList, pendingConsignmentList;
    /**
     * Numbers counted as scanned, seeded from the task's consignments. The adapter receives this
     * same list, and a removal deletes the number here as well as from pickupConsignmentList.
     */
    private List<String> listOfScannedCns;
    /**
     * Patterns from the REGEX_LIST preference; a number is valid when it fully matches any one of
     * them.
     */
    private List<String> regexListForReferenceNumber;
    private PickupScanConsignmentItemAdapter pickupScanConsignmentItemAdapter;
    private boolean verifyVirtualCNoteNumber;
    private boolean isCnScanRestricted;
    /**
     * Key set of mConsignmentStatusMap, or null when no status map was loaded; the soft-data check
     * compares upper-cased input against it.
     */
    private Set<String> validReferenceNumbersList;
    /**
     * Reference number to status, read from the REFERENCE_NUMBER_LIST preference. Statuses such as
     * pickup_awaited, pickup_completed or cancelled decide acceptance for manual, B2B, B2C and ad
     * hoc scans.
     */
    private HashMap<String, String> mConsignmentStatusMap;
    /**
     * Appended from the stored reference list each time the pickup-awaited fetch reports success.
     * Automated PRS scans that are not in the task fall back to it.
     */
    List<String> pickupAwaitedReferenceNumbersList = new ArrayList<>();
    private boolean isAutomatedScan, isMappedListNotNullOrEmpty, isAutomatedPrsTask, validateCnWhileAddingToPrs;
    private boolean adHocLabelPrintFlow;
    public static final String REQUEST_CODE_DETAILS = "request_code_details";
    public static final String REQUEST_KEY = "request_key";
    public static final String RESULT_KEY = "result_key";
    public static final String ARG_CN_TO_BE_REMOVED = "arg_cn_to_be_removed";
    private ChildCnResponse childCnResponse;
    private PickupScanViewModel pickupScanViewModel;
    private ScannedPickupDbViewModel scannedPickupDbViewModel;
    private boolean checkManualPickupCn;
    private boolean isManualPickup;
    private boolean mEnableInventoryValidationAdhoc;
    /**
     * Customer and organisation prefix ranges, filled either from preferences for ad hoc inventory
     * or from the valid-ranges API. They stay empty until one of those loads.
     */
    private ArrayList<PrefixRangeModel> customerReferenceNumberRange = new ArrayList<>();
    private ArrayList<PrefixRangeModel> orgReferenceNumberRange = new ArrayList<>();
    private boolean isCopApplicable;

    /**
     * Passing true stores SKIP_CHILD_SCANNING, which onViewCreated reads to force child CN
     * scanning off even when its toggle is on.
     */
    public static PickupScanConsignmentFragment newInstance(Boolean considerChildScanningOverride) {
        PickupScanConsignmentFragment fragment = new PickupScanConsignmentFragment();
        Bundle args = new Bundle();
        args.putBoolean("SKIP_CHILD_SCANNING", considerChildScanningOverride);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the pickup scan view model for the customer's valid pickup consignments. The success
     * observer in initObservers then rereads the stored reference list.
     */
    private void fetchAllPickupAwaitedData() {
        pickupScanViewModel.callGetValidPickupConsignmentsApi(mPickupTask.getCustomer_id(), false, null, mPickupTask.isB2CConsignee(), false);
    }

    @Override
    public BaseVM getBaseViewModel() {
        return viewmodel;
    }

    /**
     * Resolved in onCreate with the activity as owner, so it outlives this fragment's view and is
     * shared within the activity.
     */
    private PickupScanConsignmentViewModel viewmodel;
    /**
     * Set after a scan-icon tap so that the keyboard listener restarts the camera once the soft
     * keyboard closes. It is cleared when the keyboard shows or when that restart happens.
     */
    private boolean isButtonClicked = false;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 101; // to use in the onRequestPermissionsResult method.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope lets the large-task validation results reach setUpUiState even after the
        // view is rebuilt.
        viewmodel = ViewModelCompat.getViewModel(requireActivity(), PickupScanConsignmentViewModel.class);
        try {
            // Keeps this instance across configuration changes; a failure here is only reported.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScanPickupConsignmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private boolean considerChildScanningOverride = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The instance is retained and its view can be rebuilt, and EventBus throws when the
            // same subscriber registers twice, hence the guard.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            considerChildScanningOverride = getArguments().getBoolean("SKIP_CHILD_SCANNING", false);
            initObservers();
            setUpUiState();
            binding.pickupScanConsignmentDone.setOnClickListener(this);
            binding.llBarcodePlaceholder.setOnClickListener(this);
            binding.ivPickupScanConsignmentReferenceNumber.setOnClickListener(this);
            binding.btPickupAddConsignment.setOnClickListener(this);
            binding.appToolbar.imgToolbarConsignmentCopy.setOnClickListener(this);
            binding.etPickupScanConsignmentReferenceNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            // Local scanned-pickup store: insertSavedConsignment writes to it on each add, and
            // deleteScannedItemFromInternalDB deletes from it on removal.
            scannedPickupDbViewModel = new ViewModelProvider(this, new ViewModelFactory(new ScannedPickupDbHelperImpl(GarlafenDatabaseBuilder.getInstance(RiderApplication.context)))).get(ScannedPickupDbViewModel.class);
            listOfScannedCns = new ArrayList<>();
            // Only the first task of the bulk pickup array is scanned here. Almost every later
            // check reads mPickupTask, so it must be set before the steps below.
            this.mPickupTask = getBulkPickupArray().getPickupTasks().get(0);
            mPrefs = RiderUtils.getSharedPrefs(getRiderActivity());
            isAllowChildCnScanning = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.ALLOW_CHILD_CN_SCANNING_IN_DELIVERY_AND_PICKUP) && !considerChildScanningOverride;

            // Indexes the task's original consignments three ways. The number list limits the copy
            // generator, and the number-to-consignment map supplies COP amounts and customer
            // fields. The two CRN maps translate between customer references and reference numbers
            // in both directions.
            originalConsignmentsRefNumberList.clear();
            if (mPickupTask.getOriginalConsignmentList() != null)
                for (PickupConsignment consignment : mPickupTask.getOriginalConsignmentList()) {
                    originalConsignmentsRefNumberList.add(consignment.getReference_number());
                    originalConsignmentsRefNumberMap.put(consignment.getReference_number(), consignment);
                    if (consignment.getCustomerReferenceNumber() != null) {
                        originalConsignmentsRefNumberCrnMap.put(consignment.getReference_number(), consignment.getCustomerReferenceNumber());
                        originalConsignmentsCrnRefNumberMap.put(consignment.getCustomerReferenceNumber(), consignment.getReference_number());
                    }
                }
            // Captured before the consignments are replaced on the next step, so ad hoc additions
            // can reuse the first consignment's origin.
            if (mPickupTask.isSelfAdded() && mPickupTask.getConsignments() != null && !mPickupTask.getConsignments().isEmpty())
                adHocPickupOriginDetails = mPickupTask.getConsignments().get(0).getOrigin_details();
            // From here on the task's consignments are its valid scans, which seed
            // listOfScannedCns and pickupConsignmentList.
            mPickupTask.setConsignments(mPickupTask.getValidScansConsigments());
            isAcceptCustomerReferenceNumberScanning = mPickupTask.acceptCustomerReferenceNumberScanning();
            if (isAcceptCustomerReferenceNumberScanning) {
                binding.etPickupScanConsignmentReferenceNumber.setHint(R.string.cnote_reference_number_note);
            }
            isCopApplicable = mPickupTask.isCopApplicable();
            if (mPickupTask.getExtraDetails() != null) {
                isAutomatedPrsTask = mPickupTask.getExtraDetails().getAutomatedPrsTask();
            }
            validateCnWhileAddingToPrs = mPrefs.getBoolean("SHARED_PREF_VALIDATE_CN_WHILE_ADDING_TO_PRS", false);
            // Pickup-awaited numbers are fetched only when both the automated-PRS flag and the
            // validation preference are on. The same pair enables the fallback in
            // validateConsignmentWithTaskList.
            if (isAutomatedPrsTask && validateCnWhileAddingToPrs) {
                fetchAllPickupAwaitedData();
            }

            if (mPickupTask.getConsignments() != null) {
                for (int i = 0; i < mPickupTask.getConsignments().size(); i++) {
                    listOfScannedCns.add(mPickupTask.getConsignments().get(i).getReference_number());
                }
            }
            // With nothing scanned yet, Done stays disabled until
            // resetConsignmentNumberEditTextAndToggleRelatedViews or the limit popup enables it.
            if (listOfScannedCns.size() == 0) {
                binding.pickupScanConsignmentDone.setEnabled(false);
                binding.pickupScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.pickup_gray));
            }
            // Also loads mConsignmentStatusMap as a side effect, which the manual, B2C and ad hoc
            // checks read.
            validReferenceNumbersList = getValidReferenceList();
            // Scans are restricted for reverse tasks while the RVP-hide toggle is disabled, and
            // for HYPERLOCAL or retail pickup types. In a restricted task with a mapped list, only
            // mapped numbers may be added.
            isCnScanRestricted = (PickupManager.INSTANCE.isToggleFeatureDisabled(PickupToggleFeatureFlags.HIDE_RVP_GENERIC_FEATURE) && mPickupTask.isIs_reverse()) || (mPickupTask.getPickup_type() != null && (mPickupTask.getPickup_type().equalsIgnoreCase("HYPERLOCAL") || mPickupTask.getPickup_type().equalsIgnoreCase("retail")));
            isMappedListNotNullOrEmpty = mPickupTask.getMappedConsignmentList() != null && mPickupTask.getMappedConsignmentList().size() > 0;
            // In both branches a null consignment list is replaced by a new empty one stored on
            // the task. Later code can therefore add to pickupConsignmentList without null checks.
            if (isCnScanRestricted) {
                pendingConsignmentList = mPickupTask.getPendingConsignmentList();
                if (pendingConsignmentList == null)
                    pendingConsignmentList = new ArrayList<>();
                if (mPickupTask.getConsignments() == null)
                    mPickupTask.setConsignments(new ArrayList<>());
                pickupConsignmentList = mPickupTask.getConsignments();
            } else {
                pickupConsignmentList = mPickupTask.getConsignments();
                if (pickupConsignmentList == null) {
                    ArrayList<PickupConsignment> consignments = new ArrayList<>();
                    pickupConsignmentList = consignments;
                    mPickupTask.setConsignments(consignments);
                }
            }
            // update the UI according to child cn scanning
            if (isAllowChildCnScanning) {
                binding.pickupScanConsignmentDone.setText(R.string.validate);
                binding.tvCnCountText.setText("Scanned Consignments Count:");
            } else {
                binding.pickupScanConsignmentDone.setText(R.string.pickup_add_consignment_button);
                binding.tvCnCountText.setText(R.string.accepted_consignment);
            }
            Log.d("hello", "consignment is: " + mPickupTask.getId());
            KeyboardUtils.setKeyboardVisibilityListener(binding.llPickupScanConsignmentParentView,
                    keyboardVisibilityListener);
            dbHelper = RiderApplication.getDbHelper();
            initializeRegex();
            // initializeViews sets adHocLabelPrintFlow, so it must run before the load-type check
            // below that decides whether claimed numbers are loaded from the database.
            initializeViews();
            verifyVirtualCNoteNumber = mPrefs.getBoolean("verify_virtual_cnote_number", false);
            checkManualPickupCn = mPrefs.getBoolean("CHECK_MANUAL_PICKUP_CN", false);
            isManualPickup = mPickupTask.getIsManualPickup();
            initializeToolbar();
            // Claimed numbers load only in the ad hoc label print flow, for NON-DOCUMENT loads or
            // for DOCUMENT loads that require scanning. Because && binds tighter than ||, the
            // mandatory-scan condition applies only to DOCUMENT.
            if (adHocLabelPrintFlow && (mPickupTask.getLoad_type().equalsIgnoreCase("NON-DOCUMENT") ||
                    mPickupTask.getLoad_type().equalsIgnoreCase("DOCUMENT") &&
                            mPickupTask.isMandatoryScanForDocType()))
                loadDataFromDB();

            // Both inventory preferences and checkManualPickupCn must be read before
            // checkAvailableInventory, which picks the range source from them.
            mEnableInventoryValidationAdhoc = mPrefs.getBoolean("enable_inventory_validation_adhoc_pickup", false);
            verifyVirtualCNoteNumber = mPrefs.getBoolean("verify_virtual_cnote_number", false);
            checkAvailableInventory();
            // Tapping the overlay starts the camera; the overlay's hidden state is what
            // isCameraClicked reports.
            binding.smallScannerLayout.tvFirebaseScanClickAnywhere.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startCamera();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Results of the view model's local check for large PRS tasks come back here. Success goes
     * through addConsignment, and failure toasts and clears the field.
     */
    private void setUpUiState() {
        viewmodel.getUiStateListener().observe(getViewLifecycleOwner(), uiState -> {
            if (uiState instanceof PickupScanConsignmentState.ValidateConsignmentSuccess)
                addConsignment(((PickupScanConsignmentState.ValidateConsignmentSuccess) uiState).getReferenceNumber());
            else if (uiState instanceof PickupScanConsignmentState.ValidateConsignmentFailed) {
                showToast("Invalid CN: " + ((PickupScanConsignmentState.ValidateConsignmentFailed) uiState).getReferenceNumber() + " reference number is not present in task");
                binding.etPickupScanConsignmentReferenceNumber.setText("");
            }
        });
    }

    /**
     * Only startCamera hides the tap-to-start overlay, so GONE means the camera was started. A
     * null binding reads as not started.
     */
    private boolean isCameraClicked() {
        return binding != null && binding.smallScannerLayout.tvFirebaseScanClickAnywhere.getVisibility() == View.GONE;
    }

    private boolean torchOn = false;

    private void startCamera() {
        binding.smallScannerLayout.tvFirebaseScanClickAnywhere.setVisibility(View.GONE);
        setupCamera();
    }

    private void stopCamera() {
        ScannerModule.INSTANCE.releaseResources();
    }

    private void pauseCamera() {
        ScannerModule.INSTANCE.pause();
    }

    /**
     * Starts the shared scanner module bound to this view's lifecycle, and reports setup errors as
     * non-fatal. Torch state is toggled locally and mirrored on the flash icon; failures toast
     * their reason, processing updates are ignored, and decoded text goes to resultFound.
     */
    private void setupCamera() {
        ScannerModule.INSTANCE.startCameraSetup(getViewLifecycleOwner(), requireActivity(), binding.smallScannerLayout.cameraPreviewOverlay, true, 2000L, throwable -> {
            throwable.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(throwable);
            return null;
        });

        binding.smallScannerLayout.ivFlash.setOnClickListener(v -> {
            torchOn = !torchOn;
            binding.smallScannerLayout.ivFlash.setActivated(torchOn);
            ScannerModule.INSTANCE.toggleTorch(torchOn);
        });

        ScannerModule.INSTANCE.setQrResultListener(scanResult -> {
            if (scanResult instanceof ScanResult.Failure) {
                showToast(((ScanResult.Failure) scanResult).getReason() + "");
            } else if (scanResult instanceof ScanResult.Processing) {
                // do nothing
            } else if (scanResult instanceof ScanResult.Success) {
                resultFound(((ScanResult.Success) scanResult).getResult());
            }
            return null;
        });
    }

    /**
     * Chooses one inventory source. Ad hoc tasks with inventory validation read ranges from
     * preferences. Otherwise the range API is called when virtual CN checks are on and a customer
     * ID exists, or when manual pickup checking applies to a manual task.
     */
    private void checkAvailableInventory() {
        boolean isValidForCustomerRange = (checkManualPickupCn && mPickupTask.getIsManualPickup());
        if (mEnableInventoryValidationAdhoc && mPickupTask.isSelfAdded())
            adhocCustomerInventory();
        else if ((verifyVirtualCNoteNumber && mPickupTask.getCustomer_id() != null) || isValidForCustomerRange)
            callValidConsignmentsRangeAPI();
    }

    /**
     * A null conversion leaves the matching range list untouched, so a missing preference keeps
     * whatever was already loaded.
     */
    private void adhocCustomerInventory() {
        String org_reference_number_range = mPrefs.getString("ORG_REFERENCE_NUMBER_RANGE", null);
        String customer_range = mPrefs.getString("CUSTOMER_RANGE", null);
        Type arrayListType = new TypeToken<ArrayList<PrefixRangeModel>>() {
        }.getType();
        ArrayList<PrefixRangeModel> orgRefNumberRange = (ArrayList<PrefixRangeModel>) RiderUtils.convertStringToObject(org_reference_number_range, arrayListType);
        ArrayList<PrefixRangeModel> customerRange = (ArrayList<PrefixRangeModel>) RiderUtils.convertStringToObject(customer_range, arrayListType);
        if (orgRefNumberRange != null) {
            orgReferenceNumberRange.clear();
            orgReferenceNumberRange.addAll(orgRefNumberRange);
        }
        if (customerRange != null) {
            customerReferenceNumberRange.clear();
            customerReferenceNumberRange.addAll(customerRange);
        }
    }

    DBHelper dbHelper;
    private ArrayList<PickupTask> preAssignedTaskList = new ArrayList<>();
    private ArrayList<PickupTask> pickupTasks = new ArrayList<>();
    /**
     * Numbers already claimed by other tasks. loadDataFromDB fills it on the UI thread, and the ad
     * hoc validation and the copy generator read it.
     */
    private ArrayList<String> prsConsignmentsList = new ArrayList<>();

    /**
     * Runs on a worker thread and collects numbers already claimed elsewhere: other tasks in the
     * DB, plus the pre_assigned and open_consignments tasks. The shared whereClause buffer is
     * cleared before each query because it is reused. The collected numbers and the loader removal
     * are posted back to the UI thread.
     */
    private void loadDataFromDB() {
        try {

            preAssignedTaskList.clear();
            pickupTasks.clear();
            prsConsignmentsList.clear();
            // The three lists are cleared on the UI thread before the worker starts the database
            // reads.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<String> loadedConsignments = new ArrayList<>();

                        whereClause.setLength(0);
                        whereClause.append("where ").append("pickup_type").append(" =  '").append("pre_assigned").append("'");
                        preAssignedTaskList.addAll(dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString()));

                        whereClause.setLength(0);
                        whereClause.append("where ").append("pickup_type").append(" =  '").append("open_consignments").append("'");
                        pickupTasks.addAll(dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString()));

                        whereClause.setLength(0);

                        // Starts with the consignments of every other stored task, then appends
                        // the pre_assigned and open_consignments ones. Repeats are possible, but
                        // the list is only used for membership checks.
                        for (PickupConsignment consignment : getAllPickupConsignmentList()) {
                            loadedConsignments.add(consignment.getReference_number());
                        }

                        if (preAssignedTaskList != null)
                            for (PickupTask task : preAssignedTaskList) {
                                List<PickupConsignment> consignments = task.getConsignments();
                                if (consignments != null)
                                    for (PickupConsignment consignment : consignments)
                                        loadedConsignments.add(consignment.getReference_number());
                            }

                        if (pickupTasks != null)
                            for (PickupTask task : pickupTasks) {
                                List<PickupConsignment> consignments = task.getConsignments();
                                if (consignments != null)
                                    for (PickupConsignment consignment : consignments)
                                        loadedConsignments.add(consignment.getReference_number());
                            }

                        // Filling the list in one step on the UI thread means scan checks, which
                        // also run there, never see it half built.
                        getRiderActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                prsConsignmentsList.addAll(loadedConsignments);
                                RiderUtils.removeLoader(getContext());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Skips the current task by ID and decodes each other task's metadata to collect its
     * consignments. It reads the database, so it is called from loadDataFromDB's worker thread.
     */
    private List<PickupConsignment> getAllPickupConsignmentList() {
        List<PickupTaskDB> pickupTaskDBS = new ArrayList<>(dbHelper.getAllPickupTasks(null));
        List<PickupConsignment> consignmentList = new ArrayList<>();
        for (PickupTaskDB pickupTaskDB : pickupTaskDBS) {
            if (!pickupTaskDB.getTaskId().equals(mPickupTask.getId())) {
                PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDB.getMetaData());
                if (pickupTask.getConsignments() != null)
                    consignmentList.addAll(pickupTask.getConsignments());
            }
        }
        return consignmentList;
    }

    /**
     * Returns the loaded map's key set, or null when the stored value converts to null. Either way
     * mConsignmentStatusMap is replaced.
     */
    private Set<String> getValidReferenceList() {
        mConsignmentStatusMap = (HashMap<String, String>) RiderUtils.convertStringToObject(mPrefs.getString("REFERENCE_NUMBER_LIST", null), new TypeToken<HashMap<String, String>>() {
        }.getType());
        return mConsignmentStatusMap != null ? mConsignmentStatusMap.keySet() : null;
    }

    /**
     * The loader follows the view model's loading flag, and its info errors appear as toasts.
     */
    private void initObservers() {
        pickupScanViewModel = new ViewModelProvider(this, new PickupViewModelFactory(getRiderApplication())).get(PickupScanViewModel.class);
        pickupScanViewModel.getLoading().observe(getViewLifecycleOwner(), this::toggleLoader);
        pickupScanViewModel.getInfoError().observe(getViewLifecycleOwner(), this::showToast);
        // On each successful pickup-awaited fetch the stored list is reread and appended, not
        // replaced.
        pickupScanViewModel.getPickSuccessStatus().observe(getViewLifecycleOwner(), success -> {
            if (success) {
                Set<String> validReferenceNumbersList = getValidReferenceList();
                if (validReferenceNumbersList != null) {
                    pickupAwaitedReferenceNumbersList.addAll(validReferenceNumbersList);
                } else {
                    pickupAwaitedReferenceNumbersList.addAll(Collections.emptySet());
                }
            }
        });
        // A fragment result under REQUEST_CODE_DETAILS can carry ARG_CN_TO_BE_REMOVED; an empty or
        // absent value removes nothing.
        FragmentKt.setFragmentResultListener(this, REQUEST_CODE_DETAILS,
                (requestKey, bundle) -> {
                    String cnTobeRemoved = bundle.getString(ARG_CN_TO_BE_REMOVED, "");
                    if (!cnTobeRemoved.isEmpty())
                        removeConsignment(cnTobeRemoved);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Matches case-insensitively and keeps the last match; with no match, remove(null) leaves the
     * list as it was. The scanned-number list and the store use the exact given text.
     */
    private void removeConsignment(String cnTobeRemoved) {
        PickupConsignment consignmentToRemove = null;
        for (PickupConsignment pickupConsignment : pickupConsignmentList) {
            if (pickupConsignment.getReference_number().equalsIgnoreCase(cnTobeRemoved))
                consignmentToRemove = pickupConsignment;
        }
        pickupConsignmentList.remove(consignmentToRemove);
        listOfScannedCns.remove(cnTobeRemoved);
        setConsignmentCountText();
        deleteScannedItemFromInternalDB(cnTobeRemoved);
        pickupScanConsignmentItemAdapter.notifyDataSetChanged();
    }

    /**
     * The delete is asynchronous. On failure a toast names the number; on success it is removed
     * from listOfScannedCns again, which finds nothing if removeConsignment already took it out.
     */
    private void deleteScannedItemFromInternalDB(String cnTobeRemoved) {
        try {
            scannedPickupDbViewModel.deleteEntry(cnTobeRemoved, e -> {
                if (e != null) {
                    Toast.makeText(RiderApplication.context, "Not able to delete " + cnTobeRemoved, Toast.LENGTH_SHORT).show();
                } else {
                    // Assuming the entry was successfully deleted in ViewModel
                    listOfScannedCns.remove(cnTobeRemoved);
                }
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Requests ranges for this task's single customer. The reply arrives as
     * GET_VALID_CONSIGNMENTS_RANGE_TAG in onRetrofitSuccess, which also dismisses the progress
     * dialog shown here.
     */
    private void callValidConsignmentsRangeAPI() {
        List<String> clientIds = new ArrayList<>();
        clientIds.add(mPickupTask.getCustomer_id());
        RiderUtils.showSimpleProgressDialog(getRiderActivity());
        RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(),
                RiderApplication.riderService.getValidConsignmentsRangeByClient(HeaderGenerator.createHeaderMap(getContext()), clientIds), "GET_VALID_CONSIGNMENTS_RANGE_TAG", null, null);
    }

    /**
     * The last number passed to proceedToScan, after CRN translation. The child-scan reply and the
     * automated PRS fallback validate this field rather than an argument of their own.
     */
    private String scannedReferenceNumber;
    private boolean isAcceptCustomerReferenceNumberScanning;
    HashMap<String, String> originalConsignmentsRefNumberCrnMap = new HashMap<>();
    HashMap<String, String> originalConsignmentsCrnRefNumberMap = new HashMap<>();
    HashMap<String, PickupConsignment> originalConsignmentsRefNumberMap = new HashMap<>();

    /**
     * With customer reference scanning on, a scanned customer reference is swapped for its
     * reference number first; e.g. CRN ORD-7 mapped to A1234 continues as A1234. Blank or
     * whitespace-only input is ignored. Otherwise child scanning checks with the server first and
     * every other case validates locally.
     */
    public void proceedToScan(String result) {
        if (isAcceptCustomerReferenceNumberScanning && originalConsignmentsCrnRefNumberMap.containsKey(result))
            result = originalConsignmentsCrnRefNumberMap.get(result);
        scannedReferenceNumber = result;
        if (!result.isEmpty() && scannedReferenceNumber.trim().length() != 0) {
            if (isAllowChildCnScanning) {
                validateConsignmentForChildCnScanning(scannedReferenceNumber);
            } else {
                validateConsignmentLocally(scannedReferenceNumber);
            }
        }
    }

    /**
     * An empty preference means no restriction and is stored as the single pattern .*. A value
     * that fails to parse leaves the list empty, so isEnteredNumberValid then rejects every
     * number.
     */
    private void initializeRegex() {
        regexListForReferenceNumber = new ArrayList<>();
        String regexListString = mPrefs.getString("REGEX_LIST", "");
        try {
            if (regexListString != null && regexListString.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                JSONArray regexList = new JSONArray(regexListString);
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(regexList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter receives the fragment's own scanned consignments, scanned numbers and pending
     * consignments, so changes made here appear after the notify calls. Copy is allowed for ad hoc
     * label print tasks or when the task itself allows it.
     */
    private void initializeViews() {
        binding.rvAddedPickupConsignment.setLayoutManager(new LinearLayoutManager(getActivity()));
        boolean isHyperLocalPickup = mPickupTask.getPickup_type() != null && mPickupTask.getPickup_type().equalsIgnoreCase("HYPERLOCAL");
        boolean isHubCustomer = mPickupTask.getPickup_type() != null && mPickupTask.getPickup_type().equalsIgnoreCase("HUB_CUSTOMER");
        boolean isMappedListNotNullOrEmpty = mPickupTask.getMappedConsignmentList() != null && mPickupTask.getMappedConsignmentList().size() > 0;
        adHocLabelPrintFlow = mPickupTask.isAdhocLabelPrint();
        boolean isAllowCopy = (mPickupTask.isSelfAdded() && adHocLabelPrintFlow) || mPickupTask.isAllowCopy();
        pickupScanConsignmentItemAdapter = new PickupScanConsignmentItemAdapter(getRiderActivity(), this, adHocLabelPrintFlow,
                pickupConsignmentList, mPickupTask.isMandatoryScanForDocType(), mPickupTask.isIs_reverse(), isHyperLocalPickup,
                listOfScannedCns, isCnScanRestricted, pendingConsignmentList, isHubCustomer && isMappedListNotNullOrEmpty,
                mPickupTask.isSelfAdded(), scannedPickupDbViewModel, isAllowCopy, mPickupTask.acceptCustomerReferenceNumberScanning());
        binding.rvAddedPickupConsignment.setAdapter(pickupScanConsignmentItemAdapter);
        binding.etPickupScanConsignmentReferenceNumber.addTextChangedListener(etReferenceNumberTextWatcher);
        setupGenericHHTScanner();
    }

    /**
     * Input reported by the automatic-input helper goes straight to proceedToScan without pressing
     * add, and focus then returns to the field.
     */
    private void setupGenericHHTScanner() {
        setInputHHTListener(AutomaticInputHelperKt.setOnAutomaticInputListener(binding.etPickupScanConsignmentReferenceNumber, s -> {
            isAutomatedScan = true;
            proceedToScan(s);
            handleCameraScannerState();
            return null;
        }));
        binding.etPickupScanConsignmentReferenceNumber.requestFocus();
    }

    private void getInputEditTextFocus() {
        binding.etPickupScanConsignmentReferenceNumber.requestFocus();
    }

    /**
     * Refocusing on resume keeps the field ready for the next automatic input.
     */
    @Override
    public void onResume() {
        super.onResume();
        getInputEditTextFocus();
    }

    /**
     * When the keyboard shows, a running camera is paused and any pending restart is dropped. When
     * the keyboard hides after a scan-icon tap, the camera restarts once.
     */
    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = isVisible -> {
        if (isVisible) {
            isButtonClicked = false;
            if (isCameraClicked()) {
                pauseCamera();
            }
        } else {
            if (isButtonClicked) {
                isButtonClicked = false;
                startCamera();
            }
        }
    };

    /**
     * Opens the weight dialog for refNo with this fragment as its target. addConsignment calls it
     * after a mapped number is added.
     */
    public void showDialog(String refNo) {
        EditWeightDialog addDimansionWeightDialog = EditWeightDialog.Companion.newInstance(refNo);
        addDimansionWeightDialog.setTargetFragment(this, 0);
        addDimansionWeightDialog.show(getFragmentManager(), "DETAILS");
    }

    /**
     * Only checks the permission. When it is missing a toast is shown; when it is granted the
     * camera starts.
     */
    private void checkForCameraPermission() {
        try {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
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

    /**
     * Case-insensitive lookup in the task's mapped list; reached only when that list is non-empty.
     */
    private boolean isScannedConsignmentInOriginalList(String result) {
        for (PickupConsignment consignment : mPickupTask.getMappedConsignmentList()) {
            if (consignment.getReference_number().equalsIgnoreCase(result))
                return true;
        }
        return false;
    }

    /**
     * Handles request code 101. A denial falls back to checkForCameraPermission, which shows the
     * toast because the permission is still missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("hello", "Got the permission");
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
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Trims the raw decode, passes it through RiderUtils.getAwbFrom1DBarcode, scans it and
     * refocuses the field; a null result is ignored.
     */
    @Override
    public void resultFound(String result) {
        if (result != null) {
            Log.d("hello", "scanned " + result);
            proceedToScan(RiderUtils.getAwbFrom1DBarcode(result.trim()));
            handleCameraScannerState();
        }
    }

    private void initializeToolbar() {
        try {
            setConsignmentCountText();
            binding.appToolbar.tvToolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);
            binding.appToolbar.ivToolbarBack.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Matches the register in onViewCreated, so events stop arriving once the binding is gone.
     */
    @Override
    public void onDestroyView() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * Every exit, whether by back press or completion, publishes the scanned list through
     * sendingResult before the fragment removes itself and returns its tag.
     */
    @Override
    public String onBackPressed() {
        try {
            stopCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendingResult(isComplete); //wherever we are doing onBack do sendingResult
        if (isVisible()) {
            removeSelf(getRiderActivity(), this);
            return getActivity().getString(R.string.fragment_scan_pickup_consignment_tag);
        } else return super.onBackPressed();
    }

    /**
     * Hides the keyboard from the focused view; when hiding reports no change, isButtonClicked is
     * cleared.
     */
    public void hideSoftKeyboard() {
        if (getRiderActivity().getCurrentFocus() != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) getRiderActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (!inputMethodManager.hideSoftInputFromWindow(getRiderActivity().getCurrentFocus().getWindowToken(), 0))
                isButtonClicked = false;
        }
    }

    private List<String> originalConsignmentsRefNumberList = new ArrayList<>();
    private Location adHocPickupOriginDetails;

    @Override
    public void onClick(View view) {
        try {

            switch (view.getId()) {
                // handles the done button: validates child CNs or completes the scan
                case R.id.pickup_scan_consignment_done:
                    if (isAllowChildCnScanning) {
                        fetchValidation();
                    } else {
                        onCompleteClick();
                    }
                    break;

                // handles the click on barcode placeholder, check permission and start camera
                case R.id.ll_barcode_placeholder:
                    checkForCameraPermission();
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    break;

                // Clears the field and restores the placeholder before opening the camera, then
                // logs the scan action.
                case R.id.iv_pickup_scan_consignment_reference_number:
                    resetConsignmentNumberEditTextAndToggleRelatedViews();
                    checkForCameraPermission();
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    logEvent("scan_ebooking_number", "scan pickup consignment ebooking number");
                    break;

                // Manual entry path: the typed text goes through the same proceedToScan as scanner
                // input.
                case R.id.bt_pickup_add_consignment:
                    RiderUtils.hideKeyboard(getRiderActivity());
                    proceedToScan(binding.etPickupScanConsignmentReferenceNumber.getText().toString());
                    break;
                // Opens the copy generator with spinner position 0 preselected.
                case R.id.img_toolbar_consignment_copy:
                    showConsignmentGeneratorPopup(0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void logEvent(String keyTag, String value) {
        if (getActivity() != null) {
            Bundle action_bundle = new Bundle();
            action_bundle.putString(keyTag, value);
            ((RiderActivity) getActivity()).eventLog(keyTag, action_bundle);
        }
    }

    /**
     * Sends every listed reference number to the child-CN validation API. The reply arrives as
     * FETCH_VALID_PICKUP_CHILD_CN_TAG and leads to the missing-piece popup or to completion.
     */
    private void fetchValidation() {
        if (pickupScanConsignmentItemAdapter.getPickupConsignmentList().size() == 0) {
            showToast(R.string.add_scan_validation);
        } else {
            RiderUtils.showLoader(getRiderActivity());
            List<String> referenceNumbers = new ArrayList<>();
            for (PickupConsignment consignment : pickupScanConsignmentItemAdapter.getPickupConsignmentList()) {
                referenceNumbers.add(consignment.getReference_number());
            }
            ChildCnRequest childCnRequest = new ChildCnRequest(referenceNumbers);
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService
                    .validateChildCn(HeaderGenerator.createHeaderMap(getRiderActivity()), childCnRequest), "FETCH_VALID_PICKUP_CHILD_CN_TAG", null, null);
        }
    }

    /// Shows the missing child consignments and lets the user proceed anyway or scan again
    private void validateListPopUp(List<ScannedConsignment> missingConsignments) {
        // Lists the missing pieces returned by the child validation inside an error dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getRiderActivity());
        alertDialogBuilder.setTitle(getRiderActivity().getResources().getString(R.string.text_error));
        alertDialogBuilder.setMessage(getRiderActivity().getResources().getString(R.string.text_error_child_validation));
        View my_list_view = getLayoutInflater().inflate(R.layout.list_content, null);
        RecyclerView consignmentListView = my_list_view.findViewById(R.id.ll_cn_list);
        alertDialogBuilder.setView(my_list_view);
        ArrayList<ScannedConsignment> missingConsignmentList = new ArrayList<>(missingConsignments);
        ChildConsignmentAdapter adapter = new ChildConsignmentAdapter(getRiderActivity(), missingConsignmentList);
        consignmentListView.setAdapter(adapter);
        // Proceed anyway is offered only when partial pickup is allowed; otherwise Scan again is
        // the only button.
        if (RiderUtils.isAllowPartialPickup()) {
            alertDialogBuilder.setPositiveButton(getRiderActivity().getResources().getString(R.string.proceed_anyway), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Combines the partial pieces, flagged as partially picked, with the valid
                    // ones. If any invalid numbers came back it toasts them and stops; otherwise
                    // it records the pieces, posts ValidScanModel and tries to complete. The
                    // dialog closes either way.
                    List<ScannedConsignment> consignments = new ArrayList<>();
                    // adding partial piece consignment to the scanned consignment list
                    List<ScannedConsignment> partialPieceConsignment = childCnResponse.getChildCnData().getPartialScannedChildCns();
                    for (int i = 0; i < partialPieceConsignment.size(); i++) {
                        partialPieceConsignment.get(i).setPartialPicked(true);
                        consignments.add(partialPieceConsignment.get(i));
                    }
                    consignments.addAll(childCnResponse.getChildCnData().getValidConsignments());
                    if (childCnResponse.getChildCnData().getInvalidConsignments().size() > 0) {
                        String invalidList = Arrays.toString(childCnResponse.getChildCnData().getInvalidConsignments().toArray());
                        Toast.makeText(getRiderActivity(), "There are invalid consignments scanned. Please remove consignments " + invalidList + " to proceed ", Toast.LENGTH_SHORT).show();
                    } else {
                        updatePickedUpChildCNinBulkProvider(consignments);
                        EventBus.getDefault().post(new ValidScanModel(consignments));
                        onCompleteClick();
                    }
                    arg0.dismiss();
                }

            });
        }
        alertDialogBuilder.setNegativeButton(getRiderActivity().getResources().getString(R.string.scan_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void onCashOnPickupConfirmationProceed() {
        completePickScan();
    }

    /// calling this method is important in case of child cn scanning.
    private void updatePickedUpChildCNinBulkProvider(List<ScannedConsignment> consignments) {
        // Builds one parent/child pair per scanned piece and passes the list to
        // PartialFlowManager. A pair is skipped only when its child number equals a parent number
        // recorded from an earlier piece.
        List<String> consignmentScannedList = new ArrayList<>();
        List<PickedUpChildConsignment> pickedUpChildList = new ArrayList<>();
        for (int i = 0; i < consignments.size(); i++) {
            ScannedConsignment consignment = consignments.get(i);
            if (!consignmentScannedList.contains(consignment.getChildReferenceNumber())) {
                PickupConsignment pickupConsignment = new PickupConsignment();
                pickupConsignment.setReference_number(consignment.getChildReferenceNumber());
                pickupConsignment.setScan_time(new Date().toString());
                PickedUpChildConsignment pickedUpChildObj = new PickedUpChildConsignment(consignment.getParentReferenceNumber() + "", consignment.getChildReferenceNumber() + "");
                pickedUpChildList.add(pickedUpChildObj);
            }
            if (!consignmentScannedList.contains(consignment.getParentReferenceNumber())) {
                PickupConsignment pickupConsignment = new PickupConsignment();
                pickupConsignment.setReference_number(consignment.getParentReferenceNumber());
                pickupConsignment.setScan_time(new Date().toString());
                consignmentScannedList.add(consignment.getParentReferenceNumber());
            }
        }
        PartialFlowManager.INSTANCE.setScannedPiecesObjects(pickedUpChildList);
    }

    /**
     * With COP applicable, sums getCopAmount of each scanned number's original consignment;
     * numbers not in the task, or without an amount, add nothing. E.g. 120.0, a null amount and an
     * unknown number give 120.0. Proceed in the dialog calls back into completePickScan.
     */
    private void checkAndShowCashOnPickupConfirmationDialog() {
        if (isCopApplicable) {
            double totalCopAmount = 0;
            for (PickupConsignment pickupConsignment : pickupConsignmentList) {
                PickupConsignment originalPickupConsignment = originalConsignmentsRefNumberMap.get(pickupConsignment.getReference_number());
                if (originalPickupConsignment != null && originalPickupConsignment.getCopAmount() != null) {
                    totalCopAmount += originalPickupConsignment.getCopAmount();
                }

            }
            CashOnPickupConfirmationDialog cashOnPickupConfirmationDialog = CashOnPickupConfirmationDialog.newInstance(totalCopAmount);
            cashOnPickupConfirmationDialog.setTargetFragment(this, 1);
            cashOnPickupConfirmationDialog.show(getFragmentManager(), "COP_PICKUP_CONFIRM");
        } else {
            completePickScan();
        }
    }

    /**
     * Set just before completion triggers onBackPressed, and passed to sendingResult.
     */
    private boolean isComplete = false;

    private void onCompleteClick() {
        if (isConsignmentListValidForCompletion()) {
            checkAndShowCashOnPickupConfirmationDialog();
        }
    }

    /**
     * Child-scanning flows post ValidScanModel before getting here, so the add events are posted
     * only for plain scanning. onBackPressed then publishes the result and closes the screen.
     */
    private void completePickScan() {
        if (!isAllowChildCnScanning) {
            EventBus.getDefault().post(new AddPickupConsginmentEvent());
            EventBus.getDefault().post(new PickupConsginmentEvent());
        }
        logEvent("done_pickup_consignment", "done scanning of pickup consignment");
        isComplete = true;
        onBackPressed();
    }

    /**
     * Only ad hoc label print tasks are checked. Every consignment of the first bulk task needs
     * destination details, and the first one without them is named in a toast and blocks
     * completion.
     */
    private boolean isConsignmentListValidForCompletion() {
        boolean isAdhoc = mPickupTask.isSelfAdded();

        if (adHocLabelPrintFlow && isAdhoc) {
            for (PickupConsignment consignment : getBulkPickupArray().getPickupTasks().get(0).getConsignments()) {
                if (consignment.getDestination_details() == null) {
                    showToast("Please edit " + consignment.getReference_number() + " and add required details");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rejects numbers already in listOfScannedCns, then picks exactly one validator, first match
     * winning. The order is: LTL worker on a self-added task, manual pickup checking, the
     * soft-data check, the PRS check (through the view model for large tasks, the task list
     * otherwise), a plain add for non-LTL tasks outside ad hoc bifurcation, and ad hoc validation
     * for everything left.
     */
    private void validateConsignmentLocally(String scannedResult) {
        if (!listOfScannedCns.contains(scannedResult)) { // to check for duplicate
            boolean isValidListAvailable = validReferenceNumbersList != null;
            boolean isAdhoc = !mPickupTask.isSelfAdded();
            boolean enableCheckPickupConsignmentForSoftData = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_FOR_SOFTDATA);
            boolean checkMappedConsignmentForForwardPrs = mPrefs.getBoolean("SHARED_PREF_CHECK_MAPPED_CONSIGNMENT_FOR_FORWARD_PRS", false);
            // A PRS check applies to single consignment pickup tasks, or when the
            // mapped-consignment preference is on for an automated PRS task that is not
            // self-added.
            boolean checkPrsTask = (checkMappedConsignmentForForwardPrs && isAdhoc && isAutomatedPrsTask) || (mPickupTask.getTask_type() != null && mPickupTask.getTask_type().equalsIgnoreCase(TaskTypeTag.SINGLE_CONSIGNMENT_PICKUP.getTag()));
            boolean isLtlWorker = mPrefs.getBoolean("IS_LTL_WORKER", false);
            boolean enableAdhocPickupFlowBifurcation = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.ADHOC_PICKUP_FLOW_BIFURCATION);

            if ((isLtlWorker) && mPickupTask.isSelfAdded()) {
                // A B2C self-added task fetches details only after its status passes. Other
                // LTL-worker self-added tasks fetch right away, with the category check when the
                // customer is LTL.
                if (!isB2CAdhocPickup() || (isB2CAdhocPickup() && validateConsignmentForB2cAdhocPickup(scannedResult))) {
                    fetchConsignmentDetails(scannedResult, mPickupTask.isCustomerCategoryLtl());
                }
            } else if ((checkManualPickupCn && isManualPickup)) {
                validateEnteredConsignmentForManualPickup(scannedResult);
            } else if (isValidListAvailable && enableCheckPickupConsignmentForSoftData) {
                validateEnteredConsignmentWithSoftData(scannedResult);
            } else if (checkPrsTask && PickupTaskExtentionsKt.isLargePickupTask(mPickupTask)) {
                viewmodel.validateConsignmentLocally(scannedResult);
            } else if (checkPrsTask) {
                validateConsignmentWithTaskList(scannedResult);
            } else if (!mPickupTask.isCustomerCategoryLtl() && !(enableAdhocPickupFlowBifurcation && mPickupTask.isSelfAdded())) {

                // With virtual CN verification the number must pass the range check and goes
                // straight to addConsignmentToList, skipping the count limit. Without it,
                // addConsignment applies the limit and the mapping rules.
                if (verifyVirtualCNoteNumber) {
                    boolean isConsignmentInRange = validateThroughValidConsignmentRangeAPI(scannedResult);
                    if (isConsignmentInRange)
                        addConsignmentToList(scannedResult, null);
                    else
                        Toast.makeText(getRiderActivity(), "Consignment not valid for adhoc pickup", Toast.LENGTH_SHORT).show();
                } else {
                    addConsignment(scannedResult);
                }
            } else {
                consignmentValidationForAdHocPickup(scannedResult);
            }
        } else {
            showToast(R.string.item_already_scanned);
        }
    }


    /**
     * Requires the number to lie in a customer range and the status map to be non-empty. B2B
     * consignees refuse numbers whose status is pickup_completed or cancelled but accept unlisted
     * ones. B2C consignees need the number listed as pickup_awaited, so B2C with pickup_scheduled
     * is refused. Failing either of the first two requirements ends in the does-not-belong toast.
     */
    private void validateEnteredConsignmentForManualPickup(String scannedResult) {
        if (validateCnInCustomerRange(scannedResult)) {
            if (mConsignmentStatusMap != null && !mConsignmentStatusMap.isEmpty()) {
                boolean isPresent = mConsignmentStatusMap.containsKey(scannedResult);
                String status = mConsignmentStatusMap.get(scannedResult);
                boolean isInvalidStatusForB2B = isPresent && ("pickup_completed".equalsIgnoreCase(status) || "cancelled".equalsIgnoreCase(status));
                boolean isInvalidStatusForB2C = !(isPresent && "pickup_awaited".equalsIgnoreCase(status));
                if (mPickupTask.isB2BConsignee() && isInvalidStatusForB2B) {
                    showShortToast("Picked up and cancelled consignments are not accepted");
                    return;
                }
                if (mPickupTask.isB2CConsignee() && isInvalidStatusForB2C) {
                    showShortToast("Consignment status is not pickup awaited");
                    return;
                }
                addConsignment(scannedResult);
                return;
            }
        }
        showShortToast("Consignment does not belong to this customer");
    }


    /**
     * Online, a number missing from the status map, or any number in label print flow, is looked
     * up on the server with the category check. Offline, or when it is already listed, it is added
     * directly.
     */
    private void validateCnWithSoftDataForAdhocPickup(String scannedResult) {
        boolean isToggleFeatureEnable = consignmentStatusMapNotContainRefNo(scannedResult) || adHocLabelPrintFlow;
        if (RiderUtils.isNetworkConnected(RiderApplication.context) && isToggleFeatureEnable) {
            fetchConsignmentDetails(scannedResult, true);
        } else {
            addConsignment(scannedResult);
        }
    }


    /**
     * Returns true only for pickup_scheduled or pickup_awaited, and only with the B2C check toggle
     * on. With the toggle off every number is refused with the not-valid toast.
     */
    private boolean validateConsignmentForB2cAdhocPickup(String scannedResult) {
        boolean isToggleFeatureEnable = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_B2C_ADHOC);
        if (consignmentStatusMapNotContainRefNo(scannedResult)) {
            showToast(R.string.consignment_not_valid_for_pickup);
            return false;
        }
        if (isToggleFeatureEnable) {
            String status = mConsignmentStatusMap.get(scannedResult);
            switch (status) {
                case "softdata_upload":
                    showToast(R.string.cn_pickup_awaited_didnt_happend);
                    return false;
                case "pickup_scheduled":
                case "pickup_awaited":
                    return true;
                default:
                    showToast(R.string.consignment_not_valid_for_pickup);
                    return false;
            }
        }
        showToast(R.string.consignment_not_valid_for_pickup);
        return false;
    }

    private boolean consignmentStatusMapNotContainRefNo(String refNumber) {
        return mConsignmentStatusMap == null || !mConsignmentStatusMap.containsKey(refNumber);
    }

    /**
     * Asks the server whether the number already exists for this customer. Empty data adds the
     * bare number. Otherwise the first record's load type may be checked, and then a reduced copy
     * marked as fetched from the server is added. A non-OK or null body just returns after the
     * loader is removed.
     */
    private void fetchConsignmentDetails(String consignmentNumber, boolean checkCategory) {
        RiderUtils.hideKeyboard(getContext());
        RiderUtils.showLoader(getContext());
        ConsignmentRequest request = new ConsignmentRequest();
        request.setCustomerId(mPickupTask.getCustomer_id());
        request.setReferenceNumber(Collections.singletonList(consignmentNumber));
        RiderApplication.riderService
                .checkAdhocConsignmentAlreadyExist(HeaderGenerator.createHeaderMap(getContext()), request)
                .enqueue(new Callback<PickupConsignmentDetail>() {
                    @Override
                    public void onResponse(@NonNull Call<PickupConsignmentDetail> call, @NonNull Response<PickupConsignmentDetail> response) {
                        RiderUtils.removeLoader(getContext());
                        if (response.isSuccessful()) {
                            PickupConsignmentDetail body = response.body();
                            if (body == null || !body.getStatus().equalsIgnoreCase("OK"))
                                return;
                            ArrayList<PickupConsignment> pickupConsignments = body.getData();
                            if (pickupConsignments == null || pickupConsignments.isEmpty()) {
                                addConsignmentToList(consignmentNumber, null);
                                return;
                            }
                            // Only the first returned record is used, both for the load type and
                            // for the added consignment.
                            String loadType = pickupConsignments.get(0).getLoad_type().toLowerCase();
                            if (checkCategory && disallowInvalidCn(consignmentNumber, loadType))
                                return;

                            PickupConsignment fetchedPickupConsignment = PickupTaskExtentionsKt.reduceConsignment(pickupConsignments.get(0));
                            fetchedPickupConsignment.setDetailsFetchedFromServer(true);
                            addConsignmentToList(consignmentNumber, fetchedPickupConsignment);
                        } else {
                            String errorBodyText = "";
                            try {
                                errorBodyText = response.errorBody().string();
                            } catch (IOException e) {
                                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                            }
                            // If reading the error body fails, the empty text is parsed instead. A
                            // parsed message is shown when present, otherwise the generic error.
                            com.garlafen.dtdc.riderapp.models.Error errorModel = RetrofitErrorUtils.parseErrorResponse(errorBodyText);
                            if (errorModel.getMessage() == null) {
                                Toast.makeText(requireContext(), getString(R.string.generic_error_msg), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(requireContext(), errorModel.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PickupConsignmentDetail> call, @NonNull Throwable t) {
                        RiderUtils.removeLoader(getContext());
                        // A missing message shows the generic error. The text is matched for "host"
                        // before "timeout", so a message containing both shows the no-internet
                        // toast.
                        String message = t.getMessage();
                        if (message == null) {
                            showToast(R.string.generic_error_msg);
                        } else if (message.contains("host")) {
                            showToast(R.string.no_internet);
                        } else if (message.contains("timeout")) {
                            showToast(R.string.generic_error_msg);
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * The status-map check runs first, so an unlisted number gets the not-valid toast even when
     * its load type also differs. A listed number for a NON-DOCUMENT task fetched as document is
     * refused as a mismatch.
     */
    private boolean disallowInvalidCn(String consignmentNumber, String actualLoadType) {
        boolean loadTypeMismatch = !mPickupTask.getLoad_type().equalsIgnoreCase(actualLoadType);
        if (consignmentStatusMapNotContainRefNo(consignmentNumber)) {
            showToast(R.string.consignment_not_valid_for_pickup);
            return true;
        }
        if (loadTypeMismatch) {
            showShortToast("Load type of the consignment does not match with the pickup");
            return true;
        }
        return false;
    }

    /**
     * Numbers claimed by another PRS, loaded by loadDataFromDB, are flagged on the field. LTL
     * customers fetch details without the category check. With inventory validation, numbers
     * outside every customer range are refused, and the rest go to the soft-data path.
     */
    private void consignmentValidationForAdHocPickup(String scannedResult) {
        if (prsConsignmentsList.contains(scannedResult)) {
            binding.etPickupScanConsignmentReferenceNumber.requestFocus();
            binding.etPickupScanConsignmentReferenceNumber.setError("Some CNs belong to another PRS ID");
        } else {
            if (mPickupTask.isCustomerCategoryLtl()) {
                fetchConsignmentDetails(scannedResult, false);
            } else if (mEnableInventoryValidationAdhoc && !validateCnInCustomerRange(scannedResult)) {
                showShortToast("Consignment " + scannedResult + " not allocated to customer" + mPickupTask.getCustomer_name());
            } else
                validateCnWithSoftDataForAdhocPickup(scannedResult);
        }
    }

    /**
     * Normalises the input by trimming, upper-casing and stripping control characters, then
     * accepts it when any one customer range contains it. An empty range list accepts nothing.
     */
    private boolean validateCnInCustomerRange(String scannedResult) {
        scannedResult = CharMatcher.javaIsoControl().removeFrom(scannedResult.trim().toUpperCase());
        for (PrefixRangeModel prefixRangeModel : customerReferenceNumberRange)
            if (prefixRangeModel.rangeContains(scannedResult))
                return true;
        return false;
    }

    /**
     * Pools the original consignments of every task in the bulk array. With child scanning the
     * pieces must match, otherwise whole consignment numbers must; both comparisons ignore case.
     */
    private void validateConsignmentWithTaskList(String scannedResult) {
        List<PickupConsignment> cnListWhichBelongToThisPrs = new ArrayList<>();
        for (PickupTask pickupTask : getBulkPickupArray().getPickupTasks()) {
            cnListWhichBelongToThisPrs.addAll(pickupTask.getOriginalConsignmentList());
        }

        for (PickupConsignment originalConsignment : cnListWhichBelongToThisPrs) {
            if (isAllowChildCnScanning) {
                for (PieceObject pieceObject : originalConsignment.getPieces_detail()) {
                    if (pieceObject.getReference_number().equalsIgnoreCase(scannedResult)) {
                        addConsignment(scannedResult);
                        return;
                    }
                }
            } else {
                if (originalConsignment.getReference_number().equalsIgnoreCase(scannedResult)) {
                    addConsignment(scannedResult);
                    return;
                }
            }
        }
        // A miss always shows the not-in-task toast and clears the field first. For automated PRS
        // with validation on, the number can still be added afterwards if it is in the
        // pickup-awaited list or passes the range check.
        showToast("Invalid CN: Entered reference number is not present in task");
        binding.etPickupScanConsignmentReferenceNumber.setText("");
        if (validateCnWhileAddingToPrs && isAutomatedPrsTask) {
            // Uses the field scannedReferenceNumber, which proceedToScan set to the number being
            // validated.
            boolean isConsignmentPresent = ConsignmentExtentionKt.isConsignmentPresent(pickupAwaitedReferenceNumbersList, scannedReferenceNumber);
            if (isConsignmentPresent) {
                addConsignment(scannedReferenceNumber);
            } else if (verifyVirtualCNoteNumber) {
                boolean isConsignmentInRange = validateThroughValidConsignmentRangeAPI(scannedReferenceNumber);
                if (isConsignmentInRange)
                    addConsignment(scannedReferenceNumber);
                else {
                    showToast("Invalid consignment: Entered reference number is not present in task");
                    binding.etPickupScanConsignmentReferenceNumber.setText("");
                }
            } else {
                showToast("Invalid consignment: Entered reference number is not present in task");
                binding.etPickupScanConsignmentReferenceNumber.setText("");
            }
        } else {
            showToast("CN does not belong to this PRS");
            binding.etPickupScanConsignmentReferenceNumber.setText("");
        }
    }

    /**
     * The number must be in every customer range and in at least one organisation range. With no
     * customer ranges the first condition holds, and with no organisation ranges it always fails.
     * E.g. with customer ranges A and B and organisation range C, a number inside A, B and C
     * passes, while one inside only A and C fails.
     */
    private boolean validateThroughValidConsignmentRangeAPI(String scannedResult) {
        boolean isInValidCustomerRange = true;
        scannedResult = CharMatcher.javaIsoControl().removeFrom(scannedResult.trim().toUpperCase());
        for (PrefixRangeModel prefixRangeModel : customerReferenceNumberRange) {
            if (!prefixRangeModel.rangeContains(scannedResult)) {
                isInValidCustomerRange = false; //Should be in All Customer Range
                break;
            }
        }
        if (isInValidCustomerRange) {
            for (PrefixRangeModel prefixRangeModel : orgReferenceNumberRange) {
                if (prefixRangeModel.rangeContains(scannedResult)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Soft-data keys are compared with the input upper-cased. A number outside that list can still
     * get in through the range check when virtual CN verification is on; otherwise an error alert
     * is shown.
     */
    private void validateEnteredConsignmentWithSoftData(String scannedResult) {
        if (validReferenceNumbersList.contains(scannedResult.toUpperCase())) {
            addConsignment(scannedResult);
        } else if (verifyVirtualCNoteNumber) {
            boolean isConsignmentInRange = validateThroughValidConsignmentRangeAPI(scannedResult);
            if (isConsignmentInRange)
                addConsignment(scannedResult);
            else
                RiderUtils.showSimpleAlert(getRiderActivity(), "Error", getString(R.string.softdataError));
        } else
            RiderUtils.showSimpleAlert(getRiderActivity(), "Error", getString(R.string.softdataError));
    }

    private boolean isB2CAdhocPickup() {
        return mPickupTask.isB2CConsignee() && mPickupTask.isSelfAdded();
    }

    /**
     * Gate before adding: listed numbers get a toast, and child scanning goes straight to the
     * count check. Restricted tasks with a mapped list accept only mapped numbers and then open
     * the weight dialog. After the add, isConsignmentDuplicate is true only if the number really
     * went in, and only then is it recorded and AddPickupConsginmentEvent posted.
     */
    private void addConsignment(String scannedResult) {
        if (!isConsignmentDuplicate(scannedResult)) {
            if (isAllowChildCnScanning) {
                RiderUtils.hideSoftKeyboard(getRiderActivity(), binding.etPickupScanConsignmentReferenceNumber);
                checkConsignmentCountAndAddConsignment(scannedResult);
            } else {
                if (!isCnScanRestricted || !isMappedListNotNullOrEmpty) {
                    RiderUtils.hideSoftKeyboard(getRiderActivity(), binding.etPickupScanConsignmentReferenceNumber);
                    checkConsignmentCountAndAddConsignment(scannedResult);
                    if (!isAllowChildCnScanning && isConsignmentDuplicate(scannedResult)) {
                        listOfScannedCns.add(scannedResult);
                        EventBus.getDefault().post(new AddPickupConsginmentEvent());
                    }
                } else {
                    if (isScannedConsignmentInOriginalList(scannedResult)) {
                        RiderUtils.hideSoftKeyboard(getRiderActivity(), binding.etPickupScanConsignmentReferenceNumber);
                        checkConsignmentCountAndAddConsignment(scannedResult);
                        if (!isAllowChildCnScanning && isConsignmentDuplicate(scannedResult)) {
                            listOfScannedCns.add(scannedResult);
                            EventBus.getDefault().post(new AddPickupConsginmentEvent());
                            showDialog(scannedResult);
                        }
                    } else {
                        showToast(R.string.cn_not_mapped_error);
                    }
                }
            }
        } else {
            showToast(R.string.item_already_added);
        }
    }

    /**
     * Clears the field. If the add button was showing, it is swapped back for the barcode
     * placeholder and Done is re-enabled with its ripple background.
     */
    private void resetConsignmentNumberEditTextAndToggleRelatedViews() {
        binding.etPickupScanConsignmentReferenceNumber.setText("");
        if (binding.btPickupAddConsignment.getVisibility() == View.VISIBLE) {
            binding.llBarcodePlaceholder.setVisibility(View.VISIBLE);
            binding.btPickupAddConsignment.setVisibility(View.GONE);
            binding.pickupScanConsignmentDone.setEnabled(true);
            binding.pickupScanConsignmentDone.setBackground(getResources().getDrawable(R.drawable.ripple));
        }
    }

    /**
     * Copy generator popup: the spinner sets selectedCn, typing a count previews the last number
     * that would be generated, and OK generates that many numbers from the seed. The generated
     * numbers are added with the seed consignment's origin details.
     */
    public void showConsignmentGeneratorPopup(int selectedConsignmentPosition) {
        custom_dialog = new Dialog(getActivity());
        custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_dialog.setCancelable(true);
        custom_dialog.setCanceledOnTouchOutside(true);
        custom_dialog.setContentView(R.layout.auto_generate_cn_popup);
        selectedCn = "";
        Spinner consignmentSpinner = custom_dialog.findViewById(R.id.cn_generate_spinner);
        tilTotalConsignment = custom_dialog.findViewById(R.id.til_total_cn);
        final EditText etTotalCn = custom_dialog.findViewById(R.id.et_total_cn);
        final TextView tvCancel = custom_dialog.findViewById(R.id.tv_popup_cancel);
        final TextView tvOk = custom_dialog.findViewById(R.id.tv_popup_ok);
        List<String> listOfCons = new ArrayList<>();
        for (PickupConsignment consignment : pickupConsignmentList) {
            listOfCons.add(consignment.getReference_number());
        }
        HintAdapter adapter = new HintAdapter<>(getRiderActivity(), getString(R.string.select_consignment_hint), listOfCons);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        new HintSpinner<>(consignmentSpinner, adapter, (position, itemAtPosition) -> selectedCn = listOfCons.get(position)).init();
        consignmentSpinner.setSelection(selectedConsignmentPosition);
        tvCancel.setOnClickListener(v -> {
            RiderUtils.hideSoftKeyboard(getRiderActivity(), tvCancel);
            custom_dialog.dismiss();
        });
        tvOk.setOnClickListener(v -> {
            RiderUtils.hideSoftKeyboard(getRiderActivity(), tvOk);
            if (!etTotalCn.getText().toString().equals("")) {
                requiredNumber = Integer.parseInt(etTotalCn.getText().toString());
                List<String> autoGeneratedConsignmentList = autoGenerateConsignment(selectedCn, requiredNumber);
                // If selectedCn is not in the list, as when nothing was chosen, the preselected
                // position picks the seed consignment.
                int seedPosition = listOfCons.indexOf(selectedCn);
                PickupConsignment selectedPickupConsignment = pickupConsignmentList.get(seedPosition >= 0 ? seedPosition : selectedConsignmentPosition);
                addGeneratedConsignmentToList(autoGeneratedConsignmentList, selectedPickupConsignment);
            }
            custom_dialog.dismiss();
        });
        custom_dialog.show();
        custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));
        etTotalCn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilTotalConsignment.setError(null);
                tilTotalConsignment.setErrorEnabled(false);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Preview only: runs the generator on each change and shows its last number in the
                // layout's error line, styled as a hint. Nothing is added here.
                if (!etTotalCn.getText().toString().equals("") && !selectedCn.equals("")) {

                    requiredNumber = Integer.parseInt(etTotalCn.getText().toString());
                    String lastGeneratedConsignment = getLastGeneratedConsignment(autoGenerateConsignment(selectedCn, requiredNumber));
                    tilTotalConsignment.setErrorEnabled(true);
                    tilTotalConsignment.setError(getString(R.string.last_generated_consignment) + " " + lastGeneratedConsignment);
                    tilTotalConsignment.setErrorTextAppearance(R.style.Hint);
                }
            }
        });
    }

    /**
     * Generates only when the seed passes isEnteredNumberValid. Otherwise, or on an exception, it
     * returns null, which the callers treat as nothing to add.
     */
    private List<String> autoGenerateConsignment(String consignmentRefNum, int requiredNumber) {
        try {
            if (isEnteredNumberValid(consignmentRefNum)) {
                return consignmentNumberGenerator(consignmentRefNum, requiredNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Expands the seed into requiredNumber numbers via generateConsignments. Ad hoc tasks keep all
     * of them; other tasks keep only numbers in the original list, and a toast names the first
     * rejected one. E.g. if A1, A2 and A3 are generated and only A1 and A3 are original, those two
     * are kept and A2 is named.
     */
    private List<String> consignmentNumberGenerator(String pickupConsignmentNumber, int requiredNumber) {
        List<String> generatedConsignmentList = new ArrayList<>();
        boolean doesConsignmentExist = false;
        List<String> nonExistingConsignmentList = new ArrayList<>();

        try {
            for (Iterator<String> iterator = NumberExtentionsKt.generateConsignments(pickupConsignmentNumber, requiredNumber).iterator(); iterator.hasNext(); ) {
                String consignment = iterator.next();
                if (mPickupTask.isSelfAdded()) {
                    generatedConsignmentList.add(consignment);
                } else if (originalConsignmentsRefNumberList.contains(consignment)) {
                    generatedConsignmentList.add(consignment);
                } else {
                    doesConsignmentExist = true;
                    nonExistingConsignmentList.add(consignment);
                }
            }
            if (doesConsignmentExist)
                showToast("Some CNs do not belong to this pickup eg: " + nonExistingConsignmentList.get(0));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            showToast("Some exception when copying CNs");
        }
        return generatedConsignmentList;
    }

    /**
     * Duplicates are skipped silently, and numbers claimed by another PRS are skipped with a
     * toast. The others get the seed's origin and a fresh scan time and go through
     * addPickupConsignmentAndMoveToNext.
     */
    private void addGeneratedConsignmentToList(List<String> autoGeneratedCn, PickupConsignment selectedPickupConsignment) {
        try {
            if (autoGeneratedCn != null && autoGeneratedCn.size() != 0) {
                for (String generatedConsignment : autoGeneratedCn) {
                    if (!isConsignmentDuplicate(generatedConsignment)) {
                        if (!prsConsignmentsList.contains(generatedConsignment)) {
                            PickupConsignment pickupConsignment = new PickupConsignment();
                            generatedConsignment = CharMatcher.javaIsoControl().removeFrom(generatedConsignment);
                            pickupConsignment.setReference_number(generatedConsignment);
                            pickupConsignment.setScan_time(new Date().toString());
                            pickupConsignment.setOrigin_details(selectedPickupConsignment.getOrigin_details());
                            addPickupConsignmentAndMoveToNext(pickupConsignment);
                        } else showToast("Some CNs do not belong to this pickup");
                    }
                }
                binding.rvAddedPickupConsignment.smoothScrollToPosition(0);
                setConsignmentCountText();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Newest first: inserts at index 0, scrolls there, updates the count and resets the field. For
     * ad hoc tasks it then opens the address camera when OCR capture is on, or the details screen
     * otherwise.
     */
    private void addPickupConsignmentAndMoveToNext(PickupConsignment pickupConsignment) {
        pickupConsignmentList.add(0, pickupConsignment);
        pickupScanConsignmentItemAdapter.notifyItemInserted(0);
        binding.rvAddedPickupConsignment.smoothScrollToPosition(0);
        setConsignmentCountText();
        resetConsignmentNumberEditTextAndToggleRelatedViews();
        boolean ocrCaptureIsEnable = mPrefs.getBoolean("shared_pref_adhoc_ocr_capture", false);
        // The else pairs with the inner if, so non-ad hoc tasks navigate nowhere.
        if (mPickupTask.isSelfAdded())
            if (ocrCaptureIsEnable)
                openAddressScanner();
            else
                moveToConsignmentDetailScreen("", "", "");
    }

    private void openAddressScanner() {
        try {
            binding.etPickupScanConsignmentReferenceNumber.setText("");
            moveToGarlafenCameraFragment();
        } catch (Exception e) {
            Log.d(PickupAddConsignmentFragment.TAG, "exception in camera module");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Listens for the camera's result under a fixed request key with this fragment as owner, then
     * replaces the container with the camera and adds it to the back stack. The returned pincode,
     * phone and image URL seed the details screen.
     */
    public void moveToGarlafenCameraFragment() {
        FragmentManager fragmentManager = getParentFragmentManager();
        String requestKey = "AddressExtractionRequest";
        GarlafenCameraFragment garlafenCameraFragment = GarlafenCameraFragment.newInstance(requestKey);
        fragmentManager.setFragmentResultListener(requestKey, this, (s, bundle) -> {
            String pincode = bundle.getString("RESULT_ARG_PINCODE", "");
            String phone = bundle.getString("RESULT_ARG_PHONE", "");
            String saveImageUrl = bundle.getString("RESULT_ARG_SAVE_IMAGE_URL", "");
            moveToConsignmentDetailScreen(pincode, phone, saveImageUrl);
        });
        fragmentManager.executePendingTransactions();
        fragmentManager.beginTransaction()
                .replace(R.id.frame_fragments_container, garlafenCameraFragment)
                .addToBackStack(getString(R.string.fragment_garlafen_camera)).commit();
    }

    /**
     * Opens the details screen only in the label print flow or for LTL workers; otherwise it does
     * nothing.
     */
    private void moveToConsignmentDetailScreen(String pincode, String phone, String saveImageUrl) {
        boolean isLtlWorker = mPrefs.getBoolean("IS_LTL_WORKER", false);
        if (adHocLabelPrintFlow || isLtlWorker) {
            AdHocPickupConsignmentDetailsFragment adhocFragment = AdHocPickupConsignmentDetailsFragment.newInstance(pincode, phone, saveImageUrl,0);
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.frame_fragments_container, adhocFragment)
                    .addToBackStack(getString(R.string.fragment_adhoc_pickup_consignment_details))
                    .commit();
        }
    }

    /**
     * Returns an empty string for a null or empty list.
     */
    private String getLastGeneratedConsignment(List<String> autoGeneratedCn) {
        String lastGeneratedConsignment = "";
        try {
            if (autoGeneratedCn != null && autoGeneratedCn.size() != 0)
                lastGeneratedConsignment = autoGeneratedCn.get(autoGeneratedCn.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return lastGeneratedConsignment;
    }

    /**
     * Final add for every single-number path. Numbers with no fetched consignment lose 0x1D
     * characters. An empty or pattern-failing result flags the field, and a duplicate is dropped
     * silently. A valid new number gets an ad hoc origin, leaves the pending list when restricted,
     * and receives load type, CRN and COP fields where known plus a scan time; it is then added
     * and saved.
     */
    private void addConsignmentToList(String result, PickupConsignment consignment) {
        try {
            if (consignment == null)
                result = result.replaceAll("[\\x1D]", "");
            Log.d("Misc", "addConsignmentToList: " + result);
            if (result.equals("")) {
                binding.etPickupScanConsignmentReferenceNumber.setError(getString(R.string.entered_number_not_valid));
                resetConsignmentNumberEditTextAndToggleRelatedViews();
            }
            /// this checks for onlu validity of the read cn it does not check if duplicate or not
            else if (isEnteredNumberValid(result)) {
                if (!isConsignmentDuplicate(result)) {
                    PickupConsignment pickupConsignment = consignment != null ? consignment : new PickupConsignment();
                    if (mPickupTask.isSelfAdded() && pickupConsignment.getOrigin_details() == null)
                        pickupConsignment.setOrigin_details(adHocPickupOriginDetails);
                    result = CharMatcher.javaIsoControl().removeFrom(result);
                    if (isCnScanRestricted && isMappedListNotNullOrEmpty && pendingConsignmentList != null) {
                        for (PickupConsignment pickupConsignment1 : pendingConsignmentList) {
                            if (result.equalsIgnoreCase(pickupConsignment1.getReference_number())) {
                                pendingConsignmentList.remove(pickupConsignment1);
                                break;
                            }
                        }
                    }
                    pickupConsignment.setReference_number(result);
                    pickupConsignment.setLoad_type(mPickupTask.getLoad_type());
                    // When printing for scheduled pickups is allowed, the original consignment's
                    // own non-empty load type replaces the task's.
                    if (RiderUtils.isAllowPrintForScheduledPickup() && mPickupTask.getOriginalConsignmentList() != null)
                        setLoadType(pickupConsignment, mPickupTask.getOriginalConsignmentList());
                    // Only numbers from the task's original list have server data to copy, and
                    // CRN, COP amount and retail flag are copied only in CRN scanning mode.
                    PickupConsignment pickupConsignmentFetchedFromServer = originalConsignmentsRefNumberMap.get(result);
                    if (isAcceptCustomerReferenceNumberScanning && pickupConsignmentFetchedFromServer != null) {
                        pickupConsignment.setCustomerReferenceNumber(originalConsignmentsRefNumberCrnMap.get(result));
                        pickupConsignment.setCopAmount(pickupConsignmentFetchedFromServer.getCopAmount());
                        pickupConsignment.setIsRetailTransaction(pickupConsignmentFetchedFromServer.isRetailTransaction());
                    }
                    pickupConsignment.setScan_time(new Date().toString());
                    addPickupConsignmentAndMoveToNext(pickupConsignment);

                    // Saved unless an LTL worker is on a self-added task.
                    if (!RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("IS_LTL_WORKER", false) || !mPickupTask.isSelfAdded()) {
                        insertSavedConsignment(pickupConsignment, mPickupTask.getId(), result);
                    }
                }
            } else {
                binding.etPickupScanConsignmentReferenceNumber.setError(getString(R.string.entered_number_not_valid));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Takes the load type of the first case-insensitive match in the task's list. It leaves the
     * value unchanged when there is no match or the match has no load type of its own.
     */
    private void setLoadType(PickupConsignment pickupConsignment, List<PickupConsignment> consignmentList) {
        for (int i = 0; i < consignmentList.size(); i++) {
            if (consignmentList.get(i).getReference_number().equalsIgnoreCase(pickupConsignment.getReference_number())) {
                if (!consignmentList.get(i).getLoad_type().isEmpty())
                    pickupConsignment.setLoad_type(consignmentList.get(i).getLoad_type());
                return;
            }
        }
    }

    /**
     * Stores the consignment as JSON keyed by pickup ID, number and customer, with every
     * self-added task using the same PICKUP_ID_ADHOC ID. Insert errors are reported, not shown.
     */
    private void insertSavedConsignment(final PickupConsignment consignment, String taskId, String referenceNumber) {
        try {
            ScannedPickedUpConsignment pickedUpConsignment = new ScannedPickedUpConsignment();
            pickedUpConsignment.setPickupId(mPickupTask.isSelfAdded() ? "PICKUP_ID_ADHOC" : taskId);
            pickedUpConsignment.setRefnumber(referenceNumber);
            pickedUpConsignment.setCustomerId(mPickupTask.getCustomer_id());
            pickedUpConsignment.setSavedConsignmentMetaDataObject(new Gson().toJson(consignment));
            scannedPickupDbViewModel.insertPickup(pickedUpConsignment, it -> {
                if (it != null) {
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(it);
                }
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shows the size of pickupConsignmentList; called after each add, removal or generation.
     */
    public void setConsignmentCountText() {
        if (pickupConsignmentList != null)
            binding.tvTotalConsignment.setText(String.valueOf(pickupConsignmentList.size()));
    }

    /**
     * Child scanning accepts anything. Otherwise the input is trimmed, upper-cased and stripped of
     * control characters, and must fully match one pattern, since String.matches anchors both
     * ends. E.g. the pattern [A-Z][0-9]{3} accepts " b123" but not "B1234".
     */
    private boolean isEnteredNumberValid(String inputText) {
        if (isAllowChildCnScanning) {
            return true;
        } else {
            inputText = inputText.trim();
            inputText = CharMatcher.javaIsoControl().removeFrom(inputText.toUpperCase());
            if (regexListForReferenceNumber != null) {
                for (String item : regexListForReferenceNumber) {
                    if (inputText.matches(item)) {
                        return true; //if it fulfills one of the combinations stop comparing
                    }
                }
            }
            return false;
        }
    }

    /**
     * Case-insensitive over the whole list, skipping entries without a number. Control characters
     * are stripped from the input only.
     */
    private boolean isConsignmentDuplicate(String inputRefNumber) {
        boolean existOrNot = false;
        inputRefNumber = CharMatcher.javaIsoControl().removeFrom(inputRefNumber);
        for (int i = 0; i < pickupConsignmentList.size(); i++) {
            String refNumber = pickupConsignmentList.get(i).getReference_number();
            if (refNumber != null) {

                if (refNumber.equalsIgnoreCase(inputRefNumber)) {
                    existOrNot = true;
                }
            }
        }
        return existOrNot;
    }

    /**
     * The limit comes from max_cn_add_limit, default 500. The popup appears when the list size
     * equals it, e.g. at 500 of 500; below it the number is added.
     */
    private void checkConsignmentCountAndAddConsignment(String scannedResult) {
        int max_cn_add_limit = mPrefs.getInt("max_cn_add_limit", 500);
        if (pickupConsignmentList != null && pickupConsignmentList.size() == max_cn_add_limit) {
            showPopUpForConsignmentLimit(max_cn_add_limit);
        } else {
            addConsignmentToList(scannedResult, null);
        }
    }

    /**
     * Offline shows a snackbar and stops. Online, an OK reply tagged VALIDATE_CONSIGNMENT_TAG
     * continues with validateConsignmentLocally on scannedReferenceNumber.
     */
    private void validateConsignmentForChildCnScanning(String scannedEbookingNumber) {
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RiderUtils.showLoader(getRiderActivity());
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService
                    .validateConsignment(HeaderGenerator.createHeaderMap(getRiderActivity()), scannedEbookingNumber, "riderapp_flm_scan"), "VALIDATE_CONSIGNMENT_TAG", null, null);
        } else {
            RiderUtils.showSnackbar(binding.llPickupScanConsignmentParentView, getRiderActivity().getResources().getString(R.string.no_internet), -1);
        }
    }

    /**
     * After OK, the field is cleared and Done is enabled, so the user can still finish with the
     * limit reached.
     */
    private void showPopUpForConsignmentLimit(int max_cn_add_limit) {
        RiderUtils.showSimplePopup(getRiderActivity(), getRiderActivity().getString(R.string.alert_popup_title),
                "Max " + max_cn_add_limit + " " + getRiderActivity().getString(R.string.max_consignment_limit_msg),
                getRiderActivity().getString(R.string.alert_button_pos_ok), null, false,
                (dialog, which) -> {
                    binding.etPickupScanConsignmentReferenceNumber.clearFocus();
                    binding.etPickupScanConsignmentReferenceNumber.setText("");
                    binding.pickupScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                    binding.btPickupAddConsignment.setVisibility(View.GONE);
                    binding.pickupScanConsignmentDone.setEnabled(true);
                    dialog.dismiss();
                }, null, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name to the activity's tracking while attached.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Add Pickup Consignment", "PickupScanConsignmentFragment");
        }
    }

    /**
     * State of the copy popup: the dialog, the last parsed count, the chosen seed and the count
     * field's layout.
     */
    Dialog custom_dialog;
    int requiredNumber;
    private String selectedCn;
    public TextInputLayout tilTotalConsignment;

    private final TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // While the camera runs, a change where count minus start is 1 or negative pauses it.
            // Typing the first character (start 0, count 1) or a later one (start 4, count 1,
            // giving -3) pauses it; inserting ten characters at position 0 (giving 10) does not.
            // Any change shows the add button.
            if (isCameraClicked()) {
                if (((count - start) < 2) && ((count - start) != 0))
                    pauseCamera();
            }
            binding.btPickupAddConsignment.setVisibility(View.VISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Called for every success event; the tag picks which call of this screen it answers, and
     * other tags fall through untouched.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            handleCameraScannerState();
            String tag = retrofitSuccessEvent.getTag();
            switch (tag) {
                case "FETCH_VALID_PICKUP_CHILD_CN_TAG":
                    if (retrofitSuccessEvent.getResponse().isSuccessful()) {
                        childCnResponse = (ChildCnResponse) retrofitSuccessEvent.getResponse().body();
                        if (childCnResponse.getName().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(getRiderActivity());
                            // Missing pieces open the popup. With none, the valid pieces are
                            // recorded and posted, and completion follows.
                            if (childCnResponse.getChildCnData().getMissingConsignments().size() > 0) {
                                validateListPopUp(childCnResponse.getChildCnData().getMissingConsignments());
                            } else {
                                updatePickedUpChildCNinBulkProvider(childCnResponse.getChildCnData().getValidConsignments());
                                RiderUtils.removeLoader(getRiderActivity());
                                EventBus.getDefault().post(new ValidScanModel(childCnResponse.getChildCnData().getValidConsignments()));
                                onCompleteClick();
                            }
                        }
                    } else {
                        RiderUtils.removeLoader(getRiderActivity());
                        RiderUtils.showSnackbar(binding.llPickupScanConsignmentParentView, getString(R.string.generic_error_msg), 0);
                    }
                    break;
                case "VALIDATE_CONSIGNMENT_TAG":
                    if (retrofitSuccessEvent.getResponse().isSuccessful()) {
                        RiderUtils.removeLoader(getRiderActivity());
                        ResponseStatus response = (ResponseStatus) retrofitSuccessEvent.getResponse().body();
                        if (response.getStatus().equalsIgnoreCase("OK")) {
                            // Server approval only unlocks the normal local validation, so the
                            // number still faces the duplicate and task checks.
                            validateConsignmentLocally(scannedReferenceNumber);
                        }
                    } else {
                        RiderUtils.removeLoader(getRiderActivity());
                        RiderUtils.showSnackbar(binding.llPickupScanConsignmentParentView, getString(R.string.generic_error_msg), 0);
                    }
                    break;
                case "GET_VALID_CONSIGNMENTS_RANGE_TAG":
                    // Non-empty lists replace the loaded ranges, while an empty list keeps the
                    // previous ones. A null body shows the generic error.
                    ValidConsignmentsRangeResponse validConsignmentsRangeResponse = (ValidConsignmentsRangeResponse) retrofitSuccessEvent.getResponse().body();
                    RiderUtils.removeSimpleProgressDialog();
                    if (validConsignmentsRangeResponse != null) {

                        ArrayList<PrefixRangeModel> org_reference_number_range = validConsignmentsRangeResponse.getOrg_reference_number_range();
                        ArrayList<PrefixRangeModel> customer_range = validConsignmentsRangeResponse.getCustomer_range();
                        if (org_reference_number_range != null && !org_reference_number_range.isEmpty()) {
                            orgReferenceNumberRange.clear();
                            orgReferenceNumberRange.addAll(org_reference_number_range);
                        }
                        if (customer_range != null && !customer_range.isEmpty()) {
                            customerReferenceNumberRange.clear();
                            customerReferenceNumberRange.addAll(customer_range);
                        }
                    } else {
                        RiderUtils.showSnackbar(binding.llPickupScanConsignmentParentView, getString(R.string.generic_error_msg), 0);
                    }
                    break;
            }

        } catch (Exception e) {
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeSimpleProgressDialog();
        }
    }


    /**
     * Only the two validation tags are handled, and the field is cleared for both. A non-blank
     * message without the API host text is toasted only while the view is attached; other messages
     * get the generic error.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error apiError = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            handleCameraScannerState();
            switch (tag) {
                case "FETCH_VALID_PICKUP_CHILD_CN_TAG":
                case "VALIDATE_CONSIGNMENT_TAG":
                    try {
                        RiderUtils.removeLoader(getActivity());
                        binding.etPickupScanConsignmentReferenceNumber.setText("");
                        if (apiError.getMessage() != null && !apiError.getMessage().trim().equals("") && !apiError.getMessage().contains("api.logistics.example")) {
                            Log.d("hello", apiError.getMessage());
                            if (getView() != null && getView().getRootView() != null) {
                                showToast(apiError.getMessage());
                            }
                        } else showToast(R.string.generic_error_msg);
                    } catch (Exception e) {
                        RiderUtils.removeLoader(getRiderActivity());
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Only refocuses the input field; it runs after every scan and every network reply.
     */
    public void handleCameraScannerState() {
        try {
            getInputEditTextFocus();
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            System.out.println(e);
        }

    }

    /**
     * Publishes the adapter's reference numbers as a JSON string array under RESULT_KEY for
     * REQUEST_KEY; e.g. two scans give ["A1","B2"].
     */
    private void sendingResult(boolean isComplete) {
        Bundle result = new Bundle();
        List<String> strings = new ArrayList<>();
        for (PickupConsignment consignment : pickupScanConsignmentItemAdapter.getPickupConsignmentList()) {
            strings.add(consignment.getReference_number());
        }

        result.putString(RESULT_KEY, new Gson().toJson(strings));
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
    }
}
