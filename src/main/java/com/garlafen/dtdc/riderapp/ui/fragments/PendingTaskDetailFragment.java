/*
 * Shows one pending or completed delivery task and starts the rider's delivered, undelivered or
 * retained-undelivered flow for it. Data comes from the shared bulk array held by the base
 * fragment or, in read-only mode, from a consignment in the arguments. The first consignment of
 * that array drives every displayed row and every flow. Check-in, unloading, trip-start and
 * geofence gates run before a flow. Each flow writes the updated array back with
 * setBulkDeliveryArray, and StateMachine then picks the next screen. EventBus is registered in
 * onCreateView and unregistered in onDestroyView, and between those calls it delivers call-log
 * results, detail refreshes and delivered-reason events.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garlafen.dtdc.riderapp.AsynckTasks.CallViaThirdParty;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DocumentListAdapter;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager;
import com.garlafen.dtdc.riderapp.databinding.RevampFragmentTaskDetailsBinding;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.DeliveredReason;
import com.garlafen.dtdc.riderapp.events.DeliveryDetailsChangedEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.features.partial.ui.PartialDeliveryFragmentKotlin;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.CallLog;
import com.garlafen.dtdc.riderapp.models.CallLogRequest;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.GeoFenceConfig;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.GenericAlertDialog;
import com.garlafen.dtdc.riderapp.ui.viewmodels.TaskDetailState;
import com.garlafen.dtdc.riderapp.ui.viewmodels.TaskDetailViewModel;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.DateTimeUtilsKt;
import com.garlafen.dtdc.riderapp.utils.DeliveryPhoneNumberPrefs;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.NumberExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.android.compat.ViewModelCompat;

/**
 * Acts as the click listener for the footer buttons, the invoice link, the log-call button and the
 * next button, and dispatches on view id in onClick.
 */
public class PendingTaskDetailFragment extends RiderFragment implements View.OnClickListener {
    private static final String TAG = "PendingTaskDetailFrag";
    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched in
     * onRequestPermissionsResult; any other code is handed to the superclass.
     */
    private static final int REQUEST_CALL = 1100;
    private TaskDetailViewModel viewModel;
    /**
     * Working set of consignments for the flows; element 0 is the consignment on screen. Several
     * methods replace it with the result of RiderUtils.setConsignmentsState and store it back with
     * setBulkDeliveryArray before navigating.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Reused buffer for the debug log line; it is cleared right after use so the next message
     * starts empty.
     */
    private StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Primary and then alternate phone number of the task location, built in setUpView; call()
     * chooses between direct dialling and a chooser dialog by its size.
     */
    private List<String> phoneNumberList;
    /**
     * Set from the "is_read_only" argument. When true, fromCompletedTask is forced on, the back
     * arrow finishes the activity and the piece-screen button can appear.
     */
    private boolean isReadOnly;
    private Consignment consignment;
    /**
     * Set from the "IS_PUDO_SELF_PICKUP" argument. Hides the counter, check-in and footer buttons,
     * shows the next button, and makes the next button call onDeliveredClicked directly, without
     * the trip check.
     */
    private boolean mShowSelfPickupSection;

    private RevampFragmentTaskDetailsBinding binding;
    /**
     * When true, no swipe listeners are attached, the footer buttons are hidden and
     * setupButtonsAndSliders returns without changing anything.
     */
    private boolean fromCompletedTask;
    /**
     * Boxed flag read from shared prefs in onViewCreated. When true, setupButtonsAndSliders hides
     * the sliders and the footer buttons and shows the next button instead.
     */
    private Boolean allowPartialDelivery;
    private Boolean isEnablePartialCounterForDelivery;
    /**
     * Read from the delivery process values under "show_start_unloading_swipe"; selects between
     * the unloading sliders and the plain buttons.
     */
    private boolean isUnloadingSwipeEnabled;
    /**
     * Read from the "allow_delivery_checkin" pref. It is passed to setupButtonsAndSliders every
     * time the check-in or unloading state changes.
     */
    private boolean isCheckinAllowed;

    /**
     * Boxed flags start as false so they hold a value before onViewCreated overwrites them from
     * prefs.
     */
    public PendingTaskDetailFragment() {
        allowPartialDelivery = false;
        isEnablePartialCounterForDelivery = false;
        isUnloadingSwipeEnabled = false;
    }

    /**
     * Creates the fragment with no arguments. onViewCreated reads the arguments bundle, so the
     * caller attaches one before the view is created.
     */
    public static PendingTaskDetailFragment newInstance() {
        return new PendingTaskDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance across configuration changes, so fields such as fragmentBulkArray and
        // consignment survive. A failure is only reported as non-fatal.
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The check prevents a second registration, which EventBus rejects with an exception,
            // when a retained instance inflates its view again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            binding = RevampFragmentTaskDetailsBinding.inflate(inflater, container, false);
            return binding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Reached only when registration or inflation throws; the fragment then has no view.
        return null;
    }

    @Override
    public BaseVM getBaseViewModel() {
        return viewModel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Runs first because observeListener needs getViewLifecycleOwner, which is available
            // from onViewCreated on.
            setUpViewModel();
            // Removes any number stored in DeliveryPhoneNumberPrefs each time the screen opens.
            clearTempPhoneNumber();

            Bundle bundle = getArguments();
            // Shared bulk array kept by the base fragment; it is null when the screen is opened
            // from a read-only link.
            fragmentBulkArray = getBulkDeliveryArray();

            isReadOnly = bundle.getBoolean("is_read_only", false);

            // Read-only entry without a shared array: the serialized consignment is wrapped in a
            // new one-element BulkArray, so the rest of the code can read getConsignments().get(0)
            // the same way in both modes.
            if (isReadOnly && fragmentBulkArray == null) {
                consignment = bundle.getSerializable("consignment_data") != null ? (Consignment) bundle.getSerializable("consignment_data") : null;
                if (consignment == null) {
                    showToast("Something went wrong");
                    requireActivity().finish();
                } else {
                    ArrayList<Consignment> list = new ArrayList<>();
                    list.add(consignment);
                    fragmentBulkArray = new BulkArray();
                    fragmentBulkArray.setConsignments(list);
                }
            }

            List<String> servicesTypeMapping = new ArrayList<>();
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                servicesTypeMapping.add(consignment.getService_type_id());
            }
            bundle.getString("task_list_item_title");
            fromCompletedTask = bundle.getBoolean("from_completed_task", false);
            mShowSelfPickupSection = bundle.getBoolean("IS_PUDO_SELF_PICKUP", false);

            // Read-only mode reuses the completed-task behaviour: no swipe listeners and no action
            // buttons.
            if (isReadOnly) {
                fromCompletedTask = true;
            }
            // From here on the first consignment of the array is the one displayed and acted upon.
            consignment = fragmentBulkArray.getConsignments().get(0);
            // Listeners are attached only for live tasks, and before the views are filled in.
            if (!fromCompletedTask) {
                setupSwipesActionListeners();
            }
            logStringBuilder.append("consignment is: ").append(consignment.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);
            // Turns a missing retained flag into false so later reads of it have a value.
            if (consignment.getIs_retained() == null) {
                consignment.setIs_retained(false);
            }
            initializeToolbar();
            initViews();
            setUpView(consignment);

            // Return-to-origin tasks lose the retained-undelivered button. If the hub is a
            // franchisee, delivered is restyled as the primary action and plain undelivered is
            // hidden as well.
            if (consignment.getMovementType() != null) {
                if (consignment.getMovementType().equalsIgnoreCase("rto")) {
                    binding.tvFooterUndeliveredRetained.setVisibility(View.GONE);
                    if (consignment.getHubType() != null && consignment.getHubType().equalsIgnoreCase("Franchisee")) {
                        binding.tvFooterDelivered.setBackground(getResources().getDrawable(R.drawable.ripple));
                        binding.tvFooterDelivered.setTextColor(getResources().getColor(R.color.white));
                        binding.tvFooterUndelivered.setVisibility(View.GONE);
                    }
                }
            }

