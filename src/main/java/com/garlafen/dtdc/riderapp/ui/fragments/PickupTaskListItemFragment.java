/*
 * Shows the rider's pending pickup tasks, manages the trip start/end button, and lets the rider
 * search the list by typing or by scanning a code. The view model is created in onCreate and the
 * EventBus is registered in onCreateView. onViewCreated then sets up the toolbar, reads the shared
 * preferences, starts observing the view model and starts the first load. loadPickupTaskDataFromDB
 * queries the local database on a worker thread and hands the rows back on the UI thread to
 * setUpDataToFragment, which splits them into forward and reverse tasks for a new adapter. The
 * trip button's label and toggle state come from preference flags, view-model UI states and trip
 * events, and onDestroyView unregisters from the EventBus again.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.PickupTaskListItemAdapter;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.base.UIState;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.AdapterRefreshEvent;
import com.garlafen.dtdc.riderapp.events.GetTripErrorEvent;
import com.garlafen.dtdc.riderapp.events.OnResetPickupTask;
import com.garlafen.dtdc.riderapp.events.PickupTaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.TripAlreadyCompletedEvent;
import com.garlafen.dtdc.riderapp.events.TripCompletedEvent;
import com.garlafen.dtdc.riderapp.events.TripStartedEvent;
import com.garlafen.dtdc.riderapp.events.TripStatusEvent;
import com.garlafen.dtdc.riderapp.listeners.OnPickupListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.ReadingDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.viewmodel.PickupTaskListItemState;
import com.garlafen.dtdc.riderapp.ui.fragments.viewmodel.PickupTaskListItemViewModel;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.SimpleItemTouchHelperCallback;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.android.compat.ViewModelCompat;

public class PickupTaskListItemFragment extends RiderFragment  implements SearchView.OnQueryTextListener, OnPickupListChangedListener, OnStartDragListener {
    /**
     * Tag for the EventBus register and unregister log lines.
     */
    private static final String TAG = "TaskListItemFragment";

    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_toolbar_sort)
    ImageView ivToolbarSort;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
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
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;

    /**
     * A single button serves as both start-trip and end-trip. setTripBtnTextAndToggleState sets
     * its label and toggle state, and setUpDataToFragment also enables it directly.
     */
    @BindView(R.id.btn_start_trip)
    Button btnTripStart;
    /**
     * These four toolbar children are looked up by initializeToolbar rather than bound, so they
     * stay null until onViewCreated has run it.
     */
    private SearchView searchView;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    /**
     * Selects the query branch in loadPickupTaskDataFromDB and gates drag support and the sorting
     * back-press step. It is assigned only in onCreateView, to "Pending Tasks".
     */
    private String mTitle;
    private Unbinder unbinder;
    /**
     * A new adapter is built on every full load in setUpRecyclerView. It is null until the first
     * load finishes, which is why several callers check it.
     */
    private PickupTaskListItemAdapter taskListItemAdapter;
    /**
     * Held so the drag helper from the previous adapter can be detached before a new one is
     * attached.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Assigned in onViewCreated. It holds the trip flags, the sort choice and the feature switches
     * read throughout this class.
     */
    private SharedPreferences mPrefs;

    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;
    private ImageView ivToolbarSearchByScan;

    /**
     * Shared scratch buffer for one log line. The loader thread empties it right after logging.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    StringBuffer whereClause = new StringBuffer();
    /**
     * Must match the code checked in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;


    @BindView(R.id.camera_preview_overlay)
    PreviewView previewView;

    @BindView(R.id.iv_flash)
    ImageView flashImage;
    /**
     * Number shown in the header. While isBulk is true, setCount leaves it unchanged.
     */
    public int count = 0;
    /**
     * Tasks from the latest load. It is emptied at the start of each load and refilled only on the
     * UI thread once the query returns.
     */
    ArrayList<PickupTask> datasList = new ArrayList<>();
    /**
     * Copy of datasList taken in setUpDataToFragment before any sorting. Header counts are
     * computed from it.
     */
    ArrayList<PickupTask> completeDataList = new ArrayList<>();
    /**
     * Ids of every task seen. Entries are only added, never cleared, so it spans reloads.
     */
    ArrayList<String> completeDataListString = new ArrayList<>();
    /**
     * Read from the "pending_current_sort" preference. The value "pending_custom_sort" enables
     * drag reordering.
     */
    private String currentSorting = "pending_default_sort";

    /**
     * Reset to false at the start of each load. switchToNormalScreenMode reloads only when this is
     * true.
     */
    private boolean hasTaskListRefreshed = false;
    /**
     * Torch state, flipped on each tap of the flash icon.
     */
    private boolean isTorchOn = false;
    boolean isLoaderShowing = false;
    private String toolbarTitle;
    /**
     * While true, setCount keeps the previous count instead of recounting.
     */
    private boolean isBulk;

    private PickupTaskListItemViewModel pickupTaskListItemViewModel;


    public static PickupTaskListItemFragment newInstance() {
        return new PickupTaskListItemFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained here through Koin so it exists before getBaseViewModel or
        // observeStates can be called.
        pickupTaskListItemViewModel = ViewModelCompat.getViewModel(this, PickupTaskListItemViewModel.class);
    }

    @Override
    public BaseVM getBaseViewModel() {
        // Hands the superclass this fragment's view model.
        return pickupTaskListItemViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pickup_task_list_item, container, false);
        try {
            // Binding here makes the views usable before onViewCreated. onViewCreated binds again
            // and keeps the Unbinder that onDestroyView releases.
            ButterKnife.bind(this, view);
            // The loader stays up until a trip event or the end of a full reload removes it.
            RiderUtils.showLoader(getRiderActivity());
            // "Pending Tasks" selects the incomplete-status query and enables the custom-sort drag
            // path.
            mTitle = "Pending Tasks";
            toolbarTitle = getResources().getString(R.string.pending_task_title);
            isBulk = false;
            setHasOptionsMenu(true);
            // The check avoids a second register for the same subscriber, which EventBus rejects
            // with an exception.
            if(EventBus.getDefault().isRegistered(this)) {
                Log.e(TAG,"already registered event bus for " + this);
            } else {
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for "+ this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here is only reported; the inflated view is still returned.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @SuppressLint("TimberExceptionLogging")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // The toolbar must be initialised before setUpDataToFragment runs, because that method
            // toggles searchView.
            initializeToolbar(toolbarTitle);
            mPrefs = RiderUtils.getSharedPrefs(getRiderActivity());
            // Restores the saved sort mode; with no saved value the default sort is used.
            currentSorting = mPrefs.getString("pending_current_sort", "pending_default_sort");
           // Observation is tied to the view lifecycle, which exists only once onCreateView has
           // returned.
           observeStates();

            // With no trip assigned, the button gets the start label with state false. Otherwise
            // the flags are applied in order: a trip_status of "started" gives the end label. That
            // status is also saved as is_trip_started, so the next check sees it.
            if(!mPrefs.getBoolean("is_trip_assigned",false))
            {
                setTripBtnTextAndToggleState(false,getResources().getString(R.string.trip_start_btn));
            }else
            {
                // Case-insensitive, so "STARTED" also counts as started.
                if(mPrefs.getString("trip_status","").equalsIgnoreCase("started")){
                    setTripBtnTextAndToggleState(false,getResources().getString(R.string.trip_end_btn));
                    mPrefs.edit().putBoolean("is_trip_started",true).apply();
                }
                if(mPrefs.getBoolean("is_trip_started",false)){
                    setTripBtnTextAndToggleState(false,getResources().getString(R.string.trip_end_btn));
                }else if(mPrefs.getBoolean("is_end_trip_enabled",false) && !mPrefs.getBoolean("is_trip_ended",true)){
                    setTripBtnTextAndToggleState(true,getResources().getString(R.string.trip_end_btn));
                }
            }
            // Clears the back-pressed flag each time the view is created.
            mPrefs.edit().putBoolean("is_back_presssed",false).apply();
            // The trip button is shown only when the pickup trip action is available, and only
            // then is the trip status fetched.
            if (mPrefs.getBoolean("AVAILABLE_FOR_TRIP_ACTION_PICKUP", false)) {
                btnTripStart.setVisibility(View.VISIBLE);
                fetchTripStatusV2();
            }
            else {
                btnTripStart.setVisibility(View.GONE);
            }
            // The dialog header is chosen at click time. For example, is_end_trip_enabled true
            // with is_trip_ended missing gives the end-trip header; any other mix gives the
            // start-trip header.
            btnTripStart.setOnClickListener(view1 -> {
                boolean isEndTripEnabled = mPrefs.getBoolean("is_end_trip_enabled",false);
                boolean isTripEnded=mPrefs.getBoolean("is_trip_ended",false);
                String dialogHeaderName = isEndTripEnabled && !isTripEnded ?getString(R.string.trip_end_btn):getString(R.string.trip_start_btn);
                ReadingDialog readingDialog = ReadingDialog.newInstance(dialogHeaderName);
                readingDialog.show(getChildFragmentManager());
            });

            // First load; passing true rebuilds the adapter and removes the loader afterwards.
            loadPickupTaskDataFromDB(true);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Maps view-model states onto the screen. An error shows a snackbar and triggers a full
     * reload. A button state applies the given flag with the start label. A trip event with true
     * gives the start label, and with false the end label.
     */
    private void observeStates() {
        pickupTaskListItemViewModel.getUiStateListener().observe(getViewLifecycleOwner(), new Observer<UIState>() {
            @Override
            public void onChanged(UIState uiState) {
                if(uiState instanceof PickupTaskListItemState.ShowMessageOnError) {
                    RiderUtils.showSnackbar(btnTripStart, ((PickupTaskListItemState.ShowMessageOnError) uiState).getMessage(), -1);
                    // The reload also removes any loader left up by fetchTripStatusV2.
                    loadPickupTaskDataFromDB(true);
                } else if (uiState instanceof PickupTaskListItemState.TripBtnTextAndToggleState) {
                    setTripBtnTextAndToggleState(((PickupTaskListItemState.TripBtnTextAndToggleState) uiState).getState() ,getResources().getString(R.string.trip_start_btn));
                } else if(uiState instanceof PickupTaskListItemState.OnTripEvent) {
                    PickupTaskListItemState.OnTripEvent onTripEvent = (PickupTaskListItemState.OnTripEvent) uiState;
                    if(onTripEvent.getState()) {
                        setTripBtnTextAndToggleState(onTripEvent.getState(),getResources().getString(R.string.trip_start_btn));
                    } else {
                        setTripBtnTextAndToggleState(onTripEvent.getState(),getResources().getString(R.string.trip_end_btn));
                    }
                }
            }
        });
    }

    /**
     * Shows the loader, then asks the view model for the trip status. The loader is cleared by the
     * trip EventBus handlers or by the reload that follows an error state.
     */
    private void fetchTripStatusV2() {
        RiderUtils.showLoader(getRiderActivity());
        pickupTaskListItemViewModel.fetchTripStatus();
    }

    private void initializeToolbar(String toolbarTitle) {
        try {
            tvToolbarTitle = toolbar.findViewById(R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);

            // The ad hoc pickup icon is shown and wired only when HIDE_ADHOC_PICKUP is disabled
            // and SHOW_ADM_PICKUP is not enabled. If SHOW_ADM_PICKUP is enabled it is hidden, and
            // if the hide flag is not disabled it is left as the layout defines it.
            if(PickupManager.INSTANCE.isToggleFeatureDisabled(PickupToggleFeatureFlags.HIDE_ADHOC_PICKUP)) {
                if(PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_ADM_PICKUP)) {
                    ImageView ivToolbarAddAdhocPickup = toolbar.findViewById(R.id.iv_toolbar_add_adhoc_pickup);
                    ivToolbarAddAdhocPickup.setVisibility(View.GONE);
                } else {
                    ImageView ivToolbarAddAdhocPickup = toolbar.findViewById(R.id.iv_toolbar_add_adhoc_pickup);
                    ivToolbarAddAdhocPickup.setVisibility(View.VISIBLE);
                    ivToolbarAddAdhocPickup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // StateMachine decides which screen follows the task list for a
                            // self-added pickup.
                            Screens nextScreenPickup = StateMachine.nextScreenToLoad(Screens.PICKUP_TASK_LIST_SCREEN, Status.SELF_ADDED_PICKEDUP,getDeliveryProcessValues(), false, null);
                            loadNextScreen(nextScreenPickup);
                        }
                    });
                }
            }

            toolbar.inflateMenu(R.menu.pickup_menu);

            // The routing-label menu item is shown for LTL workers; when the preference is missing
            // it defaults to shown.
            boolean isLTLFlow = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("IS_LTL_WORKER", true);
            toolbar.getMenu().findItem(R.id.menu_print_routing_label).setVisible(isLTLFlow);


            // Each menu item adds a fragment on top of this one. Returning true marks every click
            // as handled, including ids no case matches.
            toolbar.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                switch (id) {
                    case R.id.menu_item_delivered_tasks:
                        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), CompletedPickupTaskFragment.newInstance(), getResources().getString(R.string.fragment_completed_task_item_tag), "ADD");
                        return true;
                    case R.id.menu_item_undelivered_tasks:
                        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), CompletedPickupConsignmentListFragment.newInstance(), getResources().getString(R.string.fragment_completed_consignment_item_tag), "ADD");
                        return true;

                    case R.id.menu_print_routing_label: {
                        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                                SearchPrintRoutingLabelFragment.Companion.newInstance(),
                                getString(R.string.frag_print_routing_label),
                                "ADD");
                        return true;
                    }


                }
                return true;
            });


            tvToolbarTitle.setText(toolbarTitle);
            // Search stays hidden until setUpDataToFragment finds at least two tasks.
            searchView.setVisibility(View.GONE);

            // Expanding the search swaps the title and back arrow for the scan icon.
            searchView.setOnSearchClickListener(view -> {
                ivToolbarSearchByScan.setVisibility(View.VISIBLE);
                tvToolbarTitle.setVisibility(View.GONE);
                ivToolbarBack.setVisibility(View.GONE);
            });


            //close search widget
            searchView.setOnCloseListener(() -> {
                ivToolbarSearchByScan.setVisibility(View.GONE);
                tvToolbarTitle.setVisibility(View.VISIBLE);
                ivToolbarBack.setVisibility(View.VISIBLE);
                return false;
            });

            // The scan icon opens the camera only if the permission is already granted.
            ivToolbarSearchByScan.setOnClickListener(view -> {
                checkForCameraPermission();

            });

            // Typing filters the list through onQueryTextChange; submitting only logs an analytics
            // event.
            searchView.setOnQueryTextListener(this);

            // The toolbar back arrow runs the same step-wise back logic as the system back button.
            ivToolbarBack.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Rebuilds the list screen from datasList: it snapshots the list for counts, sorts it when ADM
     * pickup is on, splits it into forward and reverse tasks, and then sets the trip button and
     * search visibility.
     */
    @SuppressLint("TimberExceptionLogging")
    public void setUpDataToFragment() {
        try {
            List<PickupTask> forwardPickupTask = new ArrayList<>();
            List<PickupTask> returnPickupTask = new ArrayList<>();
            // The snapshot is taken before the optional sort, so completeDataList keeps the
            // database order.
            completeDataList.clear();
            completeDataList.addAll(datasList);
            for(PickupTask pickupTask : completeDataList) {
                // The contains check keeps each id once, even across repeated loads.
                if(!completeDataListString.contains(pickupTask.getId())) {
                    completeDataListString.add(pickupTask.getId());
                }
            }

            // Sorts by time_slot_start, earliest first; for example, slots 900 and 600 come out as
            // 600 then 900. A pair where either slot is null compares as equal.
            if(PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_ADM_PICKUP)) {
                Collections.sort(datasList, (o1, o2) -> {
                    if(o1.getTime_slot_start() !=null && o2.getTime_slot_start()!= null) {
                        return Long.valueOf(o1.getTime_slot_start()).compareTo(o2.getTime_slot_start());
                    }
                    return 0;
                });
            }


            // Reverse tasks go to the return list and all others to the forward list, each keeping
            // the order datasList has at this point.
            for (PickupTask obj : datasList) {
                if (obj.isIs_reverse()) {
                    returnPickupTask.add(obj);
                } else forwardPickupTask.add(obj);
            }


            setUpRecyclerView(datasList,forwardPickupTask,returnPickupTask,false);
            boolean isTripStarted=mPrefs.getBoolean("is_trip_started",false);
            // When the last pending task is gone during a started trip, the button is enabled and
            // the preferences move from started to end-enabled. This lets the rider end the trip.
            if (datasList.size()==0 && isTripStarted){
                btnTripStart.setVisibility(View.VISIBLE);
                btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
                btnTripStart.setEnabled(true);
                mPrefs.edit().putBoolean("is_trip_started", false).apply();
                mPrefs.edit().putBoolean("is_end_trip_enabled", true).apply();
            }else {
               // An empty list without a started trip hides the button.
               if (datasList.size()==0){
                   btnTripStart.setVisibility(View.GONE);
               }
            }

            // showing search view
            if (datasList.size() > 0 && datasList.size() != 1) {
                searchView.setVisibility(View.VISIBLE);
            } else {
                searchView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The flag goes to toggleStateAndBackground, and the string becomes the button label despite
     * the parameter's name.
     */
    private void setTripBtnTextAndToggleState(boolean state, String dialogHeader) {
        ViewExtentionsKt.toggleStateAndBackground(btnTripStart, state);
        btnTripStart.setText(dialogHeader);
    }

    @Subscribe
    public void onTripStartedEvent(TripStartedEvent tripStartedEvent){
        // The event carries the label to show. The other trip handlers reuse this method by
        // building an event around a label string.
        setTripBtnTextAndToggleState(false, tripStartedEvent.getTripType());

    }
    @Subscribe
    public void onTripStatusEvent(TripStatusEvent tripStatusEvent){
        // Clears the loader raised by fetchTripStatusV2, then reads the status from the
        // preferences rather than from the event.
        RiderUtils.removeLoader(getRiderActivity());
        isLoaderShowing = false;
        String tripSatus = mPrefs.getString("trip_status","");
        // A status of either "started" or "completed" gives the end-trip label; any other status
        // leaves the button unchanged.
        if ("started".equalsIgnoreCase(tripSatus) || "completed".equalsIgnoreCase(tripSatus)){
            onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
        }

    }
    @Subscribe
    public void onTripCompletedEvent(TripCompletedEvent tripCompletedEvent){
        // A finished trip, whether just completed or already completed, puts the start label back
        // with state false.
        RiderUtils.removeLoader(getRiderActivity());
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_start_btn)));
    }
    @Subscribe
    public void onTripAlreadyCompletedEvent(TripAlreadyCompletedEvent tripAlreadyCompletedEvent){
        RiderUtils.removeLoader(getRiderActivity());
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_start_btn)));
    }
    @Subscribe
    public void onGetTripErrorEvent(GetTripErrorEvent getTripErrorEvent){
        // On a trip-status error only the loader is cleared; the button keeps its current state.
        RiderUtils.removeLoader(getRiderActivity());
    }

    @SuppressLint("TimberExceptionLogging")
    private void setUpRecyclerView(ArrayList<PickupTask> dms,List<PickupTask> pickupTaskForward, List<PickupTask> returnPickupTasks, Boolean isBulk) {
        try {
            // The count update is posted to the UI thread and reads completeDataList when it runs.
            getRiderActivity().runOnUiThread(() -> setCount(completeDataList));
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // The adapter receives the full list and the forward and return splits. The fragment
        // serves as its drag and list-change listener, and bulk selections are passed back through
        // setBulkPickupArray.
        taskListItemAdapter = new PickupTaskListItemAdapter(this, getRiderActivity(), mTitle, dms, pickupTaskForward, returnPickupTasks, this, this, rvTaskList, currentSorting, pickupBulkArray -> {
            setBulkPickupArray(pickupBulkArray);
        });
        // Each rebuild gives the list a fresh vertical layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getRiderActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        // Drag reordering is attached only for pending tasks under the custom sort. A helper from
        // an earlier load is detached first.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
            touchHelper = null;
        }
        if (mTitle.equalsIgnoreCase("Pending Tasks")) {
            if (currentSorting.equals("pending_custom_sort")) {
                ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
                touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(rvTaskList);
            }
        }
        // The adapter is set after the drag helper is settled, so the new adapter never runs with
        // a stale helper.
        rvTaskList.setAdapter(taskListItemAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A visible preview means the scanner is running, so it is stopped and its resources
        // released when the fragment pauses.
        if (isCameraClicked()) {
            stopCamera();
        }
    }

    @Subscribe
    public void onPickupTaskListUpdated(PickupTaskListDataUpdated pickupTaskListDataUpdated) {
        Log.d("hello","Pickup Task list data updated");
        RiderUtils.showLoader(getRiderActivity());
        Log.d("hello","refreshing data");
        loadPickupTaskDataFromDB(true);
    }

    /**
     * Empties datasList, queries the database on a new thread, then swaps the rows in on the UI
     * thread. With true it rebuilds the adapter, and with false it refreshes the existing adapter
     * in place. Overlapping calls are not cancelled, so each one posts its own result.
     */
    @SuppressLint("TimberExceptionLogging")
    private void loadPickupTaskDataFromDB(final boolean reSetupRecyclerView) {
        try{
            // When detached there is no activity to post the result to, so nothing is loaded.
            if (getActivity() == null) {
                return;
            }

            datasList.clear();

            // The adapter is told to redraw while the reload runs in the background.
            if (taskListItemAdapter != null) {
                getRiderActivity().runOnUiThread(() -> {
                    Log.d("TaskListItemFragment", "loadDataFromDB: notifyDataSetChanged");
                    taskListItemAdapter.notifyDataSetChanged();
                });
            }
            hasTaskListRefreshed = false;
            new Thread(() -> {
                DBHelper dbHelper=RiderApplication.getDbHelper();
                // Each load builds its query and rows in local objects. logStringBuffer is a shared
                // field and is reset after use so text from one log line does not leak into the next.
                StringBuffer whereClause = new StringBuffer();
                ArrayList<PickupTask> loadedList = new ArrayList<>();
                logStringBuffer.append("Current sorting is: ").append(currentSorting);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                // The query depends on mTitle. For pending tasks the clause becomes "where status
                // =  'incomplete' ORDER BY default_pos DESC ,selection_time ASC ", so higher
                // default_pos values come first and ties go by earliest selection time.
                switch (mTitle) {
                    case "Pending Tasks":
                        whereClause.setLength(0);
                        whereClause.append("where ");
                        whereClause.append("status").append(" =  '").append("incomplete").append("'");
                        whereClause.append(" ORDER BY ").append("default_pos").append(" DESC ").append(",").append("selection_time").append(" ASC ");

                        ArrayList<PickupTaskDB> incompleteProductList = dbHelper.getAllPickupTasks(whereClause.toString());
                        whereClause.setLength(0);
                        for (int i = 0; i < incompleteProductList.size(); i++) {
                            PickupTaskDB product = incompleteProductList.get(i);
                            // Each row's metadata becomes a PickupTask and the row's reference
                            // number is copied onto it. The consignments are placed in a separate
                            // mapped list, so adding to or removing from that list does not change
                            // the original one.
                            PickupTask obj = RiderUtils.convertMetadataToPickupTaskListDataObject(product.getMetaData());
                            obj.setTask_reference_number(product.getReferenceNumber());
                            if(obj.getConsignments() != null) {
                                obj.setMappedConsignmentList(new ArrayList<>(obj.getConsignments()));
                            }
                            loadedList.add(obj);
                        }
                        break;
                    case "Completed Tasks":

                        // Completed tasks are rows with status success, skipping any task the list
                        // already contains by equals.
                        whereClause.setLength(0);
                        whereClause.append("where ").append("status").append(" =  '").append("success").append("'");

                        ArrayList<PickupTaskDB> completedProductList = dbHelper.getAllPickupTasks(whereClause.toString());
                        whereClause.setLength(0);
                        for (int i = 0; i < completedProductList.size(); i++) {
                            PickupTaskDB product = completedProductList.get(i);
                            PickupTask obj = RiderUtils.convertMetadataToPickupTaskListDataObject(product.getMetaData());
                            obj.setTask_reference_number(product.getReferenceNumber());
                            if (!loadedList.contains(obj)) {
                                loadedList.add(obj);
                            }
                        }

                        //Sort the list according to completion time.
                        Collections.sort(loadedList, (Comparator<PickupTask>) (obj1, obj2) -> {
                            Long o1CompletionTime = obj1.getCompletion_time();
                            Long o2CompletionTime = obj2.getCompletion_time();

                            if (o1CompletionTime != null && o2CompletionTime != null)
                                return o2CompletionTime.compareTo(o1CompletionTime);
                            else
                                return o1CompletionTime == null ? (o2CompletionTime == null ? 0 : 1) : -1;
                        });

                        break;
                    case "Failed Tasks":
                        // Failed tasks go through the same duplicate check and the same
                        // newest-first ordering as completed ones.
                        whereClause.setLength(0);
                        whereClause.append("where ").append("status").append(" =  '").append("failed").append("'");
                        ArrayList<PickupTaskDB> failedProductList = dbHelper.getAllPickupTasks(whereClause.toString());
                        whereClause.setLength(0);
                        for (int i = 0; i < failedProductList.size(); i++) {
                            PickupTaskDB product = failedProductList.get(i);
                            PickupTask obj = RiderUtils.convertMetadataToPickupTaskListDataObject(product.getMetaData());
                            obj.setTask_reference_number(product.getReferenceNumber());
                            if (!loadedList.contains(obj)) {
                                loadedList.add(obj);
                            }
                        }
                        //Sort the list according to completion time.
                        Collections.sort(loadedList, (Comparator<PickupTask>) (obj1, obj2) -> {
                            Long o1CompletionTime = obj1.getCompletion_time();
                            Long o2CompletionTime = obj2.getCompletion_time();

                            if (o1CompletionTime != null && o2CompletionTime != null)
                                return o2CompletionTime.compareTo(o1CompletionTime);
                            else
                                return o1CompletionTime == null ? (o2CompletionTime == null ? 0 : 1) : -1;
                        });

                        break;
                }

                getRiderActivity().runOnUiThread(() -> {
                    try {
                        // Runs after the background query, so the list swap, the view work and the
                        // adapter refresh happen on the UI thread.
                        datasList.clear();
                        datasList.addAll(loadedList);
                        // A true flag hides the sort footer and rebuilds everything; a false flag
                        // keeps the current adapter and passes it the new rows and sort mode.
                        if (reSetupRecyclerView) {
                            if (llTaskListItemFooterMain != null)
                                llTaskListItemFooterMain.setVisibility(View.GONE);
                            setUpDataToFragment();
                            RiderUtils.removeLoader(getRiderActivity());
                        } else {
                            taskListItemAdapter.refreshWithData(datasList,currentSorting);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                });


            }).start();

        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Unbinds the views and unregisters from the EventBus, so events cannot reach a destroyed
     * view. onCreateView registers again when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        try {
            if(unbinder != null)
                unbinder.unbind();
            Log.e(TAG, "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only records the query for analytics.
        try {
            pushPendingTaskSearchEvent(query);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Returning false lets SearchView carry out its default submit handling.
        return false;
    }

    /**
     * Logs the submitted query under "pendingTask_search" through the hosting RiderActivity, when
     * one is attached.
     */
    private void pushPendingTaskSearchEvent(String query) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("search_query", query);
        if(getActivity() != null) {
            ((RiderActivity) getActivity()).eventLog("pendingTask_search", bundle);
        }
    }

    /**
     * An empty query clears the filter and hides the empty message. Otherwise the adapter filters,
     * and the empty message shows only when no item matches; before the first load there is no
     * adapter and nothing happens.
     */
    @SuppressLint("TimberExceptionLogging")
    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            if (taskListItemAdapter != null) {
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

    @SuppressLint("TimberExceptionLogging")
    @Override
    public String onBackPressed() {
        try {
            if (isCameraClicked()) {
                stopCamera();
                emptyTextView.setVisibility(View.GONE);
                return getString(R.string.fragment_task_list_item_tag);
            } else if (!searchView.isIconified()) {
                // The query is cleared without submitting before collapsing, so the filter resets
                // to show all tasks.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                emptyTextView.setVisibility(View.GONE);
                taskListItemAdapter.notifyDataSetChanged();
                return getString(R.string.fragment_task_list_item_tag);
            } else if (llTaskListItemFooterMain.getVisibility() == View.VISIBLE && mTitle.equalsIgnoreCase("Pending Tasks")) {
                switchBackFromSorting();
                // The adapter's drag mode flag is static, so it is cleared here along with the
                // footer.
                PickupTaskListItemAdapter.isInDragDropMode = false;
                return getString(R.string.fragment_task_list_item_tag);
            }

            if (this.isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                return getString(R.string.fragment_task_list_item_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Outside bulk mode the count is the list size; for example, seven tasks show "7". In bulk
     * mode the previous count is shown again.
     */
    public void setCount(ArrayList<PickupTask> listDatas) {
        if (!isBulk) {
            count = listDatas.size();
        }
        tvTaskListItemHeaderCounts.setText(String.valueOf(count));
    }

    // Scanner code
    @SuppressLint("TimberExceptionLogging")
    private void checkForCameraPermission() {
        try {
            String[] mPermissionStrings = new String[1];
            mPermissionStrings[0] = Manifest.permission.CAMERA;
            int permissionCheck = ContextCompat.checkSelfPermission(getRiderActivity(), mPermissionStrings[0]);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT).show();
            } else {
                loadScanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @SuppressLint("TimberExceptionLogging")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123 is handled here; on a grant the scanner opens, and other codes go
        // to the superclass.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("hello", "Got the permission");
                    loadScanner();
                } else {
                    Log.d("hello", "permission denied");
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressLint("TimberExceptionLogging")
    private void loadScanner() {
        try {
            // The keyboard is hidden first so it does not cover the camera preview.
            RiderUtils.hideSoftKeyboard(requireActivity(),taskListParent);
            startCamera();


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void resultFound(String rawResult) {
        Log.d("barcode result", rawResult);
        if (rawResult != null) {
            stopCamera();
            searchView.setQuery(rawResult, false);
            searchView.setIconified(false);
            Log.d("scanned", rawResult);
        }

    }

    // Scanner code Ends

    // Drag and Drop Code
    @SuppressLint("TimberExceptionLogging")
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

        try {
            Log.d("hello","Start drag called");
            llTaskListItemFooterMain.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


    }

    @SuppressLint("TimberExceptionLogging")
    public void switchToNormalScreenMode() {
        if (hasTaskListRefreshed)
            loadPickupTaskDataFromDB(false);
        llTaskListItemHeader.setVisibility(View.VISIBLE);
        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        taskListItemAdapter.updateScreenMode(false);
        isBulk = false;
        setCount(completeDataList);
    }

    @SuppressLint("TimberExceptionLogging")
    public void switchBackFromSorting() {

        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        setCount(completeDataList);
        llTaskListItemFooterMain.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the hosting RiderActivity under "Pending Tasks".
        if(getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pending Tasks", "PickupTaskListItemFragment");
        }
    }

    @Subscribe
    public void onResetCalledRefreshNow(OnResetPickupTask onResetPickupTask) {
        loadPickupTaskDataFromDB(true);
    }

    @Subscribe
    public void onBackRefreshAdapter(AdapterRefreshEvent adapterRefreshEvent) {
        taskListItemAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a Location from the task, copying only fields that are neither null nor empty.
     * Latitude and longitude are parsed as doubles, so "12.97" becomes 12.97 and non-numeric text
     * throws NumberFormatException here.
     */
    public void getSelectedItemLocation(PickupTask obj) {
        Location mLocation = new Location();
        if (obj.getLocation_address_line_1()!=null && !obj.getLocation_address_line_1().equals("")) {
            mLocation.setAddress_line_1(obj.getLocation_address_line_1());
        }
        if (obj.getLocation_address_line_2()!=null && !obj.getLocation_address_line_2().equals("")) {
            mLocation.setAddress_line_2(obj.getLocation_address_line_2());
        }
        if (obj.getLocation_pincode()!=null && !obj.getLocation_pincode().equals("")) {
            mLocation.setPincode(obj.getLocation_pincode());
        }

        if (obj.getLocation_lat()!=null && !obj.getLocation_lat().equals("")) {
            mLocation.setLat(Double.parseDouble(obj.getLocation_lat()));
        }
        if (obj.getLocation_lng()!=null && !obj.getLocation_lng().equals("")) {
            mLocation.setLng(Double.parseDouble(obj.getLocation_lng()));
        }

        onMapClick(mLocation);
    }

    public void onMapClick(final Location loc) {

        // The location is opened on the map through the context extension.
        ContextExtentionsKt.showLocationOnGoogleMaps(getContext(), loc, null);
    }

    /**
     * Starts the scanner on the preview with the view lifecycle; setup errors are only reported.
     * The flash icon toggles the torch and mirrors its state. Scan results are routed as follows:
     * a failure shows its reason as a toast, processing is ignored, and a success goes to
     * resultFound.
     */
    private void setupCamera() {
        ScannerModule.INSTANCE.startCameraSetup(getViewLifecycleOwner(), requireActivity(),previewView,true,2000L, throwable -> {
            throwable.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(throwable);
            return null;
        });

        flashImage.setOnClickListener(v -> {
            isTorchOn = !isTorchOn;
            flashImage.setActivated(isTorchOn);
            ScannerModule.INSTANCE.toggleTorch(isTorchOn);
        });

        ScannerModule.INSTANCE.setQrResultListener(scanResult -> {

            if(scanResult instanceof ScanResult.Failure)
                showToast(""+((ScanResult.Failure)scanResult).getReason());
            else if(scanResult instanceof ScanResult.Processing) { }
            else if (scanResult instanceof ScanResult.Success) {
                resultFound(((ScanResult.Success) scanResult).getResult());
            }
            return null;
        });
    }

    /**
     * Preview visibility is the only record of whether the camera is open; onPause, onBackPressed
     * and toggleCameraView all rely on it.
     */
    private boolean isCameraClicked(){
        return previewView.getVisibility()==View.VISIBLE;
    }

    /**
     * Flips the preview and flash icon together, so the two are always shown or hidden as a pair.
     */
    private void toggleCameraView(){
        if (isCameraClicked()){
            previewView.setVisibility(View.GONE);
            flashImage.setVisibility(View.GONE);
        }
        else {
            previewView.setVisibility(View.VISIBLE);
            flashImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The scanner is set up before the preview becomes visible, so isCameraClicked turns true only
     * after setup has been requested.
     */
    private void startCamera(){
        RiderUtils.hideSoftKeyboard(requireContext(),taskListParent);
        setupCamera();
        toggleCameraView();
    }

    /**
     * Hides the views first, then releases the scanner.
     */
    private void stopCamera(){
        toggleCameraView();
        ScannerModule.INSTANCE.releaseResources();
    }

    /**
     * Pauses the scanner without hiding the preview.
     */
    private void pauseCamera(){
        ScannerModule.INSTANCE.pause();
    }

    @Override
    public void onNoteListChanged(List<PickupTask> dtos) {

    }
}
