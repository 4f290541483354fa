/*
 * Shows one pickup task's details and walks the rider through check-in, reset, failure and
 * proceed-to-pickup for the bulk pickup array it receives. onViewCreated takes the bulk array from
 * shared fragment state, or from the arguments in read-only mode, and treats its first task as the
 * task on screen. It then fills the detail rows and picks the visible controls from feature
 * toggles, the list title and pickup-task rows in the local database. Each status change is
 * written to the task objects, the database and the shared bulk-array state, then announced on
 * EventBus. For a retail booking that needs a shipping-charge dialog, proceeding first refreshes
 * the task over the network; onRetrofitSuccess then opens the charges dialog, onActivityResult
 * posts the chosen pieces and charges, and that reply comes back to onRetrofitSuccess.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ncorti.slidetoact.SlideToActView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DocumentListAdapter;
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags;
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.AdapterRefreshEvent;
import com.garlafen.dtdc.riderapp.events.ArrivedAtLocationADMEvent;
import com.garlafen.dtdc.riderapp.events.OnResetPickupTask;
import com.garlafen.dtdc.riderapp.events.PickupTaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.ReschedulePickupEvent;
import com.garlafen.dtdc.riderapp.events.ResetTaskADMEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.features.partial.ui.PartialPickupFragment;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskConsignmentModel;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse;
import com.garlafen.dtdc.riderapp.models.PickupTaskModel;
import com.garlafen.dtdc.riderapp.models.RunningTaskModel;
import com.garlafen.dtdc.riderapp.models.TimeSlot;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusResponseData;
import com.garlafen.dtdc.riderapp.models.UpdatePickupTaskStatusPostModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.GenericAlertDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.ReschedulePickupDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.ShipmentInformationChargesDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc.CaptureShipperDetailFragment;
import com.garlafen.dtdc.riderapp.ui.viewmodels.PickupScanViewModel;
import com.garlafen.dtdc.riderapp.ui.viewmodels.factory.PickupViewModelFactory;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.LifeCycleOwnerExtensionKt;
import com.garlafen.dtdc.riderapp.utils.NumberExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.PickupTaskExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.widget.CounterView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ButterKnife binds the fields below in onViewCreated and releases them in onDestroyView, so the
 * views are valid only between those two calls.
 */
