/*
 * Shows the rider's task list and drives the actions started from it: calls, map views, WhatsApp,
 * searching by text or barcode scan, sorting, drag-to-reorder and bulk delivery. Pending tasks are
 * read from the local database on a worker thread, while the RTO and PUDO self-pickup lists come
 * from network calls whose answers return as EventBus events. Each load replaces dataList, then on
 * the UI thread setUpDataToFragment copies it into completeDataList and gives the adapter its own
 * copy, and setCount writes the header number. onCreateView must run before onViewCreated, because
 * it sets up the view model and the EventBus registration that the later steps use. The trip start
 * and end button is driven by shared preferences, view-model states and trip events.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.AsynckTasks.CallViaThirdParty;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.TaskListItemAdapter;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.base.UIState;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.DeliveryDetailsChangedEvent;
import com.garlafen.dtdc.riderapp.events.GetTripErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.TripAlreadyCompletedEvent;
import com.garlafen.dtdc.riderapp.events.TripAlreadyStartedEvent;
import com.garlafen.dtdc.riderapp.events.TripCompletedEvent;
import com.garlafen.dtdc.riderapp.events.TripStartedEvent;
import com.garlafen.dtdc.riderapp.events.TripStatusEvent;
import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;
import com.garlafen.dtdc.riderapp.listeners.OnConsignmentListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.listeners.RecyclerTouchListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.CallLog;
import com.garlafen.dtdc.riderapp.models.CallLogRequest;
import com.garlafen.dtdc.riderapp.models.CnLocation;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.TaskListResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.activities.TaskMapActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.ReadingDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.viewmodel.DeliveryTaskListState;
import com.garlafen.dtdc.riderapp.ui.fragments.viewmodel.DeliveryTaskListViewModel;
import com.garlafen.dtdc.riderapp.utils.BulkArrayUtilsKt;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.ListExtensions;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.SimpleItemTouchHelperCallback;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.android.compat.ViewModelCompat;

import retrofit2.Response;

/**
 * The fragment is its own search query listener, list-order listener and drag-start listener, so
 * setUpRecyclerView passes this to the adapter for those roles, and results come back through
 * onQueryTextChange, onNoteListChanged and onStartDrag.
 */
public class      TaskListItemFragment extends RiderFragment implements SearchView.OnQueryTextListener, OnConsignmentListChangedListener, OnStartDragListener {

    /**
     * Argument key. When it is true, loadDataFromDB fetches the RTO list over the network instead
     * of reading pending tasks from the database.
     */
    public static final String isRTO_ARG = "isRTO_ARG";

    /**
     * Scratch buffer for debug log lines. Each use appends, logs, then calls setLength(0), so no
     * text carries over to the next log line.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    StringBuffer whereClause = new StringBuffer();

    private static final String TAG = "TaskListItemFragment";
    /**
     * Request code passed to requestPermissions when the CALL_PHONE permission is missing in
     * checkCallPermission.
     */
    private static final int REQUEST_CALL = 1100;
    /**
     * The only request code that onRequestPermissionsResult handles itself. A grant under this
     * code starts the barcode camera. Other codes go to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;
    @BindView(R.id.btn_task_list)
    Button btnTaskList;
    @BindView(R.id.ll_bulk_delivery_footer)
    LinearLayout llBulkDeliveryFooter;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(R.id.btn_start_trip)
    Button btnTripStart;
    @BindView(R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;
    @BindView(R.id.tv_footer_undelivered_retained)
    TextView tvFooterUndeliveredRetained;
    @BindView(R.id.ll_task_list_item_footer_main)
    LinearLayout llTaskListItemFooterMain;
    @BindView(R.id.ll_task_list_item_footer_done)
    LinearLayout llTaskListItemFooterDone;
    @BindView(R.id.tv_task_list_item_footer_done)
    TextView tvTaskListItemFooterDone;
    @BindView(R.id.ll_task_list_item_footer_cancel)
    LinearLayout llTaskListItemFooterCancel;
    @BindView(R.id.tv_task_list_item_footer_cancel)
    TextView tvTaskListItemFooterCancel;
    @BindView(R.id.iv_toolbar_sort)
    ImageView ivToolbarSort;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TextView tvToolbarTitle;
    private ImageView ivToolbarSearchByScan;
    private SearchView searchView;
    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;
    CameraView barcodeView;
    /**
     * Number shown in the header. It is the total task count in normal mode and the number of
     * checked tasks in bulk mode, as computed by setCount.
     */
    public int count = 0;
    /**
     * Current list in load order. loadDataFromDB assigns a new Vector on its worker thread, and
     * the network success handlers assign one on the event thread. Readers should use the list
     * only after the UI runnable that follows a load.
     */
    Vector<Consignment> dataList;
    /**
     * Copy of dataList made by fillCompleteDataList. Phone lookup, location lookup, the all-tasks
     * map and bulk selection read from it, and bulk mode stores the checked flags here.
     */
    ArrayList<Consignment> completeDataList = new ArrayList<>();
    /**
     * Reference numbers used by setCount to find a consignment's index in completeDataList. Its
     * indices match completeDataList only while reference numbers are distinct, because duplicates
     * are skipped here but kept in completeDataList.
     */
    ArrayList<String> completeDataListString = new ArrayList<>();
    private TaskListItemAdapter taskListItemAdapter;
    private LinearLayout ivToolbarBack;
    /**
     * Selects how setCount counts. switchToBulkDeliveryMode sets it to true and
     * switchToNormalScreenMode sets it to false. switchBackFromSorting reads it to restore the
     * matching footer.
     */
    private boolean isBulk;
    /**
     * Rebuilt by getSelectedItemPhoneNumber and read by call(). It holds the non-empty primary and
     * alternate phone numbers of every consignment whose reference number matches.
     */
    private List<String> phoneNumberList;
    /**
     * Last consignment matched in getSelectedItemPhoneNumber. call() reads its masking flag and
     * logCall reads its reference number, so the lookup must run before either.
     */
    private Consignment clickedConsignment;
    private Bundle bundle;
    /**
     * Chooses the query branch in loadDataFromDB ("Pending Tasks", "Delivered" or "Undelivered").
     * In this code it is set only to "Pending Tasks", or to "Pudo Task" for self pickups, which
     * are loaded over the network before the switch is reached.
     */
    private String mTitle;
    private String toolbarTitle;
    private DBHelper dbHelper;
    /**
     * Latest order reported by the adapter through onNoteListChanged. The Done footer button
     * writes it to the database, and the Cancel button leaves it unwritten.
     */
    private List<Consignment> customSortedConsignments = null;
    private boolean hasCustomOrderChanged = false;
    /**
     * One of the three sort keys, persisted under "pending_current_sort". It picks the ORDER BY
     * used by the pending query, is passed to the adapter, and decides whether drag-to-reorder is
     * attached.
     */
    private String currentSorting = "pending_default_sort";
    /**
     * Drag-and-drop helper. It is attached only while custom sorting is active and is detached and
     * set to null when default or priority sorting is chosen.
     */
    private ItemTouchHelper mItemTouchHelper;
    private boolean isCodPresent = false;
    private boolean mShowSelfPickupSection;
    /**
     * Set to false by a caller just before loadDataFromDB(false). The load's UI runnable then
     * refreshes the adapter once and sets it back to true. While it is true, a non-rebuilding load
     * changes nothing on screen.
     */
    private volatile boolean isViewCreatedCalled = true;

    private Unbinder unbinder;
    /**
     * Guards the removeLoader calls that check it. Only onTripStatusEvent writes to it, and it
     * writes false, so those guarded calls run whenever they are reached.
     */
    private boolean isLoaderShowing = false;
    private DeliveryTaskListViewModel deliveryTaskListViewModel;
    private boolean isFromRto = false;
    /**
     * Reference number taken from the "actionNotification" argument. After every database load,
     * the first row with this reference number is scrolled into view and briefly highlighted.
     */
    private String flashGivenConsignmentNumber = "";
    /**
     * Torch state. It flips on each tap of the flash icon and is passed to the scanner module.
     */
    private boolean isTorchOn = false;

    @BindView(R.id.camera_preview_overlay)
    PreviewView previewView;
    View viewFinder;
    @BindView(R.id.iv_flash)
    ImageView flashImage;

    @BindView(R.id.v_task_list_item_header_divider)
    View vTaskListItemHeaderDivider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupViewModel() {
        // The view model must be assigned before registerBaseListeners runs, because until then
        // getBaseViewModel returns null.
        deliveryTaskListViewModel = ViewModelCompat.getViewModel(this, DeliveryTaskListViewModel.class);
        registerBaseListeners();
    }

    /**
     * Returns null until setupViewModel has run inside onCreateView.
     */
    @Override
    public BaseVM getBaseViewModel() {
        return deliveryTaskListViewModel;
    }

