/*
 * Lets a rider build the consignment list for an online booking by live barcode scan, typed entry
 * or a virtual number from a dialog, then hand it on for booking. Each number must pass customer
 * inventory and prefix-range checks, regex checks, a count limit and a duplicate check. It is then
 * inserted at the top of bookingConsignmentList, which is the same list object the first booking
 * task holds. A second later the camera screen opens, and its result leads to an OTP screen or an
 * edit-details screen. Done either goes straight to KYC and the complete-booking screen or first
 * runs a server pincode serviceability check in the background. Valid-range data and edit
 * completion arrive over EventBus, so the subscribers below are live only between onCreateView and
 * onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.CharMatcher;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.BookingScanConsignmentItemAdapter;
import com.garlafen.dtdc.riderapp.data.db.ScannedPickupDbHelperImpl;
import com.garlafen.dtdc.riderapp.data.db.GarlafenDatabaseBuilder;
import com.garlafen.dtdc.riderapp.data.local.ScannedPickupDbViewModel;
import com.garlafen.dtdc.riderapp.data.local.ViewModelFactory;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.events.AddPickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.CameraResultEvent;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.interfaces.AddVirtualNumberListener;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingServiceType;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.ConsignmentArray;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData;
import com.garlafen.dtdc.riderapp.models.PrefixRangeModel;
import com.garlafen.dtdc.riderapp.models.ValidConsignmentsRangeResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.VirtualCNoteDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc.CaptureShipperDetailFragment;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.KeyboardUtils;
import com.garlafen.dtdc.riderapp.utils.LifeCycleOwnerExtensionKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

/**
 * Implements AddVirtualNumberListener so that VirtualCNoteDialog, which gets this fragment as its
 * target, can hand back the chosen virtual number and service through onVirtualNumberAdded.
 */
public class AddBookingConsignment extends RiderFragment implements AddVirtualNumberListener {
    public static final String TAG = "AddBookingConsignment";
    /**
     * Only permission results carrying this code are handled in onRequestPermissionsResult; any
     * other code goes to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;

    @BindView(R.id.rv_added_pickup_consignment)
    RecyclerView recyclerView;
    @BindView(R.id.et_booking_cnote_number)
    EditText etCNoteNumber;
    @BindView(R.id.ll_booking_consignment_parent_view)
    LinearLayout parentLayout;

    private Unbinder unbinder;
    public static String FILE_URI_INTENT = "com.garlafen.riderapp.FILE_URI_INTENT";
    private BookingTask taskListData;
    private RiderActivity activity;
    /**
     * Flipped on each tap of the flash icon; the same value sets the icon's activated state and is
     * passed to the scanner's torch toggle, so the two stay in step.
     */
    boolean torchOn = false;