public class PickupTaskDetailFragment extends RiderFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.ll_time_slot)
    LinearLayout llTimeSlot;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.ll_address_name)
    LinearLayout llAddressName;
    @BindView(R.id.tv_pickup_id)
    TextView tvPickupId;
    @BindView(R.id.ll_pickup_id)
    LinearLayout llPickupId;
    @BindView(R.id.tv_contact_number)
    TextView tvContactNumber;
    @BindView(R.id.ll_contact_number)
    LinearLayout llContactNumber;
    @BindView(R.id.tv_reference_number)
    TextView tvReferenceNumber;
    @BindView(R.id.ll_reference_number)
    LinearLayout llReferenceNumber;
    @BindView(R.id.tv_item_detail)
    TextView tvItemDetail;
    @BindView(R.id.ll_item_detail)
    LinearLayout llItemDetail;
    @BindView(R.id.tv_delivery_type)
    TextView tvDeliveryType;
    @BindView(R.id.ll_delivery_type)
    LinearLayout llDeliveryType;

    @BindView(R.id.tv_charges_to_be_collected)
    TextView tvChargesToBeCollected;
    @BindView(R.id.ll_charges_to_be_collected)
    LinearLayout llChargesToBeCollected;
    @BindView(R.id.tv_is_packaging_required)
    TextView tvPackagingRequired;
    @BindView(R.id.ll_is_packaging_required)
    LinearLayout llPackagingRequired;

    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.tv_Document_link)
    TextView tvDocumentLink;
    @BindView(R.id.ll_document_link)
    ConstraintLayout llDocumentLink;
    @BindView(R.id.ll_document_link_list)
    ConstraintLayout llDocumentLinkList;
    @BindView(R.id.rv_document_links)
    RecyclerView rvDocumentLinks;
    @BindView(R.id.bt_arrived)
    Button btArrived;
    @BindView(R.id.bt_adm_reschedule)
    Button btReset;
    @BindView(R.id.ll_pickup_reschedule)
    Button btPickupReschedule;
    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.ll_task_type)
    LinearLayout llTaskType;
    @BindView(R.id.tv_footer_failed)
    TextView tvFooterFailed;
    @BindView(R.id.tv_footer_pickup_proceed)
    TextView tvFooterPickupProceed;
    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;
    @BindView(R.id.ll_client_name)
    LinearLayout llClientName;
    @BindView(R.id.sv_task_detail_scrollview)
    ScrollView svTaskDetailScrollview;
    @BindView(R.id.rl_task_detail_scrollview_child)
    LinearLayout rlTaskDetailScrollviewChild;
    @BindView(R.id.tv_pickup_task_detail_consumer_name)
    TextView tvTaskDetailConsumerName;
    @BindView(R.id.ll_pickup_address)
    LinearLayout llPickupAddress;
    @BindView(R.id.tv_pickup_task_detail_consumer_address)
    TextView tvTaskDetailConsumerAddress;
    @BindView(R.id.tv_pickup_task_detail_dest_city)
    TextView tvDestCity;
    @BindView(R.id.ll_pickup_city)
    LinearLayout llPickupCity;
    @BindView(R.id.tv_download_invoice)
    Button tvDownloadInvoice;
    @BindView(R.id.tv_pickup_type)
    TextView tvPickuptype;

    /**
     * Fragment tag used when the shipment-charges dialog is shown from the PICKUP_REFRESH reply.
     */
    private static final String SHIPPING_INFORMATION_DIALOG_TAG = "SHIPPING_INFORMATION_DIOALOG_TAG";
    /**
     * Passed to setTargetFragment on the charges dialog, so onActivityResult can tell that
     * dialog's result apart from other results sent to this fragment.
     */
    private static final int SHIPPING_INFORMATION_DIALOG_FRAGMENT_REQUEST_CODE = 8718;
    /**
     * Tag for the pickup status post. Retrofit results arrive as EventBus broadcasts, so
     * onRetrofitSuccess and onRetrofitError use this tag to pick out replies to this call and skip
     * the rest.
     */
    private static final String RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL = "RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL";
    @BindView(R.id.ll_pickup_date)
    LinearLayout llPickupDate;
    @BindView(R.id.tv_pickup_date)
    TextView tvPickupDate;
    @BindView(R.id.arrived_slide_act)
    SlideToActView arrivedSlideAct;
    @BindView(R.id.counterPiecesDelivered)
    CounterView counterPiecesDelivered;
    @BindView(R.id.piecePickedUp)
    TextView piecePickedUp;
    @BindView(R.id.pieceTitleTv)
    TextView pieceTitleTv;
    @BindView(R.id.txtTotalPieces)
    TextView txtTotalPieces;
    @BindView(R.id.llPieceInfo)
    LinearLayout llPieceInfo;
    private Gson gson = new Gson();
    /**
     * Filled in onViewCreated with the id of every task in the bulk array, in array order.
     */
    private ArrayList<String> serviceTypeList;
    private boolean isTaskHyperLocal;
    private boolean isTaskRetail;
    private boolean isTaskHubCustomer;
    private String phoneNumber;
    /**
     * Bulk array this screen works on. Status changes are made on it, passed through
     * RiderUtils.setPickuptasksState and stored back with setBulkPickupArray or the arrived and
     * reset variants.
     */
    private BulkPickupArray fragmentBulkArray;
    private String preTitle;
    /**
     * First task of the bulk array, used for every detail row and check. The PICKUP_REFRESH reply
     * may replace it with a fresh copy from the server.
     */
    private PickupTask taskListData;
    private ImageView ivRefreshView;
    /**
     * Starts as the same object as taskListData and is set to it again in buildPickupTaskModel.
     * The task marked success in onRetrofitSuccess is therefore the one whose data was just
     * posted.
     */
    private PickupTask pickupTask;
    private Optional<String> kalpesh;
    private HashMap<String, String> mConsignmentStatusMap;
    private List<String> referenceNumbersList = new ArrayList<>();
    private List<String> statusReferenceNumbersList = new ArrayList<>();
    private Unbinder unbinder;
    private PickupScanViewModel viewModel;
    private boolean isMappedListNotNullOrEmpty;
    /**
     * Set from the "is_read_only" argument. In read-only mode the data can come from the
     * arguments, check-in controls are hidden, the piece counter cannot be edited and back closes
     * the whole activity.
     */
    private boolean isReadOnly = false;

    public PickupTaskDetailFragment() {
    }

    public static PickupTaskDetailFragment newInstance() {
        return new PickupTaskDetailFragment();
    }

    /**
     * Asks for the fragment instance to be kept across configuration changes. Any failure is only
     * logged and reported, so creation goes on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            return inflater.inflate(R.layout.fragment_pickup_task_detail, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // The guard stops a second subscription when the view is recreated on the retained
            // instance. onDestroyView unregisters.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            // Must run before the validation block below, which calls the view model created here.
            // It needs the view lifecycle owner, which exists only from onViewCreated.
            initObservers();
            isReadOnly = getArguments().getBoolean("is_read_only", false);
            fragmentBulkArray = getBulkPickupArray();
            // Only read-only mode falls back to the "consignment_data" argument. If that is
            // missing too, the activity is closed with a toast. When found, it is saved as the
            // shared bulk array so later screens see the same object.
            if (fragmentBulkArray == null && isReadOnly) {
                fragmentBulkArray = getArguments().getSerializable("consignment_data") != null ?
                        (BulkPickupArray) getArguments().getSerializable("consignment_data") : null;
                if (fragmentBulkArray == null) {
                    showToast("Data not found");
                    requireActivity().finish();
                    return;
                } else {
                    setBulkPickupArray(fragmentBulkArray);
                }
            }

            // A new random bulk id is set each time the view is created, so each visit to this
            // screen carries its own id.
            fragmentBulkArray.setBulk_id(UUID.randomUUID().toString());
            serviceTypeList = new ArrayList<>();
            for (PickupTask task : fragmentBulkArray.getPickupTasks()) {
                serviceTypeList.add(task.getId());
            }
            String task_list_item_title = getArguments().getString("task_list_item_title");
            // Only the first task drives this screen, although the failure and success paths
            // change the status of every task in the array.
            taskListData = fragmentBulkArray.getPickupTasks().get(0);
            pickupTask = taskListData;
            // Pickup type compared case-insensitively. For example, "hyperlocal" sets
            // isTaskHyperLocal, and a null type leaves all three type flags false.
            isTaskHyperLocal = taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("HYPERLOCAL") ? true : false;
            isTaskRetail = taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("retail") ? true : false;
            isTaskHubCustomer = taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("HUB_CUSTOMER") ? true : false;
            // True only when the mapped consignment list has at least one entry.
            // launchNextFragment uses it with isTaskHubCustomer to choose the consignment list
            // screen.
            isMappedListNotNullOrEmpty = taskListData.getMappedConsignmentList() != null && taskListData.getMappedConsignmentList().size() > 0 ? true : false;
            if (task_list_item_title != null)
                preTitle = task_list_item_title;
            // Bulk pickup tasks cannot be failed from this screen, so their failure action is
            // hidden.
            tvFooterFailed.setVisibility(taskListData.isBulkPickupTask() ? View.GONE : View.VISIBLE);
            initializeToolbar();
            // The ADM toggle shows the plain arrived button. The check-in toggle below runs after
            // it, so with both on the slide-to-act control wins and the footer starts hidden until
            // check-in.
            if (PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_ADM_PICKUP)) {
                btArrived.setVisibility(View.VISIBLE);
                arrivedSlideAct.setVisibility(View.GONE);
                btPickupReschedule.setVisibility(View.GONE);
            }
            if (PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.ALLOW_PICKUP_CHECKIN)) {
                llTaskDetailFooter.setVisibility(View.GONE);
                btArrived.setVisibility(View.GONE);
                btPickupReschedule.setVisibility(View.GONE);
                arrivedSlideAct.setVisibility(View.VISIBLE);
            }
            // Footer visibility from the list the task was opened from. "Completed Tasks" hides
            // it, any other title except "Pending Tasks" shows it, and "Pending Tasks" keeps
            // whatever the toggles set.
            if (!preTitle.equalsIgnoreCase("Pending Tasks")) {
                llTaskDetailFooter.setVisibility(View.VISIBLE);
                try {
                    if (preTitle.equalsIgnoreCase("Completed Tasks"))
                        llTaskDetailFooter.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    llTaskDetailFooter.setVisibility(View.GONE);
                }
            }
            // Reverse pickups show the pickup-type label and never offer rescheduling at this
            // point. The reschedule check right after can still show the button again when the
            // task allows rescheduling.
            if (taskListData.isIs_reverse()) {
                tvPickuptype.setVisibility(View.VISIBLE);
                btPickupReschedule.setVisibility(View.GONE);
            } else
                tvPickuptype.setVisibility(View.GONE);

            if (taskListData.getShow_reschedule_pickup()) {
                if (taskListData.getShow_reschedule_pickup())
                    btPickupReschedule.setVisibility(View.VISIBLE);
                else
                    btPickupReschedule.setVisibility(View.GONE);
            } else
                btPickupReschedule.setVisibility(View.GONE);

            // Runs when the rider completes the check-in slide.
            arrivedSlideAct.setOnSlideCompleteListener(slideToActView -> {
                // Ignores slides that complete while the fragment is not resumed, such as when a
                // dialog or another screen is on top.
                if (!LifeCycleOwnerExtensionKt.isStateResumed(PickupTaskDetailFragment.this)) {
                    return;
                }
                // Puts the slider back at once, so it can be slid again when check-in is refused
                // or cancelled.
                arrivedSlideAct.resetSlider();
                if (shouldThrowStartTripError()) {
                    return;
                }
                CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(getRiderActivity());
                // With the geofence pref off, check-in is accepted wherever the rider is.
                if (isGeofenceAllowed()) {
                    // Outside the allowed distance the rider has to confirm the check-in
                    double distanceToChange = 0;
                    // Distance stays 0 when there is no cached rider location or the task has no
                    // location, so check-in goes ahead without the mismatch prompt.
                    if (cachedLocation != null && PickupTaskExtentionsKt.getAndroidLocation(taskListData) != null) {
                        distanceToChange = RiderUtils.getDistanceBetweenLocationsInMeters(cachedLocation.getLat(), cachedLocation.getLng(), PickupTaskExtentionsKt.getAndroidLocation(taskListData));
                    }
                    // Compares metres against the "status_send_distance" pref, or the constant
                    // fallback if the pref is missing. With a limit of 200, a rider 150 m away
                    // checks in at once, while one 250 m away must confirm in the mismatch dialog.
                    if (distanceToChange < RiderUtils.getSharedPrefs(getRiderActivity()).getLong("status_send_distance", Const.STATUS_SEND_DISTANCE_FALLBACK)) {
                        onConsignmentCheckinOperatons(slideToActView, cachedLocation);
                    } else {
                        showLocationMismatchErrorDialog(slideToActView, cachedLocation);
                    }
                } else {
                    onConsignmentCheckinOperatons(slideToActView, cachedLocation);
                }
            });
            setUpViewsForTaskDetails();

            {
                // Consignment validation is requested when any one of three cases holds. Example:
                // soft-data validation off, B2C ad-hoc validation on and consignee_type "B2C"
                // makes the call with isTaskB2C true.
                boolean isAllowConsignmentValidationForPickup = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_FOR_SOFTDATA);
                boolean isAllowB2CConsignmentValidationForPickup = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_B2C_ADHOC);
                boolean isTaskB2C = "b2c".equalsIgnoreCase(taskListData.getConsignee_type());
                boolean isAllowManualPickupCnValidation = RiderUtils.getSharedPrefs(requireContext()).getBoolean("CHECK_MANUAL_PICKUP_CN", false);
                boolean isManualPickup = taskListData.getIsManualPickup();
                if (isAllowConsignmentValidationForPickup || (isAllowB2CConsignmentValidationForPickup && isTaskB2C) || (isAllowManualPickupCnValidation && isManualPickup)) {
                    // Clears the stored reference-number list before the call, so a list left by
                    // an earlier task is not used for this one.
                    RiderUtils.getSharedPrefEditor(requireContext()).putString("REFERENCE_NUMBER_LIST", null).apply();
                    viewModel.callGetValidPickupConsignmentsApi(taskListData.getCustomer_id(), false, null, isTaskB2C, isManualPickup);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Read-only screens skip these database-driven checks, which only change editable
        // controls.
        if (!isReadOnly) {
            if (PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_ADM_PICKUP)) {
                RunningTaskModel runningTaskModel = isAnyADMTaskOngoing();
                // isAnyADMTaskOngoing returns the first unfinished task with an arrival time.
                // While any such task exists, arrival is blocked here, so only one ADM arrival is
                // active at a time.
                if (runningTaskModel.isRunning()) {
                    btArrived.setEnabled(false);
                    btArrived.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Fossil));
                    // When the running task is this one, the reset button and footer replace the
                    // arrival controls, so the rider can continue or undo the arrival.
                    if (taskListData != null && taskListData.getId().equals(runningTaskModel.getTaskID())) {
                        btReset.setVisibility(View.VISIBLE);
                        btArrived.setVisibility(View.GONE);
                        arrivedSlideAct.setVisibility(View.GONE);
                        llTaskDetailFooter.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.ALLOW_PICKUP_CHECKIN)) {
                // A task already checked in, as recorded in the database, opens with the footer
                // and without check-in controls.
                if (isTaskArrived()) {
                    btArrived.setVisibility(View.GONE);
                    arrivedSlideAct.setVisibility(View.GONE);
                    llTaskDetailFooter.setVisibility(View.VISIBLE);
                }
            }
        }
        // Hyperlocal tasks never need an arrival step, so the footer is always shown. This
        // overrides every earlier visibility choice.
        if (taskListData != null && taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("HYPERLOCAL")) {
            btArrived.setVisibility(View.GONE);
            arrivedSlideAct.setVisibility(View.GONE);
            llTaskDetailFooter.setVisibility(View.VISIBLE);
        }
        if (isReadOnly) arrivedSlideAct.setVisibility(View.GONE);

        // The counter is built from the first consignment only. A task without consignments throws
        // here, which is printed, and the counter keeps its layout defaults.
        try {
            setupPieceInfoCounter(taskListData.getConsignments().get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the piece counter from the consignment's piece count, or the extension's default
     * when that is empty. The counter starts at the full count and cannot go above it. Editable
     * screens write each counter change into pickupTask's total piece count; read-only screens
     * hide the counter and let a tap open the partial-pickup screen.
     */
    private void setupPieceInfoCounter(PickupConsignment pickupConsignment) {
        // Shown for reverse tasks when the partial pickup counter is enabled, and always in
        // read-only mode.
        llPieceInfo.setVisibility((RiderUtils.isEnablePartialCounterForPickup() && taskListData.isIs_reverse()) || (isReadOnly ? true : false) ? View.VISIBLE : View.GONE);
        int cnPieces = NumberExtentionsKt.getIntValueOrDefault(pickupConsignment.getNum_pieces());
        txtTotalPieces.setText(String.format("Total Pieces: %d", cnPieces));
        pieceTitleTv.setText("Select No. of pieces pickup");
        piecePickedUp.setText("Pieces Picked Up");
        // Example: a consignment with 5 pieces shows "Total Pieces: 5", and the counter starts at
        // 5 with 5 as its maximum.
        counterPiecesDelivered.setCounterValue(cnPieces);
        counterPiecesDelivered.setMaxCounterValue(cnPieces);
        if (!isReadOnly) {
            counterPiecesDelivered.setOnExceedingValueListener(() -> {
                ContextExtentionsKt.showToast(getRiderActivity(), R.string.error_counter_exceeding);
                return null;
            });
            // Sets the full count before any counter change, so proceeding with the counter
            // untouched records all pieces.
            pickupTask.setTotalPieceCount(cnPieces);
            // Each change is copied to the task. Lowering 5 to 3 stores 3 as the total piece
            // count.
            counterPiecesDelivered.setOnCounterValueChangeListener(currentValue -> {
                if (currentValue == cnPieces) {
                    pickupTask.setTotalPieceCount(cnPieces);
                } else {
                    pickupTask.setTotalPieceCount(currentValue);
                }
                return null;
            });
        } else {
            piecePickedUp.setVisibility(View.GONE);
            counterPiecesDelivered.setVisibility(View.GONE);
            counterPiecesDelivered.setEnabled(false);
            counterPiecesDelivered.setClickable(false);
            llPieceInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The partial screen opens only when piece or HUS details exist, HUS counting
                    // only when HUS is enabled. The bulk array is stored again first so the opened
                    // fragment works on this task's data.
                    if(!isPiecesPresent()) return;
                    setBulkPickupArray(fragmentBulkArray);
                    PartialPickupFragment partialPickupFragment = new PartialPickupFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_read_only", true);
                    partialPickupFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,partialPickupFragment).commit();
                }
            });
        }
    }

    /**
     * Read from the application context, so it works even while the fragment is detached.
     */
    private boolean isGeofenceAllowed() {
        return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_PICKUP_GEOFENCE_IN_RIDER_APP", false);
    }

    /**
     * Shows the alert used when the rider is outside the allowed check-in distance. The positive
     * button still checks in, with the same location, and the negative button only closes the
     * dialog.
     */
    private void showLocationMismatchErrorDialog(SlideToActView slideToActView, CachedLocation cachedLocation) {
        RiderUtils.showSimplePopup(getRiderActivity(),
                getRiderActivity().getString(R.string.alert_popup_title),
                getRiderActivity().getString(R.string.checkin_alert_pickup),
                getRiderActivity().getString(R.string.alert_button_pos),
                getRiderActivity().getString(R.string.alert_button_neg), true,
                (dialog, which) -> {
                    onConsignmentCheckinOperatons(slideToActView, cachedLocation);
                    dialog.dismiss();
                }, ((dialog, which) -> {
                    dialog.dismiss();
                }), true);

    }

    /**
     * Records a slider check-in. The arrival position and time go on the task, the bulk array is
     * marked "arrived_at_location" and stored, and listeners are told to refresh. This path sets
     * ADM to false, while the plain arrived button in onClick sets it to true.
     */
    private void onConsignmentCheckinOperatons(SlideToActView slideToActView, CachedLocation cachedLocation) {
        // Without a cached location the task keeps any earlier arrival coordinates.
        if (null != cachedLocation) {
            taskListData.setArrival_lat(String.valueOf(cachedLocation.getLat()));
            taskListData.setArrival_lng(String.valueOf(cachedLocation.getLng()));
        }

        llTaskDetailFooter.setVisibility(View.VISIBLE);
        btArrived.setVisibility(View.GONE);
        slideToActView.setVisibility(View.GONE);
        taskListData.setADM(false);
        taskListData.setArrivalTime(System.currentTimeMillis());
        fragmentBulkArray.setStatus("arrived_at_location");
        // Saves the task JSON and arrival time. The non-zero arrival time is what later makes
        // isTaskArrived and isAnyADMTaskOngoing treat this task as in progress.
        RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), null, RiderUtils.convertPickupToJSONObject(taskListData), null, null, null, null, null, taskListData.getArrivalTime());
        RiderUtils.setPickuptasksState(getContext(), fragmentBulkArray);
        // The Gson round trip builds a separate copy, so later changes to fragmentBulkArray do not
        // alter the stored arrived array.
        setBulkArrivedPickupArray(gson.fromJson(gson.toJson(fragmentBulkArray), BulkPickupArray.class));
        // The arrival event is posted first, then the adapter refresh, so listeners see the
        // arrival before the list redraws.
        EventBus.getDefault().post(new ArrivedAtLocationADMEvent());
        publishAdapterRefreshEvent();
    }

    /**
     * Loader and error messages from the view model are tied to the view lifecycle, so they stop
     * when the view is destroyed.
     */
    private void initObservers() {
        viewModel = new ViewModelProvider(this, new PickupViewModelFactory(getRiderApplication())).get(PickupScanViewModel.class);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::toggleLoader);
        viewModel.getInfoError().observe(getViewLifecycleOwner(), this::showToast);
        viewModel.getPickSuccessStatus().observe(getViewLifecycleOwner(), aBoolean -> {
        });
    }

    private void initializeToolbar() {
        try {
            final TextView toolbar_title = toolbar.findViewById(R.id.tv_toolbar_label);
            final LinearLayout leftBackArrow = toolbar.findViewById(R.id.iv_toolbar_back);
            toolbar_title.setText(R.string.fragment_task_detail_title);
            // In read-only mode this screen is the activity's content, so back closes the
            // activity. Otherwise the fragment removes itself.
            leftBackArrow.setOnClickListener(view -> {
                if (isReadOnly)
                    requireActivity().finish();
                else
                    onBackPressed();
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick({R.id.ll_contact_number})
    public void onCallClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contact_number:
                RiderUtils.call(getRiderActivity(), taskListData.getLocation_phone());
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("contact_number", "call on contact number for pickup");
                    ((RiderActivity) getActivity()).eventLog("call_on_contact_number", bundle);
                }
        }
    }

    @OnClick({R.id.ll_pickup_reschedule})
    public void onRescheduleClicked(View view) {
        try {
            ReschedulePickupDialog.newInstance(taskListData.getId(), taskListData.getTime_slot_start()).show(getChildFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("reschedule_pickup", "reschedule pickup");
            ((RiderActivity) getActivity()).eventLog("reschedule_pickup", bundle);
        }
    }

    @OnClick({R.id.bt_adm_reschedule})
    public void onResetClick(View view) {
        try {
            RiderUtils.showSimplePopup(getRiderActivity(),
                    getString(R.string.reset_task_alert),
                    getString(R.string.reset_task_msg),
                    getString(R.string.alert_button_pos),
                    getString(R.string.alert_button_neg), true,
                    (dialog, which) -> {
                        taskListData.setADM(true);
                        taskListData.setResetTime(System.currentTimeMillis());
                        fragmentBulkArray.setStatus("reset_adm");
                        // Writes arrival time 0, so isAnyADMTaskOngoing and isTaskArrived stop
                        // counting this task and the arrival controls come back.
                        RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), null, null, null, null, null, null, null, 0L);

                        dialog.dismiss();
                        RiderUtils.setPickuptasksState(getContext(), fragmentBulkArray);
                        setBulkResetPickupArray(gson.fromJson(gson.toJson(fragmentBulkArray), BulkPickupArray.class));
                        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.RESET_ADM_ACTION_SENT);
                        // ResetTaskADMEvent goes out before the screen is removed and
                        // OnResetPickupTask after it, so subscribers get the events on both sides
                        // of the removal.
                        EventBus.getDefault().post(new ResetTaskADMEvent());
                        onBackPressed();
                        EventBus.getDefault().post(new OnResetPickupTask());
                    }, ((dialog, which) -> {
                        dialog.dismiss();
                    }), true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SHIPPING_INFORMATION_DIALOG_FRAGMENT_REQUEST_CODE == requestCode
                && 14123 == resultCode) {
            int pieces = data.getIntExtra("ARGUMENT_NUMBER_OF_PIECES", 0);
            float charges = data.getFloatExtra("ARGUMENT_SHIPPING_CHARGES", 0);
            UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModel = new UpdatePickupTaskStatusPostModel();
            List<PickupTaskModel> tasks = new ArrayList<>();
            tasks.add(buildPickupTaskModel(pieces, charges));
            updatePickupTaskStatusPostModel.setTasks(tasks);
            Call<UpdatePickupStatusPostResponseModel> call = RiderApplication.riderService.updatePickupTaskStatus(HeaderGenerator.createHeaderMap(RiderApplication.context), updatePickupTaskStatusPostModel);
            RiderUtils.showLoader(getActivity());
            RetrofitNetworkCalls.makeRetrofitCall(RiderApplication.context, call, RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL, null, null);
        }
    }

    /**
     * Builds the success payload for the current task from the dialog's pieces and charges plus
     * arrival, start and failure data held on the task. It uses a fresh timestamp and a
     * transaction id derived from it.
     */
    private PickupTaskModel buildPickupTaskModel(int numberOfPieces, float shippingCharges) {
        BulkPickupArray bulkPickupArray = fragmentBulkArray;
        long timestamp = Calendar.getInstance().getTimeInMillis();
        // Points pickupTask at the current task data, which may have been replaced by the
        // PICKUP_REFRESH reply, so the object marked success later is the one posted.
        pickupTask = taskListData;
        PickupTaskModel pickupTaskModel = new PickupTaskModel();
        pickupTaskModel.setTimestamp(String.valueOf(timestamp));
        pickupTaskModel.setNumberOfPieces(numberOfPieces);
        pickupTaskModel.setShippingCharges(shippingCharges);
        pickupTaskModel.setTransaction_id(RiderUtils.generateTransactionHex(RiderApplication.context, timestamp));
        pickupTaskModel.setStatus("success");
        pickupTaskModel.setId(pickupTask.getId());
        // Customer id is sent only while customer selection is not skipped.
        if (PickupManager.INSTANCE.isToggleFeatureDisabled(PickupToggleFeatureFlags.SKIP_CUSTOMER_SELECTION)) {
            pickupTaskModel.setCustomer_id(pickupTask.getCustomer_id());
        }
        pickupTaskModel.setAddress_line_1(pickupTask.getLocation_address_line_1());
        pickupTaskModel.setAddress_line_2(pickupTask.getLocation_address_line_2());
        pickupTaskModel.setPincode(pickupTask.getLocation_pincode());
        // Coordinates from the bulk array are sent only when no cached rider location exists.
        // Otherwise lat and lng are left unset in the payload.
        if (null == GPSTrackerService.getCurrentCachedLocation(getRiderActivity())) {
            pickupTaskModel.setLat(bulkPickupArray.getLat());
            pickupTaskModel.setLng(bulkPickupArray.getLng());
        }
        pickupTaskModel.setFailure_reason(pickupTask.getFailureReason());
        pickupTaskModel.setFailure_reason_id(pickupTask.getFailureReasonId());
        pickupTaskModel.setLocation_captured_at(bulkPickupArray.getLocation_captured_at());
        pickupTaskModel.setADM(pickupTask.isADM());
        pickupTaskModel.setArrival_time(pickupTask.getArrivalTime());
        pickupTaskModel.setArrival_lat(pickupTask.getArrival_lat());
        pickupTaskModel.setArrival_lng(pickupTask.getArrival_lng());
        pickupTaskModel.setPickup_start_time(pickupTask.getPickupStartTime());
        pickupTaskModel.setConsignment_count(1);
        pickupTaskModel.setFailure_reason_id(pickupTask.getFailureReasonId());
        pickupTaskModel.setFailure_reason(pickupTask.getFailureReason());
        // Copies booking number, reference, delivery location and pieces from each consignment. If
        // the task has no consignment list, the payload carries none.
        if (pickupTask.getConsignments() != null) {
            List<PickupTaskConsignmentModel> pickupConsignmentsList = new ArrayList<>();
            for (PickupConsignment consignments : pickupTask.getConsignments()) {
                PickupTaskConsignmentModel pickupConsignment = new PickupTaskConsignmentModel();
                pickupConsignment.setEbooking_number(consignments.getEbooking_number());
                pickupConsignment.setReference_number(consignments.getReference_number());
                pickupConsignment.setDeliverylocation(consignments.getDeliverylocation());
                pickupConsignment.setNum_pieces((consignments.getNum_pieces()));
                pickupConsignmentsList.add(pickupConsignment);
            }
            pickupTaskModel.setConsignments(pickupConsignmentsList);
        }
        return pickupTaskModel;
    }

    @OnClick({R.id.tv_footer_pickup_proceed, R.id.tv_footer_failed, R.id.bt_arrived, R.id.tv_download_invoice})
    public void onClick(View view) {
        try {
            int size = fragmentBulkArray.getPickupTasks().size();
            if (size > 0) {
                List<PickupConsignment> pickupConsignmentList = fragmentBulkArray.getPickupTasks().get(0).getConsignments();
                if (pickupConsignmentList != null && pickupConsignmentList.size() > 0) {
                    DBHelper dbHelper = RiderApplication.getDbHelper();
                    String customerCode = fragmentBulkArray.getPickupTasks().get(0).getCustomer_id();
                    String productCode = pickupConsignmentList.get(0).getProduct_type_id();
                    String serviceCode = pickupConsignmentList.get(0).getService_type_id();
                    createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(customerCode, productCode, serviceCode));
                }
            }

            switch (view.getId()) {
                case R.id.tv_footer_pickup_proceed:
                    if (shouldThrowStartTripError()) {
                        return;
                    }
                    // The shipper KYC question is asked only when three conditions hold. The KYC
                    // pref must be on, some consignment must be international for a KYC customer,
                    // and for a non-manual task the first consignment's load type must pass the
                    // international check. Manual pickups always skip it.
                    boolean capturePickupOrderConfirmationEnabled = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("capture_pickup_kyc", false);
                    boolean containsInternationalCnOfValidCustomer = containsInternationalCnOfValidCustomer();
                    boolean isValidForInternationalPickup = false;
                    if (!taskListData.getIsManualPickup() && taskListData.getConsignments() != null && !taskListData.getConsignments().isEmpty()) {
                        String consignmentType = taskListData.getConsignments().get(0).getLoad_type();
                        isValidForInternationalPickup = RiderUtils.isValidForInternationalPickup(getRiderActivity(), consignmentType);
                    }
                    if (capturePickupOrderConfirmationEnabled && containsInternationalCnOfValidCustomer && isValidForInternationalPickup) {
                        showShipperDialog();
                    } else {
                        proceedToPickup();
                    }
                    break;
                case R.id.tv_footer_failed:
                    try {
                        // Failing is blocked while a trip action is required but no trip has
                        // started.
                        if (shouldThrowStartTripError()) {
                            return;
                        }
                        // Every task in the array is marked failed, not just the one on screen,
                        // before the array is stored and the failure flow opens.
                        fragmentBulkArray.setStatus("failed");
                        for (int i = 0; i < fragmentBulkArray.getPickupTasks().size(); i++) {
                            fragmentBulkArray.getPickupTasks().get(i).setStatus("failed");
                        }
                        fragmentBulkArray.setIs_failed(true);
                        fragmentBulkArray = RiderUtils.setPickuptasksState(getActivity(), fragmentBulkArray);
                        setFirebaseCustomKeys(fragmentBulkArray.getPickupTasks().get(0).getId());
                        setBulkPickupArray(fragmentBulkArray);
                        // Store-consignment and exchange tasks also mark their linked delivery
                        // array as attempted.
                        checkStoreConsignmentOperations();
                        PickupManager.INSTANCE.moveToNextScreen(PickupFlowTags.PICKUP_FAILURE_FLOW, PickupScreenTags.PICKUP_DETAILS, getRiderActivity(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pickup_failed", " pickup failed");
                        getRiderActivity().eventLog("pickup_failed", bundle);
                    }
                    break;

                case R.id.bt_arrived:
                    // ADM arrival through the plain button. Unlike the slider path, it records no
                    // coordinates, sets ADM to true and passes 1 to the database update alongside
                    // the arrival time. It shows the reset button so the arrival can be undone.
                    llTaskDetailFooter.setVisibility(View.VISIBLE);
                    btReset.setVisibility(View.VISIBLE);
                    btArrived.setVisibility(View.GONE);
                    taskListData.setADM(true);
                    taskListData.setArrivalTime(System.currentTimeMillis());
                    fragmentBulkArray.setStatus("arrived_at_location");
                    RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), null, null, null, null, null, null, 1, taskListData.getArrivalTime());
                    RiderUtils.setPickuptasksState(getContext(), fragmentBulkArray);
                    setBulkArrivedPickupArray(gson.fromJson(gson.toJson(fragmentBulkArray), BulkPickupArray.class));
                    FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.ARRIVED_AT_LOCATION_ADM_ACTION_EVENT_SENT);
                    EventBus.getDefault().post(new ArrivedAtLocationADMEvent());
                    publishAdapterRefreshEvent();
                    break;
                case R.id.tv_download_invoice:
                    // Opens the invoice URL in a browser. The button is shown only when the task
                    // has an invoice URL.
                    RiderUtils.openBrowser(taskListData.getInvoice_url(), requireActivity());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shows the OTP screen on top and continues to launchNextFragment when it returns a result
     * under the request key. The listener is registered before the transaction and tied to this
     * fragment's lifecycle, so a result sent after this fragment is destroyed is not delivered to
     * it.
     */
    private void launchOTPFragment() {
        String OTP_REQUEST_KEY = "OTP on Pickup Success";
        FragmentManager fm = getParentFragmentManager();
        OTPFragment otpFragment = OTPFragment.Companion.newInstance(true, OTP_REQUEST_KEY);

        fm.setFragmentResultListener(OTP_REQUEST_KEY, PickupTaskDetailFragment.this, (requestKey, result) -> launchNextFragment());
        fm.beginTransaction()
                .add(R.id.frame_fragments_container, otpFragment)
                .addToBackStack(getString(R.string.fragment_otp))
                .commit();
    }

    /**
     * True as soon as one consignment is both international and for a customer needing pickup KYC.
     * A null consignment list gives false.
     */
    private boolean containsInternationalCnOfValidCustomer() {
        if (taskListData.getConsignments() != null) {
            for (PickupConsignment pickupConsignment : taskListData.getConsignments()) {
                if (pickupConsignment.isInternational() && pickupConsignment.isIntlPickupKYCCustomer()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks whether the shipment came from the actual shipper. Yes opens shipper detail capture
     * with isOBAS false, and No opens it with isOBAS true.
     */
    private void showShipperDialog() {
        String SHIPPER_DIALOG_TAG = "shipper_dialog";
        GenericAlertDialog dialog = GenericAlertDialog.newInstance(
                "Confirmation",
                "Is the shipment collected from actual shipper ?",
                "YES",
                "NO",
                true
        );
        dialog.show(getRiderActivity().getSupportFragmentManager(), SHIPPER_DIALOG_TAG);
        dialog.setOnPositiveButtonClickListener(() -> {
            launchCaptureShipperDetail(false);
            return null;
        });
        dialog.setOnNegativeButtonClickListener(() -> {
            launchCaptureShipperDetail(true);
            return null;
        });
    }

    private void launchCaptureShipperDetail(boolean isOBAS) {
        getRiderActivity().switchFragment(
                getRiderActivity().getSupportFragmentManager(),
                CaptureShipperDetailFragment.Companion.newInstance(false, isOBAS, null),
                "fragment_capture_shipper_detail",
                "ADD"
        );
    }

    /**
     * Two paths. Retail-booking tasks flagged for the shipping-charge dialog refresh the task from
     * the server first, and the reply continues in onRetrofitSuccess. Every other task is marked
     * success, stored, and sent to the OTP screen or straight to the next screen.
     */
    private void proceedToPickup() {
        if (RiderUtils.isAllowPartialForPickup()) {
            // With partial pickup allowed, the counter's current value replaces the piece count
            // set earlier, so the rider's choice is what goes forward.
            taskListData.setTotalPieceCount(counterPiecesDelivered.getCurrentCounterValue());
        }
        if (taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("retail_booking")
                && taskListData.isShowShippingChargeDialog()) {
            RiderUtils.showLoader(getRiderActivity());
            String id = RiderUtils.getSharedPrefs(getRiderActivity()).getString("USER_LOGIN_RIDER_ID", "");
            // Requests the rider's task list filtered to this task id, tagged "PICKUP_REFRESH" so
            // onRetrofitSuccess can show the charges dialog with fresh data.
            Call<PickupTaskListResponse> pickupTaskListCall = RiderApplication.riderService.getPickupTaskList(HeaderGenerator.createHeaderMap(getRiderActivity()), id, taskListData.getId());
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), pickupTaskListCall, "PICKUP_REFRESH", null, null);
        } else {
            try {
                fragmentBulkArray.setStatus("success");
                // The start time is set only on the first task, while the success status goes on
                // every task in the array.
                taskListData.setPickupStartTime(System.currentTimeMillis());
                for (int i = 0; i < fragmentBulkArray.getPickupTasks().size(); i++) {
                    fragmentBulkArray.getPickupTasks().get(i).setStatus("success");
                }
                fragmentBulkArray = RiderUtils.setPickuptasksState(getActivity(), fragmentBulkArray);
                setFirebaseCustomKeys(fragmentBulkArray.getPickupTasks().get(0).getId());
                setBulkPickupArray(fragmentBulkArray);

                // Delivery-process values loaded at the start of onClick decide whether an OTP is
                // needed before going on.
                if (DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "show_otp_screen_pickup")) {
                    launchOTPFragment();
                } else {
                    launchNextFragment();
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("proceed_pickup", "proceed to pickup");
                getRiderActivity().eventLog("proceed_pickup", bundle);
            }
        }
    }

    /**
     * Chooses the next screen in priority order. Piece details come first when available, then the
     * consignment list, otherwise the default success flow.
     */
    private void launchNextFragment() {
        boolean canAddConsignmentInPickupTask = false;
        // A hub-customer task opens the consignment list only when it has mapped consignments.
        if (isTaskHubCustomer && isMappedListNotNullOrEmpty) canAddConsignmentInPickupTask = true;
        // Example: a retail task opens the consignment list even when the HIDE_RVP_GENERIC_FEATURE
        // toggle is on. A reverse task opens it only while that toggle is off.
        boolean shouldOpenConsignmentList = (PickupManager.INSTANCE.isToggleFeatureDisabled(PickupToggleFeatureFlags.HIDE_RVP_GENERIC_FEATURE) && taskListData.isIs_reverse())
                || isTaskHyperLocal
                || isTaskRetail
                || canAddConsignmentInPickupTask;
        boolean shouldOpenPieceDetails = isShowPieceDetails();
        // Piece details win over every consignment-list case, and the partial flag is passed on to
        // that screen.
        if (shouldOpenPieceDetails) {
            boolean isPartialPickup = false;
            if ((PickupTaskExtentionsKt.isPieceDetailPresent(taskListData) && RiderUtils.isShowPieceDetailScreenPickup())
                    || (PickupTaskExtentionsKt.isHusDetailPresent(taskListData) && RiderUtils.isHusEnabled() && RiderUtils.isShowPieceDetailScreenPickup())) {
                isPartialPickup = true;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_PARTIAL_PICKUP", isPartialPickup);
            PickupManager.INSTANCE.moveToNextScreen(PickupFlowTags.PICKUP_SUCCESS_FLOW, PickupScreenTags.PICKUP_DETAILS, getRiderActivity(), bundle);
        } else if (shouldOpenConsignmentList) {
            PickupConsignmentListFragment pickupConsignmentListFragment = PickupConsignmentListFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_pickup_task_detail", true);
            pickupConsignmentListFragment.setArguments(bundle);
            getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                    pickupConsignmentListFragment, getResources().getString(R.string.fragment_pickup_consignment_list_tag), "ADD");
        } else {
            PickupManager.INSTANCE.moveToNextScreen(PickupFlowTags.PICKUP_SUCCESS_FLOW, PickupScreenTags.PICKUP_DETAILS, getRiderActivity(), null);
        }
    }

    /**
     * Tags crash reports with the pickup flow and this task id before the pickup state changes.
     */
    private void setFirebaseCustomKeys(String task_id) {
        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP);
        FirebaseCrashlyticsManager.setPickupId(task_id);
        FirebaseCrashlyticsManager.setCurrentTaskId(task_id);
    }

    /**
     * For store-consignment or exchange tasks, marks the stored delivery array and each of its
     * consignments as attempted and not retained. Nothing happens when no delivery array is
     * stored.
     */
    private void checkStoreConsignmentOperations() {
        if (taskListData.isStoreConsignmentTask() || taskListData.isExchange()) {
            BulkArray bulkDeliveryArray = getBulkDeliveryArray();
            if (bulkDeliveryArray != null) {
                bulkDeliveryArray.setStatus("attempted");
                bulkDeliveryArray.setIs_retained(false);
                for (int i = 0; i < bulkDeliveryArray.getConsignments().size(); i++) {
                    bulkDeliveryArray.getConsignments().get(i).setIs_retained(false);
                    bulkDeliveryArray.getConsignments().get(i).setStatus("attempted");
                }
                setBulkDeliveryArray(bulkDeliveryArray);
            }
        }
    }

    /**
     * Picks the shipping charge in order: the task's own charge, then the
     * "DEFAULT_SHIPPING_AMOUNT" pref, then a string resource, each only when non-empty and
     * non-zero. Example: task "0" and pref "50" gives "50". A non-numeric value throws
     * NumberFormatException, which reaches the catch in onRetrofitSuccess.
     */
    private String getShippingCharge() {
        String defaultShippingCharge = RiderUtils.getSharedPrefs(RiderApplication.context).getString("DEFAULT_SHIPPING_AMOUNT", "");
        if (taskListData.getShippingCharges() != null && !taskListData.getShippingCharges().isEmpty() && Double.parseDouble(taskListData.getShippingCharges()) != 0) {
            return taskListData.getShippingCharges();
        } else if (defaultShippingCharge != null && !defaultShippingCharge.isEmpty() && Double.parseDouble(defaultShippingCharge) != 0) {
            return defaultShippingCharge;
        }
        return getString(R.string.default_shipping_charge);
    }

    /**
     * Asks list screens to redraw after a check-in.
     */
    private void publishAdapterRefreshEvent() {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new AdapterRefreshEvent());
    }

    @Subscribe
    public void onPickupRescheduled(ReschedulePickupEvent reschedulePickupEvent) {
        try {
            TimeSlot timeSlot = reschedulePickupEvent.getTimeSlot();
            if (llTimeSlot.getVisibility() != View.VISIBLE) {
                llTimeSlot.setVisibility(View.VISIBLE);
            }
            taskListData.setTime_slot_start(timeSlot.getTime_slot_start());
            taskListData.setTime_slot_end(timeSlot.getTime_slot_end());
            String slot = RiderUtils.epochToIST(timeSlot.getTime_slot_start()) + " - " + RiderUtils.epochToIST(timeSlot.getTime_slot_end());
            tvTimeSlot.setText(slot);
            Date date = new Date(taskListData.getTime_slot_start());
            tvPickupDate.setText(RiderUtils.formatDate(date, "dd-MM-yyyy"));
            RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), RiderUtils.convertPickupToJSONObject(taskListData));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_task_list_detail_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pickup Task Detail", "PickupTaskDetailFragment");
        }
    }

    /**
     * Scans every stored pickup task for the first one not "Failed" or "success" (ignoring case)
     * with a non-zero arrival time. That task's id is returned as running; with no match, a fresh
     * RunningTaskModel is returned.
     */
    private RunningTaskModel isAnyADMTaskOngoing() {
        ArrayList<PickupTaskDB> pickupTaskDBArrayList = new DBHelper(getContext()).getAllPickupTasks(null);
        for (int i = 0; i < pickupTaskDBArrayList.size(); i++) {
            PickupTaskDB pickupTaskDB = pickupTaskDBArrayList.get(i);
            if (!pickupTaskDB.getStatus().equalsIgnoreCase("Failed") &&
                    !pickupTaskDB.getStatus().equalsIgnoreCase("success") && pickupTaskDB.getArrival_time() != null &&
                    pickupTaskDB.getArrival_time() != 0) {
                RunningTaskModel runningTaskModel = new RunningTaskModel();
                runningTaskModel.setRunning(true);
                runningTaskModel.setTaskID(pickupTaskDB.getTaskId());
                return runningTaskModel;
            }
        }
        return new RunningTaskModel();
    }

    /**
     * Same filter as isAnyADMTaskOngoing, but true only when the matching in-progress row has this
     * task's id. A null task shows a toast and gives false.
     */
    private boolean isTaskArrived() {
        ArrayList<PickupTaskDB> pickupTaskDBArrayList = new DBHelper(getContext()).getAllPickupTasks(null);
        if (taskListData != null) {
            for (int i = 0; i < pickupTaskDBArrayList.size(); i++) {
                PickupTaskDB pickupTaskDB = pickupTaskDBArrayList.get(i);
                if (!pickupTaskDB.getStatus().equalsIgnoreCase("Failed") &&
                        !pickupTaskDB.getStatus().equalsIgnoreCase("success") && pickupTaskDB.getArrival_time() != null &&
                        pickupTaskDB.getArrival_time() != 0) {
                    if (taskListData.getId() != null && pickupTaskDB.getTaskId().equals(taskListData.getId())) {
                        return true;
                    }
                }
            }
        } else {
            showToast("Pickup task is null");
        }
        return false;
    }

    private void setUpViewsForTaskDetails() {
        String task_reference_number = "";
        String time_slot = "";
        String address_name = "";
        String contact_number = "";
        String reference_number = "";
        String itemDetailsData = "";
        String consumer_name = "";
        String consumerAddress_1 = "";
        String consumerAddress_2 = "";
        String consumerPincode = "";

        // Null and empty reference numbers both hide the pickup id row.
        if (taskListData.getTask_reference_number() != null && !taskListData.getTask_reference_number().equalsIgnoreCase("")) {
            task_reference_number = taskListData.getTask_reference_number();
            tvPickupId.setText(task_reference_number);
        } else {
            llPickupId.setVisibility(View.GONE);
        }
        // Both slot ends are needed; if either is missing, the time and date rows are hidden
        // together.
        if (taskListData.getTime_slot_start() != null && taskListData.getTime_slot_end() != null) {
            time_slot = RiderUtils.epochToIST(taskListData.getTime_slot_start()) + " - "
                    + RiderUtils.epochToIST(taskListData.getTime_slot_end());
            tvTimeSlot.setText(time_slot);
            Date date = new Date(taskListData.getTime_slot_start());
            tvPickupDate.setText(RiderUtils.formatDate(date, "dd-MM-yyyy"));
        } else {
            llTimeSlot.setVisibility(View.GONE);
            llPickupDate.setVisibility(View.GONE);
        }
        if (taskListData.getLocation_phone() != null && !taskListData.getLocation_phone().isEmpty()) {
            contact_number = taskListData.getLocation_phone();
            tvContactNumber.setText(contact_number);
        } else {
            llContactNumber.setVisibility(View.GONE);
        }
        if (taskListData.getLocation_name() != null && !taskListData.getLocation_name().isEmpty()) {
            address_name = taskListData.getLocation_name();
            tvAddressName.setText(address_name);
        } else {
            llAddressName.setVisibility(View.GONE);
        }
        // Reverse tasks show new and old consignment counts and the weight when present. Example:
        // counts 3 and 2 with weight "5" give "<new label> 3 | <old label> 2 | 5 Kgs ".
        if (taskListData.isIs_reverse()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getRiderActivity().getResources().getString(R.string.new_consignments)).append(" ").append(String.valueOf(taskListData.getNew_consignment_count())).append(" | ")
                    .append(getRiderActivity().getResources().getString(R.string.old_consignments)).append(" ").append(taskListData.getOld_consignment_count());
            if (taskListData.getWeight() != null && !taskListData.getWeight().equalsIgnoreCase("")) {
                stringBuilder.append(" | ").append(taskListData.getWeight()).append(" Kgs ");
            }
            itemDetailsData = stringBuilder.toString();
            tvItemDetail.setText(itemDetailsData);
        } else {
            if (taskListData.getItems_count() != null && !taskListData.getItems_count().equalsIgnoreCase("")) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(taskListData.getItems_count());
                if (taskListData.getWeight() != null && !taskListData.getWeight().equalsIgnoreCase("")) {
                    stringBuilder.append(" | ").append(taskListData.getWeight()).append(" Kgs ");
                }
                itemDetailsData = stringBuilder.toString();
                // The item details text is set, but the row stays hidden for retail bookings and
                // for tasks with no pickup type.
                if (taskListData.getPickup_type() == null || taskListData.getPickup_type().equalsIgnoreCase("retail_booking")) {
                    llItemDetail.setVisibility(View.GONE);
                }
                tvItemDetail.setText(itemDetailsData);
            } else {
                llItemDetail.setVisibility(View.GONE);
            }
        }
        // Only the first consignment's reference number is shown.
        if (taskListData.getConsignments() != null && !taskListData.getConsignments().isEmpty() && !taskListData.getConsignments().get(0).getReference_number().isEmpty()) {
            reference_number = taskListData.getConsignments().get(0).getReference_number();
            tvReferenceNumber.setText(reference_number);
        } else {
            llReferenceNumber.setVisibility(View.GONE);
        }
        // Retail bookings show service type, charge payer, packaging and description from the
        // first consignment. Other pickup types hide the service-type, charges and packaging rows.
        if (taskListData.getPickup_type() != null && taskListData.getPickup_type().equalsIgnoreCase("retail_booking")) {
            llItemDetail.setVisibility(View.GONE);
            if (taskListData.getConsignments().get(0).getService_type_name() != null && !taskListData.getConsignments().get(0).getService_type_name().isEmpty()) {
                tvDeliveryType.setText(taskListData.getConsignments().get(0).getService_type_name());
            } else {
                llDeliveryType.setVisibility(View.GONE);
            }
            // A COD collection mode of "CASH", in any case, shows charges as collected from the
            // receiver; any other mode shows them as collected from the sender.
            if (taskListData.getConsignments().get(0).getCodCollectionMode().equalsIgnoreCase("CASH")) {
                tvChargesToBeCollected.setText(R.string.charges_to_be_collected_from_receiver);
            } else {
                tvChargesToBeCollected.setText(R.string.charges_to_be_collected_from_sender);
            }
            if (taskListData.getConsignments().get(0).isPackagingRequired()) {
                tvPackagingRequired.setText(getString(R.string.packaging_is_required));
            } else {
                tvPackagingRequired.setText(getString(R.string.packaging_is_not_required));
            }
            String descriptionText = taskListData.getConsignments().get(0).getDescription();
            if (descriptionText != null && !descriptionText.isEmpty()) {
                llDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(descriptionText);
            } else {
                llDescription.setVisibility(View.GONE);
            }
        } else {
            llDeliveryType.setVisibility(View.GONE);
            llChargesToBeCollected.setVisibility(View.GONE);
            llPackagingRequired.setVisibility(View.GONE);
        }
        if (taskListData.getLoad_type() != null && !taskListData.getLoad_type().isEmpty()) {
            tvTaskType.setText(taskListData.getLoad_type());
        } else {
            llTaskType.setVisibility(View.GONE);
        }
        if ((taskListData.getConsignments() != null && !taskListData.getConsignments().isEmpty()) && (taskListData.getConsignments().get(0).getDeliverylocation() != null
                && taskListData.getConsignments().get(0).getDeliverylocation().getCity() != null && !taskListData.getConsignments().get(0).getDeliverylocation().getCity().isEmpty())) {
            tvDestCity.setText(taskListData.getConsignments().get(0).getDeliverylocation().getCity());
        } else {
            llPickupCity.setVisibility(View.GONE);
        }
        if (taskListData.getCustomer_name() != null && !taskListData.getCustomer_name().equalsIgnoreCase("")) {
            consumer_name = taskListData.getCustomer_name();
        }
        if (taskListData.getLocation_address_line_1() != null && !taskListData.getLocation_address_line_1().equalsIgnoreCase("")) {
            consumerAddress_1 = taskListData.getLocation_address_line_1();
        }
        if (taskListData.getLocation_address_line_2() != null && !taskListData.getLocation_address_line_2().equalsIgnoreCase("")) {
            consumerAddress_2 = taskListData.getLocation_address_line_2();
        }
        if (taskListData.getLocation_pincode() != null && !taskListData.getLocation_pincode().equalsIgnoreCase("")) {
            consumerPincode = taskListData.getLocation_pincode();
        }
        if (taskListData.getLocation_phone() != null && !taskListData.getLocation_phone().equals("")) {
            phoneNumber = taskListData.getLocation_phone();
        }
        if (!consumer_name.equalsIgnoreCase("")) {
            tvTaskDetailConsumerName.setText(consumer_name);
        } else {
            tvTaskDetailConsumerName.setVisibility(View.GONE);
        }
        // With all three parts the address is joined by bare commas, such as "A,B,400001". With
        // only one line, the pincode is added after ", ", such as "A, 400001".
        if (!consumerAddress_1.equalsIgnoreCase("") && !consumerAddress_2.equalsIgnoreCase("") && !consumerPincode.equalsIgnoreCase("")) {
            String consumerAddress = consumerAddress_1 + "," + consumerAddress_2 + "," + consumerPincode;
            tvTaskDetailConsumerAddress.setText(consumerAddress);
        } else if (!consumerAddress_1.equalsIgnoreCase("")) {
            if (!consumerPincode.equals("")) {
                consumerAddress_1 = consumerAddress_1 + ", " + consumerPincode;
                tvTaskDetailConsumerAddress.setText(consumerAddress_1);
            } else {
                tvTaskDetailConsumerAddress.setText(consumerAddress_1);
            }
        } else if (!consumerAddress_2.equalsIgnoreCase("")) {
            if (!consumerPincode.equals("")) {
                consumerAddress_2 = consumerAddress_2 + ", " + consumerPincode;
                tvTaskDetailConsumerAddress.setText(consumerAddress_2);
            } else {
                tvTaskDetailConsumerAddress.setText(consumerAddress_2);
            }
        } else if (!consumerPincode.equals("")) {
            tvTaskDetailConsumerAddress.setText(consumerPincode);
        } else {
            tvTaskDetailConsumerAddress.setVisibility(View.GONE);
        }
        if (consumerAddress_1.equalsIgnoreCase("") && consumerAddress_2.equalsIgnoreCase("") && consumerPincode.equals("")) {
            if (consumer_name.equalsIgnoreCase("")) {

            }
        }
        // The invoice button shows whenever an invoice URL exists; the URL's content is not
        // checked.
        ViewExtentionsKt.toggleVisibleGone(tvDownloadInvoice, taskListData.getInvoice_url() != null);
        setUpDocumentLinkList();
        setupDocumentLinkButton();
    }

    private void setupDocumentLinkButton() {
        // Shown whenever a document link exists. The click handler reads the link again when
        // tapped, so a replaced task's link is used.
        ViewExtentionsKt.toggleVisibleGone(llDocumentLink, taskListData.getDocumentLink() != null);
        tvDocumentLink.setOnClickListener(v -> RiderUtils.openBrowser(taskListData.getDocumentLink(), requireActivity()));

    }

    /**
     * Shows the document list only when it has entries, and attaches an adapter whenever the list
     * is non-null. A null list hides both views.
     */
    private void setUpDocumentLinkList() {
        if (taskListData.getDocumentList() != null) {
            ViewExtentionsKt.toggleVisibleGone(llDocumentLinkList, taskListData.getDocumentList().size() > 0);
            ViewExtentionsKt.toggleVisibleGone(rvDocumentLinks, taskListData.getDocumentList().size() > 0);
            try {
                DocumentListAdapter documentListAdapter = new DocumentListAdapter(getRiderActivity(), taskListData.getDocumentList());
                rvDocumentLinks.setAdapter(documentListAdapter);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else {
            llDocumentLinkList.setVisibility(View.GONE);
            rvDocumentLinks.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String responseTag = retrofitSuccessEvent.getTag();

            if (RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL.equals(responseTag)) {
                RiderUtils.removeLoader(getActivity());
                if (response.isSuccessful()) {
                    // Only the first result entry is read, matching the single task sent in
                    // onActivityResult.
                    UpdatePickupStatusResponseData data = ((UpdatePickupStatusPostResponseModel) response.body()).getData().get(0);
                    if (data.isSuccess()) {
                        pickupTask.setStatus("success");
                        pickupTask.setConsignmentCount(1);
                        pickupTask.setCompletion_time(Calendar.getInstance().getTimeInMillis());
                        // Saves status "success", a consignment count of 1 and the completion
                        // time. It then closes the screen and posts PickupTaskListDataUpdated so
                        // task lists reload.
                        RiderApplication.getDbHelper().updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask), null, null, null, null, null, pickupTask.getArrivalTime());
                        onBackPressed();
                        EventBus.getDefault().post(new PickupTaskListDataUpdated());
                    } else {
                        showToast(R.string.generic_error_msg);
                    }
                } else {
                    showToast(R.string.generic_error_msg);
                }
            } else if (responseTag.equalsIgnoreCase("PICKUP_REFRESH")) {
                RiderUtils.removeLoader(getRiderActivity());
                if (response.isSuccessful()) {
                    PickupTaskListResponse pickupTaskListResponseModel = (PickupTaskListResponse) response.body();
                    // Only an "OK" status, in any case, continues to the charges dialog; other
                    // replies just remove the loader.
                    if (pickupTaskListResponseModel.getStatus() != null && pickupTaskListResponseModel.getStatus().equalsIgnoreCase("OK")) {
                        // The loop variable shadows the pickupTask field. Only taskListData is
                        // replaced, by the first task whose reference number matches, and
                        // buildPickupTaskModel later points the field at it.
                        for (PickupTask pickupTask : pickupTaskListResponseModel.getData()) {
                            if (pickupTask.getTask_reference_number().equalsIgnoreCase(taskListData.getTask_reference_number())) {
                                taskListData = pickupTask;
                                break;
                            }
                        }

                        // Saves the first task of the reply to the table on a separate thread, so
                        // the database write does not block the UI.
                        new Thread(() -> RiderUtils.updatePickupTaskInTable(RiderApplication.getDbHelper(), pickupTaskListResponseModel.getData().get(0))).start();
                        try {
                            getRiderActivity().updateLastSync("pickup_task_list_screen_sync");
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        String note = getString(R.string.b_note_b_shipping_charges_to_be_collected_from_sender_as_this_is_charge_for_pickup_service);
                        // The dialog gets the first consignment's piece count and the charge from
                        // getShippingCharge.
                        ShipmentInformationChargesDialog shipmentInformationChargesDialog = ShipmentInformationChargesDialog.Companion.newInstance(
                                note,
                                taskListData.getConsignments().get(0).getNum_pieces(),
                                getShippingCharge());
                        // With this fragment as target under the request code, the dialog's result
                        // reaches onActivityResult, which posts the status update.
                        shipmentInformationChargesDialog.setTargetFragment(this, SHIPPING_INFORMATION_DIALOG_FRAGMENT_REQUEST_CODE);
                        shipmentInformationChargesDialog.show(getFragmentManager(), SHIPPING_INFORMATION_DIALOG_TAG);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getActivity());
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error apiError = retrofitErrorEvent.getApiError();
            String errorTag = retrofitErrorEvent.getTag();

            if (!errorTag.equalsIgnoreCase(RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL)) return;
            switch (errorTag) {
                case RETROFIT_PICKUP_TASK_SYNC_NETWORK_CALL:
                    try {
                        RiderUtils.removeLoader(getActivity());
                        // A non-blank message without the fixed host string is shown as it is, and
                        // only while the view is attached. Any other message shows the generic
                        // error.
                        if (apiError.getMessage() != null && !apiError.getMessage().trim().equals("") && !apiError.getMessage().contains("api.platform.example")) {
                            Log.d("hello", apiError.getMessage());
                            if (getView() != null && getView().getRootView() != null)
                                showToast(apiError.getMessage());
                            break;
                        } else {
                            showToast(R.string.generic_error_msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private boolean isTripStarted() {
        return TripDataManager.INSTANCE.getTripCurrentStatus() == TripDataManager.TripStatus.STARTED;
    }

    /**
     * Read from the "AVAILABLE_FOR_TRIP_ACTION" pref, false when unset.
     */
    private boolean isTripActionAllow() {
        return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("AVAILABLE_FOR_TRIP_ACTION", false);
    }

    /**
     * Blocks an action, with a long toast, when trip actions are required but no trip is started.
     * Callers return right away when this is true.
     */
    private boolean shouldThrowStartTripError() {
        if (isTripActionAllow() && !TripDataManager.INSTANCE.isTripStarted()) {
            Toast.makeText(requireContext(), getString(R.string.start_trip_prompt), Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * True when piece details exist, or HUS details exist with HUS enabled, and the piece-detail
     * screen is enabled for pickups.
     */
    private boolean isShowPieceDetails() {
        boolean isShowPieceDetailPage = false;
        if (PickupTaskExtentionsKt.isPieceDetailPresent(taskListData)) {
            isShowPieceDetailPage = true;
        } else if ((PickupTaskExtentionsKt.isHusDetailPresent(taskListData) && RiderUtils.isHusEnabled())) {
            isShowPieceDetailPage = true;
        }
        if (isShowPieceDetailPage) {
            return RiderUtils.isShowPieceDetailScreenPickup();
        } else {
            return false;
        }
    }

    /**
     * Same presence test as isShowPieceDetails but without the screen setting, used to decide
     * whether the read-only piece row opens anything.
     */
    private boolean isPiecesPresent(){
        if (PickupTaskExtentionsKt.isPieceDetailPresent(taskListData)
                || (PickupTaskExtentionsKt.isHusDetailPresent(taskListData) && RiderUtils.isHusEnabled())) {
            return true;
        }
        return false;
    }
}