            // The pref can hide the retained-undelivered button for every task, on top of the
            // return-to-origin and hyperlocal rules.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_undelivered_retained", false)) {
                binding.tvFooterUndeliveredRetained.setVisibility(View.GONE);
            }

            if (consignment.getMovementType() != null) {
                binding.tvRtoType.setVisibility(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_RTO_CONSIGNMENT_TAG", false) && consignment.getMovementType().equalsIgnoreCase("rto") ? View.VISIBLE : View.GONE);
            }

            // Hyperlocal consignments never offer the retained-undelivered action.
            if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("HYPERLOCAL")) {
                binding.tvFooterUndeliveredRetained.setVisibility(View.GONE);
            }

            // Each of the three optional rows is shown or hidden by its own pref. The texts are
            // set either way, and a null value leaves the row blank.
            binding.llConsignmentCustRef.setVisibility(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_CUSTOMER_REF_NUMBER", false) ? View.VISIBLE : View.GONE);
            binding.llConsignmentCustDesc.setVisibility(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_DESCRIPTION", false) ? View.VISIBLE : View.GONE);
            binding.llConsignmentCustPiece.setVisibility(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_NO_OF_PIECES", false) ? View.VISIBLE : View.GONE);

            binding.tvConsignmentCustRef.setText(consignment.getCustomerReferenceNumber() != null ? "Customer Ref No: " + consignment.getCustomerReferenceNumber() : "");
            binding.tvConsignmentCustDesc.setText(consignment.getDescription() != null ? "Description: " + consignment.getDescription() : "");
            binding.tvConsignmentCustPiece.setText(consignment.getNumPieces() != null ? "No Of Pieces: " + consignment.getNumPieces() : "");

            // A missing or empty customer name hides the whole name row instead of showing a blank
            // label.
            if (consignment.getCustomer_name() != null && !consignment.getCustomer_name().isEmpty()) {
                binding.tvCustomerNameRef.setText(consignment.getCustomer_name());
            } else {
                binding.llCustomerNameRef.setVisibility(View.GONE);
            }

            // The address-type tag is changed only when the field is present and the feature is
            // on; otherwise the layout default stays. A value other than the two known types hides
            // the tag.
            if (consignment.getTypeOfDelivery() != null && RiderUtils.isEnableTaskAddressTag()) {
                if (consignment.getTypeOfDelivery().equalsIgnoreCase("HOME_DELIVERY")) {
                    binding.tvTypeOfDelivery.setText(R.string.home_address_type_of_delivery);
                    binding.tvTypeOfDelivery.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.green_address_type_tag));
                    binding.tvTypeOfDelivery.setVisibility(View.VISIBLE);
                } else if (consignment.getTypeOfDelivery().equalsIgnoreCase("OFFICE_DELIVERY")) {
                    binding.tvTypeOfDelivery.setText(R.string.office_address_type_of_delivery);
                    binding.tvTypeOfDelivery.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.purple_address_type_tag));
                    binding.tvTypeOfDelivery.setVisibility(View.VISIBLE);
                } else {
                    binding.tvTypeOfDelivery.setVisibility(View.GONE);
                }
            }

            // The "address updated" flag needs all three: a delivery task, a true isAddressUpdated
            // value and the pref. A null isAddressUpdated counts as false.
            boolean showUpdatedLabel = consignment.isDeliveryTask() && ((consignment.getIsAddressUpdated() != null) && consignment.getIsAddressUpdated()) && RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_updated_flag_against_address", false);
            ViewExtentionsKt.toggleVisibleGone(binding.tvAddressUpdatedFlag, showUpdatedLabel);
            allowPartialDelivery = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_PARTIAL_DELIVERY", false);
            isEnablePartialCounterForDelivery = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_DELIVERY", false);
            // This overrides the visibility that setupDataForLtlCustomers gave the piece row
            // inside initViews, so the partial-delivery counter setting wins over the LTL setting.
            ViewExtentionsKt.toggleVisibleGone(binding.llPieceInfo, RiderUtils.isAllowCounterForPartialDelivery());
            ViewExtentionsKt.toggleVisibleGone(binding.counterPiecesDelivered, !fromCompletedTask);
            // The next button is wired here for every mode; the self-pickup block below wires it
            // again.
            binding.revampNextButton.setOnClickListener(this);

            // Must run before the next lines, because isUnloadingSwipeEnabled is read from the
            // delivery process values this call stores.
            initialiseDeliveryProcessValues();

            isCheckinAllowed = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("allow_delivery_checkin", false);
            isUnloadingSwipeEnabled = DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "show_start_unloading_swipe");
            // Initial button layout, taken from the check-in state and the unloaded flag stored on
            // the consignment. The view model observer redraws it later as those states change.
            setupButtonsAndSliders(isCheckinAllowed, ConsignmentExtentionKt.isTaskCheckedIn(consignment), consignment.getIsUnloaded(), isUnloadingSwipeEnabled);
            handleOnArrivedLocationListener();

            // Self-pickup runs last, so it overrides the counter, check-in and footer visibility
            // set above and leaves the next button as the only action.
            if (mShowSelfPickupSection) {
                ViewExtentionsKt.toggleVisibleGone(binding.llPieceInfo, false);
                ViewExtentionsKt.toggleVisibleGone(binding.counterPiecesDelivered, false);
                ViewExtentionsKt.toggleVisibleGone(binding.btnCheckin, false);
                ViewExtentionsKt.toggleVisibleGone(binding.groupDeliveredUndeliveredBtns, false);
                ViewExtentionsKt.toggleVisibleGone(binding.revampNextButton, true);
                binding.revampNextButton.setOnClickListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Looks up the delivery process configuration by customer, product type and service type and
     * hands it to the base fragment. setupSwipesActionListeners and onClick repeat the same
     * lookup.
     */
    private void initialiseDeliveryProcessValues() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id()));
    }

    /**
     * Routes every footer button to onClick. The delivered and undelivered group is hidden for
     * completed tasks, and the invoice link appears only when an invoice URL exists.
     */
    private void initViews() {
        ViewExtentionsKt.toggleVisibleGone(binding.llLogCall, RiderUtils.isLogCallButtonEnabled());
        binding.tvFooterDelivered.setOnClickListener(this);
        binding.tvFooterUndelivered.setOnClickListener(this);
        binding.tvFooterUndeliveredRetained.setOnClickListener(this);
        binding.tvDownloadInvoice.setOnClickListener(this);
        binding.btnLogCall.setOnClickListener(this);

        setUpDocumentLinkList();
        setupDocumentLinkButton();
        ViewExtentionsKt.toggleVisibleGone(binding.groupDeliveredUndeliveredBtns, !fromCompletedTask);
        ViewExtentionsKt.toggleVisibleGone(binding.tvDownloadInvoice, consignment.getInvoice_url() != null);
        setupDataForLtlCustomers();
    }

    /**
     * Koin's ViewModelCompat gives a TaskDetailViewModel scoped to this fragment. The base
     * listeners and the state observer are then bound to it.
     */
    private void setUpViewModel() {
        viewModel = ViewModelCompat.getViewModel(this, TaskDetailViewModel.class);
        registerBaseListeners();
        observeListener();
    }

    /**
     * Check-in changes redraw the buttons with the new checked-in value and persist the
     * consignment once it is checked in. Unloading changes redraw with checked-in forced to true,
     * and on unload mark and persist the consignment.
     */
    private void observeListener() {
        viewModel.getUiStateListener().observe(getViewLifecycleOwner(), uiState -> {
            if (uiState instanceof TaskDetailState.CheckinStateChange) {
                TaskDetailState.CheckinStateChange changedState = (TaskDetailState.CheckinStateChange) uiState;
                setupButtonsAndSliders(isCheckinAllowed, changedState.isCheckedIn(), consignment.getIsUnloaded(), isUnloadingSwipeEnabled);
                if (changedState.isCheckedIn()) {
                    doConsignmentCheckedinOperation();
                }
            } else if (uiState instanceof TaskDetailState.UnloadingStateChange) {
                TaskDetailState.UnloadingStateChange changedState = (TaskDetailState.UnloadingStateChange) uiState;
                setupButtonsAndSliders(isCheckinAllowed, true, changedState.isUnloaded(), isUnloadingSwipeEnabled);
                if (changedState.isUnloaded()) {
                    doConsignmentLoadedOperations();
                }
            }
        });
    }

    /**
     * The link row appears only when a document link exists; tapping it opens the link in a
     * browser.
     */
    private void setupDocumentLinkButton() {
        ViewExtentionsKt.toggleVisibleGone(binding.llDocumentLink, consignment.getDocumentLink() != null);
        binding.tvDocumentLink.setOnClickListener(v -> {
            RiderUtils.openBrowser(consignment.getDocumentLink(), requireActivity());
        });
    }

    /**
     * A null list hides both the header and the RecyclerView; an empty list hides them through the
     * size check. If the adapter cannot be built, the failure is only reported.
     */
    private void setUpDocumentLinkList() {
        if (consignment.getDocumentList() != null) {
            ViewExtentionsKt.toggleVisibleGone(binding.llDocumentLinkList, consignment.getDocumentList().size() > 0);
            ViewExtentionsKt.toggleVisibleGone(binding.rvDocumentLinks, consignment.getDocumentList().size() > 0);
            try {
                DocumentListAdapter documentListAdapter = new DocumentListAdapter(getRiderActivity(), consignment.getDocumentList());
                binding.rvDocumentLinks.setAdapter(documentListAdapter);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else {
            binding.llDocumentLinkList.setVisibility(View.GONE);
            binding.rvDocumentLinks.setVisibility(View.GONE);
        }
    }

    /**
     * The LTL counter starts at the piece count and cannot exceed it. For example, with 5 pieces,
     * lowering it to 3 hides the undelivered buttons and sets the total piece count to 3; raising
     * it back to 5 shows them again and restores 5.
     */
    private void setupDataForLtlCustomers() {
        boolean isAllowPartialDelivery = getAppSharedPrefManger().getLtlDeliveryConfig().getAllowPartialDelivery();
        ViewExtentionsKt.toggleVisibleGone(binding.llPieceInfo, isAllowPartialDelivery);
        int numPieces = NumberExtentionsKt.getIntValueOrDefault(consignment.getNumPieces());
        binding.txtTotalPieces.setText(String.format("Total Pieces: %d", numPieces));
        binding.counterPiecesDelivered.setCounterValue(numPieces);
        binding.counterPiecesDelivered.setMaxCounterValue(numPieces);
        consignment.setTotalPieceCount(numPieces);
        // The listener is a Kotlin function type, so the Java lambda returns null where Kotlin
        // expects Unit. When LTL partial delivery is off, it only shows a toast.
        binding.counterPiecesDelivered.setOnCounterValueChangeListener(i -> {
            if (isAllowPartialDelivery) {
                toggleUndeliveredButtons(i == numPieces);
                if (i != numPieces) {
                    consignment.setTotalPieceCount(i);
                } else {
                    consignment.setTotalPieceCount(numPieces);
                }
            } else {
                showToast("LTL partial delivery is not allowed");
            }
            return null;
        });
    }

    /**
     * Called only from the piece counter: the undelivered buttons show only while every piece is
     * selected.
     */
    private void toggleUndeliveredButtons(boolean value) {
        ViewExtentionsKt.toggleVisibleGone(binding.groupUndeliveredButtons, value);
    }

    /**
     * getContext() is null while the fragment is detached, so the removal is skipped then.
     */
    private void clearTempPhoneNumber() {
        if (getContext() != null) {
            DeliveryPhoneNumberPrefs.Companion.removePhoneNumber(getContext());
        }
    }

    /**
     * Fills every detail row from the given consignment. It runs when the view is created and
     * again on DeliveryDetailsChangedEvent. A few rows, such as the LTL service label and the
     * sender name, read the consignment field instead of the parameter.
     */
    private void setUpView(final Consignment taskListData) throws ParseException {

        if (taskListData.getLocation() != null && taskListData.getLocation().getName() != null) {
            binding.tvAddressName.setText(taskListData.getLocation().getName());
        } else {
            binding.tvAddressName.setText("");
        }

        if (taskListData.getReference_number() != null && !taskListData.getReference_number().equalsIgnoreCase("")) {
            binding.tvConsignmentReferenceNumber.setText(taskListData.getReference_number());
        } else {
            binding.tvConsignmentReferenceNumber.setVisibility(View.GONE);
        }

        // LTL bookings show their booking type. Other tasks show the service type name only when
        // both the id and the name are non-empty, and otherwise leave the label unchanged.
        if (ConsignmentExtentionKt.isBookingTypeLTL(consignment)) {
            binding.tvServiceType.setText(consignment.getBookingType());
        } else if (taskListData.getService_type_id() != null && !taskListData.getService_type_id().equalsIgnoreCase("")) {
            if (taskListData.getService_type_name() != null && !taskListData.getService_type_name().equalsIgnoreCase("")) {
                binding.tvServiceType.setText(taskListData.getService_type_name());
            }
        }

        if (taskListData.getNotes() != null && !taskListData.getNotes().equals("")) {
            binding.llConsignmentNotes.setVisibility(View.VISIBLE);
            binding.tvNotes.setText(taskListData.getNotes());
        } else {
            binding.llConsignmentNotes.setVisibility(View.GONE);
        }

        // Color.parseColor throws IllegalArgumentException for strings it cannot parse; the catch
        // keeps that from aborting the rest of the setup. The fallback colour is applied only when
        // it resolves to a non-zero value.
        try {
            if (taskListData.getBg_color() != null) {
                binding.tvServiceType.setBackgroundColor(Color.parseColor(taskListData.getBg_color()));
            } else {//setting default background if no bg_color is received from the server
                int color = RiderUtils.getColor(RiderApplication.context, R.color.service_type_background_color);
                if (color != 0) {
                    binding.tvServiceType.setBackgroundColor(color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


        // An empty dial-in number hides the whole row.
        String dialInCnNumber = ConsignmentExtentionKt.getDialInCnNumber(taskListData, requireActivity());
        if (!dialInCnNumber.isEmpty()) {
            binding.tvDialInCn.setText(dialInCnNumber);
        } else {
            binding.llDialInCn.setVisibility(View.GONE);
        }

        // Priority tasks get the important icon and a highlighted reference header.
        if (taskListData.getTask_priority() != null && taskListData.getTask_priority().equalsIgnoreCase("priority")) {
            binding.ivConsignmentRefNumber.setImageResource(R.drawable.ic_important);
            binding.llConsignmentRefParent.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.priorityConsignment));
        }

        // The slot is lower-cased and trimmed before matching, so " SLOT2 " becomes "slot2" and
        // shows "After 2:00 PM". An unrecognised non-empty slot keeps the row visible with the
        // layout's text and icon.
        if (taskListData.getDelivery_time_slot() != null && !taskListData.getDelivery_time_slot().equalsIgnoreCase("")) {
            binding.llTimeSlotParent.setVisibility(View.VISIBLE);
            switch (taskListData.getDelivery_time_slot().toLowerCase().trim()) {
                case "slot1":
                    binding.tvTimeSlot.setText("Before 2:00 PM");
                    binding.ivTimeSlot.setImageResource(R.drawable.ic_day);
                    binding.tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));
                    break;
                case "slot2":
                    binding.tvTimeSlot.setText("After 2:00 PM");
                    binding.ivTimeSlot.setImageResource(R.drawable.ic_eve);
                    binding.tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));
                    break;
                case "not_today":
                    binding.ivTimeSlot.setImageResource(R.drawable.ic_rescheduled_otherday);
                    binding.tvTimeSlot.setTextColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNotToday));
                    binding.tvTimeSlot.setText("Not Today");
                    binding.tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.rescheduleNotToday));
                    break;
                default:
                    break;
            }
        } else {
            binding.ivTimeSlot.setVisibility(View.GONE);
            binding.tvTimeSlot.setVisibility(View.GONE);
        }

        // The rescheduled tag can make the time-slot row visible even when no slot is set.
        if (taskListData.getIs_rescheduled()) {
            binding.llTimeSlotParent.setVisibility(View.VISIBLE);
            binding.tvRescheduledTag.setVisibility(View.VISIBLE);
            binding.tvRescheduledTag.setText("Rescheduled");
        } else {
            binding.tvRescheduledTag.setVisibility(View.GONE);
        }

        // This runs after the rescheduled check, so a missed slot overwrites the tag text and
        // colour with "Slot Missed".
        if (RiderUtils.isSlotMissed(taskListData.getDelivery_time_slot())) {
            binding.tvRescheduledTag.setVisibility(View.VISIBLE);
            binding.tvRescheduledTag.setText("Slot Missed");
            binding.tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.slotMissed));
        }

        // Parts start empty so the join below can test each one for presence.
        String address_line_1 = "";
        String address_line_2 = "";
        String pincode = "";

        //reading address parts if location is available
        Location location = ConsignmentExtentionKt.getConsignmentLocation(taskListData);
        // The navigate link and the call icon are set up only when a location resolves; without
        // one the call icon keeps whatever visibility it had.
        if (location != null) {
            if (location.getAddress_line_1() != null && !location.getAddress_line_1().equalsIgnoreCase("")) {
                address_line_1 = location.getAddress_line_1();
            }
            if (location.getAddress_line_2() != null && !location.getAddress_line_2().equalsIgnoreCase("")) {
                address_line_2 = location.getAddress_line_2();
            }
            if (location.getPincode() != null && !location.getPincode().equalsIgnoreCase("")) {
                pincode = location.getPincode();
            }

            binding.tvNavigateAction.setOnClickListener(view -> onMapClick(taskListData));

            // The call icon appears when a primary number exists or number masking is allowed, and
            // the alternate number can also turn it on. With both numbers present the list holds
            // two entries, so call() shows a chooser. These reads use getLocation(), not the
            // resolved location.
            if (!RiderUtils.showCallingOption(fragmentBulkArray.getConsignments().get(0).getReference_number())) {
                binding.appToolbar.ivToolbarRefresh.setVisibility(View.GONE);
            } else {
                binding.appToolbar.ivToolbarRefresh.setVisibility(View.GONE);
                phoneNumberList = new ArrayList<>();
                if (taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equals("")) {
                    binding.appToolbar.ivToolbarRefresh.setVisibility(View.VISIBLE);
                    phoneNumberList.add(taskListData.getLocation().getPhone());
                } else if (taskListData.isAllow_number_masking()) {
                    binding.appToolbar.ivToolbarRefresh.setVisibility(View.VISIBLE);
                } else {
                    binding.appToolbar.ivToolbarRefresh.setVisibility(View.GONE);
                }
                if (taskListData.getLocation().getAlternate_phone() != null && !taskListData.getLocation().getAlternate_phone().equals("")) {
                    binding.appToolbar.ivToolbarRefresh.setVisibility(View.VISIBLE);
                    phoneNumberList.add(taskListData.getLocation().getAlternate_phone());
                } else if (taskListData.isAllow_number_masking()) {
                    binding.appToolbar.ivToolbarRefresh.setVisibility(View.VISIBLE);
                }
            }
        }

        //parsing address from received address line 1,2 and pincode
        StringBuilder address = new StringBuilder();
        if (!address_line_1.equalsIgnoreCase("")) {
            address.append(address_line_1);
        }
        if (!address_line_2.equalsIgnoreCase("")) {
            if (!address_line_1.equalsIgnoreCase("")) {
                address.append(",");
            }
            address.append(address_line_2);
        }
        if (!pincode.equalsIgnoreCase("")) {
            if (!address_line_1.equalsIgnoreCase("") || !address_line_2.equalsIgnoreCase("")) {//adding a comma if address line present then only put comma for pincode
                address.append(",");
            }
            address.append(pincode);
        }

        binding.tvAddress.setText(address.toString());
        // The address block disappears only when all three parts are empty.
        if (address_line_1.equalsIgnoreCase("") && address_line_2.equalsIgnoreCase("") && pincode.equals("")) {
            binding.llAddressParent.setVisibility(View.GONE);
        }

        // Self-added tasks are treated as non-COD before the COD checks below; onBackPressed
        // clears the flag the same way.
        if (taskListData.getSelfAdded()) {
            taskListData.setIs_cod(false);
        }

        //cod mode check
        if (taskListData.getIs_cod() != null && taskListData.getIs_cod()) {
            if (taskListData.getCod_collection_mode() != null) {
                switch (taskListData.getCod_collection_mode().toLowerCase()) {
                    case "cash":
                    case "dd":
                    case "rtgs":
                    case "cheque":
                        break;

                    default:
                        if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                            taskListData.setCod_collection_mode("cash");
                        }
                        break;
                }
            } else {
                if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                    taskListData.setCod_collection_mode("cash");
                }
            }
        }

        //cod check
        boolean codExist = false;
        // Whether to show COD, and the amount, both depend on the duty and VAT display flags. A
        // non-positive total prints "0"; a total of 250.0 prints "250.0 /-". In read-only mode the
        // first payment type is appended, e.g. "250.0 /- Mode: (CASH)".
        if (!ConsignmentExtentionKt.shouldShowCodValue(taskListData, RiderUtils.isShowDutyCharges(), RiderUtils.isShowVATCharges())) {
            binding.llCodParent.setVisibility(View.GONE);
        } else {
            codExist = true;
            binding.llCodParent.setVisibility(View.VISIBLE);
            double totalCodAmount = ConsignmentExtentionKt.getTotalCodAmount(taskListData, RiderUtils.isShowDutyCharges(), RiderUtils.isShowVATCharges());
            String totalAmount = totalCodAmount > 0 ? String.valueOf(totalCodAmount) : "0";
            StringBuilder cod = new StringBuilder();
            cod.append(totalAmount);
            cod.append(" /-");

            if (isReadOnly && taskListData.getPaymentInfo() != null && taskListData.getPaymentInfo().size() > 0) {
                if (taskListData.getPaymentInfo().get(0).getType() != null) {
                    binding.tvCod.setText(cod.toString() + " Mode: " + "(" + taskListData.getPaymentInfo().get(0).getType() + ")");
                } else {
                    binding.tvCod.setText(cod.toString());
                }
            } else {
                binding.tvCod.setText(cod.toString());
            }
        }

        //rescheduled attempt count
        if (taskListData.getAttempt_count() != null) {
            // The attempt count arrives as a string and is parsed here. A count of 1 or more shows
            // "Attempts: n". A count of 0 or a missing one hides the attempts row, and also the
            // shared COD/attempts container when no COD row is shown.
            int attemptCount = Integer.parseInt(taskListData.getAttempt_count());
            if (attemptCount >= 1) {
                binding.tvAttemptCount.setVisibility(View.VISIBLE);
                binding.tvAttemptCount.setText("Attempts: " + attemptCount);
            } else {
                binding.llAttemptCountParent.setVisibility(View.GONE);
                if (!codExist) {
                    binding.llCodAttemptsParent.setVisibility(View.GONE);
                }
            }
        } else {
            binding.llAttemptCountParent.setVisibility(View.GONE);
            if (!codExist) {
                binding.llCodAttemptsParent.setVisibility(View.GONE);
            }
        }

        //phone number check
        if (!RiderUtils.showCallingOption(fragmentBulkArray.getConsignments().get(0).getReference_number())) {
            binding.llPhoneParent.setVisibility(View.GONE);
        } else if (taskListData.isAllow_number_masking()) {
            binding.llPhoneParent.setVisibility(View.GONE);
        } else if (taskListData.getLocation() != null && taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equalsIgnoreCase("")) {
            binding.tvPhone.setText(taskListData.getLocation().getPhone());
        } else {
            binding.llPhoneParent.setVisibility(View.GONE);
        }

        //location availability check
        if (taskListData.getLocation() != null && taskListData.getLocation().getLat() != null && taskListData.getLocation().getLng() != null) {
            //setup static map
            binding.llLocationParent.setVisibility(View.VISIBLE);
            binding.tvLocationText.setText("Location Pinned on map available");

            if (RiderUtils.isNetworkConnected(getRiderActivity())) {
                // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
                // 864, so the requested size is "864x400".
                int mapWidth = (RiderUtils.getScreenSize(getRiderActivity()).widthPixels) * 80 / 100;
                String mapSize = String.valueOf(mapWidth) + "x400";
                final String url = "https://maps.googleapis.com/maps/api/staticmap?center=" + taskListData.getLocation().getLat() + "," + taskListData.getLocation().getLng() + "&markers=color:red%7C" + taskListData.getLocation().getLat() + "," + taskListData.getLocation().getLng() + "&zoom=16&size=" + mapSize + "&key=" + getString(R.string.api_key_google);
                // Glide fetches the Google Static Maps image as a bitmap and caches the decoded
                // resource on disk. When it arrives it replaces the text label. While offline no
                // request is made and the label stays.
                Glide.with(requireContext())
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                binding.tvLocationText.setVisibility(View.GONE);
                                binding.ivStaticMapImage.setVisibility(View.VISIBLE);
                                binding.ivStaticMapImage.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                        });
                binding.ivStaticMapImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMapClick(taskListData);
                    }
                });
            }
        } else {
            binding.llLocationParent.setVisibility(View.GONE);
            binding.tvLocationText.setText("Location Unavailable");
            binding.tvRequestLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // The alternate contact block needs the details object and a relation name. A missing name
        // or address hides just that field, while a missing relation hides the whole block through
        // the flag.
        boolean alternateContactExist = false;
        //setup alternate contact
        if (taskListData.getAlternate_receiver_details() != null) {
            alternateContactExist = true;
            if (taskListData.getAlternate_receiver_details().getName() != null) {
                binding.tvAlternateName.setText(taskListData.getAlternate_receiver_details().getName());
            } else {
                binding.tvAlternateName.setVisibility(View.GONE);
            }
            if (taskListData.getAlternate_receiver_details().getAddress() != null) {
                binding.tvAlternateAddress.setText(taskListData.getAlternate_receiver_details().getAddress());
            } else {
                binding.tvAlternateAddress.setVisibility(View.GONE);
            }
            if (taskListData.getAlternate_receiver_details().getType_name() != null) {
                binding.tvAlternateRelation.setText(taskListData.getAlternate_receiver_details().getType_name());
            } else {
                binding.tvAlternateRelation.setVisibility(View.GONE);
                alternateContactExist = false;
            }
        } else {
            binding.llAlternateContactParent.setVisibility(View.GONE);
        }

        if (!alternateContactExist) {
            binding.llAlternateContactParent.setVisibility(View.GONE);
        }

        //set up sending party
        if (RiderUtils.shouldShowSenderName()) {
            binding.llSenderName.setVisibility(View.VISIBLE);
            binding.tvConsignmentSenderName.setText(consignment.getSrcSenderName() != null ? "Sender Name: " + consignment.getSrcSenderName() : "");
        } else {
            binding.llSenderName.setVisibility(View.GONE);
        }
    }

    /**
     * The slider is reset first so it can be swiped again. When geofencing is on, check-in
     * proceeds only within "status_send_distance" metres; for example, with a limit of 200 and a
     * measured 350 m, a confirmation dialog appears. If either location is missing the distance
     * counts as 0 and check-in goes ahead.
     */
    private void handleOnArrivedLocationListener() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        binding.btnCheckin.setOnSlideCompleteListener(slideToActView -> {
            try {
                binding.btnCheckin.resetSlider();
                if (shouldThrowStartTripError()) return;
                CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(getRiderActivity());
                long checkinDistance = RiderUtils.getSharedPrefs(getRiderActivity()).getLong("status_send_distance", Const.STATUS_SEND_DISTANCE_FALLBACK);
                boolean isGeofenceAllowed = isGeofenceAllowed();
                if (!isGeofenceAllowed) {
                    onConsignmentCheckinOperatons(dbHelper, cachedLocation);
                } else {
                    android.location.Location task_loc = ConsignmentExtentionKt.getAndroidLocation(consignment);
                    double distance_in_meters = (cachedLocation != null && task_loc != null) ? RiderUtils.getDistanceBetweenLocationsInMeters(cachedLocation.getLat(), cachedLocation.getLng(), task_loc) : 0;
                    if (distance_in_meters < checkinDistance) {
                        onConsignmentCheckinOperatons(dbHelper, cachedLocation);
                    } else {
                        showLocationMismatchErrorDialog(dbHelper, cachedLocation);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        });
    }

    /**
     * Positive runs the check-in anyway; negative only closes the dialog.
     */
    private void showLocationMismatchErrorDialog(DBHelper dbHelper, CachedLocation cachedLocation) {
        RiderUtils.showSimplePopup(getRiderActivity(), getRiderActivity().getString(R.string.alert_popup_title),
                getRiderActivity().getString(R.string.checkin_alert),
                getRiderActivity().getString(R.string.alert_button_pos),
                getRiderActivity().getString(R.string.alert_button_neg), true,
                (dialog, which) -> {
                    onConsignmentCheckinOperatons(dbHelper, cachedLocation);
                    dialog.dismiss();
                }, (dialog, which) -> {
                    dialog.dismiss();
                }, true);
    }

    /**
     * The check-in request is sent with the current time in milliseconds as a string. Coordinates
     * become 0.0/0.0 when no cached location exists. The consignment is persisted later, when the
     * view model reports a checked-in state.
     */
    private void onConsignmentCheckinOperatons(@NonNull DBHelper dbHelper, @Nullable CachedLocation cachedLocation) {
        //request check-in and keep the check-in location on the consignment
        viewModel.makeCheckIncall(consignment.getReference_number(), String.valueOf(System.currentTimeMillis()), consignment.getTask_id());
        if (cachedLocation != null) {
            consignment.setCheck_in_lat(cachedLocation.getLat());
            consignment.setCheck_in_lng(cachedLocation.getLng());
        } else {
            consignment.setCheck_in_lat(0.0);
            consignment.setCheck_in_lng(0.0);
        }
        this.setBulkDeliveryArray(fragmentBulkArray);
        consignment.setArrival_time(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Saves the consignment's JSON under its reference number; the other update fields are passed
     * as null.
     */
    private void doConsignmentCheckedinOperation() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        dbHelper.updateConsignment(consignment.getReference_number(), null, RiderUtils.convertToJSONObject(consignment), null, null, null, null);
    }

    /**
     * Marks the consignment unloaded before saving it, so the stored record and the button layout
     * agree.
     */
    private void doConsignmentLoadedOperations() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        consignment.setIsUnloaded(true);
        dbHelper.updateConsignment(consignment.getReference_number(), null, RiderUtils.convertToJSONObject(consignment), null, null, null, null);
    }

    /**
     * The toolbar's refresh icon is reused as a call button. In read-only mode, back finishes the
     * whole activity. In read-only mode the piece-screen button replaces the log-call button and
     * appears only when pieces exist.
     */
    private void initializeToolbar() {
        try {
            binding.appToolbar.tvToolbarLabel.setText(R.string.fragment_task_detail_title);
            binding.appToolbar.ivToolbarRefresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));
            ((TextView) binding.appToolbar.getRoot().findViewById(R.id.tv_toolbar_refresh)).setText(R.string.call_text);
            binding.appToolbar.ivToolbarRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCallPermission();
                }
            });
            binding.appToolbar.ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isReadOnly) {
                        requireActivity().finish();
                    } else {
                        onBackPressed();
                    }
                }
            });

            if (isReadOnly) {
                ViewExtentionsKt.toggleVisibleGone(binding.btnPieceScreen, isPiecesPresent());
                ViewExtentionsKt.toggleVisibleGone(binding.btnLogCall, false);
            } else {
                ViewExtentionsKt.toggleVisibleGone(binding.btnLogCall, true);
                ViewExtentionsKt.toggleVisibleGone(binding.btnPieceScreen, false);
            }

            binding.btnPieceScreen.setOnClickListener(view -> {
                if (!isPiecesPresent()) {
                    showToast("Piece not present");
                    return;
                }

                // The bulk array is stored before adding the partial-delivery screen, which
                // receives the same arguments bundle, on top of fragment_container.
                PendingTaskDetailFragment.this.setBulkDeliveryArray(fragmentBulkArray);

                PartialDeliveryFragmentKotlin nextFragment = new PartialDeliveryFragmentKotlin();
                nextFragment.setArguments(getArguments());
                PendingTaskDetailFragment.this.getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, nextFragment)
                        .commit();
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Checking runtime permission at run time
     */
    private void checkCallPermission() {

        try {
            String[] perms = {
                    Manifest.permission.CALL_PHONE
            };

            // Without the permission only a request is made, and onRequestPermissionsResult then
            // dials without logging. With the permission, the tap is logged to the server first
            // when the "LOG_CALL" pref is on.
            if (ContextCompat.checkSelfPermission(getRiderActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perms, REQUEST_CALL);
            } else {
                boolean isCallingLoggingAllowed = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("LOG_CALL", false);
                if (isCallingLoggingAllowed) {
                    logCall(consignment.getReference_number());
                }
                call();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Relies on phoneNumberList built by setUpView. With masking, it calls through
     * CallViaThirdParty when online and dials "static_bridge_number" when offline, whatever the
     * list size. Without masking, one number is dialled directly, two open a chooser, and an empty
     * list does nothing.
     */
    private void call() {

        if (phoneNumberList.size() <= 1) {
            if (consignment.isAllow_number_masking()) {
                if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
                    new CallViaThirdParty(consignment.getReference_number(), getRiderActivity()).execute();
                } else {
                    RiderUtils.call(getRiderActivity(), RiderUtils.getSharedPrefs(RiderApplication.context).getString("static_bridge_number", ""));
                }
            } else if (phoneNumberList.size() == 1) {
                RiderUtils.call(getRiderActivity(), phoneNumberList.get(0));
            }
        } else {
            if (consignment.isAllow_number_masking()) {
                if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
                    new CallViaThirdParty(consignment.getReference_number(), getRiderActivity()).execute();
                } else {
                    RiderUtils.call(getRiderActivity(), RiderUtils.getSharedPrefs(RiderApplication.context).getString("static_bridge_number", ""));
                }
            } else {
                RiderUtils.showCallDialog(getRiderActivity(), phoneNumberList);
            }
        }
    }

    /**
     * Builds a one-entry request stamped with the current time and fixed status and type texts.
     */
    private void logCall(String ref_number) {
        CallLogRequest callLogRequest = new CallLogRequest();
        CallLog callLog = new CallLog();
        callLog.setEvent_time(Calendar.getInstance().getTimeInMillis());
        callLog.setReference_number(ref_number);
        callLog.setStatus("Rider clicked on in-app call button");
        callLog.setCall_type("RIDER_IN_APP");
        List<CallLog> calllogList = new ArrayList<>();
        calllogList.add(callLog);
        callLogRequest.setCall_logs(calllogList);
        updateCallLog(callLogRequest);
    }

    /**
     * Offline, the log is dropped and a toast is shown. Online, the result comes back through
     * EventBus under "LOG_CALL_TAG".
     */
    private void updateCallLog(CallLogRequest callLogRequest) {
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService.logCall(HeaderGenerator.createHeaderMap(getRiderActivity()),
                    callLogRequest), "LOG_CALL_TAG", null, null);
        } else {
            showToast(getRiderActivity().getResources().getString(R.string.no_internet));
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        // The bus is app-wide, so events with other tags, from other screens, are ignored here.
        if ("LOG_CALL_TAG".equals(retrofitSuccessEvent.getTag()))
            showToast(R.string.call_log_success);
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        // For a call-log failure the server message is shown when it is non-empty, and the generic
        // error otherwise.
        com.garlafen.dtdc.riderapp.models.Error apiError = retrofitErrorEvent.getApiError();
        String tag = retrofitErrorEvent.getTag();
        try {
            if (tag.equals("LOG_CALL_TAG")) {
                if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                    showToast(apiError.getMessage());
                } else {
                    showToast(getString(R.string.generic_error_msg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Passes both the task location and the OCR location to the maps helper.
     */
    public void onMapClick(@NonNull Consignment consignment) {
        ContextExtentionsKt.showLocationOnGoogleMaps(getContext(), consignment.getLocation(), consignment.getOcr_location());
    }

    /**
     * Refreshes the bulk array state and the delivery process values. Both geofence flags are read
     * once here, so the sliders keep the values from when the screen opened, while onClick reads
     * them again on each tap.
     */
    public void setupSwipesActionListeners() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), this.getBulkDeliveryArray()); //to set delivery state
        createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id()));

        boolean isGeofenceAllowed = isGeofenceAllowed();
        boolean isConsignmentMatchesRegex = isConsignmentMatchesGeofenceRegex();

        // Delivered goes through the geofence check only when geofencing is on and the reference
        // matches a configured pattern; otherwise it goes straight to the partial and late checks.
        binding.slideDelivered.setOnSlideCompleteListener(slideToActView -> {
            binding.slideDelivered.resetSlider();
            if (shouldThrowStartTripError()) return;
            if (isGeofenceAllowed && isConsignmentMatchesRegex) checkGeofenceApplicableForSuccessfulDelivery();
            else checkForPartialAndLateDelivery();
        });

        binding.slideUndelivered.setOnSlideCompleteListener(view -> {
            binding.slideUndelivered.resetSlider();
            if (shouldThrowStartTripError()) return;
            if (isGeofenceAllowed && isConsignmentMatchesRegex) checkIfGeofenceApplicableForUnsuccessfulDelivery(false);
            else onUndeliveredClicked();
        });

        // The post-unloading layout is drawn at once, without waiting for the view model; its
        // UnloadingStateChange later persists the unloaded flag.
        binding.slideStartUnloading.setOnSlideCompleteListener(view -> {
            binding.slideStartUnloading.resetSlider();
            handleUnLoadingStartOperations();
            setupButtonsAndSliders(true, true, true, true);
        });
    }

    private void handleUnLoadingStartOperations() {
        viewModel.makeStartUnLoadingCall(consignment.getReference_number(), String.valueOf(System.currentTimeMillis()), consignment.getTask_id());
    }

    @Override
    public void onClick(View view) {
        // Each tap refreshes the bulk array state, the delivery process values and the geofence
        // flags before acting.
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), this.getBulkDeliveryArray()); //to set delivery state
            createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id()));
            boolean isGeofenceAllowed = isGeofenceAllowed();
            boolean isConsignmentMatchesRegex = isConsignmentMatchesGeofenceRegex();

            switch (view.getId()) {
                case R.id.tv_download_invoice:
                    RiderUtils.openBrowser(consignment.getInvoice_url(), requireActivity());
                    break;

                // Self-pickup goes straight to the delivered flow; otherwise the trip-start gate
                // runs first.
                case R.id.revamp_next_button:
                    if (mShowSelfPickupSection) {
                        onDeliveredClicked();
                    } else {
                        if (!shouldThrowStartTripError())
                            onClickNextButton();
                    }
                    break;

                case R.id.tv_footer_undelivered_retained:
                    // A blocked trip returns from onClick before the break.
                    if (shouldThrowStartTripError()) return;
                    if (isGeofenceAllowed && isConsignmentMatchesRegex) checkIfGeofenceApplicableForUnsuccessfulDelivery(true);
                    else onUndeliveredRetainedClicked();
                    break;

                case R.id.tv_footer_undelivered:
                    if (shouldThrowStartTripError()) return;
                    if (isGeofenceAllowed && isConsignmentMatchesRegex) checkIfGeofenceApplicableForUnsuccessfulDelivery(false);
                    else onUndeliveredClicked();
                    break;

                case R.id.tv_footer_delivered:
                    if (shouldThrowStartTripError()) return;
                    if (isGeofenceAllowed && isConsignmentMatchesRegex) checkGeofenceApplicableForSuccessfulDelivery();
                    else checkForPartialAndLateDelivery();
                    break;

                case R.id.btn_log_call:
                    onLogCallClicked();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private boolean isGeofenceAllowed() {
        return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_GEOFENCE_IN_RIDER_APP", false);
    }

    private void onClickNextButton() {
        onDeliveredClicked();
    }

    private boolean isConsignmentMatchesGeofenceRegex() {
        // Pattern.matches needs the whole reference to match: "D\\d+" matches "D123" but not
        // "XD123". A missing set means no consignment is geofenced.
        Set<String> regex = RiderUtils.getSharedPrefs(RiderApplication.context).getStringSet("GEOFENCE_IN_RIDER_APP_REGEX", null);

        if (regex != null) {
            for (String value : regex) {
                if (Pattern.matches(value, consignment.getReference_number())) return true;
            }
        }

        return false;
    }

    private void checkGeofenceApplicableForSuccessfulDelivery() {
        // The skip flag is cleared on every attempt, so only a skip confirmed for this attempt
        // stays set.
        fragmentBulkArray.setGeoFenceSkipped(false);
        // No config, no delivered entry or geofencing switched off for delivered lets delivery
        // continue. Only a position outside the configured distance triggers the skip dialog.
        GeoFenceConfig geoFenceConfig = consignment.getGeoFenceConfig();
        if (geoFenceConfig != null && geoFenceConfig.getDelivered() != null) {
            if (geoFenceConfig.getDelivered().getGeofence()) {
                long geofence_distance = geoFenceConfig.getDelivered().getGeofenceDistance();
                if (RiderUtils.isCurrentLocationInGeofence(geofence_distance, consignment)) {
                    checkForPartialAndLateDelivery();
                } else showSkipGeoFenceDialog(true, false, geofence_distance);
            } else checkForPartialAndLateDelivery();
        } else checkForPartialAndLateDelivery();
    }

    private void checkIfGeofenceApplicableForUnsuccessfulDelivery(boolean isRetained) {
        // Same rule as for delivered, but using the undelivered entry, and passing on whether the
        // attempt is the retained kind.
        fragmentBulkArray.setGeoFenceSkipped(false);
        GeoFenceConfig config = consignment.getGeoFenceConfig();
        if (config != null && config.getUndelivered() != null) {
            if (config.getUndelivered().getGeofence()) {
                long geofence_distance = config.getUndelivered().getGeofenceDistance();
                if (RiderUtils.isCurrentLocationInGeofence(geofence_distance, consignment)) {
                    launchUnsuccessfulDeliveryScreen(isRetained);
                } else showSkipGeoFenceDialog(false, isRetained, geofence_distance);
            } else launchUnsuccessfulDeliveryScreen(isRetained);
        } else launchUnsuccessfulDeliveryScreen(isRetained);
    }

    private void launchUnsuccessfulDeliveryScreen(boolean isRetained) {
        if (isRetained) onUndeliveredRetainedClicked();
        else onUndeliveredClicked();
    }

    /**
     * With "ALLOW_GEOFENCE_SKIP" on, Continue records the skip on the bulk array and resumes the
     * chosen flow. Without it, a toast gives the limit, e.g. "... 100 m", and the flow stops.
     */
    private void showSkipGeoFenceDialog(boolean isSuccess, boolean isRetained, long geofence_distance) {
        boolean is_geofence_skip_allow = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_GEOFENCE_SKIP", false);
        if (is_geofence_skip_allow) {
            GenericAlertDialog dialog = GenericAlertDialog.newInstance("Confirmation",
                    getString(R.string.skip_geofence_dialog_message), "Continue", "Cancel", false);
            dialog.show(getRiderActivity().getSupportFragmentManager(), "skip_geofence_dialog");
            dialog.setOnPositiveButtonClickListener(() -> {
                fragmentBulkArray.setGeoFenceSkipped(true);
                if (isSuccess) checkForPartialAndLateDelivery();
                else launchUnsuccessfulDeliveryScreen(isRetained);
                return null;
            });
        } else {
            showToast(getString(R.string.geofence_error_consignment_delivery) + " " + geofence_distance + " m");
        }
    }

    /**
     * The partial check comes first: 3 selected of 5 with LTL partial allowed opens the
     * confirmation. Otherwise an overdue task with late delivery allowed opens the late-reason
     * screen. Otherwise delivery proceeds at once.
     */
    private void checkForPartialAndLateDelivery() {
        int currentDeliverCount = binding.counterPiecesDelivered.getCurrentCounterValue();
        int numPieces = NumberExtentionsKt.getIntValueOrDefault(consignment.getNumPieces());
        boolean isPartialDeliveryAllowed = currentDeliverCount < numPieces;
        boolean isAllowPartialDelivery = getAppSharedPrefManger().getLtlDeliveryConfig().getAllowPartialDelivery();
        boolean isAllowedLateDelivery = getAppSharedPrefManger().getLtlDeliveryConfig().getAllowLateDelivery();
        if (isAllowPartialDelivery && isPartialDeliveryAllowed) {
            showPartialDeliveryDialog();
        } else if (isAllowedLateDelivery && isLateDeliveryAllowed()) {
            LateDeliveredReasonFragment fragment = LateDeliveredReasonFragment.Companion.newInstance();
            getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), fragment, LateDeliveredReasonFragment.Companion.getTAG(), "ADD", true);
        } else {
            onDeliveredClicked();
        }
    }

    private boolean isLateDeliveryAllowed() {
        // An expected date of 0 means no date was set; otherwise the task is late when that date
        // is before DateTimeUtilsKt.getDateOnly().
        return consignment.getExpectedDeliveryDate() != 0 && (consignment.getExpectedDeliveryDate() < DateTimeUtilsKt.getDateOnly());
    }

    private void showPartialDeliveryDialog() {
        // The message reads, for example, "You have selected 3 out of 5 pieces". Only Continue
        // moves on, to the partial-reason screen; Cancel leaves the rider here.
        GenericAlertDialog dialog = GenericAlertDialog.newInstance(
                "Confirmation",
                "You have selected " + binding.counterPiecesDelivered.getCurrentCounterValue() + " out of " + consignment.getNumPieces() + " pieces. Are you sure you want to continue?",
                "Continue",
                "Cancel",
                true);

        dialog.show(getRiderActivity().getSupportFragmentManager(), "partial_delivery_warning_dialog");
        dialog.setOnPositiveButtonClickListener(() -> {
            PartialDeliveredReasonFragment fragment = PartialDeliveredReasonFragment.Companion.newInstance();
            getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), fragment, PartialDeliveredReasonFragment.Companion.getTAG(), "ADD", true);
            return null;
        });
    }

    private void onLogCallClicked() {
        // Opens the call-log form for this consignment on top of the current screen.
        LogCallFragment logCallFragment = new LogCallFragment(consignment);
        ((RiderActivity) getActivity()).switchFragment(((RiderActivity) getActivity()).getSupportFragmentManager(), logCallFragment, getResources().getString(R.string.fragment_log_call), "ADD");
    }

    /**
     * Marks the array and every consignment as attempted, retained and undelivered, then lets
     * StateMachine pick the next screen for UNDELIVERED. A new random bulk id is made on each
     * attempt. The analytics event is logged even when an exception was caught.
     */
    private void onUndeliveredRetainedClicked() {
        try {
            fragmentBulkArray.setStatus("attempted");
            fragmentBulkArray.setIs_retained(true);
            for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                fragmentBulkArray.getConsignments().get(i).setIs_retained(true);
                fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                fragmentBulkArray.getConsignments().get(i).setUndelivered(true);
            }
            setBulkDeliveryArray(fragmentBulkArray);
            TwoFactorUtilsKt.setShowScdInStateMachine(getRiderActivity(), fragmentBulkArray.getConsignments());
            Screens screen1 = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false, null);
            String bulkId = UUID.randomUUID().toString();
            fragmentBulkArray.setBulk_id(bulkId);
            loadNextScreen(screen1);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle params = new Bundle();
        params.putString("task_undeliveredRetained", "task undelivered retained");
        ((RiderActivity) getActivity()).eventLog("task_undeliveredRetained", params);
    }


    private void onUndeliveredClicked() {
        try {
            fragmentBulkArray.setStatus("attempted");
            // The refreshed array from setConsignmentsState replaces the field before the
            // undelivered flags are applied to it.
            fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), this.getBulkDeliveryArray());
            fragmentBulkArray.setIs_retained(false);
            for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                fragmentBulkArray.getConsignments().get(i).setUndelivered(true);
            }
            setBulkDeliveryArray(fragmentBulkArray);
            String delivery_time_slots = RiderUtils.getSharedPrefs(getRiderActivity()).getString("delivery_timeslots", "");
            String bulkId = UUID.randomUUID().toString();
            fragmentBulkArray.setBulk_id(bulkId);

            TwoFactorUtilsKt.setShowScdInStateMachine(getRiderActivity(), fragmentBulkArray.getConsignments());

            // A stored "null" or "[]" means no reschedule slots, so StateMachine picks the screen
            // with an "isBulk" bundle; any other stored value opens the reschedule screen.
            if (delivery_time_slots.equals("null") || delivery_time_slots.equals("[]")) {
                Bundle undelivBundle = new Bundle();
                undelivBundle.putBoolean("isBulk", true);
                Screens screen1 = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false, undelivBundle);
                loadNextScreen(screen1, undelivBundle);
            } else {
                loadUndeliveredResheduledScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        Bundle params = new Bundle();
        params.putString("task_undelivered", "task undelivered");
        ((RiderActivity) getActivity()).eventLog("task_undelivered", params);

    }


    /**
     * Marks every consignment delivered, sets the two-factor flag, stores the array, then chooses
     * the next screen through a series of checks in which a later match overrides an earlier one.
     * The analytics event is logged even after a caught failure.
     */
    private void onDeliveredClicked() {
        try {
            fragmentBulkArray.setStatus("delivered");
            fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), this.getBulkDeliveryArray());
            for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                fragmentBulkArray.getConsignments().get(i).setUndelivered(false);
            }

            Screens screen;
            Bundle bundle = new Bundle();
            // Self-pickup forces the OTP variant and tells the next screen through
            // "IS_PUDO_SELF_PICKUP".
            if (mShowSelfPickupSection) {
                StateMachine.isShowScdForTwoFactor = true;
                bundle.putBoolean("IS_PUDO_SELF_PICKUP", true);
            } else {
                TwoFactorUtilsKt.setShowScdInStateMachine(getRiderActivity(), fragmentBulkArray.getConsignments());
            }
            PendingTaskDetailFragment.this.setBulkDeliveryArray(fragmentBulkArray);

            // The flow counts as COD when any consignment carries COD or the first one has the TBB
            // pay basis.
            boolean isCod = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments()) || ConsignmentExtentionKt.isPayBasisTbb(consignment);

            RiderUtils.getSharedPrefs(RiderApplication.context).getStringSet("CONTACT_LESS_DELIVERY_REGEX_LIST", null);

            // The base choice depends on the two-factor flag: DELIVERED_WITH_OTP when it is set,
            // plain DELIVERED otherwise.
            if (StateMachine.isShowScdForTwoFactor)
                screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED_WITH_OTP, getDeliveryProcessValues(), isCod, null);
            else
                screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), isCod, null);

            // && binds tighter than ||, so the test is (self-added and the OTP screen came next)
            // or hyperlocal. In either case the screen after the OTP screen is used instead.
            if (consignment.getSelfAdded() && screen == Screens.OTP_SCREEN
                    || consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("HYPERLOCAL")) {
                if (StateMachine.isShowScdForTwoFactor)
                    screen = StateMachine.nextScreenToLoad(Screens.OTP_SCREEN, Status.DELIVERED_WITH_OTP, getDeliveryProcessValues(), isCod, null);
                else
                    screen = StateMachine.nextScreenToLoad(Screens.OTP_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), isCod, null);
            }

            // With the ignore pref on, hyperlocal tasks use plain DELIVERED after the OTP screen,
            // replacing the OTP variant chosen above.
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("IS_HYPERLOCAL_OTP_IGNORE", false) && consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("HYPERLOCAL"))
                screen = StateMachine.nextScreenToLoad(Screens.OTP_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), isCod, null);

            if (consignment.getConsignment_type() != null
                    && consignment.getMovementType() != null) {
                // Both the type and the movement must be "rts"; RTS delivery is then routed with
                // COD forced to true.
                if (consignment.getConsignment_type().equalsIgnoreCase("rts")
                        && consignment.getMovementType().equalsIgnoreCase("rts")) {
                    screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED_WITH_RTS, getDeliveryProcessValues(), true, null);
                }
            }

            // Child consignments, with the scanning pref on, add child validation to the
            // StateMachine request.
            if (fragmentBulkArray.getConsignments().get(0).getChildConsignments() != null && RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                Bundle b = new Bundle();
                b.putBoolean("KEY_EXTRA_ADD_CHILD_VALIDATION", true);

                screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), isCod, b);
            }

            // Checked last, so the piece-details screen wins over all earlier choices; COD is
            // passed as false here.
            if (isShowPieceDetails()) {
                bundle.putBoolean("ARG_SHOW_PIECE_DETAILS", true);
                screen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), false, bundle);
            }

            String bulkId = UUID.randomUUID().toString();
            fragmentBulkArray.setBulk_id(bulkId);

            loadNextScreen(screen, bundle);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle params = new Bundle();
        params.putString("task_delivered", "task delivered");
        getRiderActivity().eventLog("task_delivered", params);
    }

    /**
     * With partial delivery on, sliders and the footer group are hidden: a pending check-in shows
     * only the check-in slider, and anything else shows the next button. With it off, a pending
     * check-in shows only the check-in slider, and otherwise the unloading rules apply.
     */
    private void setupButtonsAndSliders(Boolean isCheckinEnabled, Boolean isCheckedIn, Boolean isUnloaded, Boolean isUnloadingSwipeEnabled) {
        if (fromCompletedTask) return;

        if (allowPartialDelivery) {
            ViewExtentionsKt.toggleVisibleGone(binding.slideDelivered, false);
            ViewExtentionsKt.toggleVisibleGone(binding.slideUndelivered, false);
            ViewExtentionsKt.toggleVisibleGone(binding.slideStartUnloading, false);
            ViewExtentionsKt.toggleVisibleGone(binding.groupDeliveredUndeliveredBtns, false);

            // scenarios handling
            if (isCheckinEnabled && !isCheckedIn) {
                ViewExtentionsKt.toggleVisibleGone(binding.btnCheckin, true);
                ViewExtentionsKt.toggleVisibleGone(binding.revampNextButton, false);
            } else if (isCheckinEnabled && isCheckedIn) {
                ViewExtentionsKt.toggleVisibleGone(binding.btnCheckin, false);
                ViewExtentionsKt.toggleVisibleGone(binding.revampNextButton, true);
            } else {
                /**
                 * if scenarios is partial enable but if checkin is off
                 * */
                ViewExtentionsKt.toggleVisibleGone(binding.btnCheckin, false);
                ViewExtentionsKt.toggleVisibleGone(binding.groupDeliveredUndeliveredBtns, false);
                ViewExtentionsKt.toggleVisibleGone(binding.revampNextButton, true);
            }


        } else {
            if (isCheckinEnabled && !isCheckedIn) {
                ViewExtentionsKt.toggleVisibleGone(binding.btnCheckin, true);
                ViewExtentionsKt.toggleVisibleGone(binding.slideDelivered, false);
                ViewExtentionsKt.toggleVisibleGone(binding.slideUndelivered, false);
                ViewExtentionsKt.toggleVisibleGone(binding.slideStartUnloading, false);
                ViewExtentionsKt.toggleVisibleGone(binding.groupDeliveredUndeliveredBtns, false);
            } else {
                ViewExtentionsKt.toggleVisibleGone(binding.btnCheckin, false);
                setupUnloadingSliders(isUnloaded, isUnloadingSwipeEnabled);
            }
        }
    }

    /**
     * Before unloading, the start-unloading and undelivered sliders show; after unloading,
     * delivered and undelivered show. With the unloading swipe off, the plain buttons are used.
     */
    private void setupUnloadingSliders(Boolean isUnloaded, Boolean isUnloadingSwipeEnabled) {
        if (isUnloadingSwipeEnabled) {
            ViewExtentionsKt.toggleVisibleGone(binding.groupDeliveredUndeliveredBtns, false);
            if (isUnloaded) {
                ViewExtentionsKt.toggleVisibleGone(binding.slideDelivered, true);
                ViewExtentionsKt.toggleVisibleGone(binding.slideUndelivered, true);
                ViewExtentionsKt.toggleVisibleGone(binding.slideStartUnloading, false);
            } else {
                ViewExtentionsKt.toggleVisibleGone(binding.slideStartUnloading, true);
                ViewExtentionsKt.toggleVisibleGone(binding.slideDelivered, false);
                ViewExtentionsKt.toggleVisibleGone(binding.slideUndelivered, true);
            }
        } else {
            setupButtons();
        }
    }

    /**
     * Hides all sliders, then shows either the next button or the delivered/undelivered group,
     * depending on allowPartialDelivery.
     */
    private void setupButtons() {
        ViewExtentionsKt.toggleVisibleGone(binding.slideDelivered, false);
        ViewExtentionsKt.toggleVisibleGone(binding.slideUndelivered, false);
        ViewExtentionsKt.toggleVisibleGone(binding.slideStartUnloading, false);
        if (allowPartialDelivery) {
            ViewExtentionsKt.toggleVisibleGone(binding.revampNextButton, true);
            ViewExtentionsKt.toggleVisibleGone(binding.groupDeliveredUndeliveredBtns, false);
        } else {
            ViewExtentionsKt.toggleVisibleGone(binding.revampNextButton, false);
            ViewExtentionsKt.toggleVisibleGone(binding.groupDeliveredUndeliveredBtns, true);
        }
    }

    @Subscribe
    public void onDeliveryDetailsChanged(DeliveryDetailsChangedEvent deliveryDetailsChangedEvent) {
        try {
            // Redraws the rows from the current first consignment. Failures are only reported.
            setUpView(fragmentBulkArray.getConsignments().get(0));
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CALL: {
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        Log.d("hello", "Got the permission");
                        // A granted permission dials without the call log that checkCallPermission
                        // would write.
                        call();
                    } else {
                        Log.d("hello", "permission denied");
                        // A denial stops here. Tapping the call icon again runs the permission check.
                        showToast("Call permission is required to place a call");
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // If handling the result throws, the permission check runs again.
                    checkCallPermission();
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "unregistering event bus for " + this);
        try {
            // Pairs with the registration in onCreateView, which registers again the next time the
            // view is inflated.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Clears COD on a self-added first consignment, as setUpView does, then removes this
        // fragment and returns the task detail tag. When the fragment is not visible, the base
        // handling applies.
        if (isVisible()) {
            if (fragmentBulkArray != null && fragmentBulkArray.getConsignments().get(0).getSelfAdded())
                fragmentBulkArray.getConsignments().get(0).setIs_cod(false);

            removeSelf(getRiderActivity(), this);
            return getString(R.string.fragment_task_list_detail_tag);
        }

        return super.onBackPressed();
    }

    private void loadUndeliveredResheduledScreen() {
        // Adds the reschedule screen on top of this one.
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                UndeliveredRescheduleFragment.newInstance(),
                getRiderActivity().getString(R.string.fragment_undelivered_rescheduled),
                "ADD");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name to the activity once it is attached.
        if (getActivity() != null)
            getRiderActivity().setCurrentScreen(getRiderActivity(), "Task Detail", "PendingTaskDetailFragment");
    }

    @Subscribe
    public void onDeliveredReason(DeliveredReason dlvReason) {
        Log.v(TAG,"Partial Reason - " + dlvReason.getPartialReason() + " & Late Reason - " + dlvReason.getLateReason());
        // A partial reason is copied as given. A late reason is copied only while the task still
        // counts as late, so one arriving for a task with no expected date is dropped. Delivery
        // then continues through onDeliveredClicked.
        if (dlvReason.getPartialReason() != null) {
            fragmentBulkArray.setPartial_delivery_reason_code(dlvReason.getPartialReason().getReasonId());
            fragmentBulkArray.setPartial_delivery_reason(dlvReason.getPartialReason().getName());
        }
        if (dlvReason.getLateReason() != null && isLateDeliveryAllowed()) {
            fragmentBulkArray.setLate_delivery_reason_code(dlvReason.getLateReason().getReasonId());
            fragmentBulkArray.setLate_delivery_reason(dlvReason.getLateReason().getName());
        }
        onDeliveredClicked();
    }

    private boolean isTripActionAllow() {
        return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("AVAILABLE_FOR_TRIP_ACTION", false);
    }

    private boolean shouldThrowStartTripError() {
        // With "AVAILABLE_FOR_TRIP_ACTION" off the gate never blocks. With it on and no trip
        // started, a long toast appears and true tells the caller to stop.
        if (!isTripActionAllow()) return false;
        boolean start_trip = !TripDataManager.INSTANCE.isTripStarted();

        if (start_trip) {
            Toast.makeText(requireContext(), getString(R.string.start_trip_prompt), Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    private boolean isPiecesPresent() {
        boolean showHuInDelivery = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_use_hus_for_delivery", false);
        Consignment firstConsignment = fragmentBulkArray.getConsignments().get(0);
        // && binds before ||: pieces exist when the piece list is non-empty, or when handling-unit
        // data is non-empty and the handling-unit pref is on.
        return firstConsignment.getPieces_detail() != null && !firstConsignment.getPieces_detail().isEmpty() || (firstConsignment.getConsignment_hu_data() != null && !firstConsignment.getConsignment_hu_data().isEmpty() && showHuInDelivery);
    }

    private boolean isShowPieceDetails() {
        boolean showPieceDetails = false;
        boolean showHuInDelivery = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_use_hus_for_delivery", false);
        Consignment firstConsignment = fragmentBulkArray.getConsignments().get(0);
        showPieceDetails = (firstConsignment.getPieces_detail() != null && !firstConsignment.getPieces_detail().isEmpty()) || (firstConsignment.getConsignment_hu_data() != null && !firstConsignment.getConsignment_hu_data().isEmpty() && showHuInDelivery);
        // Uses the same piece test as isPiecesPresent, and also requires the piece-detail-screen
        // setting to be on.
        return showPieceDetails && RiderUtils.isShowPieceDetailScreenDelivery();
    }
}