    public static TaskListItemFragment newInstance() {
        return new TaskListItemFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_task_list_item, container, false);
        try {
            // The loader shown here is removed in onViewCreated, in onResume or after the first
            // load, each through the isLoaderShowing guard.
            RiderUtils.showLoader(getRiderActivity());
            mTitle = "Pending Tasks";
            toolbarTitle = getResources().getString(R.string.pending_task_title);
            // Every new view starts in normal (non-bulk) mode, with the pending-task title and
            // defaults. onViewCreated may change these defaults for PUDO self pickups.
            isBulk = false;
            ButterKnife.bind(this, view);
            setupViewModel();
            setHasOptionsMenu(true);
            // EventBus throws if a subscriber registers twice, so the registration is skipped when
            // it already exists. onDestroyView unregisters to match.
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
            Log.d(TAG, "onViewCreated: " + getActivity().getClass().getSimpleName());
            // The views are bound a second time here, and this binding's Unbinder is the one
            // onDestroyView releases.
            unbinder = ButterKnife.bind(this, view);
            Bundle bundle = getArguments();
            if (bundle != null) {
                isFromRto = bundle.getBoolean(isRTO_ARG, false);
                // A notification reference number takes priority. The PUDO self-pickup flag is
                // read only when no "actionNotification" string is present, so both cannot apply
                // at once.
                if (bundle.getString("actionNotification") != null) {
                    flashGivenConsignmentNumber = bundle.getString("actionNotification");
                } else if (bundle.getBoolean("IS_PUDO_SELF_PICKUP", false)) {
                    mShowSelfPickupSection = true;
                    mTitle = "Pudo Task";
                    toolbarTitle = "Pudo Task";
                }
            }
            // Must run after the arguments are read, because toolbarTitle and the menu depend on
            // the PUDO and RTO flags just set.
            initializeToolbar(toolbarTitle);
            observeStates();
            dbHelper = RiderApplication.getDbHelper();
            // Restores the sort chosen in an earlier session. Absent a stored value, default
            // sorting is used.
            currentSorting = RiderUtils.getSharedPrefs(getRiderActivity()).getString("pending_current_sort", "pending_default_sort");
            // Resets the self-payment flag each time the view is created. showConfirmationPopup
            // sets it again when the rider answers the payment prompt.
            RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("payment_is_self", false).apply();
            // The trip button appears only outside PUDO mode when retail options or the
            // trip-action flag are on. fetchTripStatus then reports back through the states
            // handled in observeStates.
            if (!mShowSelfPickupSection && (isRetailOptionsEnabled() || isStartEndTripFlowAllowed())) {
                btnTripStart.setVisibility(View.VISIBLE);
                deliveryTaskListViewModel.fetchTripStatus();
            } else {
                btnTripStart.setVisibility(View.GONE);
            }
            // Sets the button from stored trip flags. With no trip assigned it is disabled with
            // the start label. For example, with a trip assigned, trip_status empty,
            // is_trip_started false, is_end_trip_enabled true and is_trip_ended false, it ends up
            // enabled with the end label.
            if (!RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("is_trip_assigned", false)) {
                btnTripStart.setEnabled(false);
                btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                btnTripStart.setText(getResources().getString(R.string.trip_start_btn));
            } else {
                // A trip_status of "started" also sets is_trip_started to true, so the next check
                // takes the same disabled end-label path.
                if (RiderUtils.getSharedPrefs(getRiderActivity()).getString("trip_status", "").equalsIgnoreCase("started")) {
                    btnTripStart.setEnabled(false);
                    btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                    btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
                    RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("is_trip_started", true).apply();
                }
                if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("is_trip_started", false)) {
                    btnTripStart.setEnabled(false);
                    btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                    btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
                } else {
                    // is_trip_ended defaults to true, so when that key was never written the
                    // button keeps whatever state it already had.
                    if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("is_end_trip_enabled", false) && !RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("is_trip_ended", true)) {
                        btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
                        btnTripStart.setEnabled(true);
                        btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
                    }
                }
            }


            if (!isLoaderShowing) {
                RiderUtils.removeLoader(getRiderActivity());
            }

            // The first load always rebuilds, so setUpDataToFragment runs and sets up the adapter,
            // footers and trip button listener.
            loadDataFromDB(true);


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void observeStates() {
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and never touches unbound views.
        deliveryTaskListViewModel.getUiStateListener().observe(getViewLifecycleOwner(), new Observer<UIState>() {
            @Override
            public void onChanged(@Nullable UIState uiState) {

                if (uiState instanceof DeliveryTaskListState.ShowMessageOnError) {
                    // An error from the view model is shown as a snackbar and followed by a full
                    // reload from the database to redraw the current state.
                    RiderUtils.showSnackbar(btnTripStart, ((DeliveryTaskListState.ShowMessageOnError) uiState).getMessage(), -1);
                    loadDataFromDB(true);
                } else if (uiState instanceof DeliveryTaskListState.TripBtnTextAndToggleState) {
                    setTripBtnTextAndToggleState(((DeliveryTaskListState.TripBtnTextAndToggleState) uiState).getState(), getResources().getString(R.string.trip_start_btn));
                } else if (uiState instanceof DeliveryTaskListState.OnTripEvent) {
                    // A true state shows the start label and a false state the end label. In both
                    // cases enablement follows the ALLOW_TRIP_CLOSE_WITH_PENDING_TASK preference.
                    if (((DeliveryTaskListState.OnTripEvent) uiState).getState()) {
                        btnTripStart.setText(getResources().getString(R.string.trip_start_btn));
                        ViewExtentionsKt.toggleStateWhiteText(btnTripStart, isTripEndAllowedWithPendingTask());
                    } else {
                        btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
                        ViewExtentionsKt.toggleStateWhiteText(btnTripStart, isTripEndAllowedWithPendingTask());
                    }
                } else if (uiState instanceof DeliveryTaskListState.WhatsAppConfigState) {
                    DeliveryTaskListState.WhatsAppConfigState state = (DeliveryTaskListState.WhatsAppConfigState) uiState;
                    // A WhatsApp config answer without data shows a toast. Otherwise WhatsApp is
                    // opened for the consignment carried in the state, using the destination
                    // WhatsApp config.
                    if (state.getData() == null) {
                        Toast.makeText(getRiderActivity(), "No data present", Toast.LENGTH_LONG).show();
                    } else {
                        RiderUtils.onWhatsAppClicked(
                                getContext(),
                                state.getConsignment(),
                                state.getData().getDestination_whatsapp_config()
                        );
                    }
                }
            }
        });
    }

    /**
     * Sets enablement and background before the text. Callers pass the text, which observeStates
     * always gives as the start label.
     */
    private void setTripBtnTextAndToggleState(boolean state, String text) {
        ViewExtentionsKt.toggleStateAndBackground(btnTripStart, state);
        btnTripStart.setText(text);
    }


    private void initializeToolbar(String title) {
        try {
            tvToolbarTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_label);
            ivToolbarBack = (LinearLayout) toolbar.findViewById(R.id.iv_toolbar_back);
            searchView = (SearchView) toolbar.findViewById(R.id.iv_toolbar_search);
            ImageView ivNavigate = toolbar.findViewById(R.id.iv_map_navigation);
            ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);

            // The overflow menu exists only for the plain pending list. RTO and PUDO screens get
            // no menu, no menu click listener and no change to route-optimization visibility.
            if (!isFromRto && !mShowSelfPickupSection) {
                toolbar.inflateMenu(R.menu.delivery_menu);
                if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false)) {
                    // The two relabels rely on menu order: the item at index 0 gets the
                    // successful-tasks label and the item at index 1 the failed-tasks label.
                    toolbar.getMenu().getItem(0).setTitle(getResources().getString(R.string.successful_tasks));
                    toolbar.getMenu().getItem(1).setTitle(getResources().getString(R.string.failed_tasks));
                }

                if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_SHOW_ROUTE_OPTIMIZATION", false)) {
                    // The icon is wrapped before tinting, so the tint applies to a wrapper and the
                    // optimize item and map icon appear only when the route-optimization
                    // preference is on.
                    Drawable mark = DrawableCompat.wrap(toolbar.getMenu().findItem(R.id.menu_item_optimize_route).getIcon());
                    DrawableCompat.setTint(mark, ContextCompat.getColor(getRiderActivity(), R.color.white));
                    toolbar.getMenu().findItem(R.id.menu_item_optimize_route).setIcon(mark);
                    toolbar.getMenu().findItem(R.id.menu_item_optimize_route).setVisible(true);
                    ivNavigate.setVisibility(View.VISIBLE);
                } else {
                    toolbar.getMenu().findItem(R.id.menu_item_optimize_route).setVisible(false);
                    ivNavigate.setVisibility(View.GONE);
                }
                toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_item_delivered_tasks:
                                // Opens the Delivered list in "ADD" mode on top of this fragment,
                                // then logs an analytics event. The Undelivered case below does
                                // the same with its own fragment and event.
                                getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                                        DeliveredFragment.newInstance(),
                                        getResources().getString(R.string.delivered_fragment_tag),
                                        "ADD");
                                pushDeliveredTaskOpenedEvent();
                                break;
                            case R.id.menu_item_undelivered_tasks:
                                getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                                        UndeliveredFragment.newInstance(),
                                        getResources().getString(R.string.undelivered_fragment_tag),
                                        "ADD");
                                pushUndeliveredTaskOpenedEvent();
                                break;
                            case R.id.menu_item_optimize_route:
                                // OptimizeRoutes only checks connectivity before calling the API.
                                // The result returns through onRetrofitSuccess or onRetrofitError
                                // under the "RiderApp/prepareOptimizedRouteData" tag.
                                new OptimizeRoutes().execute();
                                break;
                        }

                        // Returns true for any item, so the click counts as handled even for ids
                        // the switch does not list.
                        return true;
                    }
                });
            }
            tvToolbarTitle.setText(title);
            searchView.setVisibility(View.VISIBLE);
            // Expanding search shows the scan icon and back arrow and hides the title. The back
            // arrow handler shows the title and hides the scan icon again.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivToolbarSearchByScan.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                }
            });
            ivToolbarSearchByScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkForCameraPermission();
                }
            });
            // Text changes go to onQueryTextChange, which filters the adapter, and submits go to
            // onQueryTextSubmit, which only logs an analytics event.
            searchView.setOnQueryTextListener(this);

            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onBackPressed collapses the innermost open state first: camera, then search,
                    // then the sort footer, then bulk mode. If none is open it removes the
                    // fragment.
                    onBackPressed();
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarSearchByScan.setVisibility(View.GONE);
                }
            });

            ivNavigate.setOnClickListener(v -> {

                // Only tasks with a mapped location are sent. If none has one, a toast is shown
                // and no map screen opens.
                ArrayList<CnLocation> cnLocationModels = ListExtensions.extractAllCnWithLocation(completeDataList);
                if (cnLocationModels.size() == 0) {
                    showToast("There is no task with location mapped");
                    return;
                }
                Intent intent = new Intent(requireActivity(), TaskMapActivity.class);
                intent.putExtra("mode", "all_task_mode");
                intent.putParcelableArrayListExtra("list", cnLocationModels);
                startActivity(intent);

            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void pushUndeliveredTaskOpenedEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("undeliveredTask_opened", "undelivered_task_list_opened");
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("undeliveredTask_opened", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void pushDeliveredTaskOpenedEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("deliveredTask_opened", "undelivered_task_list_opened");
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("deliveredTask_opened", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** completeDataList becomes a copy of dataList, and completeDataListString its numbers. */
    private void fillCompleteDataList() {
        // Both lists are cleared first, so each call mirrors the current dataList exactly instead
        // of adding to an older copy.
        completeDataList.clear();
        completeDataListString.clear();
        completeDataList.addAll(dataList);
        for (Consignment consignment : completeDataList) {

            // Skips reference numbers already present, so with duplicates this list becomes
            // shorter than completeDataList and later indices no longer match.
            if (!completeDataListString.contains(consignment.getReference_number()))
                completeDataListString.add(consignment.getReference_number());

        }
    }

    /**
     * Must run on the UI thread after dataList is assigned. It is called from the load's UI
     * runnable and from the PUDO and RTO success handlers, and it copies the list, redraws it,
     * sets the footer buttons and replaces the trip button's click listener.
     */
    public void setUpDataToFragment() {
        try {
            fillCompleteDataList();

            // The bulk button is shown only when shouldTaskListButtonBeEnabled holds. Enablement
            // is decided separately below by list size.
            ViewExtentionsKt.toggleVisibleGone(btnTaskList, shouldTaskListButtonBeEnabled());
            setUpRecyclerView(dataList, false);
            // Bulk mode and search need at least two tasks. For example, a single task disables
            // the bulk button and hides the search view, and so does an empty list.
            if (dataList.size() > 0 && dataList.size() != 1) {
                btnTaskList.setEnabled(true);
                searchView.setVisibility(View.VISIBLE);
            } else {
                btnTaskList.setEnabled(false);
                searchView.setVisibility(View.GONE);
            }

            btnTaskList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchToBulkDeliveryMode();
                }
            });

            // An empty list with an assigned trip enables the trip button and stores
            // is_trip_started false and is_end_trip_enabled true. onViewCreated reads these flags
            // on the next visit to show the end label.
            if (dataList.size() == 0 && RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("is_trip_assigned", false)) {
                btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
                btnTripStart.setEnabled(true);
                RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("is_trip_started", false).apply();
                RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("is_end_trip_enabled", true).apply();
            }
            final int totalTasks = dataList.size();
            final String message = getString(R.string.selected_data_loss_msg);

            btnTripStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog label comes from the button's current text. Any text other than
                    // the start label, including the end label, opens the end-trip dialog.
                    if (btnTripStart.getText().equals(getString(R.string.trip_start_btn))) {
                        ReadingDialog readingDialog = ReadingDialog.newInstance(getResources().getString(R.string.trip_start_btn));
                        readingDialog.show(getChildFragmentManager());
                    } else {
                        ReadingDialog readingDialog = ReadingDialog.newInstance(getResources().getString(R.string.trip_end_btn));
                        readingDialog.show(getChildFragmentManager());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private boolean shouldTaskListButtonBeEnabled() {
        // All five conditions must hold: not PUDO, the pending title, bulk not hidden by
        // preference, no retail options and no trip-action flow. For example, turning on
        // AVAILABLE_FOR_TRIP_ACTION alone hides bulk delivery.
        return !mShowSelfPickupSection &&
                (mTitle != null && mTitle
                        .equalsIgnoreCase("Pending Tasks")) &&
                !RiderUtils.getSharedPrefs(RiderApplication.context)
                        .getBoolean("hide_bulk_delivery", false) &&
                !isRetailOptionsEnabled() && !isStartEndTripFlowAllowed();
    }

    @Subscribe
    public void onDeliveryDetailsChanged(DeliveryDetailsChangedEvent event) {
        loadDataFromDB(true);
    }

    /**
     * The bulk argument is used only when the adapter is first created. Later calls refresh the
     * existing adapter with a new ArrayList copy, so the adapter's list stays separate from
     * dataList, which the next load replaces.
     */
    private void setUpRecyclerView(Vector<Consignment> dms, Boolean bulk) {
        try {

            // runOnUiThread runs the block at once when already on the UI thread, so the count is
            // written before the refresh and again after it by the second block below.
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCount(completeDataList);

                    if (taskListItemAdapter != null)
                        taskListItemAdapter.notifyDataSetChanged();
                }
            });
            ViewExtentionsKt.toggleVisibleGone(ivToolbarSort, !mShowSelfPickupSection);
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));

            if (taskListItemAdapter != null) {
                // Refreshing keeps the existing layout manager and touch helper. Later sort
                // changes attach or detach the drag helper in showSortPopup, not here.
                taskListItemAdapter.refreshWithData(new ArrayList<>(dms), currentSorting);
            } else {
                taskListItemAdapter = new TaskListItemAdapter(this, getRiderActivity(), mTitle, new ArrayList<>(dms), bulk, this, this, rvTaskList, currentSorting, mShowSelfPickupSection);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getRiderActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvTaskList.setLayoutManager(layoutManager);

                // Drag-to-reorder is attached at creation only when the pending list is in custom
                // sort.
                if (mTitle.equalsIgnoreCase("Pending Tasks") && currentSorting.equals("pending_custom_sort")) {
                    ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
                    mItemTouchHelper = new ItemTouchHelper(callback);
                    mItemTouchHelper.attachToRecyclerView(rvTaskList);
                }

                // Both callbacks are empty, so this touch listener takes no action of its own on
                // taps or long presses.
                rvTaskList.addOnItemTouchListener(new RecyclerTouchListener(getRiderActivity(), rvTaskList, new RecyclerClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

                rvTaskList.setAdapter(taskListItemAdapter);
            }

            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCount(completeDataList);
                    taskListItemAdapter.notifyDataSetChanged();
                }
            });

            ivToolbarSort.setVisibility(View.VISIBLE);
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    public void openModifyLocationActivity(Consignment consignment, int pos) {
        // Needs the consignment to have a Location object. Each missing coordinate falls back to
        // the cached GPS fix, and the method stops with a toast only when a coordinate is missing
        // and no fix is cached.
        Log.d(TAG, "openModifyLocationActivity: " + consignment.toString());
        CachedLocation currentCachedLocation = GPSTrackerService.getCurrentCachedLocation(getRiderActivity());
        if (currentCachedLocation == null && (consignment.getLocation().getLat() == null || consignment.getLocation().getLng() == null)) {
            showToast("Current location not available");
            return;
        }
        // Marked as default only when both coordinates are missing. For example, a null lat with
        // lng present and a cached fix sends the cached lat and the stored lng with is_default
        // false.
        boolean defaultLocation = (consignment.getLocation().getLat() == null && consignment.getLocation().getLng() == null);
        Intent taskMapIntent = new Intent(requireActivity(), TaskMapActivity.class);
        taskMapIntent.putExtra("lat", consignment.getLocation().getLat() == null ? currentCachedLocation.getLat() : consignment.getLocation().getLat());
        taskMapIntent.putExtra("lng", consignment.getLocation().getLng() == null ? currentCachedLocation.getLng() : consignment.getLocation().getLng());
        taskMapIntent.putExtra("task_id", consignment.getTask_id());
        taskMapIntent.putExtra("is_default", defaultLocation);
        String deliveryAddress = ListExtensions.getGeoCodedAddress(consignment);
        taskMapIntent.putExtra("address", deliveryAddress == null || deliveryAddress.isEmpty() ? getString(R.string.empty_address) : deliveryAddress);
        taskMapIntent.putExtra("ref_number", consignment.getReference_number());
        // The map screen gets a 1-based task number: list position 0 is sent as task 1.
        taskMapIntent.putExtra("task_no", pos + 1);
        startActivityForResult(taskMapIntent, 101);

    }


    // Re-optimize the route once the map screen returns successfully
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 101 comes from openModifyLocationActivity. A successful return re-runs
        // route optimization so the order reflects the edited location.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            new OptimizeRoutes().execute();
        }
    }


    public void getSelectedItemPhoneNumber(String ref_number) {
        // Rebuilt on each call and matched case-insensitively. Every matching consignment adds its
        // non-empty primary and alternate numbers, and the last match becomes clickedConsignment.
        phoneNumberList = new ArrayList<>();
        for (Consignment consignment : completeDataList) {
            if (consignment.getReference_number().equalsIgnoreCase(ref_number)) {
                clickedConsignment = consignment;
                if (consignment.getLocation() != null) {
                    if (consignment.getLocation().getPhone() != null && !consignment.getLocation().getPhone().equals("")) {
                        phoneNumberList.add(consignment.getLocation().getPhone());
                    }
                    if (consignment.getLocation().getAlternate_phone() != null && !consignment.getLocation().getAlternate_phone().equals("")) {
                        phoneNumberList.add(consignment.getLocation().getAlternate_phone());
                    }
                }
            }

        }

        // The shared "allow_number_masking" preference only decides whether a call may start with
        // no numbers. call() then checks the consignment's own masking flag, which is a separate
        // value.
        if (phoneNumberList == null || phoneNumberList.isEmpty()) {
            // Here we don't have any destination phone numbers, check if 'allow_number_masking' is true
            // If it is true then call via third party, else don't allow this call
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("allow_number_masking", false)) {
                checkCallPermission();
            } else {
                showToast(R.string.phone_toast);
            }
        } else {
            checkCallPermission();
        }
    }

    public void getSelectedItemLocation(String ref_number) {
        // Copies only non-empty address and coordinate fields into a new Location. With no
        // matching reference number, an empty Location and a null OCR location are handed to the
        // map.
        Location location = new Location();
        Location ocr_location = null;
        for (Consignment consignment : completeDataList) {
            if (consignment.getReference_number().equalsIgnoreCase(ref_number)) {
                ocr_location = consignment.getOcr_location();
                Location loc = ConsignmentExtentionKt.getConsignmentLocation(consignment);
                if (loc != null) {
                    if (loc.getAddress_line_1() != null && !loc.getAddress_line_1().equals("")) {
                        location.setAddress_line_1(loc.getAddress_line_1());
                    }
                    if (loc.getAddress_line_2() != null && !loc.getAddress_line_2().equals("")) {
                        location.setAddress_line_2(loc.getAddress_line_2());
                    }
                    if (loc.getCountry() != null && !loc.getCountry().equals("")) {
                        location.setCountry(loc.getCountry());
                    }
                    if (loc.getCity() != null && !loc.getCity().equals("")) {
                        location.setCity(loc.getCity());
                    }
                    if (loc.getPincode() != null && !loc.getPincode().equals("")) {
                        location.setPincode(loc.getPincode());
                    }
                    if (loc.getLat() != null && !loc.getLat().equals("")) {
                        location.setLat(loc.getLat());
                    }
                    if (loc.getLng() != null && !loc.getLng().equals("")) {
                        location.setLng(loc.getLng());
                    }
                }
            }
        }
        onMapClick(location, ocr_location);

    }

    public void checkCallPermission() {
        try {
            String[] perms = new String[]{Manifest.permission.CALL_PHONE};
            int permsRequestCode = REQUEST_CALL;
            int result = ContextCompat.checkSelfPermission(getRiderActivity(), perms[0]);
            // A missing permission only starts the request. No call is placed in this pass, so the
            // rider must tap again once it is granted.
            if (result != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(perms, permsRequestCode);
                //TODO caution must be taken here as this is an asynchronous process

            } else {
                // The optional server call log is sent before dialing and uses clickedConsignment,
                // which getSelectedItemPhoneNumber set just before.
                if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("LOG_CALL", false))
                    logCall(clickedConsignment.getReference_number());
                call();

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void call() {
        // Masked calls go through the third-party bridge when online. Offline they dial the static
        // bridge number from preferences. Unmasked calls dial a single number directly, open a
        // chooser for several, and do nothing when there are none.
        if (phoneNumberList.size() <= 1) {
            // Here either phone number list empty (which means allow_number_masking is enabled, since we have already checked it)
            // OR only one phone number
            if (clickedConsignment.isAllow_number_masking()) {
                if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
                    new CallViaThirdParty(clickedConsignment.getReference_number(), getRiderActivity()).execute();
                } else {
                    RiderUtils.call(getRiderActivity(), RiderUtils.getSharedPrefs(RiderApplication.context).getString("static_bridge_number", ""));
                }
            } else {
                if (phoneNumberList.size() == 1)
                    RiderUtils.call(getRiderActivity(), phoneNumberList.get(0));
            }
        } else {
            // Several phone numbers: call via third party if number masking is allowed,
            // otherwise let the rider pick a number from the dialog
            if (clickedConsignment.isAllow_number_masking()) {
                if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
                    new CallViaThirdParty(clickedConsignment.getReference_number(), getRiderActivity()).execute();
                } else {
                    RiderUtils.call(getRiderActivity(), RiderUtils.getSharedPrefs(RiderApplication.context).getString("static_bridge_number", ""));
                }
            } else {
                RiderUtils.showCallDialog(getRiderActivity(), phoneNumberList);
            }
        }
    }

    private void logCall(String ref_no) {
        // Builds a request holding one call log entry with the current time in milliseconds and
        // call type RIDER_IN_APP. The server's answer comes back under LOG_CALL_TAG.
        CallLogRequest callLogRequest = new CallLogRequest();
        CallLog callLog = new CallLog();
        callLog.setEvent_time(Calendar.getInstance().getTimeInMillis());
        callLog.setReference_number(ref_no);
        callLog.setStatus("Rider clicked on in-app call button");
        callLog.setCall_type("RIDER_IN_APP");
        List<CallLog> callLogs = new ArrayList<>();
        callLogs.add(callLog);
        callLogRequest.setCall_logs(callLogs);
        updateCallLog(callLogRequest);

    }

    private void updateCallLog(CallLogRequest callLogRequest) {
        // Offline, the log is not kept for later: only a no-internet toast is shown.
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService.logCall(HeaderGenerator.createHeaderMap(getRiderActivity()), callLogRequest), "LOG_CALL_TAG", null, null);
        } else {
            showToast(getRiderActivity().getResources().getString(R.string.no_internet));
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaderShowing) {
            RiderUtils.removeLoader(getRiderActivity());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera counts as open exactly when the preview is visible, so leaving the screen
        // releases the scanner only if it is running.
        if (isCameraClicked()) {
            stopCamera();
        }
    }

    /**
     * With true, the UI step rebuilds through setUpDataToFragment. With false, it only refreshes
     * the adapter, and only if the caller set isViewCreatedCalled to false first. PUDO and RTO
     * lists ignore the argument and load over the network.
     */
    private void loadDataFromDB(final boolean reSetupRecyclerView) {
        try {
            if (getActivity() == null) {
                return;
            }

            // Redraws whatever the adapter already holds while the new load is prepared.
            if (taskListItemAdapter != null) {
                getRiderActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "loadDataFromDB: notifyDataSetChanged");
                        taskListItemAdapter.notifyDataSetChanged();
                    }
                });
            }

            // PUDO is checked before RTO, so a fragment with both flags loads self pickups.
            if (mShowSelfPickupSection) {
                fetchPUDOSelfPickups();
            } else if (isFromRto) {
                fetchRTOTaskList();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        DBHelper dbHelper = RiderApplication.getDbHelper();
                        StringBuffer whereClause = new StringBuffer();
                        ArrayList<ConsignmentDB> consignmentDBArr = new ArrayList<>();
                        // dataList is replaced with an empty Vector as the worker thread starts
                        // and is filled in place. Only the UI runnable posted at the end hands it
                        // to the screen.
                        dataList = new Vector<>();
                        logStringBuffer.append("Current sorting is: ").append(currentSorting);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);

                        // Any title outside these three cases leaves dataList empty.
                        switch (mTitle) {

                            case "Pending Tasks":
                                whereClause.setLength(0);
                                // Row order depends on currentSorting. Custom sort uses
                                // self_sort_pos ascending. Priority sort uses priority_sort_pos
                                // ascending. Default sort uses default_pos descending and then
                                // selection_time ascending. Any other value uses default_pos
                                // ascending. Every branch empties whereClause afterwards, because
                                // the buffer is reused within this load.
                                switch(currentSorting) {
                                    // The custom branch builds the string "where status =
                                    // 'incomplete'  ORDER BY self_sort_pos ASC " and passes it to
                                    // getAllConsignments.
                                    case "pending_custom_sort":
                                        whereClause.append("where ");
                                        whereClause.append("status");
                                        whereClause.append(" =  '");
                                        whereClause.append("incomplete");
                                        whereClause.append("'");

                                        whereClause.append("  ORDER BY ");
                                        whereClause.append("self_sort_pos");
                                        whereClause.append(" ASC ");

                                        consignmentDBArr = dbHelper.getAllConsignments(whereClause.toString());
                                        whereClause.setLength(0);
                                        break;
                                    case "pending_priority_sort":
                                        whereClause.append("where ");
                                        whereClause.append("status");
                                        whereClause.append(" =  '");
                                        whereClause.append("incomplete");
                                        whereClause.append("'");

                                        whereClause.append(" ORDER BY ");
                                        whereClause.append("priority_sort_pos");
                                        whereClause.append(" ASC ");

                                        consignmentDBArr = dbHelper.getAllConsignments(whereClause.toString());
                                        whereClause.setLength(0);
                                        break;
                                    // The default sort puts higher default_pos first and breaks
                                    // ties by earlier selection_time, as in "where status =
                                    // 'incomplete' ORDER BY default_pos DESC , selection_time ASC
                                    // ".
                                    case "pending_default_sort":
                                        whereClause.append("where ");
                                        whereClause.append("status");
                                        whereClause.append(" =  '");
                                        whereClause.append("incomplete");
                                        whereClause.append("'");

                                        whereClause.append(" ORDER BY ");
                                        whereClause.append("default_pos");
                                        whereClause.append(" DESC ");
                                        whereClause.append(", ");
                                        whereClause.append("selection_time");
                                        whereClause.append(" ASC ");

                                        consignmentDBArr = dbHelper.getAllConsignments(whereClause.toString());
                                        whereClause.setLength(0);
                                        break;
                                    default:
                                        whereClause.append("where ");
                                        whereClause.append("status");
                                        whereClause.append(" =  '");
                                        whereClause.append("incomplete");
                                        whereClause.append("'");

                                        whereClause.append(" ORDER BY ");
                                        whereClause.append("default_pos");
                                        whereClause.append(" ASC ");

                                        consignmentDBArr = dbHelper.getAllConsignments(whereClause.toString());
                                        whereClause.setLength(0);
                                        break;
                                }

                                for (int i = 0; i < consignmentDBArr.size(); i++) {
                                    ConsignmentDB consignmentDB = consignmentDBArr.get(i);
                                    // Each row's metadata JSON becomes a Consignment, and the
                                    // row's reference number is set on it. A missing completion
                                    // time is filled from the row's creation time before the
                                    // time-slot check.
                                    Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                                    consignment.setReference_number(consignmentDB.getReferenceNumber());
                                    if (consignment.getCompletion_time() == null) {
                                        consignment.setCompletion_time(consignmentDB.getCreatedAt());
                                    }
                                    // Pending tasks outside a valid time slot are left out, and
                                    // the contains check drops consignments equal to one already
                                    // added.
                                    if (RiderUtils.validateConsignmentTimeSlot(consignment)) {
                                        if (!dataList.contains(consignment))
                                            dataList.add(consignment);
                                    }
                                }
                                break;
                            case "Delivered":
                                whereClause.setLength(0);
                                whereClause.append("where ");
                                whereClause.append("status");
                                whereClause.append(" =  '");
                                whereClause.append("success");
                                whereClause.append("'");

                                consignmentDBArr = dbHelper.getAllConsignments(whereClause.toString());
                                whereClause.setLength(0);


                                for (int i = 0; i < consignmentDBArr.size(); i++) {
                                    ConsignmentDB consignmentDB = consignmentDBArr.get(i);
                                    Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                                    consignment.setReference_number(consignmentDB.getReferenceNumber());
                                    if (!dataList.contains(consignment)) {
                                        dataList.add(consignment);
                                    }
                                }
                                // Newest completion first, with null times last. For example,
                                // completion times 100, null and 300 sort as 300, 100, null.
                                Collections.sort(dataList, new Comparator<Consignment>() {
                                    public int compare(Consignment dms1, Consignment dms2) {
                                        Long dms1Time = dms1.getCompletion_time();
                                        Long dms2Time = dms2.getCompletion_time();
                                        if (dms1Time == null || dms2Time == null) {
                                            return dms1Time == null ? (dms2Time == null ? 0 : 1) : -1;
                                        }
                                        return dms2Time.compareTo(dms1Time);
                                    }
                                });
                                break;

                            case "Undelivered":
                                whereClause.setLength(0);
                                whereClause.append("where ");
                                whereClause.append("status");
                                whereClause.append(" =  '");
                                whereClause.append("failed");
                                whereClause.append("'");


                                consignmentDBArr = dbHelper.getAllConsignments(whereClause.toString());
                                whereClause.setLength(0);


                                for (int i = 0; i < consignmentDBArr.size(); i++) {
                                    ConsignmentDB consignmentDB = consignmentDBArr.get(i);
                                    Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                                    consignment.setReference_number(consignmentDB.getReferenceNumber());
                                    if (!dataList.contains(consignment)) {
                                        dataList.add(consignment);
                                    }
                                }
                                // Same ordering as the Delivered list: newest completion first and
                                // unknown times at the end.
                                Collections.sort(dataList, new Comparator<Consignment>() {
                                    public int compare(Consignment dms1, Consignment dms2) {
                                        Long dms1Time = dms1.getCompletion_time();
                                        Long dms2Time = dms2.getCompletion_time();
                                        if (dms1Time == null || dms2Time == null) {
                                            return dms1Time == null ? (dms2Time == null ? 0 : 1) : -1;
                                        }
                                        return dms2Time.compareTo(dms1Time);
                                    }
                                });
                                break;
                        }


                        // View work returns to the UI thread, because the database reads above ran
                        // on the worker thread.
                        getRiderActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (reSetupRecyclerView) {

                                        // A full rebuild hides the Done and Cancel footer, so a
                                        // reload during drag mode leaves that mode visually.
                                        llTaskListItemFooterMain.setVisibility(View.GONE);
                                        setUpDataToFragment();

                                        if (mTitle.equalsIgnoreCase("Pending Tasks")) {
                                            // The sort icon gets its click listener only on the
                                            // pending list and only during a rebuilding load.
                                            ivToolbarSort.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    showSortPopup();
                                                }
                                            });
                                        }
                                        if (!isLoaderShowing)
                                            RiderUtils.removeLoader(getRiderActivity());

                                    } else if (!isViewCreatedCalled) {
                                        // The adapter gets a copy of the freshly sorted list, and
                                        // the count is taken from dataList rather than
                                        // completeDataList, which this path does not refresh.
                                        taskListItemAdapter.refreshWithData(new ArrayList<>(dataList), currentSorting);
                                        /*
                                        isViewCreatedCalled is set to false before a re-sort or cancel,
                                        so the adapter is refreshed once here and the flag reset
                                         */

                                        isViewCreatedCalled = true;
                                        setCount(dataList);
                                        if (!isLoaderShowing)
                                            RiderUtils.removeLoader(getRiderActivity());
                                    }
                                    Log.e(TAG, "View was NOT null " + flashGivenConsignmentNumber);
                                    // Runs after every load, so the notification consignment is
                                    // highlighted again on each reload. The loop stops at the
                                    // first matching row.
                                    for (int i = 0; i < dataList.size(); i++) {
                                        if (android.text.TextUtils.equals(dataList.get(i).getReference_number(), flashGivenConsignmentNumber)) {
                                            rvTaskList.scrollToPosition(i);
                                            // Copied into a local that the posted Runnable can
                                            // capture, since the loop variable keeps changing.
                                            int position = i;

                                            // Posted so the scroll has been laid out first.
                                            // findViewByPosition returns null for a row that is
                                            // still not on screen.
                                            rvTaskList.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    View view = rvTaskList.getLayoutManager().findViewByPosition(position);
                                                    if (view != null) {
                                                        // Highlight the row of the consignment from the notification
                                                        view.setBackgroundColor(Color.parseColor("#FFFFD0D0"));

                                                        Log.e(TAG, "View was NOT null");
                                                        // Delay and restore a white background
                                                        view.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                view.setBackgroundColor(Color.WHITE);
                                                            }
                                                        }, 2000); // Restore after 2000 milliseconds (2 seconds)
                                                    } else {
                                                        // Handle the case when view is null
                                                        Log.e(TAG, "View was null");
                                                    }
                                                }
                                            });

                                            break;
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                            }
                        });


                    }
                }).start();


            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Releases the Unbinder from onViewCreated and unregisters from EventBus, matching the
            // registration made in onCreateView.
            if (unbinder != null) {
                unbinder.unbind();
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    private void fetchRTOTaskList() {
        // Sends the rider id from preferences. The loader stays up until onRetrofitSuccess or
        // onRetrofitError handles the RTO_NETWORK_TAG answer.
        RiderUtils.showLoader(getRiderActivity());
        RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService
                .getRtoTaskList(HeaderGenerator.createHeaderMap(getRiderActivity()),
                        RiderUtils.getSharedPrefs(getRiderActivity()).getString("USER_LOGIN_RIDER_ID", "")), "RTO_NETWORK_TAG", null, null);
    }

    private void fetchPUDOSelfPickups() {
        // Same pattern as the RTO fetch, with answers handled under PUDO_SELF_PICKUP_TAG.
        RiderUtils.showLoader(getContext());
        RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService
                .getPUDOConsignmentForSelfPickup(HeaderGenerator.createHeaderMap(getRiderActivity()),
                        RiderUtils.getSharedPrefs(getRiderActivity()).getString("USER_LOGIN_RIDER_ID", "")), "PUDO_SELF_PICKUP_TAG", null, null);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        try {
            // Submitting only records an analytics event. Returning false leaves the SearchView's
            // default submit handling in place, and filtering happens in onQueryTextChange.
            pushPendingTaskSearchEvent(query);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    private void pushPendingTaskSearchEvent(String query) throws Exception {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("pendingTask_search", query);
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("pendingTask_search", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            if (taskListItemAdapter != null) {
                // Cleared text resets the filter and hides the empty view. Otherwise the empty
                // view appears exactly when the filtered adapter has no items.
                if (TextUtils.isEmpty(newText)) {
                    taskListItemAdapter.filter("");
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    taskListItemAdapter.filter(newText);
                    if (taskListItemAdapter.getItemCount() == 0) {
                        emptyTextView.setVisibility(View.VISIBLE);
                    } else {
                        emptyTextView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return true;
    }


    /*
     * Handles a back press inside this fragment. Returns this fragment's tag when the press
     * was handled here, otherwise an empty string.
     */
    @Override
    public String onBackPressed() {
        String tag = "";
        try {
            // States are checked in a fixed order: camera, expanded search, sort footer, bulk
            // footer. Each handled case returns this fragment's tag so the activity does not act
            // on the press itself.
            if (isCameraClicked()) {
                stopCamera();
                return getString(R.string.fragment_task_list_item_tag);
            } else if (searchView.isIconified() == false) {
                Log.d("search view", "expanded");
                searchView.setQuery("", false);
                searchView.setIconified(true);
                emptyTextView.setVisibility(View.GONE);
                return getString(R.string.fragment_task_list_item_tag);
            } else if (llTaskListItemFooterMain.getVisibility() == View.VISIBLE && mTitle.equalsIgnoreCase("Pending Tasks")) {
                // Leaving drag mode by back press drops the unsaved order flag but does not
                // reload. Unlike Cancel, the rows stay as dragged until the next load.
                switchBackFromSorting();
                hasCustomOrderChanged = false;
                TaskListItemAdapter.isInDragDropMode = false;
                return getString(R.string.fragment_task_list_item_tag);
            } else if (llBulkDeliveryFooter.getVisibility() == View.VISIBLE && mTitle.equalsIgnoreCase("Pending Tasks")) {
                switchToNormalScreenMode();
                return getString(R.string.fragment_task_list_item_tag);
            } else {

                // Removes the fragment only while it is visible. This casts the host to
                // MainLandingActivity, so other hosts reach the catch block.
                if (isVisible()) {
                    removeSelf((RiderActivity) getActivity(), TaskListItemFragment.this);
                    ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                    return getString(R.string.fragment_task_list_item_tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return tag;
    }


    public void onMapClick(Location location, Location ocr_location) {
        ContextExtentionsKt.showLocationOnGoogleMaps(getContext(), location, ocr_location);
    }

    /**
     * Copies the Vector into an ArrayList and uses the same counting logic. Both overloads lock on
     * the fragment.
     */
    public synchronized void setCount(Vector<Consignment> dataList) {
        setCount(new ArrayList<>(dataList));
    }

    public synchronized void setCount(ArrayList<Consignment> dataList) {
        // In bulk mode, the checked flag of each passed consignment is first copied into
        // completeDataList by reference number, then checked items are counted. For example,
        // passing A checked and C checked from A, B, C gives 2.
        if (!isBulk) {
            count = dataList.size();
        } else {
            count = 0;
            for (Consignment dataConsignment : dataList) {
                // Each passed reference number must exist in completeDataListString. A missing one
                // gives index -1, and get throws.
                completeDataList.get(completeDataListString.indexOf(dataConsignment.getReference_number())).setTaskIsChecked(dataConsignment.getTaskIsChecked());

            }
            for (Consignment dataListConsignment : completeDataList) {
                logStringBuffer.append("data list ref is ").append(dataListConsignment.getReference_number()).append(" checked is ").append(dataListConsignment.getTaskIsChecked());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                if (dataListConsignment.getTaskIsChecked()) {
                    count++;
                    logStringBuffer.append("found a checked task, so count goes to ").append(count);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                }
            }
        }
        // The header shows the number followed by a space, for example "3 ".
        String countText = count + " ";
        tvTaskListItemHeaderCounts.setText(countText);


    }

    private void checkForCameraPermission() {
        try {
            String[] perms = new String[]{Manifest.permission.CAMERA};
            int result = ContextCompat.checkSelfPermission(getRiderActivity(), perms[0]);

            // Without the camera permission, only a toast is shown. This method does not request
            // the permission.
            if (result != PackageManager.PERMISSION_GRANTED) {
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
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // Starts the camera only if the first result is a grant. An empty result
                    // array, as after a cancelled request, changes nothing.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        startCamera();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                break;
            default:
                super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        }
    }


    @Override
    public void resultFound(String finalResult) {

        Log.d("barcode result", finalResult);
        if (finalResult != null) {
            // Stops the camera and puts the scanned text into the search field without submitting
            // it. Expanding the field lets the text filter the list through the query listener.
            stopCamera();
            searchView.setQuery(finalResult, false);
            searchView.setIconified(false);
            Log.d("scanned", finalResult);

        }
    }


    @Override
    public void onNoteListChanged(List<Consignment> notes) {
        // The adapter reports each new order here. Nothing is saved until the Done footer button
        // is pressed.
        this.customSortedConsignments = notes;
        this.hasCustomOrderChanged = true;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        try {
            Log.d("hello", "Start drag called");
            // Starting a drag swaps the bulk and bulk-footer views for the Done and Cancel footer.
            btnTaskList.setVisibility(View.GONE);
            llBulkDeliveryFooter.setVisibility(View.GONE);
            llTaskListItemFooterMain.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @OnClick({R.id.ll_task_list_item_footer_done, R.id.ll_task_list_item_footer_cancel})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_task_list_item_footer_cancel:
                    /**
                     * Switch to normal screen, will not change the sorting parameter or update the DB
                     * Set the drag drop mode of adapter to false
                     */
                    switchBackFromSorting();
                    // Cancel reloads with isViewCreatedCalled false, so the adapter is refreshed
                    // from the database in the stored order and the dragged order is discarded.
                    isViewCreatedCalled = false;
                    loadDataFromDB(false);
                    hasCustomOrderChanged = false;
                    TaskListItemAdapter.isInDragDropMode = false;
                    break;
                case R.id.ll_task_list_item_footer_done:
                    try {

                        /**
                         * Check if any custom order changes have been made or not. If yes, store them in DB and
                         * change the current sorting parameter to custom_sort. If no custom order changes have been made, then
                         * simply switchBackFromSorting
                         */

                        if (customSortedConsignments != null && hasCustomOrderChanged) {
                            // Each consignment is written as incomplete with its list index i as
                            // an integer argument. The adapter already shows this order, so no
                            // reload follows.
                            for (int i = 0; i < customSortedConsignments.size(); i++) {
                                Consignment consignment = customSortedConsignments.get(i);
                                // The checked flag is cleared before the metadata is serialized,
                                // so the saved copy carries no bulk selection.
                                consignment.setTaskIsChecked(false);
                                JsonObject metaData = RiderUtils.convertToJSONObject(consignment);
                                RiderApplication.getDbHelper().updateConsignment(consignment.getReference_number(), "incomplete", metaData, null, Integer.valueOf(i), consignment.getPriority(), null);
                            }
                            // Saving a new order also switches the stored sort to custom, so later
                            // loads order by the saved positions.
                            RiderUtils.getSharedPrefEditor(getActivity()).putString("pending_current_sort", "pending_custom_sort").apply();
                            currentSorting = "pending_custom_sort";
                        }
                        switchBackFromSorting();
                        hasCustomOrderChanged = false;
                        TaskListItemAdapter.isInDragDropMode = false;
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


    public void showSortPopup() {
        final Dialog custom_dialog;
        custom_dialog = new Dialog(getRiderActivity());
        custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_dialog.setCancelable(true);
        custom_dialog.setCanceledOnTouchOutside(true);
        custom_dialog.setContentView(R.layout.sort_popup);
        LinearLayout llSortPopupContainer = (LinearLayout) custom_dialog.findViewById(R.id.ll_sort_popup_container);
        final RadioGroup sortRadioGroup = (RadioGroup) custom_dialog.findViewById(R.id.rg_sort_popup);
        RadioButton defaultSortRadioButton = (RadioButton) custom_dialog.findViewById(R.id.rb_sort_popup_default);
        RadioButton serviceTypeSortRadioButton = (RadioButton) custom_dialog.findViewById(R.id.rb_sort_popup_service_type);
        RadioButton selfSortRadioButton = (RadioButton) custom_dialog.findViewById(R.id.rb_sort_popup_self_sort);

        // With retail options the self-sort choice is hidden. Custom sort cannot be picked from
        // this popup, though a stored custom sort is still preselected.
        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false)) {
            selfSortRadioButton.setVisibility(View.GONE);
        }

        Button btnSort = (Button) custom_dialog.findViewById(R.id.bt_sort_popup_sort);
        Button btnCancel = (Button) custom_dialog.findViewById(R.id.bt_sort_popup_cancel);

        // Preselects the radio button for the current sort. An unknown value leaves none checked.
        switch (currentSorting) {
            case "pending_default_sort":
                defaultSortRadioButton.setChecked(true);
                break;
            case "pending_priority_sort":
                serviceTypeSortRadioButton.setChecked(true);
                break;
            case "pending_custom_sort":
                selfSortRadioButton.setChecked(true);
                break;
        }
        // The container fills the dialog, so a tap on the dimmed area around the content dismisses
        // it.
        llSortPopupContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }

            }

        });

// Choose a Radio button, proceed with sorting as per instruction
        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiderUtils.showLoader(getRiderActivity());
                try {
                    int selectedBtnId = sortRadioGroup.getCheckedRadioButtonId();
                    View checkedButton = sortRadioGroup.findViewById(selectedBtnId);
                    int indexOfRadioButton = sortRadioGroup.indexOfChild(checkedButton);

                    // The choice is read by child position in the radio group, not by view id, so
                    // the layout order must stay default, service type, self sort. With nothing
                    // checked the index is -1 and no case runs.
                    switch (indexOfRadioButton) {
                        case 0:
                            RiderUtils.getSharedPrefEditor(getActivity()).putString("pending_current_sort", "pending_default_sort").apply();
                            currentSorting = "pending_default_sort";
                            //UPDATE THE UI
                            isViewCreatedCalled = false;
                            loadDataFromDB(false);

                            // Default and priority orders are fixed, so the drag helper is
                            // detached and cleared.
                            if (mItemTouchHelper != null) {
                                mItemTouchHelper.attachToRecyclerView(null);
                                mItemTouchHelper = null;

                            }
                            switchBackFromSorting();
                            TaskListItemAdapter.isInDragDropMode = false;
                            pushPendingTaskSortingEvent(getString(R.string.task_detail_sort_default));
                            break;

                        case 1:
                            RiderUtils.getSharedPrefEditor(getActivity()).putString("pending_current_sort", "pending_priority_sort").apply();
                            currentSorting = "pending_priority_sort";
                            //UPDATE THE UI
                            isViewCreatedCalled = false;
                            loadDataFromDB(false);

                            if (mItemTouchHelper != null) {
                                mItemTouchHelper.attachToRecyclerView(null);
                                mItemTouchHelper = null;

                            }
                            switchBackFromSorting();
                            TaskListItemAdapter.isInDragDropMode = false;
                            pushPendingTaskSortingEvent(getString(R.string.task_detail_sort_service_type));
                            break;
                        case 2:
                            RiderUtils.getSharedPrefEditor(getActivity()).putString("pending_current_sort", "pending_custom_sort").apply();
                            currentSorting = "pending_custom_sort";
                            //UPDATE THE UI
                            isViewCreatedCalled = false;
                            loadDataFromDB(false);
                            // Helper for drag and drop feature
                            if (mItemTouchHelper == null) {
                                ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
                                mItemTouchHelper = new ItemTouchHelper(callback);
                                mItemTouchHelper.attachToRecyclerView(rvTaskList);
                            }
                            pushPendingTaskSortingEvent(getString(R.string.task_detail_sort_self_sort));
                            break;
                    }

                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                        // With retail options, the sort footer and bulk button are hidden after
                        // the popup closes.
                        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false)) {
                            llTaskListItemFooterMain.setVisibility(View.GONE);
                            btnTaskList.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }

        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }

        });

        custom_dialog.show();
        custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));
    }

    private void pushPendingTaskSortingEvent(String type) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("sort_type", type);
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("sort_type", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @OnClick({R.id.tv_footer_delivered, R.id.tv_footer_undelivered, R.id.tv_footer_undelivered_retained})
    public void OnClick(View view) {
        try {
            boolean ndcMandatory = false;
            boolean isCashMode = true;
            boolean isCODPromptRequired = false;
            boolean isAnycodPresent = false;
            final ArrayList<Consignment> checkedConsignments = new ArrayList<>();

            DBHelper dbHelper = RiderApplication.getDbHelper();
            RiderUtils.hideSoftKeyboard(getRiderActivity(), searchView);

            Log.e("previous consignments", String.valueOf(count));
            CachedLocation currentCachedLocation = GPSTrackerService.getCurrentCachedLocation(getRiderActivity());
            // The latest GPS fix is stored as strings in preferences before any checks, so it is
            // saved even when the action is then rejected.
            if (currentCachedLocation != null) {
                RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("current_cached_lat", String.valueOf(currentCachedLocation.getLat())).apply();
                RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("current_cached_long",
                        String.valueOf(currentCachedLocation.getLng())).apply();
            }

            // creating the list of tasks checked by the user
            for (int i = 0; i < completeDataList.size(); i++) {
                Consignment dataConsignment = completeDataList.get(i);
                if (dataConsignment.getTaskIsChecked()) {
                    if (dataConsignment.getIs_cod()) {
                        isAnycodPresent = true;
                    }
                    // Only "dd" and "cheque" (cheque trimmed, dd not) keep their mode, and any
                    // other or missing mode becomes cash. For example, "DD" stays, " cheque "
                    // stays, and " dd" or "upi" become cash.
                    if (dataConsignment.getCod_collection_mode() == null ||
                            (dataConsignment.getCod_collection_mode() != null && !dataConsignment.getCod_collection_mode().equalsIgnoreCase("dd")
                                    && !dataConsignment.getCod_collection_mode().trim().equalsIgnoreCase("cheque"))
                    ) {
                        dataConsignment.setCod_collection_mode("cash");
                    }
                    logStringBuffer.append("mode :").append(dataConsignment.getCod_collection_mode());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    // Each checked consignment gets a flow config hash from its customer, product
                    // type and service type ids. Only consignments with the same hash may be
                    // delivered together.
                    String configHash = dbHelper.getFlowConfigHash(dataConsignment.getCustomer_id(), dataConsignment.getProduct_type_id(), dataConsignment.getService_type_id());
                    dataConsignment.setConfig_hash(configHash);
                    checkedConsignments.add(dataConsignment);
                }
            }

            // With nothing checked, the tap does nothing.
            if (checkedConsignments.size() == 0) {
                return;
            }

            // Return immediately with a snackbar if the flow config hash differs for any CN
            String configHash = checkedConsignments.get(0).getConfig_hash();
            // Every hash is compared with the first one, case-insensitively. A single mismatch
            // stops the action with a snackbar.
            for (int i = 1; i < checkedConsignments.size(); i++) {
                if (!configHash.equalsIgnoreCase(checkedConsignments.get(i).getConfig_hash())) {
                    RiderUtils.showSnackbar(rvTaskList, getString(R.string.cannot_deliver_consignments_together), -1);
                    return;
                }
            }

            ArrayList<String> serviceTypeList = new ArrayList<>();
            /**
             * Create a delivery process values from the consignment list
             * Pass it around for the state machine
             */
            createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(checkedConsignments.get(0).getCustomer_id(), checkedConsignments.get(0).getProduct_type_id(), checkedConsignments.get(0).getService_type_id()));
            Screens screens = null;
            switch (view.getId()) {
                case R.id.tv_footer_delivered:
                    BulkArray bulkDeliveryArray = new BulkArray();
                    bulkDeliveryArray.setConsignments(checkedConsignments);
                    bulkDeliveryArray.setStatus("delivered");
                    //Retail options conditions
                    if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false)
                            && bulkDeliveryArray.getConsignments().get(0).getConsignment_type() != null
                            && bulkDeliveryArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                        bulkDeliveryArray.setStatus("pickup_completed");
                    }

                    bulkDeliveryArray = RiderUtils.setConsignmentsState(getActivity(), bulkDeliveryArray);
                    /**
                     * With retail options, self-added consignments that have an acceptance scan take the
                     * collection mode of the first consignment and need the payment prompt.
                     */
                    String collectionMode = bulkDeliveryArray.getConsignments().get(0).getCod_collection_mode();
                    for (int i = 0; i < bulkDeliveryArray.getConsignments().size(); i++) {
                        Consignment consignment = bulkDeliveryArray.getConsignments().get(i);
                        consignment.setStatus("delivered");
                        // isCashMode is computed only under retail options. Without them it stays
                        // true, and the COD-mix check further down cannot block the action.
                        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false)) {
                            if (bulkDeliveryArray.getConsignments().get(0).getConsignment_type() != null
                                    && bulkDeliveryArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                consignment.setStatus("pickup_completed");
                            }

                            serviceTypeList.add(consignment.getService_type_id());

                            // Self-added consignments that have an Acceptance_Scan transaction
                            // take the first consignment's collection mode and turn on the payment
                            // prompt.
                            if (consignment.getSelfAdded() && dbHelper.transactionExists(consignment.getReference_number(), "Acceptance_Scan")) {
                                isCODPromptRequired = true;
                                consignment.setCod_collection_mode(collectionMode);
                            }

                            if (!consignment.getCod_collection_mode().equalsIgnoreCase("cash")) {
                                isCashMode = false;
                            }
                        }
                    }
                    // The bulk array must be stored before setShowScdInStateMachine runs and
                    // before the state machine is queried, because both work from it.
                    setBulkDeliveryArray(bulkDeliveryArray);
                    TwoFactorUtilsKt.setShowScdInStateMachine(getRiderActivity(), bulkDeliveryArray.getConsignments());

                    if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_enable_bulk_delivery_payment_checks", false)) {
                        // With the payment-check preference on, a batch holding more than one COD
                        // consignment is refused with a toast.
                        if (BulkArrayUtilsKt.isHavingMoreThanOneCODConsignment(bulkDeliveryArray)) {
                            Toast.makeText(RiderApplication.context,
                                    "You cannot select multiple COD shipments for bulk delivery." +
                                            " Please select only one COD consignment for delivery",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (RiderUtils.getSharedPrefs(RiderApplication.context)
                                .getBoolean("SHARED_PREF_RESTRICT_BULK_DELIVERY_AT_CUSTOMER_LEVEL_REGEX", false)) {
                            for (int i = 0; i < bulkDeliveryArray.getConsignments().size(); i++) {
                                Consignment consignment = bulkDeliveryArray.getConsignments().get(i);
                                String ref_number = consignment.getReference_number();

                                // check if ref_number is already covered by regex or not
                                List<String> regex_list = consignment.getRestrict_bulk_delivery_regex();
                                // Each consignment is matched against its own regex list. The
                                // first full match by String.matches refuses the whole batch.
                                for (String regex : regex_list) {
                                    if (ref_number.matches(regex)) {
                                        Toast.makeText(getContext(), "Bulk delivery is not allowed for certain consignments", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    boolean codPresent = RiderUtils.isCodPresent(bulkDeliveryArray.getConsignments());

                    FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.BULK_DELIVERY);
                    // This static state machine flag picks the OTP delivery status over the plain
                    // delivered status for the next-screen lookup.
                    if (StateMachine.isShowScdForTwoFactor) {
                        screens = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, Status.DELIVERED_WITH_OTP, getDeliveryProcessValues(), codPresent, null);
                    } else {
                        screens = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), codPresent, null);
                    }
                    break;
                case R.id.tv_footer_undelivered:
                    BulkArray attemptedBulkArray = new BulkArray();
                    attemptedBulkArray.setConsignments(checkedConsignments);
                    attemptedBulkArray.setStatus("attempted");
                    attemptedBulkArray = RiderUtils.setConsignmentsState(getActivity(), attemptedBulkArray);
                    attemptedBulkArray.setIs_retained(false);
                    for (int i = 0; i < attemptedBulkArray.getConsignments().size(); i++) {
                        Consignment consignment = attemptedBulkArray.getConsignments().get(i);
                        consignment.setStatus("attempted");
                        consignment.setIs_retained(false);
                        consignment.setUndelivered(true);
                        serviceTypeList.add(consignment.getService_type_id());
                        // Set to true once any consignment's two-factor config makes the SCD
                        // mandatory for undelivered. The check runs only after the switch.
                        if (!ndcMandatory) {
                            ndcMandatory = consignment.getTwoFactorConfig() != null && consignment.getTwoFactorConfig().isScdMandatoryUndelivered();
                        }
                    }
                    FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.BULK_DELIVERY);
                    setBulkDeliveryArray(attemptedBulkArray);
                    screens = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false, bundle);
                    break;
                case R.id.tv_footer_undelivered_retained:
                    BulkArray attemptedRetainedBulkArray = new BulkArray();
                    attemptedRetainedBulkArray.setStatus("attempted");
                    attemptedRetainedBulkArray.setConsignments(checkedConsignments);
                    attemptedRetainedBulkArray = RiderUtils.setConsignmentsState(getActivity(), attemptedRetainedBulkArray);
                    // The retained outcome marks each consignment retained but, unlike the
                    // undelivered outcome, does not mark it undelivered.
                    attemptedRetainedBulkArray.setIs_retained(true);
                    for (int i = 0; i < attemptedRetainedBulkArray.getConsignments().size(); i++) {
                        Consignment consignment = attemptedRetainedBulkArray.getConsignments().get(i);
                        consignment.setStatus("attempted");
                        consignment.setIs_retained(true);
                        serviceTypeList.add(consignment.getService_type_id());
                    }
                    FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.BULK_DELIVERY);
                    setBulkDeliveryArray(attemptedRetainedBulkArray);
                    screens = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false, null);
                    break;
            }
            // Only the undelivered branch can set this flag, so retained and delivered batches
            // never stop here.
            if (ndcMandatory) {
                RiderUtils.showSnackbar(rvTaskList, "NDC is mandatory for some consignments. Cannot be part of bulk delivery", -1);
                return;
            }

            // A batch with COD and a non-cash mode must be a single consignment. For example, two
            // checked tasks with one COD paid by cheque under retail options are refused.
            if (isAnycodPresent && !isCashMode && checkedConsignments.size() != 1) {
                RiderUtils.showSnackbar(rvTaskList, getString(R.string.cannot_deliver_consignments_together), -1);
                return;
            }

            // A new bundle flagged isBulk is made for the next screen, replacing the one from any
            // earlier tap.
            bundle = new Bundle();
            bundle.putBoolean("isBulk", true);

            proceedWithDelivery(serviceTypeList, isCODPromptRequired, screens, bundle);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * @param bundle passed across to loadNextScreen
     *               <p>
     *               nextScreen is found by the next screen method of the state machine
     */
    private void proceedWithDelivery(final ArrayList<String> serviceTypeList, boolean isCODPromptRequired, Screens nextScreen, Bundle bundle) {
        // A new random bulk id is set on the stored bulk array for every attempt, before the path
        // is chosen.
        final String bulkID = UUID.randomUUID().toString();
        try {
            getBulkDeliveryArray().setBulk_id(bulkID);
            if (isCODPromptRequired) {
                // The prompt path ignores nextScreen and bundle. It works out the screen again
                // once the rider answers.
                showConfirmationPopup(serviceTypeList);
            } else {
                loadNextScreen(nextScreen, bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void showConfirmationPopup(final ArrayList<String> serviceTypeList) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getRiderActivity());


            alertDialogBuilder.setTitle(getString(R.string.payment_text_payment));
            alertDialogBuilder.setMessage(R.string.self_added_payment_prompt_message);
            alertDialogBuilder.setPositiveButton(getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Yes marks the first consignment COD, stores payment_is_self true and asks
                    // the state machine with COD present. No does the opposite, and both then open
                    // the next screen without a bundle.
                    getBulkDeliveryArray().getConsignments().get(0).setIs_cod(true);
                    RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("payment_is_self", true).apply();

                    Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), true, null);
                    loadNextScreen(nextScreen);
                }
            });
            alertDialogBuilder.setNegativeButton(getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getBulkDeliveryArray().getConsignments().get(0).setIs_cod(false);
                    RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("payment_is_self", false).apply();

                    Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), false, null);
                    loadNextScreen(nextScreen);
                }
            });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onTaskListDataUpdated(TaskListDataUpdated event) {
        Log.d("hello", "Task list data updated");
        // Posted on EventBus when task data changes. It clears the loader and rebuilds the list
        // from the database.
        if (!isLoaderShowing)
            RiderUtils.removeLoader(getRiderActivity());
        Log.d("hello", "refreshing data");

        loadDataFromDB(true);
    }

    public void switchToNormalScreenMode() {
        // Leaves bulk mode: the adapter leaves selection mode and the header count becomes the
        // total task count.
        llTaskListItemHeader.setVisibility(View.VISIBLE);
        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        taskListItemAdapter.updateScreenMode(false);
        isBulk = false;
        btnTaskList.setVisibility(View.VISIBLE);
        llBulkDeliveryFooter.setVisibility(View.GONE);
        setCount(completeDataList);
    }

    public void switchToBulkDeliveryMode() {
        // isBulk is set before setCount, so the header shows the number of checked tasks. The
        // retained action is hidden when hide_undelivered_retained is set.
        isBulk = true;
        taskListItemAdapter.updateScreenMode(true);
        btnTaskList.setVisibility(View.GONE);
        if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_undelivered_retained", false)) {
            tvFooterUndeliveredRetained.setVisibility(View.GONE);
        }
        llBulkDeliveryFooter.setVisibility(View.VISIBLE);
        tvTaskListItemHeaderTitle.setText(getString(R.string.header_text_selected));
        setCount(completeDataList);
    }


    public void switchBackFromSorting() {
        // Restores the footer of the mode that was active before dragging. In normal mode the bulk
        // button returns unless hide_bulk_delivery is set.
        if (isBulk) {
            llBulkDeliveryFooter.setVisibility(View.VISIBLE);
            tvTaskListItemHeaderTitle.setText(getString(R.string.header_text_selected));
            setCount(completeDataList);
        } else {
            if (!RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_bulk_delivery", false)) {
                btnTaskList.setVisibility(View.VISIBLE);
            }
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
            setCount(completeDataList);

        }
        llTaskListItemFooterMain.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports "Pending Tasks" as the current screen for analytics, which assumes the host is a
        // RiderActivity.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pending Tasks", "TaskListItemFragment");
        }
    }

    @Subscribe
    public void onTripStartedEvent(TripStartedEvent tripStartedEvent) {
        // Sets the label from the event. Enablement follows the ALLOW_TRIP_CLOSE_WITH_PENDING_TASK
        // preference, not the label.
        btnTripStart.setText(tripStartedEvent.getTripType());
        ViewExtentionsKt.toggleStateWhiteText(btnTripStart, isTripEndAllowedWithPendingTask());
    }

    @Subscribe
    public void onTripStatusEvent(TripStatusEvent tripStatusEvent) {
        // Both a "started" and a "completed" stored status give the end label. Any other status
        // leaves the button unchanged.
        RiderUtils.removeLoader(getRiderActivity());
        isLoaderShowing = false;
        if (RiderUtils.getSharedPrefs(getRiderActivity()).getString("trip_status", "").equalsIgnoreCase("started")) {
            onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
        } else if (RiderUtils.getSharedPrefs(getRiderActivity()).getString("trip_status", "").equalsIgnoreCase("completed")) {
            onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
        }
    }

    @Subscribe
    public void onTripCompletedEvent(TripCompletedEvent tripCompletedEvent) {
        RiderUtils.removeLoader(getRiderActivity());
        // A completed or already-completed trip resets the label to start, while already-started
        // gives the end label.
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_start_btn)));
    }

    @Subscribe
    public void onTripAlreadyStartedEvent(TripAlreadyStartedEvent tripAlreadyStartedEvent) {
        RiderUtils.removeLoader(getRiderActivity());
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
    }

    @Subscribe
    public void onTripAlreadyCompletedEvent(TripAlreadyCompletedEvent tripAlreadyCompletedEvent) {
        RiderUtils.removeLoader(getRiderActivity());
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_start_btn)));
    }

    @Subscribe
    public void onGetTripErrorEvent(GetTripErrorEvent getTripErrorEvent) {
        RiderUtils.removeLoader(getRiderActivity());
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        // The tag picks which request this answer belongs to, and unknown tags are ignored. PUDO
        // keeps every returned task, while RTO and route optimization keep only incomplete ones.
        Response response = event.getResponse();
        final String tag = event.getTag();

        if (tag.equalsIgnoreCase("PUDO_SELF_PICKUP_TAG")) {
            RiderUtils.removeLoader(getContext());
            dataList = new Vector<>();
            dataList.addAll(((TaskListResponse) response.body()).getData());
            setUpDataToFragment();
        } else if (tag.equalsIgnoreCase("RTO_NETWORK_TAG")) {
            RiderUtils.removeLoader(getRiderActivity());
            TaskListResponse taskListResponse = (TaskListResponse) response.body();
            dataList = new Vector<>();
            for (Consignment listData : taskListResponse.getData()) {
                if (listData.getStatus().equalsIgnoreCase("incomplete")) {
                    dataList.add(listData);
                }
            }
            setUpDataToFragment();
        } else if (tag.equalsIgnoreCase("RiderApp/prepareOptimizedRouteData")) {
            RiderUtils.removeLoader(getRiderActivity());
            TaskListResponse taskListResponse = (TaskListResponse) response.body();
            dataList = new Vector<>();
            for (Consignment listData : taskListResponse.getData()) {
                if (listData.getStatus().equalsIgnoreCase("incomplete")) {
                    dataList.add(listData);
                }
            }
            // The whole optimized response, including non-incomplete tasks, is written to the
            // consignment table. The screen is then redrawn directly without setUpDataToFragment,
            // so the trip button listener is left as it was.
            RiderUtils.updateConsignmentTable(taskListResponse.getData());
            fillCompleteDataList();

            setUpRecyclerView(dataList, false);
            showToast("Route has been successfully optimized");

        } else if ("LOG_CALL_TAG".equals(tag)) {
            showToast(R.string.call_log_success);
        }
    }


    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
        final String tag = event.getTag();

        try {
            // PUDO and RTO failures show the error reason, route optimization shows the message,
            // and call logging falls back to a generic text when the message is empty.
            if (tag.equalsIgnoreCase("PUDO_SELF_PICKUP_TAG")) {
                RiderUtils.removeLoader(getContext());
                showToast(error.getReason());
            } else if (tag.equalsIgnoreCase("RTO_NETWORK_TAG")) {
                RiderUtils.removeLoader(getRiderActivity());
                showToast(error.getReason());
            } else if (tag.equalsIgnoreCase("RiderApp/prepareOptimizedRouteData")) {
                RiderUtils.removeLoader(getRiderActivity());
                showToast(error.getMessage());
            } else if (tag.equals("LOG_CALL_TAG")) {
                if (error.getMessage() != null && !error.getMessage().equals("")) {
                    showToast(error.getMessage());
                } else {
                    showToast(getString(R.string.generic_error_msg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public boolean isStartEndTripFlowAllowed() {
        return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("AVAILABLE_FOR_TRIP_ACTION", false);
    }

    public boolean isTripEndAllowedWithPendingTask() {
        return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_TRIP_CLOSE_WITH_PENDING_TASK", false);
    }

    private boolean isRetailOptionsEnabled() {
        return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_retail_options", false);
    }


    /**
     * The background step only checks connectivity. The API call itself starts in onPostExecute on
     * the main thread, and each step returns early once the activity is gone or finishing.
     */
    private class OptimizeRoutes extends AsyncTask<Void, Void, Void> {

        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(requireContext());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                super.onPostExecute(aVoid);
                // Online, the loader stays up until the success or error handler removes it.
                // Offline, it is removed here and a toast is shown.
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService
                            .optimizeRoutes(HeaderGenerator.createHeaderMap(getActivity())), "RiderApp/prepareOptimizedRouteData", null, null);

                } else {
                    RiderUtils.removeLoader(getActivity());
                    showToast(R.string.no_internet);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(getActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    private void setupCamera() {
        // Binds the scanner to the view's lifecycle and the preview view, and logs setup errors.
        // It runs again on every camera start.
        ScannerModule.INSTANCE.startCameraSetup(
                getViewLifecycleOwner(),
                requireActivity(),
                previewView,
                true,
                2000L,
                e -> {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    return null;
                }
        );
        // Each tap flips the torch flag and the icon's activated state together, then passes the
        // new state to the scanner.
        flashImage.setOnClickListener(v -> {
            isTorchOn = !isTorchOn;
            flashImage.setActivated(isTorchOn);
            ScannerModule.INSTANCE.toggleTorch(isTorchOn);
            return;
        });

        // A failure shows its reason as a toast, a success goes to resultFound, and processing
        // results are ignored.
        ScannerModule.INSTANCE.setQrResultListener(result -> {
            if (result instanceof ScanResult.Failure) {
                showToast(((ScanResult.Failure) result).getReason() + "");
            } else if (result instanceof ScanResult.Processing) {

            } else if (result instanceof ScanResult.Success) {
                resultFound(((ScanResult.Success) result).getResult());
            } else {

            }
            return null;
        });
    }

    private boolean isCameraClicked() {
        // The preview's visibility is the only record of whether the camera is open. onPause and
        // onBackPressed both rely on it.
        return previewView.getVisibility() == View.VISIBLE;
    }


    private void toggleCameraView() {
        // Shows or hides the preview and flash icon together, so they are never visible apart.
        if (isCameraClicked()) {
            previewView.setVisibility(View.GONE);
            flashImage.setVisibility(View.GONE);
        } else {
            previewView.setVisibility(View.VISIBLE);
            flashImage.setVisibility(View.VISIBLE);
        }

    }

    private void startCamera() {
        // The keyboard is hidden first so it does not cover the preview.
        RiderUtils.hideSoftKeyboard(getRiderActivity(), taskListParent);
        setupCamera();
        toggleCameraView();
    }

    private void stopCamera() {
        // Because it toggles, this hides the preview only when called while it is showing. onPause
        // and onBackPressed check that first.
        toggleCameraView();
        ScannerModule.INSTANCE.releaseResources();

    }

    private void pauseCamera() {
        ScannerModule.INSTANCE.pause();
    }

    public void getWhatsAppConfig(Consignment consignment, String action) {
        // The answer arrives as a WhatsAppConfigState handled in observeStates. A consignment
        // without a reference number gets a toast instead.
        if (consignment != null && consignment.getReference_number() != null) {
            deliveryTaskListViewModel.getWhatsAppConfig(consignment, action);
        } else {
            showToast("Delivery whatsapp information not found");
        }
    }
}