    StringBuffer logStringBuffer = new StringBuffer();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_cn_list)
    LinearLayout llCnList;

    @BindView(R.id.camera_preview_overlay)
    PreviewView cameraPreview;
    @BindView(R.id.iv_flash)
    ImageView flashImage;
    @BindView(R.id.ll_cnote_parent)
    LinearLayout llCNoteParent;

    @BindView(R.id.booking_view)
    View bookingView;
    @BindView(R.id.bt_booking_consignment_done)
    Button btDone;
    @BindView(R.id.bt_booking_add_cnote)
    Button btAddCNote;
    @BindView(R.id.tv_total_consignment)
    TextView totalConsignment;
    @BindView(R.id.bt_proceed_with_virtual_cnote)
    Button btVirtualCNote;
    @BindView(R.id.tv_firebase_scan_click_anywhere)
    TextView tvFirebaseScanClickAnywhere;
    @BindView(R.id.iv_click_photo)
    ImageView ivClickPhoto;


    /**
     * Looked up in the toolbar by initializeToolbar rather than bound by ButterKnife, so it is
     * null until that method has run.
     */
    private TextView tvScanCount;

    /**
     * Newest entry first, because new consignments go in at index 0. It is the object set as the
     * first booking task's consignments, is replaced when saved scans load from the database, and
     * is set to null when the rider confirms discarding the list.
     */
    private List<BookingConsignment> bookingConsignmentList;
    /**
     * Set when the scan icon or barcode placeholder is tapped. If the keyboard then hides, the
     * listener below runs checkForCameraPermission once. Showing the keyboard clears it.
     */
    private boolean isButtonClicked = false;
    private Uri uriSavedImage = null;
    /**
     * Gates the photo camera launch in checkForCameraPermission and in the permission result
     * handler.
     */
    private boolean isPhotoMandatory = false;
    /**
     * referenceNumber holds the last scanned or typed number. selectedService comes from the
     * virtual number dialog and is forwarded to the edit screen as ARG_SELECTED_SERVICE.
     */
    private String referenceNumber, selectedService = "";
    public static final String REFERENCE_NUMBER_TAG = "REFERENCE_NUMBER_TAG";
    private BookingScanConsignmentItemAdapter bookingScanConsignmentItemAdapter;
    /**
     * Retail prefix ranges from the valid-range API. When APP_VALIDATE_SOFTDATA_DIRECT_BOOKING is
     * on, any number inside one of these ranges is rejected.
     */
    private ArrayList<PrefixRangeModel> invalidRetailConsignmentList = new ArrayList<>();
    /**
     * Customer prefix ranges from the same API. For a b2c task with at least one range loaded, an
     * entered number must fall inside one of them.
     */
    private ArrayList<PrefixRangeModel> validConsignmentsForCustomer = new ArrayList<>();
    List<BookingConsignment> unServiceableBookingConsignmentList;
    /**
     * While the live scanner is running, a showing keyboard pauses it so typing and scanning don't
     * compete. A hiding keyboard after a scan-icon tap goes on to checkForCameraPermission.
     */
    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardUtils.KeyboardVisibilityListener() {
        @Override
        public void onKeyboardVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                isButtonClicked = false;
                if (isCameraClicked()) {
                    pauseCamera();
                }
            } else {
                if (isButtonClicked) {
                    isButtonClicked = false;
                    checkForCameraPermission();
                }
            }
        }
    };
    /**
     * True only when the last accepted number came from the virtual number dialog; it is read
     * later, when the edit screen arguments are built after the camera result.
     */
    private boolean fromVirtualCNote;
    boolean isConsignmentValid = true;
    private String enteredConsignmentNumber = "";
    /**
     * Incremented per unserviceable entry in the serviceability response and reset to 0 once the
     * snackbar has been shown.
     */
    private int unServiceableConsignmentCount = 0;
    /**
     * Patterns that a b2c number in a customer range must match. initializeRegex fills it from
     * shared preferences.
     */
    private List<String> regexListForReferenceNumber;
    private ScannedPickupDbViewModel scannedPickupDbViewModel;

    /**
     * Takes no arguments; the task data comes from getBulkPickupArray when the view is created.
     */
    public static AddBookingConsignment newInstance() {
        return new AddBookingConsignment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A retained instance keeps its fields, including bookingConsignmentList, across
            // configuration changes, so a re-created view reuses the list built so far.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name and class label to the activity's screen tracking.
        getRiderActivity().setCurrentScreen(getRiderActivity(), "Add Booking Consignment", "AddBookingConsignmentFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Forces portrait before inflating so that the layout and camera preview are built for one
        // orientation.
        switchToPortrait(getRiderActivity());
        View view = inflater.inflate(R.layout.fragment_add_booking_consignment, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
            // EventBus rejects a second registration of the same subscriber, and with a retained
            // instance this method can run again for the same object, so the check guards against
            // that.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (getRiderActivity() == null) {
                activity = getRiderActivity();
            }
            checkForCameraPermission();
            // The first booking task supplies the customer id, customer type and consignments. If
            // there is no task, the exception is caught below and the rest of setup is skipped.
            taskListData = getBulkPickupArray().getBookingTasks().get(0);
            // Null only on first creation; on a recreated view of the retained instance, the
            // earlier list is kept and already attached to the task.
            if (bookingConsignmentList == null) {
                bookingConsignmentList = new ArrayList<>();
                taskListData.setConsignments(bookingConsignmentList);
            }
            // The view model wraps the scanned-pickup database helper. It must exist before
            // initializeViews, which queries it to restore saved scans.
            scannedPickupDbViewModel = new ViewModelProvider(this,
                    new ViewModelFactory(new ScannedPickupDbHelperImpl(GarlafenDatabaseBuilder.getInstance(RiderApplication.context))))
                    .get(ScannedPickupDbViewModel.class);
            Log.d("hello", "consignment is: " + taskListData.getId());
            // Order matters: initializeRegex reads the customer type from taskListData,
            // initializeViews needs the view model, and initializeToolbar sets tvScanCount. The
            // range API answers later, so until it does both range lists are empty and the range
            // checks reject nothing.
            initializeRegex();
            initializeViews();
            initializeToolbar();
            callInvalidConsignmentsRangeAPI();
            // Tapping the overlay hides it and starts the scanner; that hidden state is what
            // isCameraClicked later reads as "camera running".
            tvFirebaseScanClickAnywhere.setOnClickListener(view1 -> {
                Bundle params = new Bundle();
                params.putString("booking_start_scan", "Start Scan");
                getRiderActivity().eventLog("booking_start_scan", params);
                startCamera();
            });

            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void pauseCamera() {
        ScannerModule.INSTANCE.pause();
    }

    private void startCamera() {
        // Hiding the overlay comes first because isCameraClicked treats a GONE overlay as the
        // scanner being active.
        ViewExtentionsKt.toggleVisibleGone(tvFirebaseScanClickAnywhere, false);
        setupCamera();
    }

    /**
     * The overlay's visibility is the only record of scanner state here: GONE means the scanner
     * was started and not yet toggled off.
     */
    private boolean isCameraClicked() {
        return tvFirebaseScanClickAnywhere.getVisibility() == View.GONE;
    }

    private void setupCamera() {
        ViewExtentionsKt.toggleVisibleGone(cameraPreview, true);
        // Binds the scanner to the view lifecycle and the preview view. Setup errors go to
        // invoke(Exception), which only logs and reports them.
        ScannerModule.INSTANCE.startCameraSetup(getViewLifecycleOwner(), requireActivity(), cameraPreview, true, 2000L,
                this::invoke);
        flashImage.setOnClickListener(view -> {
            torchOn = !torchOn;
            flashImage.setActivated(torchOn);
            ScannerModule.INSTANCE.toggleTorch(torchOn);
        });
        // Scan results go to invoke(ScanResult), which does the same checks as a manual add before
        // accepting a number.
        ScannerModule.INSTANCE.setQrResultListener(this::invoke);
    }

    /**
     * Returns null in place of Unit so the method can serve as a Kotlin callback; the scanner gets
     * nothing back.
     */
    private Unit invoke(Exception exception) {
        exception.printStackTrace();
        FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
        return null;
    }

    /**
     * Failure shows its reason in a toast and Processing is ignored. Success extracts the number
     * from the 1D barcode text, then requires it to pass the inventory check and not already be in
     * the list.
     */
    private Unit invoke(ScanResult scanResult) {
        if (scanResult instanceof ScanResult.Failure) {
            showToast("" + ((ScanResult.Failure) scanResult).getReason());
        } else if (scanResult instanceof ScanResult.Processing) {
            // scan still in progress, wait for the final result
        } else if (scanResult instanceof ScanResult.Success) {
            String result = ((ScanResult.Success) scanResult).getResult();
            Log.e("Scanner Result", "" + result);
            String text = RiderUtils.getAwbFrom1DBarcode(result);
            if (checkCustomerInventory(text)) {
                if (!isConsignmentDuplicate(text)) {
                    // The number is written into the text field because
                    // checkConsignmentCountAndAddConsignment and addConsignmentToList read it from
                    // there, not from this variable. Setting the text also fires the text watcher,
                    // which pauses the scanner and shows the add button.
                    referenceNumber = text;
                    etCNoteNumber.setText(text);
                    isConsignmentValid = true;
                    if (checkConsignmentCountAndAddConsignment()) {
                        // Records in shared preferences that this scanner path has added a number.
                        RiderUtils.getSharedPrefEditor(requireActivity()).putBoolean("old_scanner_used", true).apply();
                        publishAddingConsignmentEvent();
                        fromVirtualCNote = false;
                        // Only an accepted number opens the photo camera; a rejected one leaves
                        // the scanner as it is.
                        loadCamera(text);
                    }
                } else
                    ContextExtentionsKt.showToast(getContext(), R.string.task_already_added);
            }
        }
        return null;
    }


    /**
     * Sends the task's customer id as a one-element list. The loader shown here is removed by
     * onRetrofitSuccess or onRetrofitError when the event tagged GET_VALID_CONSIGNMENTS_RANGE_TAG
     * comes back.
     */
    private void callInvalidConsignmentsRangeAPI() {
        List<String> payload = new ArrayList<>();
        payload.add(taskListData.getCustomer_id());
        RiderUtils.showLoader(getRiderActivity());
        RetrofitNetworkCalls.makeRetrofitCall(getContext(),
                RiderApplication.riderService.getValidConsignmentsRangeByClient(HeaderGenerator.createHeaderMap(getContext()), payload),
                "GET_VALID_CONSIGNMENTS_RANGE_TAG", null, null);
    }


    /**
     * b2c tasks read REGEX_LIST_B2C and all other or null customer types read REGEX_LIST. An empty
     * preference becomes the single pattern ".*", which matches any string. A JSON parse failure
     * leaves the list empty, and validateRegex then returns false for every number.
     */
    private void initializeRegex() {
        regexListForReferenceNumber = new ArrayList<>();
        String regexStr;
        if (taskListData.getCustomerType() != null && taskListData.getCustomerType().equalsIgnoreCase("b2c"))
            regexStr = RiderUtils.getSharedPrefs(getRiderActivity()).getString("REGEX_LIST_B2C", "");
        else
            regexStr = RiderUtils.getSharedPrefs(getRiderActivity()).getString("REGEX_LIST", "");
        try {
            if (regexStr.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                JSONArray arry = new JSONArray(regexStr);
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(arry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns false with a toast when there is no task. It returns true outright when the task has
     * a customer id. Otherwise it checks the hub's stored inventory ranges for HUB_CODE.
     */
    private boolean checkCustomerInventory(String referenceNo) {
        if (null == taskListData) {
            showToast("Something went wrong, please retry later!");
            return false;
        }

        if (null != taskListData.getCustomer_id()) {
            // Customer inventory added. No need to check for ranges.
            return true;
        }
        boolean isFound = false;
        String userHubCode = RiderUtils.getSharedPrefs(RiderApplication.context).getString("HUB_CODE", "");
        ArrayList<PrefixRangeModel> rangeModelArrayList = RiderApplication.getDbHelper().getInventoryRange(null, userHubCode);
        for (PrefixRangeModel rangeModel : rangeModelArrayList) {
            if (rangeModel.rangeContains(referenceNo)) {
                isFound = true;
                break;
            }
        }
        // Passes when any range contains the number, or when the hub has no ranges at all. For
        // example, an empty range list returns true for any input.
        return (isFound) || (rangeModelArrayList.isEmpty());
    }


    private void initializeViews() {
        LinearLayoutManager floatingScansLayoutManager = new LinearLayoutManager(getActivity());
        floatingScansLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(floatingScansLayoutManager);
        // The list's size does not depend on its content, so the RecyclerView can skip
        // re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        // Restores previously saved scans before the rider adds anything, so a returning rider
        // sees the earlier list.
        updateListFromInternalDBAndSetupRecyclerView(getRiderActivity(), this);
        // Typed letters become upper case as they are entered. The duplicate check ignores case
        // anyway.
        etCNoteNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etCNoteNumber.addTextChangedListener(etReferenceNumberTextWatcher);
        // The virtual number button exists only when ENABLE_AUTO_ALLOCATION is on; clearView
        // applies the same rule each time the input is reset.
        if (!RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("ENABLE_AUTO_ALLOCATION", false)) {
            btVirtualCNote.setVisibility(View.GONE);
        } else {
            btVirtualCNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads saved scans stored under the online-booking pickup key for this customer and observes
     * them. Each emission decodes every row's JSON into a BookingConsignment and keeps the first
     * row per reference number. The result replaces both bookingConsignmentList and the task's
     * consignments. An empty emission keeps the current list, but the adapter is still rebuilt.
     */
    private void updateListFromInternalDBAndSetupRecyclerView(RiderActivity mActivity, AddBookingConsignment addPickupConsignmentFragment) {
        try {
            scannedPickupDbViewModel.fetchAllTasksBasedOnPickup("pickup_id_frob_online_booking", taskListData.getCustomer_id());
            scannedPickupDbViewModel.getScannedPickups().observe(getViewLifecycleOwner(), scannedPickups -> {
                if (scannedPickups.size() > 0) {
                    Gson gson = new Gson();
                    List<BookingConsignment> internalDbConsignmentList = new ArrayList<>();
                    for (int i = 0; i < scannedPickups.size(); i++) {
                        BookingConsignment bookingConsignment = gson.fromJson(scannedPickups.get(i).getSavedConsignmentMetaDataObject(), BookingConsignment.class);
                        // Rows are de-duplicated by reference number. For example, two saved rows
                        // for the same number yield one list entry.
                        if (!ConsignmentExtentionKt.isBookingConsignmentPresent(internalDbConsignmentList, bookingConsignment.getReference_number())) {
                            internalDbConsignmentList.add(bookingConsignment);
                        }
                    }
                    bookingConsignmentList = internalDbConsignmentList;
                    taskListData.setConsignments(bookingConsignmentList);
                }
                // LiveData delivers only while the view lifecycle is at least started, which is
                // after initializeToolbar has set tvScanCount, so setupRecyclerView can use it.
                getRiderActivity().runOnUiThread(() -> setupRecyclerView());
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds a fresh adapter over the current list object each time, because the list may have
     * been swapped for another one. The view model is passed in so the adapter can work with the
     * saved rows.
     */
    private void setupRecyclerView() {
        bookingScanConsignmentItemAdapter = new BookingScanConsignmentItemAdapter(getRiderActivity(),
                this, bookingConsignmentList, scannedPickupDbViewModel);
        recyclerView.setAdapter(bookingScanConsignmentItemAdapter);
        if (bookingConsignmentList != null) {
            totalConsignment.setText(String.valueOf(bookingConsignmentList.size()));
            tvScanCount.setText(String.valueOf(bookingConsignmentList.size()));
        }
    }

    /**
     * Wires the toolbar's own back control to the same onBackPressed that handles the system back,
     * so both go through the discard prompt.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout iv_toolbar_back = toolbar.findViewById(R.id.iv_toolbar_back);
            tvScanCount = toolbar.findViewById(R.id.tv_toolbar_scan_count);
            tvScanCount.setVisibility(View.VISIBLE);
            // Needs both tvScanCount, just found above, and a non-null bookingConsignmentList,
            // which onViewCreated guarantees.
            setConsignmentCountText();
            toolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);
            iv_toolbar_back.setOnClickListener((v) -> {
                onBackPressed();
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the scanner whenever the fragment leaves the foreground; onStop goes further and
        // releases it.
        pauseCamera();
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null)
                unbinder.unbind();
            // The fragment re-registers in onCreateView, so unregistering here stops events from
            // reaching views that have just been unbound.
            EventBus.getDefault().unregister(this);
            getRiderActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * Confirming clears the list and deletes every saved row under the pickup key, then navigates
     * back. Setting the list to null first makes that second onBackPressed take the removal branch
     * instead of asking again.
     */
    private void showPopUpForDeletion() {
        RiderUtils.showSimplePopup(getRiderActivity(),
                getRiderActivity().getString(R.string.alert_popup_title),
                getRiderActivity().getString(R.string.booking_consignment_delete_msg),
                getRiderActivity().getString(R.string.alert_button_pos),
                getRiderActivity().getString(R.string.alert_button_neg),
                true, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    bookingConsignmentList = null;
                    scannedPickupDbViewModel.deleteByPickup("pickup_id_frob_online_booking", (error) -> {
                        if (error != null) {
                            // Navigation back still happens after a failed delete; only a toast
                            // reports the failure.
                            showToast("Error in deleting saved booking consignments");
                        }
                        onBackPressed();
                        return null;
                    });
                }, (dialogInterface, i) -> {
                    // Cancelling keeps both the list and the saved rows.
                    dialogInterface.dismiss();
                }, true);
    }

    /**
     * Shown when the list has reached the limit. OK empties and unfocuses the input, hides the add
     * button, and re-enables Done and the virtual button.
     */
    private void showPopUpForConsignmentLimit(int limit) {
        RiderUtils.showSimplePopup(getRiderActivity(),
                getRiderActivity().getString(R.string.alert_popup_title),
                "Max " + limit + " " + getRiderActivity().getString(R.string.max_consignment_limit_msg),
                getRiderActivity().getString(R.string.alert_button_pos_ok),
                null,
                false, (dialogInterface, i) -> {
                    btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                    btAddCNote.setVisibility(View.GONE);
                    etCNoteNumber.clearFocus();
                    etCNoteNumber.setText("");
                    btDone.setEnabled(true);
                    btVirtualCNote.setEnabled(true);
                    btVirtualCNote.setTextColor(getResources().getColor(R.color.secondaryColor));
                    dialogInterface.dismiss();
                }, null, true);
    }


    /**
     * Always releases the scanner first. A non-empty list shows the discard prompt and returns
     * null. Otherwise the keyboard is hidden and, when visible, the fragment removes itself and
     * returns the booking-item tag.
     */
    @Override
    public String onBackPressed() {
        ScannerModule.INSTANCE.releaseResources();
        if (bookingConsignmentList != null && bookingConsignmentList.size() != 0) {
            showPopUpForDeletion();
            return null;
        } else {
            RiderUtils.hideSoftKeyboard(getContext(), getView());
            if (isVisible()) {
                removeSelf(getRiderActivity(), this);
                return getString(R.string.fragment_add_booking_item_tag);
            }
            return super.onBackPressed();
        }
    }

    /**
     * hideSoftInputFromWindow returns false when no keyboard was hidden, and in that case the flag
     * is cleared.
     */
    public void hideSoftKeyboard() {
        if (getRiderActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getRiderActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!imm.hideSoftInputFromWindow(getRiderActivity().getCurrentFocus().getWindowToken(), 0)) {
                isButtonClicked = false;
            }
        }
    }

    private void loadNextScreen() {
        loadNextScreen(Screens.COMPLETE_BOOKING_SCREEN);
    }

    /**
     * The scan icon toggles the live scanner, the placeholder only hides the keyboard, Done starts
     * completion, the add button accepts the typed number, and the virtual button opens the
     * dialog.
     */
    @OnClick({R.id.bt_booking_consignment_done, R.id.iv_booking_cnote_number, R.id.ll_barcode_placeholder, R.id.bt_booking_add_cnote, R.id.bt_proceed_with_virtual_cnote})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.iv_booking_cnote_number:
                    // clearView restores the entry area and buttons that setUpManualEntryMode hid
                    // after a camera result.
                    clearView();
                    if (isCameraClicked()) {
                        ViewExtentionsKt.toggleVisibleGone(cameraPreview, false);
                        ViewExtentionsKt.toggleVisibleGone(tvFirebaseScanClickAnywhere, true);
                        pauseCamera();
                    } else {
                        startCamera();
                    }
                    // isButtonClicked is set after hiding the keyboard, so the keyboard listener's
                    // hide event then calls checkForCameraPermission.
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    Bundle params1 = new Bundle();
                    params1.putString("scan_ebooking_number", "scan pickup consignment ebooking number");
                    getRiderActivity().eventLog("scan_ebooking_number", params1);
                    break;

                case R.id.ll_barcode_placeholder:
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    break;

                case R.id.bt_booking_consignment_done:
                    // When online, Done and the virtual button are re-enabled.
                    if (RiderUtils.isNetworkConnected(getRiderActivity())) {
                        btDone.setEnabled(true);
                        btVirtualCNote.setEnabled(true);
                    }
                    // With consignment_serviceability_check on, the server pincode check is
                    // skipped and flow goes straight to KYC. Otherwise the background task checks
                    // every consignment first.
                    if (RiderUtils.getSharedPrefs(getRiderActivity())
                            .getBoolean("consignment_serviceability_check", false)) {
                        captureBookingKYC();
                        Bundle params = new Bundle();
                        params.putString("done_pickup_consignment", "done scanning of pickup consignment");
                        getRiderActivity().eventLog("done_pickup_consignment", params);
                    } else {
                        checkPincodeServiceability asyncTask = new checkPincodeServiceability();
                        asyncTask.execute();
                    }
                    break;

                case R.id.bt_booking_add_cnote:
                    // Reads the typed text and pauses a running scanner. It then runs the same
                    // inventory, limit, restriction and validity chain as a scanned number.
                    referenceNumber = etCNoteNumber.getText().toString();
                    if (isCameraClicked()) pauseCamera();
                    RiderUtils.hideSoftKeyboard(getRiderActivity(), etCNoteNumber);
                    if (checkCustomerInventory(referenceNumber)) {
                        isConsignmentValid = true;
                        if (checkConsignmentCountAndAddConsignment()) {
                            publishAddingConsignmentEvent();
                            btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                            btVirtualCNote.setTextColor(getResources().getColor(R.color.secondaryColor));
                            btAddCNote.setVisibility(View.GONE);
                            etCNoteNumber.clearFocus();
                            fromVirtualCNote = false;
                            loadCamera(referenceNumber);
                        }
                    }
                    break;
                case R.id.bt_proceed_with_virtual_cnote:
                    VirtualCNoteDialog virtualCNoteDialog = VirtualCNoteDialog.Companion.newInstance();
                    // The target fragment is how the dialog reaches onVirtualNumberAdded on this
                    // instance.
                    virtualCNoteDialog.setTargetFragment(this, 0);
                    virtualCNoteDialog.show(getFragmentManager(), "DETAILS");
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the first reference number, in list order (newest first), that starts with an
     * upper-case "N", or null if none does. For example, ["D1","N2","N3"] gives "N2".
     */
    private String containsInternationalConsignment() {
        if (bookingConsignmentList != null) {
            for (BookingConsignment consignment : bookingConsignmentList) {
                if (consignment.getReference_number().startsWith("N")) {
                    return consignment.getReference_number();
                }
            }
        }

        return null;
    }

    /**
     * The shipper KYC screen opens only when capture_pickup_kyc is on, the load type of the first
     * (newest) consignment passes the international check, and an N-prefixed number exists.
     * Otherwise unserviceable entries are dropped with a snackbar, or the complete-booking screen
     * loads.
     */
    private void captureBookingKYC() {
        String intConsignment = containsInternationalConsignment();
        try {
            boolean isValidInternationalTask = false;
            if (taskListData.getConsignments() != null) {
                if (!taskListData.getConsignments().isEmpty()) {
                    // Only index 0 is checked for load type, so the newest consignment alone
                    // decides whether the task counts as international.
                    String loadType = taskListData.getConsignments().get(0).getLoad_type();
                    isValidInternationalTask = RiderUtils.isValidForInternationalPickup(getRiderActivity(), loadType);
                }
            }
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("capture_pickup_kyc", false) &&
                    isValidInternationalTask && intConsignment != null) {
                getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                        CaptureShipperDetailFragment.Companion.newInstance(true, false, intConsignment),
                        "fragment_capture_shipper_detail", "ADD");
            } else {
                if (hasAnyUnServiceableCnThenUpdateList()) {
                    String error = unServiceableConsignmentCount + " " + getString(R.string.servicibility_error);
                    RiderUtils.showSnackbar(btDone, error, Snackbar.LENGTH_LONG);
                    unServiceableConsignmentCount = 0;
                } else {
                    loadNextScreen();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Fired when the camera flow posts its result. The view goes back to portrait and the entry
     * area is hidden until the scan icon is tapped again.
     */
    @Subscribe
    public void onCameraResultEvent(CameraResultEvent cameraResultEvent) {
        try {
            switchToPortrait(getRiderActivity());
            setUpManualEntryMode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Hides the input, booking view, list and both action buttons, disabling and greying Done and
     * the virtual button.
     */
    private void setUpManualEntryMode() {
        llCNoteParent.setVisibility(View.GONE);
        bookingView.setVisibility(View.GONE);
        llCnList.setVisibility(View.GONE);
        btDone.setVisibility(View.GONE);
        btDone.setEnabled(false);
        btDone.setBackgroundColor(RiderUtils.getColor(getRiderActivity(), R.color.pickup_gray));
        btVirtualCNote.setVisibility(View.GONE);
        btVirtualCNote.setEnabled(false);
        btVirtualCNote.setTextColor(getResources().getColor(R.color.pickup_gray));
    }

    /**
     * check for servicibilty and update list of booking consignment
     */

    private boolean hasAnyUnServiceableCnThenUpdateList() {
        boolean update = false;
        for (int i = 0; i < bookingConsignmentList.size(); i++) {
            if (!bookingConsignmentList.get(i).isServiceable()) {
                bookingConsignmentList.remove(i);
                i--;
                update = true;
            }
        }
        if (update) {
            bookingScanConsignmentItemAdapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Posts AddPickupConsginmentEvent to any EventBus subscribers after each accepted number; this
     * fragment does not subscribe to it.
     */
    private void publishAddingConsignmentEvent() {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new AddPickupConsginmentEvent());
    }

    /**
     * Resets the entry area after an add or a scan-icon tap. Emptying the text fires the watcher,
     * which hides the add button and re-enables the virtual button.
     */
    private void clearView() {
        etCNoteNumber.setText("");
        etCNoteNumber.setError(null);
        llCnList.setVisibility(View.VISIBLE);
        llCNoteParent.setVisibility(View.VISIBLE);
        btAddCNote.setVisibility(View.GONE);
        btDone.setVisibility(View.VISIBLE);
        btDone.setEnabled(true);
        btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
        if (!RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("ENABLE_AUTO_ALLOCATION", false)) {
            btVirtualCNote.setVisibility(View.GONE);
            btVirtualCNote.setEnabled(false);
        } else {
            btVirtualCNote.setVisibility(View.VISIBLE);
            btVirtualCNote.setEnabled(true);
        }
        btVirtualCNote.setTextColor(getResources().getColor(R.color.secondaryColor));
    }

    /**
     * Takes the number from the text field, not from a parameter, and strips GS characters. Empty
     * text or a failed range check sets a field error. With ENABLE_AUTO_ALLOCATION on, ISCODFOD
     * requires a leading "i" (either case) and its absence forbids one. For example, "I123" with
     * ISCODFOD off is rejected.
     */
    private boolean addConsignmentToList() {
        enteredConsignmentNumber = etCNoteNumber.getText().toString();
        // strip GS separator characters that barcode scanners may leave in the text
        enteredConsignmentNumber = enteredConsignmentNumber.replaceAll("[\\x1D]", "");
        if (enteredConsignmentNumber.equals("")) {
            etCNoteNumber.setError(getString(R.string.entered_number_not_valid));
        } else if (isEnteredNumberValid(enteredConsignmentNumber)) {
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("ENABLE_AUTO_ALLOCATION", false)) {
                if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("ISCODFOD", false)) {
                    if (enteredConsignmentNumber.toLowerCase().startsWith("i")) {
                        if (validateEntry(enteredConsignmentNumber))
                            return true;
                    } else
                        etCNoteNumber.setError(getString(R.string.entered_number_not_valid));
                } else {
                    if (!enteredConsignmentNumber.toLowerCase().startsWith("i")) {
                        if (validateEntry(enteredConsignmentNumber))
                            return true;
                    } else
                        etCNoteNumber.setError(getString(R.string.entered_number_not_valid));
                }
            } else {
                // Without auto allocation there is no prefix rule, so only the duplicate check
                // remains.
                if (validateEntry(enteredConsignmentNumber))
                    return true;
            }
        } else
            etCNoteNumber.setError(getString(R.string.entered_number_not_valid));

        return false;
    }

    /**
     * Returns false with a toast on a duplicate. Otherwise it adds a new consignment at index 0,
     * with the scan time from Date.toString and an empty delivery location to be filled in later
     * by the edit screen.
     */
    private boolean validateEntry(String inputEntry) {
        if (!isConsignmentDuplicate(inputEntry)) {
            BookingConsignment consignment = new BookingConsignment();
            Location location = new Location();
            consignment.setReference_number(inputEntry);
            consignment.setScan_time(new Date().toString());
            consignment.setDelivery_location(location);
            bookingConsignmentList.add(0, consignment);
            // Inserting at 0 and scrolling to 0 keeps the newest entry visible at the top.
            bookingScanConsignmentItemAdapter.notifyItemInserted(0);
            recyclerView.smoothScrollToPosition(0);
            // Re-attaches the list to the task in case it was swapped by the database load.
            taskListData.setConsignments(bookingConsignmentList);
            setConsignmentCountText();
            clearView();
            return true;

        } else
            ContextExtentionsKt.showToast(getContext(), R.string.task_already_added);
        return false;
    }


    /**
     * The toolbar count always follows the list size. The total label changes only when the list
     * is non-empty, so at zero it keeps its last value.
     */
    public void setConsignmentCountText() {
        tvScanCount.setText(String.valueOf(bookingConsignmentList.size()));
        StringBuilder label = new StringBuilder(getRiderActivity().getString(R.string.pickup_add_consignment_button));
        if (bookingConsignmentList.size() > 0) {
            totalConsignment.setText(String.valueOf(bookingConsignmentList.size()));
        }
    }

    /**
     * Normalises the input by trimming, upper-casing and removing ISO control characters. Numbers
     * in a retail range are rejected when soft-data validation is on. Non-b2c tasks, or b2c tasks
     * with no customer ranges loaded, pass.
     */
    private boolean isEnteredNumberValid(String inputRefNumber) {
        String inputString = CharMatcher.javaIsoControl().removeFrom(inputRefNumber.trim().toUpperCase());
        if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("APP_VALIDATE_SOFTDATA_DIRECT_BOOKING", false)) {
            for (PrefixRangeModel model : invalidRetailConsignmentList) {
                if (model.rangeContains(inputString)) {
                    return false;
                }
            }
        }
        boolean isCustomerBooking = "b2c".equalsIgnoreCase(taskListData.getCustomerType());
        boolean isValidRangesAvailable = validConsignmentsForCustomer.size() > 0;
        if (!isCustomerBooking || !isValidRangesAvailable) {
            return true;
        }
        boolean isEnteredNumberInRange = false;
        for (PrefixRangeModel model : validConsignmentsForCustomer) {
            if (model.rangeContains(inputString)) {
                isEnteredNumberInRange = true;
                break;
            }
        }
        // A b2c number must lie in a customer range and also match one regex. For example, a
        // number in range with the default [".*"] list returns true.
        return isEnteredNumberInRange && validateRegex(inputString, regexListForReferenceNumber);
    }

    /**
     * String.matches needs the whole string to match the pattern. An empty pattern list returns
     * false.
     */
    private boolean validateRegex(String refNumber, List<String> regexListForRefNo) {
        for (String regexStr : regexListForRefNo) {
            if (refNumber.matches(regexStr)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Linear scan that compares reference numbers ignoring case, so "ab1" and "AB1" count as the
     * same.
     */
    private boolean isConsignmentDuplicate(String inputConsignmentNumber) {
        boolean isDuplicateConsignmentNumber = false;
        for (int i = 0; i < bookingConsignmentList.size(); i++) {
            if (bookingConsignmentList.get(i).getReference_number().equalsIgnoreCase(inputConsignmentNumber)) {
                isDuplicateConsignmentNumber = true;
                break;
            }
        }
        return isDuplicateConsignmentNumber;
    }


    /**
     * Opens the photo camera for the current field text only when isPhotoMandatory is set;
     * otherwise it does nothing.
     */
    private void checkForCameraPermission() {
        try {
            if (isPhotoMandatory) {
                loadCamera(etCNoteNumber.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Prepares a new image URI and sets show_loader, then releases the live scanner so the camera
     * is free for the next screen. The screen opens a second later, and only if the view still
     * exists and its lifecycle is resumed, so leaving within that second opens nothing.
     */
    private void loadCamera(String referenceNumber) {
        try {
            uriSavedImage = ImageUtility.generateNewImageUri(getRiderActivity());
            Log.d(TAG, "loading camera with image path: " + uriSavedImage);
            RiderUtils.getSharedPrefEditor(getRiderActivity())
                    .putBoolean("show_loader", true).apply();
            ScannerModule.INSTANCE.releaseResources();
            // The no-argument Handler is bound to the calling thread's looper, which is the main
            // thread for these UI callbacks.
            new Handler().postDelayed(() -> {
                if (getView() != null && LifeCycleOwnerExtensionKt.isStateResumed(getViewLifecycleOwner())) {
                    startGarlafenCameraFragment(referenceNumber);
                }
            }, 1000);

        } catch (Exception e) {
            Log.d(TAG, "exception in camera module");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE_ASK_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        try {
            // Any denial sends the rider to the app settings screen instead of asking again here.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                Log.d(TAG, "Got the permission");
                if (isPhotoMandatory) {
                    loadCamera(etCNoteNumber.getText().toString());
                }
            } else {
                Log.d(TAG, "permission denied");
                ContextExtentionsKt.launchAppSettingScreen(getRiderActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // After an exception, the camera path is retried through checkForCameraPermission.
            checkForCameraPermission();
        }
    }


    /**
     * Registers a result listener under the request key before showing the camera fragment.
     * Results are delivered once this fragment is started again, after the camera fragment
     * replaces it and is popped. The result's phone, pincode, image path and retake count then go
     * to the OTP screen or the edit screen.
     */
    public void startGarlafenCameraFragment(String referenceNumber) {
        String KEY_LISTENER = "AddressExtractionRequest";
        FragmentManager fm = getParentFragmentManager();
        final Fragment garlafenCameraFragment = GarlafenCameraFragment.newInstance(KEY_LISTENER);
        fm.setFragmentResultListener(KEY_LISTENER, this, (requestKey, result) -> {

            String phone = result.getString("RESULT_ARG_PHONE", "");
            String pinCode = result.getString("RESULT_ARG_PINCODE", "");
            String imagePath = result.getString("RESULT_ARG_SAVE_IMAGE_URL", "");
            int imageRetakeCount = result.getInt("RESULT_ARG_IMAGE_RETAKE_COUNT", 0);
            boolean showOtpScreenInIIOB = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_OTP_SCREEN_IN_IIOB", false);
            boolean isInternationalConsignment = isInternationalBookingConsignment(referenceNumber);
            RiderUtils.removeLoader(getRiderActivity());
            // The OTP screen is used only when SHOW_OTP_SCREEN_IN_IIOB is on and the number
            // matches an international service pattern; every other case goes to the edit screen.
            if (showOtpScreenInIIOB && isInternationalConsignment) {
                startOtpScreenFragment(pinCode, phone, imagePath, imageRetakeCount);
            } else {
                startEditBookingConsignmentFragment(pinCode, phone, imagePath, imageRetakeCount);
            }
        });
        // Flushes pending transactions so that the replace below is not queued behind earlier
        // ones.
        fm.executePendingTransactions();
        fm.beginTransaction()
                .replace(R.id.frame_fragments_container, garlafenCameraFragment)
                .addToBackStack(getString(R.string.fragment_garlafen_camera))
                .commit();
    }

    /**
     * Parses the international service types from shared preferences and returns true if the whole
     * number matches any pattern. An empty or bad preference makes the JSON parse throw, which is
     * caught, so the result is false.
     */
    private boolean isInternationalBookingConsignment(String consignmentNumber) {
        String regexList = RiderUtils.getSharedPrefs(
                getRiderActivity()).getString("INTERNATIONAL_BOOKING_SERVICE_TYPE", "");
        try {
            List<BookingServiceType> globalBookingServiceTypeList = RiderUtils.convertObjectToBookingRegexList(new JSONArray(regexList));
            for (BookingServiceType model : globalBookingServiceTypeList) {
                if (consignmentNumber.matches(model.getRegexPattern())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the OTP screen arguments. Unlike the edit screen, it is not passed the virtual number
     * flag or the selected service.
     */
    private void startOtpScreenFragment(String pinCode, String phone, String imagePath, int imageRetakeCount) {
        Fragment otpFragment = BookingOtpFragment.Companion.newInstance();
        Bundle args = new Bundle();
        args.putString("SCAN_IMAGE_FINALIZED_PATH", imagePath);
        args.putLong("OCR Scanner TimeTaken", System.currentTimeMillis());
        args.putBoolean("FROM_EDIT_CN", false);
        args.putBoolean("ARG_OCR_SUCCESS", true);
        args.putInt("ARG_IMAGE_RETAKE_COUNT", imageRetakeCount);
        args.putString("ARG_PHONE", phone);
        args.putString("ARG_PINCODE", pinCode);
        otpFragment.setArguments(args);
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_fragments_container, otpFragment)
                .addToBackStack(BookingOtpFragment.TAG).commit();
    }

    /**
     * Passes the captured image path, retake count, phone and pincode, plus the virtual number
     * flag and service from the dialog path, to the details screen, which is pushed on the back
     * stack.
     */
    private void startEditBookingConsignmentFragment(String pinCode, String phone, String saveImageUrl, int imageRetakeCount) {
        Fragment editBookingConsignmentFragment = EditBookingConsignmentDetailsFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("SCAN_IMAGE_FINALIZED_PATH", saveImageUrl);
        args.putLong("OCR Scanner TimeTaken", System.currentTimeMillis());
        args.putBoolean("FROM_EDIT_CN", false);
        args.putBoolean("ARG_FROM_VIRTUAL_CNOTE", fromVirtualCNote);
        args.putString("ARG_SELECTED_SERVICE", selectedService);
        args.putBoolean("ARG_OCR_SUCCESS", true);
        args.putInt("ARG_IMAGE_RETAKE_COUNT", imageRetakeCount);
        args.putString("ARG_PHONE", phone);
        args.putString("ARG_PINCODE", pinCode);
        editBookingConsignmentFragment.setArguments(args);
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_fragments_container, editBookingConsignmentFragment)
                .addToBackStack(getString(R.string.fragment_add_booking_item_tag)).commit();
    }

    /**
     * Runs when the edit screen posts completion. It drops the newest consignment if it was left
     * incomplete and rebuilds the adapter over the resulting list.
     */
    @Subscribe
    public void onEditConsignmentCompleted(EditPickupConsignmentEvent event) {
        try {
            Log.d("hello", "geting event in scan pickup consignment");
            deletePincodeErrorConsignments();
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The limit defaults to 500 and is compared by equality. Since numbers are added one at a
     * time, the size reaches the limit exactly and then blocks. For example, with limit 500 and
     * 500 entries the popup shows. Numbers matching a restricted-series pattern are refused with a
     * toast.
     */
    private boolean checkConsignmentCountAndAddConsignment() {
        int consignmentLimit = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("max_cn_add_limit", 500);
        Set<String> restrictedSeriesList = RiderUtils.getSharedPrefs(RiderApplication.context).getStringSet("RESTRICT_CONSIGNMENT_ONLINE_BOOKING_REGEX_LIST", null);
        // Like addConsignmentToList, this reads the text field, so the scan path writes the number
        // there first.
        String referenceNumber = etCNoteNumber.getText().toString();

        if (bookingConsignmentList != null && bookingConsignmentList.size() == consignmentLimit) {
            showPopUpForConsignmentLimit(consignmentLimit);
        } else if (consignmentMatchesRestriction(restrictedSeriesList, referenceNumber)) {
            ContextExtentionsKt.showToast(getRiderActivity(), R.string.invalid_series);
        } else {
            return addConsignmentToList();
        }
        return false;
    }

    private boolean consignmentMatchesRestriction(Set<String> restrictedSeriesList, String referenceNumber) {

        // A missing preference set means nothing is restricted.
        if (restrictedSeriesList == null) return false;

        for (String regex : restrictedSeriesList) {
            if (referenceNumber.matches(regex)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inspects only index 0, the newest consignment. It removes that entry if it is domestic with
     * no pincode, unserviceable, or missing a service type. For example, an international entry
     * with no pincode but serviceable and with a service type is kept. The field is then pointed
     * at the task's own list.
     */
    private void deletePincodeErrorConsignments() {
        BulkPickupArray bulkPickup = getBulkPickupArray();
        if (null != bulkPickup) {
            List<BookingTask> bookingTasks = bulkPickup.getBookingTasks();
            if (bookingTasks != null && bookingTasks.size() > 0) {
                BookingTask bookingTask = bookingTasks.get(0);
                if (bookingTask != null && bookingTask.getConsignments() != null && bookingTask.getConsignments().size() > 0) {
                    if (((!bookingTask.getConsignments().get(0).isIsInternational() && bookingTask.getConsignments().get(0).getDelivery_location().getPincode() == null)
                            || !bookingTask.getConsignments().get(0).isServiceable()) || (bookingTask.getConsignments().get(0).getService_type_id() == null)) {
                        bookingTask.getConsignments().remove(0);
                    }
                }
                bookingConsignmentList = bookingTask.getConsignments();
            }
        }
    }

    /**
     * Unlike the scan and manual paths, this calls addConsignmentToList directly, so neither
     * checkCustomerInventory nor checkConsignmentCountAndAddConsignment runs. The number is put
     * into the field because that method reads it from there.
     */
    @Override
    public void onVirtualNumberAdded(String virtualNumber, String service) {
        RiderUtils.hideSoftKeyboard(getRiderActivity(), etCNoteNumber);
        etCNoteNumber.setText(virtualNumber);
        if (addConsignmentToList()) {
            publishAddingConsignmentEvent();
            btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
            btVirtualCNote.setTextColor(getResources().getColor(R.color.secondaryColor));
            btAddCNote.setVisibility(View.GONE);
            etCNoteNumber.clearFocus();
            // Set before the delayed camera launch, so the edit screen built from the camera
            // result sees the virtual-number flag and service.
            fromVirtualCNote = true;
            selectedService = service;
            loadCamera(virtualNumber);
        }
    }

    /**
     * EventBus delivers every network success to every subscriber, so the loader is removed before
     * filtering and only the valid-range tag is handled. Null or empty ranges in the response keep
     * the previously loaded lists.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            RiderUtils.removeLoader(getRiderActivity());
            Response response = retrofitSuccessEvent.getResponse();
            String calledFromAPI = retrofitSuccessEvent.getTag();
            if (!calledFromAPI.equalsIgnoreCase("GET_VALID_CONSIGNMENTS_RANGE_TAG")) {
                return;
            }
            switch (calledFromAPI) {
                case "GET_VALID_CONSIGNMENTS_RANGE_TAG":
                    ValidConsignmentsRangeResponse validConsignmentsRangeResponse = (ValidConsignmentsRangeResponse) response.body();
                    if (validConsignmentsRangeResponse != null) {
                        ArrayList<PrefixRangeModel> retailRange = validConsignmentsRangeResponse.getRetail_range();
                        ArrayList<PrefixRangeModel> customerRange = validConsignmentsRangeResponse.getCustomer_range();
                        if (retailRange != null && !retailRange.isEmpty()) {
                            invalidRetailConsignmentList.clear();
                            invalidRetailConsignmentList.addAll(retailRange);
                        }
                        if (customerRange != null && !customerRange.isEmpty()) {
                            validConsignmentsForCustomer.clear();
                            validConsignmentsForCustomer.addAll(customerRange);
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Removes the loader for any error, but shows the error message only for the valid-range call.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            RiderUtils.removeLoader(getRiderActivity());
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String apiNameTag = retrofitErrorEvent.getTag();
            if (!apiNameTag.equalsIgnoreCase("GET_VALID_CONSIGNMENTS_RANGE_TAG")) {
                return;
            }
            Toast.makeText(getContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the scanner on stop only when it was started, which isCameraClicked reports
        // from the overlay's visibility.
        if (isCameraClicked()) {
            ScannerModule.INSTANCE.releaseResources();
        }
    }

    /**
     * Builds one entry per consignment, in list order, and runs the serviceability request
     * synchronously off the main thread. The results are applied on the main thread by position:
     * the i-th mapping sets the flag on the i-th consignment.
     */
    private class checkPincodeServiceability extends AsyncTask<Void, Void, Response<PincodeServiceabilityResponseData>> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // If the fragment is gone or hidden, it returns before the loader is shown.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getRiderActivity());
            } catch (Exception e) {
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        }

        @Override
        protected Response<PincodeServiceabilityResponseData> doInBackground(Void... voids) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                Response<PincodeServiceabilityResponseData> data = null;
                // When offline, null is returned, and onPostExecute shows the no-internet
                // snackbar.
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }

                if (isOnline) {
                    PincodeServiceabilityPostModel pincodeServiceabilityPostModel = new PincodeServiceabilityPostModel();
                    List<ConsignmentArray> consignmentArrayList = new ArrayList<>();

                    for (BookingConsignment bookingConsignment : bookingConsignmentList) {
                        ConsignmentArray consignmentArray = new ConsignmentArray();
                        consignmentArray.setDestinationPincode(bookingConsignment.getDelivery_location().getPincode());
                        consignmentArray.setReferenceNumber(bookingConsignment.getReference_number());
                        consignmentArray.setServiceType(bookingConsignment.getService_type_id());
                        consignmentArray.setCustomerCategory(taskListData.getCustomerCategory());
                        consignmentArray.setCustomerType(taskListData.getCustomerType());
                        consignmentArrayList.add(consignmentArray);
                    }
                    // The task id comes from the first booking task, the same one whose
                    // consignments are being checked.
                    pincodeServiceabilityPostModel.setTaskId(getBulkPickupArray().getBookingTasks().get(0).getId());
                    pincodeServiceabilityPostModel.setConsignmentList(consignmentArrayList);
                    data = RiderApplication.riderService.checkPincodeServiceability(HeaderGenerator.createHeaderMap(getRiderActivity()), pincodeServiceabilityPostModel).execute();
                    return data;
                } else {
                    data = null;
                }
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Response<PincodeServiceabilityResponseData> response) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    RiderUtils.removeLoader(getRiderActivity());
                    return;
                }
                RiderUtils.removeLoader(getRiderActivity());
                // A successful body applies the flags; an unsuccessful response shows the
                // serviceability error; null (offline or an exception) shows the no-internet
                // message.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    for (int i = 0; i < response.body().getServiceabilityMapping().size(); i++) {
                        if (!response.body().getServiceabilityMapping().get(i).isServiceable()) {
                            bookingConsignmentList.get(i).setServiceable(false);
                            unServiceableConsignmentCount++;
                        } else {
                            bookingConsignmentList.get(i).setServiceable(true);
                        }
                    }
                    // If any entry is unserviceable, it is removed with a snackbar and the counts
                    // are refreshed; Done must then be pressed again. If all pass, the flow goes
                    // to KYC.
                    if (unServiceableConsignmentCount > 0) {
                        String error = unServiceableConsignmentCount + " " + getString(R.string.servicibility_error);
                        RiderUtils.showSnackbar(btDone, error, Snackbar.LENGTH_LONG);
                        hasAnyUnServiceableCnThenUpdateList();
                        totalConsignment.setText(String.valueOf(bookingConsignmentList.size()));
                        tvScanCount.setText(String.valueOf(bookingConsignmentList.size()));
                        unServiceableConsignmentCount = 0;
                    } else {
                        captureBookingKYC();
                        if (getActivity() != null) {
                            Bundle params = new Bundle();
                            params.putString("done_pickup_consignment", "done scanning of pickup consignment");
                            ((RiderActivity) getActivity()).eventLog("done_pickup_consignment", params);
                        }
                    }
                } else if (response != null && !response.isSuccessful()) {
                    RiderUtils.showSnackbar(btDone, getString(R.string.pincode_servicibility_error), Snackbar.LENGTH_SHORT);
                } else {
                    RiderUtils.showSnackbar(btDone, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        }
    }
    /**
     * Fires on programmatic setText too. Non-empty text pauses a running scanner, shows the add
     * button and disables the virtual button; empty text hides the add button and re-enables the
     * virtual button.
     */
    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!s.toString().equalsIgnoreCase("")) {
                    if (isCameraClicked()) pauseCamera();
                    ViewExtentionsKt.toggleVisibleGone(btAddCNote, true);
                    ViewExtentionsKt.toggleStateAndTextColor(btVirtualCNote, false);
                } else {
                    ViewExtentionsKt.toggleVisibleGone(btAddCNote, false);
                    ViewExtentionsKt.toggleStateAndTextColor(btVirtualCNote, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


}
