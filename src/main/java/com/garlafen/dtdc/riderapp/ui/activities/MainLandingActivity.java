/*
 * Runs the rider's home screen. It builds the landing list and the drawer from stored preferences,
 * opens work screens in the fragment container, and turns the screens' EventBus events into queued
 * Transaction rows in DBHelper. Each event handler reads the bulk delivery or pickup array that
 * the screens left on the main landing view model. Uploads run through UploadDataService: a
 * service_key passed at start comes back as return_key in the "toActivity" broadcast, and that is
 * how a refresh or logout continues after the queue drains. The duty state lives only in the
 * SHIFT_ONLINE preference, and every duty-dependent view, tracking start and list click reads it
 * from there.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DrawerAdapter;
import com.garlafen.dtdc.riderapp.adapters.MainLandingListAdapter;
import com.garlafen.dtdc.riderapp.base.BaseActivity;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.LandingListItemType;
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent;
import com.garlafen.dtdc.riderapp.events.ArrivedAtLocationADMEvent;
import com.garlafen.dtdc.riderapp.events.AttendanceEvent;
import com.garlafen.dtdc.riderapp.events.ConsignmentTransactionSyncComplete;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.DeliveryActionEvent;
import com.garlafen.dtdc.riderapp.events.DirectBookingActionEvent;
import com.garlafen.dtdc.riderapp.events.DirectBookingSyncedEvent;
import com.garlafen.dtdc.riderapp.events.DutyStatusChangeEvent;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.LaunchDevSettingsScreenEvent;
import com.garlafen.dtdc.riderapp.events.LogoutEvent;
import com.garlafen.dtdc.riderapp.events.NetworkChangeEvent;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.events.PickupTaskTransactionSyncComplete;
import com.garlafen.dtdc.riderapp.events.RemoveAllFragmentsEvent;
import com.garlafen.dtdc.riderapp.events.ResetTaskADMEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.TripRefreshEvent;
import com.garlafen.dtdc.riderapp.features.qualitycheck.QualityCheckFragment;
import com.garlafen.dtdc.riderapp.features.reattempt.event.ReattemptEvent;
import com.garlafen.dtdc.riderapp.features.reattempt.model.ReAttemptResponse;
import com.garlafen.dtdc.riderapp.features.reattempt.model.ReAttemptResponseKt;
import com.garlafen.dtdc.riderapp.features.riderrecon.FragmentLastTransaction;
import com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel.MainLandingState;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.CnInscanEvent;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DrawerItem;
import com.garlafen.dtdc.riderapp.models.EnableInventoryLocalStorage;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.models.GenericListItem;
import com.garlafen.dtdc.riderapp.models.HiddenAdhocAnnotationExclusionStrategy;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.models.RiderActivityLoggingConfig;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.models.TripDataModel;
import com.garlafen.dtdc.riderapp.models.TripStatusData;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.receiver.AttendanceNotificationReceiver;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.sms_delivery.SMSDeliveryHelper;
import com.garlafen.dtdc.riderapp.ui.dialogs.AttendanceRuleDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.AddConsignmentFragmentNew;
import com.garlafen.dtdc.riderapp.ui.fragments.AppVersionFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.AttendanceFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.CodSettlementFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.DevSettingsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.DirectDeliveryAddConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.FDMAcceptanceFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.HistoricalTransactionFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.HomeDevSettingsSecurityFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.KilometersLandingFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.OutstationDRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragmentWithSlotSelection;
import com.garlafen.dtdc.riderapp.ui.fragments.PreparePRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrintLabelFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ReturnToBranchFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderProfileFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderSummaryFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.SyncStatusFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TransactionLogsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.UndeliveredFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.loading.LoadingListFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.scheduledtrips.TripListFragment;
import com.garlafen.dtdc.riderapp.utils.BackgroundPermissionCheck;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.PickupTaskExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.workers.CustomerInventoryWorker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Home screen of a logged-in rider. It shows the landing list (deliveries, PUDO, pickups, returns,
 * direct delivery, trips) and the navigation drawer, hosts every work screen in
 * R.id.frame_fragments_container, records the outcome of a delivery or pickup as queued DB
 * transactions for UploadDataService, and keeps the duty state, location tracking, attendance
 * alerts and background workers running.
 */
public class MainLandingActivity extends BaseActivity {

    /**
     * Landing-panel duty button. onCreate wires it to onClick() in code, so it runs the same duty
     * toggle as the drawer's shift button.
     */
    @BindView(R.id.bt_landing_toggle_duty_status)
    Button btLandingToggleDutyStatus;
    @BindView(R.id.bt_drawer_shift_action)
    Button btDrawerShiftAction;
    @BindView(R.id.nv_main_landing)
    NavigationView navigationView;
    /**
     * Off-duty panel. updateDutyViews shows it only while SHIFT_ONLINE is false.
     */
    @BindView(R.id.ll_main_landing_offline)
    LinearLayout llMainLandingOffline;
    /**
     * Container of the landing list. updateDutyViews dims it with the off-duty alpha while the
     * rider is off duty.
     */
    @BindView(R.id.rl_main_landing)
    RelativeLayout rlMainLandingRecyclerContainer;
    /**
     * Toolbar refresh icon, wired to onRefresh. It is visible only while on duty.
     */
    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    /**
     * Toolbar back area. On this screen setupToolbar makes it open the drawer.
     */
    @BindView(R.id.iv_toolbar_back)
    LinearLayout toolBarBack;
    @BindView(R.id.tv_drawer_header_rider_emp_id)
    TextView tvDrawerHeaderRiderEmpId;
    @BindView(R.id.tv_drawer_header_rider_name)
    TextView tvDrawerHeaderRiderName;
    @BindView(R.id.tv_drawer_header_rider_hub_name)
    TextView tvDrawerHeaderRiderHubName;
    @BindView(R.id.tv_drawer_header_app_version)
    TextView tvDrawerHeaderAppVersion;
    @BindView(R.id.tv_drawer_header_app_code)
    TextView tvDrawerHeaderAppCode;
    /**
     * updateLandingList hands this view a newly built adapter on every call. It also checks the
     * view for null first, since the method can run when no views are bound.
     */
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_main_landing)
    TextView goOnDutyMessage;
    /**
     * Root of the screen, returned by getRootLayout. It is also the anchor for every snackbar this
     * class shows.
     */
    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;
    /**
     * setupDrawerList rebuilds this list. Its click listener looks up drawerItems by position.
     */
    @BindView(R.id.lv_main_landing_drawer)
    ListView lvDrawer;
    /**
     * Holder of the landing list. The two toggle methods always show either it or the fragment
     * container, never both.
     */
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;
    /**
     * showPendingTransactions fills this bar with the queue count and hides it when the count is
     * zero.
     */
    @BindView(R.id.tv_pending_transactions)
    TextView tvPendingTransactions;
    /**
     * Host of every work screen. Its visibility decides whether onResume and onTaskListDataUpdated
     * rebuild the landing list, and which branch back handling takes.
     */
    @BindView(R.id.frame_fragments_container)
    FrameLayout frameFragContainer;
    @BindView(R.id.iv_drawer_org_logo)
    ImageView ivDrawerOrgLogo;
    @BindView(R.id.tv_drawer_header_support_number)
    TextView tvDrawerHeaderSupportNumber;

    /**
     * Unique WorkManager name. The same name is used to enqueue with KEEP and to cancel, so at
     * most one periodic inventory request exists under it.
     */
    private static final String CUSTOMER_INVENTORY_WORK = "CustomerInventoryWorker";

    /**
     * Holds the ButterKnife binding made in onCreate. onDestroy releases it.
     */
    private Unbinder unbinder;
    private DBHelper dbHelper;
    /**
     * Default Gson with no exclusion strategy. It serializes delivery and booking metadata and
     * parses the stored AppUpdate and inventory configuration. Pickup metadata may use its own
     * instance instead.
     */
    private final Gson gson = new Gson();
    /**
     * Filled by setupDrawerList. The drawer click listener indexes into this list by position, so
     * it must stay in the same order as the adapter built from it.
     */
    private final ArrayList<DrawerItem> drawerItems = new ArrayList<>();

    // Lists handed between the prepare-DRS / outstation / pickup screens and the scan screen.
    // The screens hand over their own lists; the latest one stands until the next update.
    private List<Consignment> updatedPreAssignedConsignments = new ArrayList<>();
    /**
     * Open consignments handed over by the scanning screens. A null hand-over is stored as an
     * empty list.
     */
    private List<Consignment> updatedOpenConsignments = new ArrayList<>();
    /**
     * Scanned pickup consignments, set through updatedOpenPickupConsignments. Null becomes an
     * empty list, so the getter never returns null.
     */
    private ArrayList<PickupConsignment> scannedPickupConsignments = new ArrayList<>();
    /**
     * Open pickup tasks handed over by the pickup screens. Null becomes an empty list.
     */
    private ArrayList<PickupTask> updatedOpenPickupTasks = new ArrayList<>();
    /**
     * Unlike the lists above, this has no empty default. It stays null until
     * updateOutstationDRSModel sets it.
     */
    private OutstationDRSModel updatedOutstationDRSModel;

    // Whether the pending duty request asks to go on (true) or off (false) duty.
    private boolean requestedDutyStatus;

    /**
     * UploadDataService broadcasts "toActivity" when a pass ends. return_key echoes the
     * service_key this screen started it with, so the refresh or logout waiting for the sync can go
     * on.
     */
    private final BroadcastReceiver uploadFinishedReceiver = new BroadcastReceiver() {
        // Runs on the main thread for each local broadcast matching the "toActivity" filter
        // registered in onCreate.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The count is refreshed before anything else, since the pass that just ended may
                // have emptied the queue.
                showPendingTransactions();
                // The value is null when the service was started without a key. In that case only
                // the count is refreshed.
                String returnKey = intent.getStringExtra("return_key");
                if (Const.MAIN_LANDING_REFRESH.equals(returnKey)) {
                    // Fetching after the upload means the server's lists already contain the
                    // outcomes that were just sent.
                    getMainLandingViewModel().fetchData();
                } else if (Const.MAIN_LANDING_LOGOUT.equals(returnKey)) {
                    // The queue is checked again here. If the pass left rows behind, the rider
                    // gets an alert instead of a logout.
                    logoutIfNothingPending();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    };

    /**
     * Read by the view model and the use cases to choose between the retail and the unified task
     * flows.
     */
    public static boolean isRetailOptionsFlowEnabled() {
        // Reads through the application context, so callers that have no activity can use it. It
        // is false when the preference was never written.
        return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_retail_options", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before ButterKnife binds, or the @BindView fields and
            // @OnClick targets would not be found.
            setContentView(R.layout.activity_main_landing);
            unbinder = ButterKnife.bind(this);
            // Set before any call below that queries the database: the counts, the drawer header
            // and the sync check all use it.
            dbHelper = RiderApplication.getDbHelper();
            registerBaseListeners();

            // The guard matters because EventBus throws when the same subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Registered before syncPendingTransactions runs further down, so the end broadcast of
            // an upload started from onCreate is not missed.
            LocalBroadcastManager.getInstance(this).registerReceiver(uploadFinishedReceiver, new IntentFilter("toActivity"));

            // The toolbar, drawer header and drawer list are set up from stored preferences and
            // the rider row before the first list render.
            setupToolbar();
            setupDrawerHeader();
            setupDrawerList();
            btLandingToggleDutyStatus.setOnClickListener(v -> onClick());
            // This also renders the duty views, the landing list and the pending count, so the
            // first frame matches the stored duty state.
            toggleFragmentContainerOff();
            // Screens restored after a recreation stay in front of the landing list.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) toggleFragmentContainerOn();

            // The channel is created before the alarms are scheduled. On Android 8 and later the
            // receiver's notifications need the channel to exist.
            createAttendanceNotificationChannel();
            scheduleAttendanceAlerts();
            enqueueCustomerInventoryWorker();

            // Tracking starts only on duty. The fetch additionally needs a network connection, and
            // off duty nothing is fetched.
            if (isOnDuty()) {
                startLocationTracking();
                if (RiderUtils.isNetworkConnected(this))
                    getMainLandingViewModel().fetchData();
            }
            // With a null key the upload starts only if rows are queued. No loader is shown and
            // nothing follows when it ends.
            syncPendingTransactions(null);

            // The intro is shown on top of this screen. Its flag defaults to true, so it keeps
            // appearing until some other code stores false.
            if (RiderUtils.getSharedPrefs(this).getBoolean("show_intro_screen", true)) {
                startActivity(new Intent(this, IntroActivity.class));
            }
            // Handles the intent that launched the activity. Later notification taps arrive
            // through onNewIntent.
            handleNotificationIntent(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means getIntent returns the newest one from now on.
        setIntent(intent);
        handleNotificationIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The server flipped the duty state while the app was in the background; only the fact
            // was stored, so the current state is switched now.
            if (RiderUtils.getSharedPrefs(this).getBoolean(Const.API_RESPONSE_DUTY_SWITCH, false)) {
                RiderUtils.getSharedPrefEditor(this).putBoolean(Const.API_RESPONSE_DUTY_SWITCH, false).apply();
                updateOnDutyChange(!isOnDuty());
            }
            // Brings tracking back if the service stopped while the rider stayed on duty.
            // startLocationTracking does nothing when the service is alive.
            if (isOnDuty()) startLocationTracking();
            // The flag is set elsewhere. showAttendanceAlert clears it, so the dialog appears once
            // per set flag.
            if (RiderUtils.getSharedPrefs(this).getBoolean(Const.SHOW_ATTENDANCE_ALERT, false)) {
                showAttendanceAlert();
            }
            showPendingTransactions();
            // The list is rebuilt only while it is on screen; an open work screen is left
            // untouched.
            if (frameFragContainer.getVisibility() != View.VISIBLE) updateLandingList();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Kept in its own try block, so a failed unregister still lets the receiver, the
            // loader and the binding be released below.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadFinishedReceiver);
            RiderUtils.removeLoader(this);
            if (unbinder != null) unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // super.onDestroy runs last, after this class has released everything it registered.
        super.onDestroy();
    }

    // ---------------------------------------------------------------- BaseActivity

    @Override
    public BaseVM getBaseViewModel() {
        // BaseActivity works against the same view model instance the landing screen uses.
        return getMainLandingViewModel();
    }

    @Override
    public View getRootLayout() {
        return drawerLayout;
    }

    @Override
    public void registerUiListener() {
        // Every state the view model emits is matched by its type here. States not listed are
        // ignored.
        getMainLandingViewModel().getUiStateListener().observe(this, state -> {
            try {
                if (state instanceof MainLandingState.SaveTripData) {
                    // For this response type the trip comes from the trip task list. Without trip
                    // data nothing is stored.
                    TripDataModel tripData = ((MainLandingState.SaveTripData) state).getTripTaskListResponse().getData().getTripData();
                    if (tripData != null) saveTripIds(tripData.getId(), tripData.getHub_id());
                } else if (state instanceof MainLandingState.SaveTripDataV2) {
                    // The V2 status response carries the trip and hub ids and also the worker
                    // credits, which are stored under TRIP_CREDITS.
                    TripStatusData tripData = ((MainLandingState.SaveTripDataV2) state).getTripStatusResponse().getData();
                    if (tripData != null) {
                        saveTripIds(tripData.getTrip_id(), tripData.getHub_id());
                        RiderUtils.getSharedPrefEditor(this).putString("TRIP_CREDITS", tripData.getWorker_credits()).apply();
                    }
                } else if (state instanceof MainLandingState.SaveTripDataFromUnification) {
                    MainLandingState.SaveTripDataFromUnification unification = (MainLandingState.SaveTripDataFromUnification) state;
                    // The unified flow supplies the trip and hub ids directly.
                    saveTripIds(unification.getTripId(), unification.getHubId());
                } else if (state instanceof MainLandingState.ShowErrorSnackbar) {
                    RiderUtils.showSnackbar(drawerLayout, ((MainLandingState.ShowErrorSnackbar) state).getMessage(), 0);
                } else if (state instanceof MainLandingState.UpdateLastSync) {
                    updateLastSync(((MainLandingState.UpdateLastSync) state).getLastSync());
                } else if (state instanceof MainLandingState.CloseDrawerLayout) {
                    drawerLayout.closeDrawers();
                } else if (state instanceof MainLandingState.Synced || state instanceof MainLandingState.UpdateOnDeliveryClick) {
                    updateLandingList();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        });
    }

    /**
     * Applies a duty state decided elsewhere (server header, OTP screen, off-duty request): stores
     * it, writes the on/off duty event and starts or stops location tracking.
     */
    @Override
    public void updateOnDutyChange(boolean isEnable) {
        try {
            // Stored first, because updateDutyViews, updateLandingList and every later isOnDuty
            // call read this preference.
            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", isEnable).apply();
            // Posted sticky, so a subscriber that registers later still receives the on- or
            // off-duty record. The cached location may be null.
            EventBus.getDefault().postSticky(new FileWriteEvent(isEnable ? Const.EVENT_CSV_FILE_ON_DUTY_VALUE : Const.EVENT_CSV_FILE_OFF_DUTY_VALUE,
                    (BulkArray) null, null, GPSTrackerService.getCurrentCachedLocation(this), RiderUtils.getCurrentTimestamp(), null));
            // Going on duty starts the tracker. Going off duty stops it only when its isAlive flag
            // says it is running.
            if (isEnable) {
                startLocationTracking();
            } else if (GPSTrackerService.isAlive) {
                stopService(new Intent(this, GPSTrackerService.class));
            }
            updateDutyViews();
            // The list is rebuilt because the item clicks depend on the duty state.
            updateLandingList();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void updateAppSetting(AppSettingsEvent appSettingsEvent) {
        // The settings event ends a request that may have shown the loader.
        RiderUtils.removeLoader(this);
        if (appSettingsEvent.getAppUpdate() != null) {
            // This stored JSON is what getLatestAppLink parses. The drawer is rebuilt so the
            // download-latest item appears or disappears at once.
            RiderUtils.getSharedPrefEditor(this).putString("APP_SETTING_OBJECT", gson.toJson(appSettingsEvent.getAppUpdate())).apply();
            setupDrawerList();
        }
        if (appSettingsEvent.isShowOptionalUpdate()) {
            // Shows the optional update prompt for the same AppUpdate object.
            RiderUtils.handleUpdate(appSettingsEvent.getAppUpdate(), this);
        }
    }

    // ---------------------------------------------------------------- members used by the screens

    /**
     * Hides the fragment container and shows the landing list again, with fresh counts.
     */
    public void toggleFragmentContainerOff() {
        try {
            // The container and the landing holder are switched together, so exactly one of them
            // is visible.
            frameFragContainer.setVisibility(View.GONE);
            llMainLandingHolder.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            // Unlocks the drawer that toggleFragmentContainerOn locked.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // Hides a keyboard that the closing screen may have left open.
            RiderUtils.hideSoftKeyboard(this, llMainLandingHolder);
            // A screen may have changed the duty state or queued outcomes, so the duty views,
            // counts and queue bar are all refreshed.
            updateDutyViews();
            updateLandingList();
            showPendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shows the fragment container in place of the landing list and its toolbar; the drawer stays
     * shut while a screen is open.
     */
    public void toggleFragmentContainerOn() {
        try {
            frameFragContainer.setVisibility(View.VISIBLE);
            llMainLandingHolder.setVisibility(View.GONE);
            // a screen brings its own toolbar
            toolbar.setVisibility(View.GONE);
            // The drawer is closed before the lock, because LOCK_MODE_LOCKED_CLOSED only keeps a
            // closed drawer shut.
            drawerLayout.closeDrawers();
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void updatePreAssignedConsignments(List<Consignment> preAssignedConsignments) {
        // The list itself is kept, not a copy, so later changes by the handing screen show through
        // the getter.
        updatedPreAssignedConsignments = preAssignedConsignments != null ? preAssignedConsignments : new ArrayList<>();
    }

    public List<Consignment> getUpdatedPreAssignedConsignments() {
        // Never null: the setter replaces null with an empty list.
        return updatedPreAssignedConsignments;
    }

    public void updateOpenConsignments(List<Consignment> openConsignments) {
        // Same rule as the pre-assigned list: null is stored as an empty list and the passed list
        // is kept as is.
        updatedOpenConsignments = openConsignments != null ? openConsignments : new ArrayList<>();
    }

    public List<Consignment> getUpdatedOpenConsignments() {
        return updatedOpenConsignments;
    }

    public void updateOutstationDRSModel(OutstationDRSModel outstationDRSModel) {
        // Stored as given, including null.
        updatedOutstationDRSModel = outstationDRSModel;
    }

    public OutstationDRSModel getUpdatedOutstationDRSModel() {
        // Null until a screen has called updateOutstationDRSModel.
        return updatedOutstationDRSModel;
    }

    public void updatedOpenPickupConsignments(ArrayList<PickupConsignment> pickupConsignments) {
        // Sets the scanned list that getScannedPickupConsignments returns. Null becomes an empty
        // list.
        scannedPickupConsignments = pickupConsignments != null ? pickupConsignments : new ArrayList<>();
    }

    public ArrayList<PickupConsignment> getScannedPickupConsignments() {
        return scannedPickupConsignments;
    }

    public void updateOpenPickupTasks(ArrayList<PickupTask> pickupTasks) {
        // Null becomes an empty list.
        updatedOpenPickupTasks = pickupTasks != null ? pickupTasks : new ArrayList<>();
    }

    /**
     * Shows how many transactions wait in the upload queue; hidden when none do.
     */
    public void showPendingTransactions() {
        try {
            // Counts only rows from getAllTransactions with a null filter. POD rows, which
            // syncPendingTransactions also checks, are not included. With 3 rows the bar shows the
            // count string with 3 and becomes visible.
            int pending = dbHelper.getAllTransactions(null).size();
            if (pending > 0) {
                tvPendingTransactions.setText(getString(R.string.main_landing_pending_transactions, pending));
                tvPendingTransactions.setVisibility(View.VISIBLE);
            } else {
                tvPendingTransactions.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    // ---------------------------------------------------------------- toolbar and drawer actions

    /**
     * Duty toggle (drawer shift button and the go-on-duty button of the off-duty panel). Going on
     * duty runs the on-duty OTP screen, which stores SHIFT_ONLINE and reopens this screen; going
     * off duty asks the server first.
     */
    @OnClick(R.id.bt_drawer_shift_action)
    public void onClick() {
        try {
            // The drawer is closed first, so the snackbar or the next screen is not hidden behind
            // it.
            drawerLayout.closeDrawers();
            // Both directions need the network: off-duty asks the server, and on-duty runs the OTP
            // flow.
            if (!RiderUtils.isNetworkConnected(this)) {
                RiderUtils.showSnackbar(drawerLayout, getString(R.string.no_internet), 0);
                return;
            }
            if (isOnDuty()) {
                // Remembered so onRetrofitSuccess can apply it. This path only ever requests off
                // duty.
                requestedDutyStatus = false;
                RiderUtils.showLoader(this);
                // The reply arrives as a RetrofitSuccessEvent or RetrofitErrorEvent tagged
                // DUTY_STATUS_TAG, and both handlers remove the loader.
                RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.dutyStatusOff(HeaderGenerator.createHeaderMap(this)),
                        Const.DUTY_STATUS_TAG, null, null);
            } else {
                Intent intent = new Intent(this, GenerateOTPActivity.class);
                // Pre-fills the OTP screen with the stored phone number, or an empty string if
                // none is stored.
                intent.putExtra(Const.WORKER_CURRENT_PHONE, RiderUtils.getSharedPrefs(this).getString(Const.WORKER_CURRENT_PHONE, ""));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                // This screen closes. Per the method's contract, the OTP screen opens it again
                // after storing SHIFT_ONLINE.
                finish();
            }
        } catch (Exception e) {
            // No reply event will come after an exception here, so the loader is removed in this
            // block.
            RiderUtils.removeLoader(this);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Uploads what is queued first, then fetches the rider's trip and task lists again.
     */
    @OnClick(R.id.iv_toolbar_refresh)
    public void onRefresh() {
        try {
            if (!RiderUtils.isNetworkConnected(this)) {
                RiderUtils.showSnackbar(drawerLayout, getString(R.string.no_internet), 0);
                return;
            }
            // With rows queued, the fetch waits until UploadDataService broadcasts
            // MAIN_LANDING_REFRESH back. With an empty queue it runs at once.
            if (dbHelper.getAllTransactions(null).size() > 0) {
                syncPendingTransactions(Const.MAIN_LANDING_REFRESH);
            } else {
                getMainLandingViewModel().fetchData();
            }
            // The analytics event is logged on both branches, including when the refresh waits for
            // an upload.
            Bundle bundle = new Bundle();
            bundle.putString("main_landing_refresh", "main_landing_refresh");
            eventLog("main_landing_refresh", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Tap on the pending-transactions bar: starts the upload and shows its progress.
     */
    @OnClick(R.id.tv_pending_transactions)
    public void onUpdateTransactions() {
        try {
            // With a null key the upload starts only if rows are queued. The sync screen opens
            // either way.
            syncPendingTransactions(null);
            openScreen(SyncStatusFragment.newInstance(), getString(R.string.fragment_sync_status));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(R.id.ll_drawer_header_holder)
    public void openProfileScreen() {
        openScreen(RiderProfileFragment.newInstance(), getString(R.string.fragment_rider_profile));
    }

    @OnClick(R.id.iv_toolbar_scheduled_trips)
    public void openScheduledTripsFragment() {
        openScreen(TripListFragment.newInstance(), getString(R.string.fragment_rescheduled));
    }

    // ---------------------------------------------------------------- back handling

    @Override
    public void onBackPressed() {
        try {
            // An empty name means the top screen did not take the back press.
            String name = notifyFragments();
            if (!name.equals("")) {
                // A screen opened from the landing list that closed itself leaves the list shown.
                getSupportFragmentManager().executePendingTransactions();
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) toggleFragmentContainerOff();
                return;
            }
            // Order of handling: an open drawer closes first, then the back stack pops, then the
            // bare container hides, and only then does the app close.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else if (frameFragContainer.getVisibility() == View.VISIBLE && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                // The immediate pop makes the count check below see the stack after the pop. An
                // empty stack brings the landing list back.
                getSupportFragmentManager().popBackStackImmediate();
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) toggleFragmentContainerOff();
            } else if (frameFragContainer.getVisibility() == View.VISIBLE) {
                toggleFragmentContainerOff();
            } else {
                // Back on the bare landing list leaves the app.
                RiderUtils.closeApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The top visible RiderFragment handles back first; a non-empty name means it did.
     */
    private String notifyFragments() {
        String name = "";
        // The last visible fragment in the manager's list is taken as the top one. Hidden and null
        // entries are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment topVisible = null;
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) topVisible = fragment;
        }
        if (topVisible instanceof RiderFragment) {
            // Only RiderFragment screens take part. Any other visible fragment leaves the name
            // empty.
            name = ((RiderFragment) topVisible).onBackPressed();
        }
        // A null name from a fragment counts as not handled.
        return name == null ? "" : name;
    }

    // ---------------------------------------------------------------- events

    /**
     * End of a delivery flow (ScreenLoader POST_EVENT, two-factor chain, attempt proof): the bulk
     * delivery array is queued as one transaction per consignment and the rider returns to the task
     * list; the stored two-factor step is cleared, so the next delivery starts its chain from the
     * first step. Queued on the main thread, so the screen that posted the event finishes its click
     * before the fragments are removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeliveryActionEvent(DeliveryActionEvent event) {
        try {
            // Cleared before the empty check, so the two-factor chain is reset even when nothing
            // gets recorded.
            RiderUtils.getSharedPrefEditor(this).remove(Const.TWO_FACTOR_CURRENT_SCREEN_TAG).apply();
            BulkArray bulkArray = getMainLandingViewModel().getBulkDeliveryArray();
            // With no consignments nothing is queued, no upload is requested and the screen does
            // not move.
            if (bulkArray == null || bulkArray.getConsignments() == null || bulkArray.getConsignments().isEmpty()) return;
            recordDeliveryOutcome(bulkArray);
            // Kept in its own try block, so a failing push does not stop the upload request and
            // the navigation. The two flags say whether the photo and signature paths are blank.
            try {
                RiderUtils.pushDeliveryActionEvent(bulkArray, this, isBlank(bulkArray.getPhotoPath()), isBlank(bulkArray.getSignaturePath()));
            } catch (Exception e) {
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            // Order matters: rows are inserted, the upload is asked for, the count shows the new
            // rows, and then the task list opens.
            requestUpload();
            showPendingTransactions();
            RiderUtils.moveToPendingDeliveryTaskList(this, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * End of a pickup flow (complete, NPR, failure, proof): the bulk pickup array is queued as one
     * transaction per task and the rider returns to the pickup list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickupActionEvent(PickupActionEvent event) {
        try {
            BulkPickupArray bulkPickupArray = getMainLandingViewModel().getBulkPickupArray();
            // Same guard as for deliveries: no tasks, no rows and no navigation.
            if (bulkPickupArray == null || bulkPickupArray.getPickupTasks() == null || bulkPickupArray.getPickupTasks().isEmpty()) return;
            recordPickupOutcome(bulkPickupArray);
            try {
                // Reported on failure only, so navigation back to the pickup list still happens.
                RiderUtils.pushPickupActionEvent(bulkPickupArray, this);
            } catch (Exception e) {
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            requestUpload();
            showPendingTransactions();
            RiderUtils.moveToPendingPickupTaskList(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * A completed direct booking: each booking task is queued as direct_booking_success. The
     * booking screen goes on to label printing by itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDirectBookingActionEvent(DirectBookingActionEvent event) {
        try {
            BulkPickupArray bulkPickupArray = getMainLandingViewModel().getBulkPickupArray();
            // Only a null booking list stops here. An empty list queues nothing but still requests
            // an upload.
            if (bulkPickupArray == null || bulkPickupArray.getBookingTasks() == null) return;
            // Each row's counter is the base timestamp plus its index, for example T, T+1 and T+2
            // for three tasks, so every generated transaction id gets its own seed.
            long counter = RiderUtils.getCurrentTimestampLong();
            for (int i = 0; i < bulkPickupArray.getBookingTasks().size(); i++) {
                BookingTask bookingTask = bulkPickupArray.getBookingTasks().get(i);
                // Tasks without an id cannot be referenced and are skipped.
                if (bookingTask == null || bookingTask.getId() == null) continue;
                // A repeated event for the same booking does not queue it twice.
                if (dbHelper.transactionExists(bookingTask.getId(), "direct_booking_success")) continue;
                insertTransaction(bookingTask.getId(), "direct_booking_success", null, counter + i,
                        gson.fromJson(gson.toJson(bookingTask), JsonObject.class));
            }
            requestUpload();
            showPendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Arrival at a pickup location: an ADM arrival (button) is queued as adm_arrived and an arrival
     * with the task's own coordinates (slider) as arrived_at_location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArrivedAtLocationADMEvent(ArrivedAtLocationADMEvent event) {
        try {
            BulkPickupArray arrived = getMainLandingViewModel().getBulkArrivedPickupArray();
            if (arrived == null || arrived.getPickupTasks() == null || arrived.getPickupTasks().isEmpty()) return;
            // The first task decides the transaction type for every task in the array.
            PickupTask task = arrived.getPickupTasks().get(0);
            // Unlike the outcome handlers, queuePickupStateTransaction has no duplicate check, so
            // each event queues fresh rows.
            queuePickupStateTransaction(arrived, task.isADM() ? "adm_arrived" : "arrived_at_location");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetTaskADMEvent(ResetTaskADMEvent event) {
        try {
            BulkPickupArray reset = getMainLandingViewModel().getBulkResetPickupArray();
            if (reset == null || reset.getPickupTasks() == null || reset.getPickupTasks().isEmpty()) return;
            // A reset queues adm_reset for every task of the reset array.
            queuePickupStateTransaction(reset, "adm_reset");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * A failed task the rider wants to attempt again is sent to the server; the task lists are
     * fetched again once it is accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReattemptEvent(ReattemptEvent event) {
        try {
            // Without a network the request is not sent and nothing is queued for later.
            if (!RiderUtils.isNetworkConnected(this)) {
                RiderUtils.showSnackbar(drawerLayout, getString(R.string.no_internet), 0);
                return;
            }
            RiderUtils.showLoader(this);
            // The reply is handled in onRetrofitSuccess or onRetrofitError under
            // GET_REATTEMPT_FAILED_TASK_TAG.
            RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.reAttemptFailedTask(HeaderGenerator.createHeaderMap(this),
                    event.getReAttemptRequest()), Const.GET_REATTEMPT_FAILED_TASK_TAG, null, null);
        } catch (Exception e) {
            RiderUtils.removeLoader(this);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * A refreshed FCM token (FCMInstaceIDService) is sent to the server.
     */
    @Subscribe
    public void onFCMTokenRequest(FCMTokenRequest fcmTokenRequest) {
        try {
            if (RiderUtils.isNetworkConnected(this)) {
                // Without the network the token is dropped and nothing here retries it. No thread
                // mode is given, so EventBus calls this on the posting thread.
                RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.sendFCMToken(HeaderGenerator.createHeaderMap(this), fcmTokenRequest),
                        "FCM_TOKEN_REFRESH_TAG", null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * New rows were queued. GPSTrackerService starts the upload while it runs; off duty it does
     * not, so the upload is started here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDBDataSync(DBDataSync dbDataSync) {
        try {
            // Also receives this class's own requestUpload posts, since EventBus delivers sticky
            // events to subscribers that are already registered.
            showPendingTransactions();
            // The isAlive flag decides who uploads, so the upload is not started twice while the
            // tracker runs.
            if (!GPSTrackerService.isAlive) syncPendingTransactions(null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchDevSettingsScreenEvent(LaunchDevSettingsScreenEvent event) {
        // A developer-settings screen that asks to open the full settings is replaced through the
        // normal screen opening.
        openScreen(DevSettingsFragment.newInstance(), getString(R.string.fragment_dev_settings));
    }

    /**
     * A forced logout (401) ends the session at once. A logout the rider asked for uploads the
     * queue first and then logs out on the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        try {
            if (logoutEvent.isForceLogout()) {
                // A forced logout ignores the upload queue.
                RiderUtils.removeLoader(this);
                showToast(R.string.forced_logout_session);
                // Clears the crash-report user before the background services stop and the app
                // closes.
                FirebaseCrashlyticsManager.setUser("");
                RiderUtils.stopBackgroundServices(this);
                closeApp();
            } else if (dbHelper.getAllTransactions(null).size() > 0) {
                // Queued rows are uploaded first. The logout continues when the receiver gets
                // MAIN_LANDING_LOGOUT back.
                syncPendingTransactions(Const.MAIN_LANDING_LOGOUT);
            } else {
                logoutIfNothingPending();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDutyStatusChangeEvent(DutyStatusChangeEvent event) {
        // Uses the same path as the server header and the OTP screen: the preference, the duty
        // event, tracking and the views.
        updateOnDutyChange(event.isOnDuty());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttendanceEvent(AttendanceEvent event) {
        showAttendanceAlert();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripRefreshEvent(TripRefreshEvent event) {
        // Fetches without a network check; the view model handles an offline fetch.
        getMainLandingViewModel().fetchData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAllFragmentsEvent(RemoveAllFragmentsEvent event) {
        removeAllFragments(this, null);
    }

    /**
     * CN in-scan finished: back to the landing list, and the new delivery tasks are fetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCnInscanEvent(CnInscanEvent event) {
        RiderUtils.moveToMainActivity(this);
        // Returns to the landing list first, and then fetches the new tasks only when online.
        if (RiderUtils.isNetworkConnected(this)) getMainLandingViewModel().fetchData();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAppSettingsEvent(AppSettingsEvent appSettingsEvent) {
        // Removed so the same settings event is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(appSettingsEvent);
        updateAppSetting(appSettingsEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        showPendingTransactions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskListDataUpdated(TaskListDataUpdated event) {
        showPendingTransactions();
        if (frameFragContainer.getVisibility() != View.VISIBLE) updateLandingList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsignmentTransactionSyncComplete(ConsignmentTransactionSyncComplete event) {
        showPendingTransactions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickupTaskTransactionSyncComplete(PickupTaskTransactionSyncComplete event) {
        showPendingTransactions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDirectBookingSyncedEvent(DirectBookingSyncedEvent event) {
        showPendingTransactions();
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            // No thread mode is given, so this runs on the posting thread. Only the two tags below
            // are handled; every other reply is ignored.
            String tag = retrofitSuccessEvent.getTag();
            Response response = retrofitSuccessEvent.getResponse();
            if (Const.DUTY_STATUS_TAG.equalsIgnoreCase(tag)) {
                RiderUtils.removeLoader(this);
                // The body is read as a ResponseStatus. Any case of "OK" counts as success, and a
                // null body shows the duty error.
                ResponseStatus status = (ResponseStatus) response.body();
                if (status != null && "OK".equalsIgnoreCase(status.getStatus())) {
                    // Applies the direction stored by onClick, which is off duty on that path.
                    updateOnDutyChange(requestedDutyStatus);
                } else {
                    RiderUtils.showSnackbar(drawerLayout, getString(R.string.main_landing_duty_status_error), 0);
                }
            } else if (Const.GET_REATTEMPT_FAILED_TASK_TAG.equalsIgnoreCase(tag)) {
                RiderUtils.removeLoader(this);
                ReAttemptResponse reAttemptResponse = (ReAttemptResponse) response.body();
                // On success the lists are fetched again so the task shows as open.
                if (ReAttemptResponseKt.isSuccess(reAttemptResponse)) {
                    showToast(R.string.main_landing_reattempt_success);
                    getMainLandingViewModel().fetchData();
                } else {
                    RiderUtils.showSnackbar(drawerLayout, ReAttemptResponseKt.getErrorMessage(reAttemptResponse), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            String tag = retrofitErrorEvent.getTag();
            // Both tags share one error path: the loader goes away and the API message is shown. A
            // missing or blank message falls back to the generic error text.
            if (Const.DUTY_STATUS_TAG.equalsIgnoreCase(tag) || Const.GET_REATTEMPT_FAILED_TASK_TAG.equalsIgnoreCase(tag)) {
                RiderUtils.removeLoader(this);
                String message = retrofitErrorEvent.getApiError() != null ? retrofitErrorEvent.getApiError().getMessage() : null;
                RiderUtils.showSnackbar(drawerLayout, isBlank(message) ? getString(R.string.generic_error_msg) : message, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    // ---------------------------------------------------------------- recording outcomes

    /**
     * One transaction per consignment, typed as UploadDataService dispatches them: Delivered /
     * Undelivered, and success / Failed for a reverse pickup done from the delivery list. The
     * local row moves to success or failed so the lists show it as done.
     */
    private void recordDeliveryOutcome(BulkArray bulkArray) {
        // A null status becomes empty. Each consignment's own undelivered flag then decides its
        // outcome.
        String bulkStatus = bulkArray.getStatus() == null ? "" : bulkArray.getStatus();
        // Rider id, access token and trip id are stamped on the array before serialization, so
        // every row's metadata carries them.
        bulkArray.setRider_id(riderId());
        bulkArray.setAccess_token(accessToken());
        bulkArray.setTrip_id(RiderUtils.getTripId());
        CachedLocation location = GPSTrackerService.getCurrentCachedLocation(this);
        // The cached location fills in only when the screen left the latitude blank. An explicit
        // position is kept.
        if (location != null && isBlank(bulkArray.getLat())) {
            bulkArray.setLat(String.valueOf(location.getLat()));
            bulkArray.setLng(String.valueOf(location.getLng()));
            bulkArray.setAccuracy(String.valueOf(location.getAccuracy()));
            bulkArray.setLocation_captured_at(String.valueOf(location.getTimestamp()));
        }
        // Serialized once after stamping, so every consignment's row carries the same JSON of the
        // whole bulk array.
        JsonObject metaData = gson.fromJson(gson.toJson(bulkArray), JsonObject.class);
        long counter = RiderUtils.getCurrentTimestampLong();

        for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
            Consignment consignment = bulkArray.getConsignments().get(i);
            // Worked cases: status "attempted" marks every consignment Undelivered. An empty
            // status with an undelivered consignment gives Undelivered, and an empty status
            // otherwise gives Delivered. "pickup_completed" gives success and a delivered row,
            // while "not_picked_up" gives Failed and an undelivered row.
            boolean attempted = bulkStatus.equalsIgnoreCase("attempted") || bulkStatus.equalsIgnoreCase("not_picked_up")
                    || (bulkStatus.isEmpty() && consignment.isUndelivered());
            String transactionType;
            if (bulkStatus.equalsIgnoreCase("pickup_completed")) transactionType = "success";
            else if (bulkStatus.equalsIgnoreCase("not_picked_up")) transactionType = "Failed";
            else transactionType = attempted ? "Undelivered" : "Delivered";

            // A consignment that is not in the local table yet is inserted before it is updated.
            if (!dbHelper.consignmentExistsReferenceNumber(consignment.getReference_number())) {
                RiderUtils.addConsignmentInTable(dbHelper, consignment, 0);
            }
            // The local row is updated before the duplicate check, so a repeated event still
            // refreshes the stored status and JSON.
            dbHelper.updateConsignment(consignment.getReference_number(), attempted ? Const.CONSIGNMENT_STATUS_UNDELIVERED : Const.CONSIGNMENT_STATUS_DELIVERED,
                    RiderUtils.convertToJSONObject(consignment), null, null, null, null);

            // A row with the same reference number and type is already queued, so none is added.
            if (dbHelper.transactionExists(consignment.getReference_number(), transactionType)) continue;
            // Counter base plus index gives each consignment a distinct seed for a generated
            // transaction id.
            insertTransaction(consignment.getReference_number(), transactionType, consignment.getTransaction_id(), counter + i, metaData);
        }
        // Posted sticky after all rows are written. The event kind is "attempted" only for that
        // exact bulk status, and "delivered" for every other status.
        EventBus.getDefault().postSticky(new FileWriteEvent(bulkStatus.equalsIgnoreCase("attempted") ? "attempted" : "delivered", bulkArray, "",
                GPSTrackerService.getCurrentCachedLocation(this), RiderUtils.getCurrentTimestamp(), null));
    }

    /**
     * One transaction per pickup task: pickup_completed (adhoc_success for a self-added task) or
     * not_picked_up. The local task row moves to success or failed.
     */
    private void recordPickupOutcome(BulkPickupArray bulkPickupArray) {
        // Only "success", in any case, counts as success. Null and every other status are recorded
        // as failures.
        boolean success = "success".equalsIgnoreCase(bulkPickupArray.getStatus());
        // Filled in before the metadata is built, so the rider, token and location end up in every
        // row.
        fillPickupSender(bulkPickupArray);
        JsonObject metaData = pickupMetaData(bulkPickupArray);
        long counter = RiderUtils.getCurrentTimestampLong();

        for (int i = 0; i < bulkPickupArray.getPickupTasks().size(); i++) {
            PickupTask task = bulkPickupArray.getPickupTasks().get(i);
            // Example: a successful self-added task queues adhoc_success, a successful assigned
            // task pickup_completed, and any failed task not_picked_up.
            String transactionType = success ? (task.isSelfAdded() ? "adhoc_success" : "pickup_completed") : "not_picked_up";
            // A failed insert is reported, and the update and queueing below still run for the
            // task.
            try {
                if (!dbHelper.pickuptaskExistsTaskId(task.getId())) {
                    RiderUtils.addPickupTaskInTable(dbHelper, task, 0);
                }
            } catch (Exception e) {
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            // The local row becomes success or failed and keeps the task's arrival time.
            dbHelper.updatePickupTask(task.getId(), success ? "success" : "failed", RiderUtils.convertPickupToJSONObject(task),
                    null, null, null, null, null, task.getArrivalTime());

            // Duplicate check by task id and type, so a repeated event queues nothing new.
            if (dbHelper.transactionExists(task.getId(), transactionType)) continue;
            insertTransaction(task.getId(), transactionType, task.getTransaction_id(), counter + i, metaData);
        }
        // Sticky, like the delivery record. The event kind follows the same success flag as the
        // rows.
        EventBus.getDefault().postSticky(new FileWriteEvent(success ? "success" : "pickup_attempted", bulkPickupArray, "",
                GPSTrackerService.getCurrentCachedLocation(this), RiderUtils.getCurrentTimestamp(), null));
    }

    /**
     * ADM arrival and reset: one transaction per task, referenced by the task id and carrying the
     * task's transaction id, which the server echoes back.
     */
    private void queuePickupStateTransaction(BulkPickupArray bulkPickupArray, String transactionType) {
        // Both callers make sure the task list is non-empty, which pickupMetaData depends on.
        fillPickupSender(bulkPickupArray);
        JsonObject metaData = pickupMetaData(bulkPickupArray);
        long counter = RiderUtils.getCurrentTimestampLong();
        for (int i = 0; i < bulkPickupArray.getPickupTasks().size(); i++) {
            PickupTask task = bulkPickupArray.getPickupTasks().get(i);
            // No duplicate check here, so each call queues one row per task.
            insertTransaction(task.getId(), transactionType, task.getTransaction_id(), counter + i, metaData);
        }
        // Unlike the outcome handlers, this path asks for the upload and refreshes the count
        // itself.
        requestUpload();
        showPendingTransactions();
    }

    private void fillPickupSender(BulkPickupArray bulkPickupArray) {
        bulkPickupArray.setRider_id(riderId());
        bulkPickupArray.setAccess_token(accessToken());
        CachedLocation location = GPSTrackerService.getCurrentCachedLocation(this);
        // Zero latitude and zero longitude together count as unset. Only then is the cached
        // position and its timestamp used.
        if (location != null && bulkPickupArray.getLat() == 0 && bulkPickupArray.getLng() == 0) {
            bulkPickupArray.setLat(location.getLat());
            bulkPickupArray.setLng(location.getLng());
            bulkPickupArray.setLocation_captured_at(location.getTimestamp());
        }
    }

    /**
     * Self-added and large tasks carry fields that must not be sent; they are left out the same
     * way MainLandingViewModel.saveState does.
     */
    private JsonObject pickupMetaData(BulkPickupArray bulkPickupArray) {
        // The first task decides the serializer for the whole array.
        PickupTask first = bulkPickupArray.getPickupTasks().get(0);
        Gson pickupGson = gson;
        if (first.isSelfAdded() || PickupTaskExtentionsKt.isLargePickupTask(first)) {
            // A separate Gson with the exclusion strategy is built for each such call. The shared
            // instance stays default.
            pickupGson = new GsonBuilder().setExclusionStrategies(new HiddenAdhocAnnotationExclusionStrategy()).create();
        }
        // The round trip through JSON text gives a JsonObject with the excluded fields left out.
        return pickupGson.fromJson(pickupGson.toJson(bulkPickupArray), JsonObject.class);
    }

    private void insertTransaction(String referenceNumber, String transactionType, String transactionId, long counter, JsonObject metaData) {
        Transaction transaction = new Transaction();
        transaction.setReferenceNumber(referenceNumber);
        transaction.setTransactionType(transactionType);
        // The creation time is taken when the row is built, not when the event happened.
        transaction.setCreatedAt(RiderUtils.getCurrentTimestamp());
        transaction.setWorkerId(riderId());
        transaction.setAccessToken(accessToken());
        // A transaction id that came with the task or consignment is kept. A blank one is
        // generated from the counter, for example base T plus index 2 for the third consignment.
        transaction.setTransactionId(isBlank(transactionId) ? RiderUtils.generateTransactionHex(this, counter) : transactionId);
        transaction.setMetaData(metaData);
        Rider rider = dbHelper.getRider(null);
        // The org id is set only when a rider row exists.
        if (rider != null) transaction.setOrgId(rider.getOrg_id());
        dbHelper.insertTransaction(transaction);
    }

    /**
     * GPSTrackerService picks up the sticky event and starts the upload when it runs.
     */
    private void requestUpload() {
        // Sticky, so the event stays until it is consumed. This activity's onDBDataSync receives
        // it too and starts the upload when the tracker is not running.
        EventBus.getDefault().postSticky(new DBDataSync());
    }

    /**
     * Starts UploadDataService when anything is queued. serviceKey comes back in the service's
     * final broadcast, so the refresh or logout waiting for it can go on.
     */
    private void syncPendingTransactions(String serviceKey) {
        try {
            // Both the regular queue and the POD queue count as pending.
            boolean pending = dbHelper.getAllTransactions(null).size() > 0 || dbHelper.getAllPodTransactions(null).size() > 0;
            // With a key the service starts even on an empty queue, so its end broadcast still
            // resumes the refresh or logout that is waiting.
            if (!pending && serviceKey == null) return;
            Intent intent = new Intent(this, UploadDataService.class);
            if (serviceKey != null) {
                intent.putExtra("service_key", serviceKey);
                // Only keyed runs show the loader, because something waits for their end.
                RiderUtils.showLoader(this);
            }
            startService(intent);
        } catch (Exception e) {
            RiderUtils.removeLoader(this);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Logs out on the server only when the upload queue is empty, so no outcome is lost;
     * BaseActivity closes the session once the server confirms.
     */
    private void logoutIfNothingPending() {
        // Removes the loader shown by a keyed upload that ends here.
        RiderUtils.removeLoader(this);
        // Rows still queued after the upload block the logout, so no outcome is dropped.
        if (dbHelper.getAllTransactions(null).size() > 0) {
            RiderUtils.showSimpleAlert(this, getString(R.string.nav_item_logout), getString(R.string.main_landing_logout_pending_sync));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("main_landing_logout", "main_landing_logout");
        eventLog("main_landing_logout", bundle);
        // The view model's logout asks the server. Ending the session follows from that reply.
        getMainLandingViewModel().logout();
    }

    // ---------------------------------------------------------------- landing list

    private void updateLandingList() {
        try {
            // Guards calls made when the views are not bound.
            if (rvMainLanding == null) return;
            // In consolidated mode the separate Deliveries, Undelivered and Pickups items are
            // replaced by one trip task list item.
            boolean consolidated = pref("shared_pref_show_consolidated_task_list", false);

            ArrayList<GenericListItem> deliveryItems = new ArrayList<>();
            // The order of the adds is the display order within each section.
            if (!pref("hide_prepare_drs", false))
                deliveryItems.add(item(LandingListItemType.PREPARE_DRS, R.string.prepare_drs_screen_title, countPreAssignedDRS()));
            if (!pref("hide_add_consignment", false))
                deliveryItems.add(item(LandingListItemType.ADD_CONSIGNMENT, R.string.add_consignment_screen_title, 0));
            if (pref("outstation_scan", false))
                deliveryItems.add(item(LandingListItemType.OUTSTATION, R.string.outstation_scan_screen_title, 0));
            if (!consolidated) {
                // The where clauses are passed to DBHelper as written, and the counts are the
                // sizes of the lists it returns.
                deliveryItems.add(item(LandingListItemType.DELIVERIES, R.string.main_landing_deliveries, countConsignments("where status =  'incomplete'")));
                deliveryItems.add(item(LandingListItemType.UNDELIVERED, R.string.main_landing_undelivered, countConsignments("where status =  'failed' OR status =  'attempted'")));
            }
            if (pref(Const.SHOW_RTB_BUCKET, false))
                deliveryItems.add(item(LandingListItemType.RTB_BUCKET, R.string.rtb_toolbar_title, 0));
            if (pref(Const.SHARED_PREF_SHOW_FDM, false))
                deliveryItems.add(item(LandingListItemType.FDM_ACCEPTANCE, pref("IS_LTL_WORKER", false) ? R.string.main_landing_drs_acceptance : R.string.main_landing_fdm_acceptance, 0));
            if (RiderUtils.isConsignmentLoadingAllowed())
                deliveryItems.add(item(LandingListItemType.LOADING, R.string.loading, 0));
            if (RiderUtils.isQualityCheckEnabled())
                deliveryItems.add(item(LandingListItemType.QUALITY_CHECK, R.string.quality_check, 0));
            if (pref(Const.SHOW_PRINT_LABEL, false))
                deliveryItems.add(item(LandingListItemType.PRINT_LABEL, R.string.print_label, 0));
            // The performance summary item is always shown.
            deliveryItems.add(item(LandingListItemType.PERFORMANCE_ANALYSIS, R.string.summary_title, 0));

            ArrayList<GenericListItem> pudoItems = new ArrayList<>();
            if (pref(Const.SHOW_SELF_PICKUP_SECTION, false))
                pudoItems.add(item(LandingListItemType.PUDO_OPS, R.string.mainlanding_section_pudo_ops_title, 0));

            ArrayList<GenericListItem> pickupItems = new ArrayList<>();
            if (!pref("hide_prepare_prs", false))
                pickupItems.add(item(LandingListItemType.PREPARE_PRS, R.string.prepare_prs_screen_title, countPreAssignedPRS()));
            if (!consolidated && !pref("hide_pickup_task_list", false))
                pickupItems.add(item(LandingListItemType.PICKUPS, R.string.main_landing_pickups, countPickupTasks("where status =  'incomplete'")));
            if (pref(Const.SHOW_DIRECT_BOOKING, false) && !pref(Const.HIDE_ADD_BOOKING, false))
                pickupItems.add(item(LandingListItemType.ADD_BOOKING, R.string.fragment_list_booking_consignment_title, 0));

            ArrayList<GenericListItem> returnsItems = new ArrayList<>();
            if (pref(Const.SHOW_RETURNS, false))
                returnsItems.add(item(LandingListItemType.RETURNS, R.string.landing_section_returns, 0));

            ArrayList<GenericListItem> directDeliveryItems = new ArrayList<>();
            if (pref(Const.IS_DIRECT_BOOKING_WORKER_ENABLED, false))
                directDeliveryItems.add(item(LandingListItemType.CN_INSCAN, R.string.fragment_scan_pickup_consignment_title, 0));

            ArrayList<GenericListItem> tripItems = new ArrayList<>();
            if (consolidated)
                tripItems.add(item(LandingListItemType.TASK_LIST_TRIP, R.string.main_landing_task_list_trip, countConsignments("where status =  'incomplete'")));

            // Six section lists are passed in a fixed order. Clicks come back through the Kotlin
            // lambda.
            MainLandingListAdapter adapter = new MainLandingListAdapter(deliveryItems, pudoItems, pickupItems, directDeliveryItems, returnsItems, tripItems,
                    item -> {
                        onLandingItemClicked(item);
                        // The adapter's callback is a Kotlin function, so it must return Unit.
                        return Unit.INSTANCE;
                    });
            // The layout manager is set only once. Later calls just replace the adapter.
            if (rvMainLanding.getLayoutManager() == null) rvMainLanding.setLayoutManager(new LinearLayoutManager(this));
            rvMainLanding.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private GenericListItem item(LandingListItemType type, int title, int count) {
        // The count passed in is shown with the translated title.
        return new GenericListItem(type, getString(title), 0, count);
    }

    private void onLandingItemClicked(GenericListItem item) {
        // Off duty, every landing item only shows the go-on-duty snackbar.
        if (!isOnDuty()) {
            RiderUtils.showSnackbar(drawerLayout, getString(R.string.main_landing_go_on_duty_first), 0);
            return;
        }
        switch (item.getType()) {
            case PREPARE_DRS:
                // The slot-selection variant of the DRS screen opens when SHOW_DRS_SLOT_SELECTION
                // is set.
                if (RiderUtils.getSharedPrefs(this).getBoolean(Const.SHOW_DRS_SLOT_SELECTION, false))
                    openScreen(PrepareDRSFragmentWithSlotSelection.newInstance(), getString(R.string.fragment_prepare_drs));
                else
                    openScreen(PrepareDRSFragment.newInstance(), getString(R.string.fragment_prepare_drs));
                break;
            case PREPARE_PRS:
                openScreen(PreparePRSFragment.newInstance(), getString(R.string.prepare_prs_screen_title));
                break;
            case DELIVERIES:
            case TASK_LIST_TRIP:
                RiderUtils.moveToPendingDeliveryTaskList(this, false);
                // the unified task list is added without showing the container
                toggleFragmentContainerOn();
                break;
            case PUDO_OPS:
                // PUDO opens the same task list helper with its flag set to true.
                RiderUtils.moveToPendingDeliveryTaskList(this, true);
                toggleFragmentContainerOn();
                break;
            case PICKUPS:
                // The pickup list helper opens the list without a container toggle here.
                RiderUtils.moveToPendingPickupTaskList(this);
                break;
            case ADD_BOOKING:
                RiderUtils.moveToOnlineBookingTaskList(this);
                break;
            case ADD_CONSIGNMENT:
                openScreen(AddConsignmentFragmentNew.newInstance(), getString(R.string.fragment_add_consignment));
                break;
            case OUTSTATION:
                openScreen(OutstationDRSFragment.newInstance(), getString(R.string.fragment_outstation_scan));
                break;
            case UNDELIVERED:
            case UNDELIVERED_AND_RETAINED:
                openScreen(UndeliveredFragment.newInstance(), getString(R.string.fragment_undelivered_tag));
                break;
            case CN_INSCAN:
                DirectDeliveryAddConsignmentFragment directDeliveryFragment = DirectDeliveryAddConsignmentFragment.newInstance();
                Bundle directDeliveryArgs = new Bundle();
                directDeliveryArgs.putBoolean("FROM_MAINLANDING_ACTIVITY", true);
                directDeliveryFragment.setArguments(directDeliveryArgs);
                // the in-scan screens collect the scanned consignments on a fresh bulk array
                getMainLandingViewModel().setBulkDeliveryArray(new BulkArray());
                openScreen(directDeliveryFragment, getString(R.string.fragment_scan_pickup_consignment_tag));
                break;
            case PERFORMANCE_ANALYSIS:
                openScreen(RiderSummaryFragment.newInstance(), getString(R.string.fragment_rider_summary));
                break;
            case RTB_BUCKET:
                openScreen(new ReturnToBranchFragment(), "RTB_FRAGMENT_TAG");
                break;
            case PRINT_LABEL:
                openScreen(PrintLabelFragment.Companion.newInstance(), getString(R.string.print_label));
                break;
            case RETURNS:
                // Returns clears the stack first and opens the task list in RTO mode through its
                // argument.
                removeAllFragments(this, null);
                TaskListItemFragment returnsFragment = TaskListItemFragment.newInstance();
                Bundle returnsArgs = new Bundle();
                returnsArgs.putBoolean(TaskListItemFragment.isRTO_ARG, true);
                returnsFragment.setArguments(returnsArgs);
                openScreen(returnsFragment, getString(R.string.fragment_task_list_item_tag));
                break;
            case FDM_ACCEPTANCE:
                openScreen(FDMAcceptanceFragment.newInstance(), getString(R.string.main_landing_fdm_acceptance));
                break;
            case LOADING:
                openScreen(LoadingListFragment.newInstance(), "LoadingListFragment");
                break;
            case QUALITY_CHECK:
                openScreen(QualityCheckFragment.newInstance(), getString(R.string.fragment_quality_check));
                break;
        }
    }

    private void openScreen(Fragment fragment, String tag) {
        try {
            // The drawer is closed before the screen is added, and the container is shown after
            // it.
            drawerLayout.closeDrawers();
            switchFragment(getSupportFragmentManager(), fragment, tag, "ADD");
            toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private int countConsignments(String whereClause) {
        try {
            // A failing query counts as 0, so the landing list still builds.
            return dbHelper.getAllConsignments(whereClause).size();
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return 0;
        }
    }

    private int countPickupTasks(String whereClause) {
        try {
            return dbHelper.getAllPickupTasks(whereClause).size();
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return 0;
        }
    }

    private int countPreAssignedDRS() {
        try {
            // Counts pre-assigned DRS consignments for the current time.
            return dbHelper.getAllPrepareDRSConsignmentsForCurrentTime("where consignment_type =  'pre_assigned'").size();
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return 0;
        }
    }

    private int countPreAssignedPRS() {
        try {
            // Same for pre-assigned PRS tasks. A failure again counts as 0.
            return dbHelper.getAllPreparePRSTasksForCurrentTime("where consignment_type =  'pre_assigned'").size();
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return 0;
        }
    }

    // ---------------------------------------------------------------- drawer

    private void setupDrawerHeader() {
        try {
            // Without a rider row the name and code stay as laid out.
            Rider rider = dbHelper.getRider(null);
            if (rider != null) {
                tvDrawerHeaderRiderName.setText(rider.getName());
                tvDrawerHeaderRiderEmpId.setText(rider.getWorker_code());
            }
            // Shows the stored hub code, or an empty string.
            tvDrawerHeaderRiderHubName.setText(RiderUtils.getSharedPrefs(this).getString("HUB_CODE", ""));
            tvDrawerHeaderAppVersion.setText(RiderUtils.getAppVersionName(this));
            tvDrawerHeaderAppCode.setText(String.valueOf(RiderUtils.getAppVersionCode(this)));
            // A long press on the version opens the developer-settings lock screen.
            tvDrawerHeaderAppVersion.setOnLongClickListener(v -> {
                openScreen(HomeDevSettingsSecurityFragment.newInstance(), getString(R.string.fragment_dev_settings_security));
                return true;
            });
            String logoUrl = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_LOGO_URL", "");
            // The logo loads only when a URL is stored.
            if (!isBlank(logoUrl)) Glide.with(this).load(logoUrl).into(ivDrawerOrgLogo);
            String supportNumber = RiderUtils.getSharedPrefs(this).getString(Const.SHARED_PREF_SUPPORT_NUMBER, "");
            // The support line needs both the show flag and a non-blank number; otherwise it is
            // hidden.
            if (RiderUtils.getSharedPrefs(this).getBoolean(Const.SHARED_PREF_SHOW_SUPPORT_KEY, false) && !isBlank(supportNumber)) {
                tvDrawerHeaderSupportNumber.setText(getString(R.string.main_landing_support_number, supportNumber));
                tvDrawerHeaderSupportNumber.setVisibility(View.VISIBLE);
            } else {
                tvDrawerHeaderSupportNumber.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setupDrawerList() {
        try {
            // Cleared first, because updateAppSetting calls this again and items would be doubled.
            drawerItems.clear();
            // Each item's id decides what onDrawerItemClicked does, and the order of the adds is
            // the display order.
            drawerItems.add(new DrawerItem(Const.NAV_PROFILE_ID, getString(R.string.nav_item_profile), 0, 0));
            // The attendance section comes with the rider activity logging configuration.
            RiderActivityLoggingConfig loggingConfig = RiderUtils.getAppSharedPrefManger(this).getRiderActivityLoggingConfig();
            if (loggingConfig != null && loggingConfig.getShowAttendanceSection())
                drawerItems.add(new DrawerItem(Const.NAV_ATTENDANCE, getString(R.string.attendance_activity), 0, 0));
            drawerItems.add(new DrawerItem(Const.NAV_KM_READING_ID, getString(R.string.nav_item_km_reading), 0, 0));
            drawerItems.add(new DrawerItem(Const.NAV_SUMMARY_ID, getString(R.string.summary_tag), 0, 0));
            drawerItems.add(new DrawerItem(Const.NAV_SYNC_STATUS_ID, getString(R.string.sync_status_screen_title), 0, 0));
            // The COD settlement, transaction logs and historical transactions items come together
            // under one flag.
            if (pref(Const.SHARED_PREF_SHOW_COD_SCREEN, false)) {
                drawerItems.add(new DrawerItem(Const.NAV_COD_ID, getString(R.string.nav_item_cod), 0, 0));
                drawerItems.add(new DrawerItem(Const.NAV_TRANSACTION_LOG_ID, getString(R.string.nav_item_transaction_logs), 0, 0));
                drawerItems.add(new DrawerItem(Const.NAV_HISTORICAL_TRANSACTIONS_ID, getString(R.string.nav_item_historical_transactions), 0, 0));
            }
            if (pref(Const.SHARED_PREF_ALLOW_BANK_DEPOSIT, false))
                drawerItems.add(new DrawerItem(Const.NAV_CASH_BALANCE_ID, getString(R.string.cash_balance), 0, 0));
            if (pref(Const.SHOW_SMS_SYNC, false))
                drawerItems.add(new DrawerItem(Const.NAV_SMS_SYNC, getString(R.string.nav_item_sms_sync), 0, 0));
            drawerItems.add(new DrawerItem(Const.NAV_APP_VERSIONS_ID, getString(R.string.nav_item_app_versions), 0, 0));
            drawerItems.add(new DrawerItem(Const.NAV_LOCALE_PICKER_ID, getString(R.string.locale_picker_screen_title), 0, 0));
            drawerItems.add(new DrawerItem(Const.NAV_FORCE_REFRESH_ID, getString(R.string.nav_item_force_refresh), 0, 0));
            drawerItems.add(new DrawerItem(Const.NAV_EXPORT_DB_ID, getString(R.string.nav_item_export_db), 0, 0));
            // The switch-app item appears only when another package name is stored.
            if (!isBlank(RiderUtils.getSharedPrefs(this).getString(Const.OTHER_APP_PACKAGE_NAME, "")))
                drawerItems.add(new DrawerItem(Const.NAV_SWITCH_APP_ID, getString(R.string.nav_item_switch_app), 0, 0));
            // The download item appears only when a newer side-load build is stored.
            if (getLatestAppLink() != null)
                drawerItems.add(new DrawerItem(Const.NAV_DOWNLOAD_LATEST_APP_ID, getString(R.string.nav_item_download_latest_app), 0, 0));
            drawerItems.add(new DrawerItem(Const.NAV_LOGOUT_ID, getString(R.string.nav_item_logout), 0, 0));

            // Passed to the adapter, with "English" when no locale is stored.
            String currentLanguage = RiderUtils.getSharedPrefs(this).getString("current_locale", "English");
            lvDrawer.setAdapter(new DrawerAdapter(this, drawerItems, currentLanguage));
            // The item is looked up by position in drawerItems, which the adapter was built from.
            lvDrawer.setOnItemClickListener((parent, view, position, id) -> onDrawerItemClicked(drawerItems.get(position)));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void onDrawerItemClicked(DrawerItem drawerItem) {
        try {
            drawerLayout.closeDrawers();
            switch (drawerItem.getId()) {
                case Const.NAV_PROFILE_ID:
                    openProfileScreen();
                    break;
                case Const.NAV_ATTENDANCE:
                    openScreen(AttendanceFragment.Companion.newInstance(), AttendanceFragment.Companion.getTAG());
                    break;
                case Const.NAV_KM_READING_ID:
                    openScreen(KilometersLandingFragment.newInstance(), getString(R.string.fragment_kilometers_landing_tag));
                    break;
                case Const.NAV_SUMMARY_ID:
                    // The summary opens as its own activity and this one finishes.
                    startActivity(new Intent(this, SummaryActivity.class));
                    finish();
                    break;
                case Const.NAV_SYNC_STATUS_ID:
                    openScreen(SyncStatusFragment.newInstance(), getString(R.string.fragment_sync_status));
                    break;
                case Const.NAV_COD_ID:
                    openScreen(CodSettlementFragment.newInstance(), getString(R.string.nav_item_cod));
                    break;
                case Const.NAV_TRANSACTION_LOG_ID:
                    openScreen(TransactionLogsFragment.Companion.newInstance(true), "TransactionLogsFragment");
                    break;
                case Const.NAV_HISTORICAL_TRANSACTIONS_ID:
                    openScreen(HistoricalTransactionFragment.Companion.newInstance(), "HistoricalTransactionFragment");
                    break;
                case Const.NAV_CASH_BALANCE_ID:
                    openScreen(FragmentLastTransaction.newInstance(), getString(R.string.fragment_last_txns));
                    break;
                case Const.NAV_SMS_SYNC:
                    SMSDeliveryHelper.syncSMS(this);
                    break;
                case Const.NAV_APP_VERSIONS_ID:
                    openScreen(AppVersionFragment.newInstance(), getString(R.string.fragment_app_versions));
                    break;
                case Const.NAV_LOCALE_PICKER_ID:
                    startActivity(new Intent(this, LocaleActivity.class));
                    // The locale screen also replaces this activity.
                    finish();
                    break;
                case Const.NAV_FORCE_REFRESH_ID:
                    // Runs the same path as the toolbar refresh, including its network check.
                    onRefresh();
                    break;
                case Const.NAV_EXPORT_DB_ID:
                    // The export result picks the toast: the done message or the generic error.
                    showToast(RiderUtils.exportDB(this) ? R.string.main_landing_export_db_done : R.string.generic_error_msg);
                    break;
                case Const.NAV_SWITCH_APP_ID:
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(RiderUtils.getSharedPrefs(this).getString(Const.OTHER_APP_PACKAGE_NAME, ""));
                    // getLaunchIntentForPackage gives null for a package that is not installed,
                    // and the rider then sees the generic error.
                    if (launchIntent != null) startActivity(launchIntent);
                    else showToast(R.string.generic_error_msg);
                    break;
                case Const.NAV_DOWNLOAD_LATEST_APP_ID:
                    // The link is read again at click time from the stored settings.
                    RiderUtils.downloadAndInstallLatestApp(this, getLatestAppLink(), false);
                    break;
                case Const.NAV_LOGOUT_ID:
                    RiderUtils.showLogoutPopup(this, getString(R.string.nav_item_logout), getString(R.string.main_landing_logout_message),
                            getString(R.string.alert_button_pos), true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The side-load link of the stored app update, when the server offers a newer version than
     * the one running.
     */
    private String getLatestAppLink() {
        try {
            String appSetting = RiderUtils.getSharedPrefs(this).getString("APP_SETTING_OBJECT", "");
            // Without stored settings there is no link.
            if (isBlank(appSetting)) return null;
            AppUpdate appUpdate = gson.fromJson(appSetting, AppUpdate.class);
            if (appUpdate == null || isBlank(appUpdate.getApp_link_side_load()) || appUpdate.getLatest_version_code() == null) return null;
            // Example: stored latest version 42 and running version 40 give the link, while a
            // stored 40 gives null.
            return appUpdate.getLatest_version_code() > RiderUtils.getAppVersionCode(this) ? appUpdate.getApp_link_side_load() : null;
        } catch (Exception e) {
            // A parse failure counts as no link, so the drawer item is simply left out.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    // ---------------------------------------------------------------- toolbar, duty views

    private void setupToolbar() {
        try {
            TextView toolbarLabel = findViewById(R.id.tv_toolbar_label);
            if (toolbarLabel != null) {
                // Shows the organization name, or the app name when none is stored.
                toolbarLabel.setText(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_NAME", getString(R.string.app_name)));
            }
            // On the landing screen the toolbar's back button opens the drawer.
            toolBarBack.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
            View scheduledTrips = findViewById(R.id.iv_toolbar_scheduled_trips);
            if (scheduledTrips != null) {
                // The scheduled-trips icon shows only with ENABLED_SCHEDULED_TRIPS set.
                scheduledTrips.setVisibility(RiderUtils.getSharedPrefs(this).getBoolean(Const.ENABLED_SCHEDULED_TRIPS, false) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void updateDutyViews() {
        boolean onDuty = isOnDuty();
        // Every duty-dependent view is set from one read of SHIFT_ONLINE.
        llMainLandingOffline.setVisibility(onDuty ? View.GONE : View.VISIBLE);
        goOnDutyMessage.setText(onDuty ? "" : getString(R.string.main_landing_off_duty_message));
        rlMainLandingRecyclerContainer.setAlpha(onDuty ? Const.ON_DUTY_ALPHA : Const.OFF_DUTY_ALPHA);
        ivToolbarRefresh.setVisibility(onDuty ? View.VISIBLE : View.GONE);
        btDrawerShiftAction.setText(getString(onDuty ? R.string.main_landing_go_off_duty : R.string.main_landing_go_on_duty));
        // The panel button always reads go-on-duty, since its panel is shown only while off duty.
        btLandingToggleDutyStatus.setText(getString(R.string.main_landing_go_on_duty));
    }

    private boolean isOnDuty() {
        // False until a duty change or the OTP flow stores true.
        return RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
    }

    private void startLocationTracking() {
        // The isAlive flag keeps a running tracker from being started twice.
        if (!GPSTrackerService.isAlive) {
            BackgroundPermissionCheck.INSTANCE.startLocationTrackingService(this, GPSTrackerService.class);
        }
    }

    private void saveTripIds(String tripId, String hubId) {
        // trip_id and TRIP_HUB_ID are written with two separate apply calls.
        RiderUtils.getSharedPrefEditor(this).putString("trip_id", tripId).apply();
        RiderUtils.getSharedPrefEditor(this).putString("TRIP_HUB_ID", hubId).apply();
    }

    // ---------------------------------------------------------------- notifications, alerts, workers

    /**
     * Taps on push notifications (MessagingService, NotificationHelper) open the list they are
     * about, after the lists are fetched again.
     */
    private void handleNotificationIntent(Intent intent) {
        try {
            // Off duty, or without an actionNotification extra, nothing happens and the extra
            // stays.
            if (intent == null || intent.getStringExtra("actionNotification") == null || !isOnDuty()) return;
            String action = intent.getStringExtra("actionNotification");
            // Lists are fetched first when online, so the screen opened below shows the new tasks.
            if (RiderUtils.isNetworkConnected(this)) getMainLandingViewModel().fetchData();
            switch (action) {
                case "ADD_PICKUP_TASK":
                case "ADD_ADM_TASK":
                case "REMOVE_ADM_TASK":
                    RiderUtils.moveToPendingPickupTaskList(this);
                    break;
                case "ADD_DELIVERY_TASK":
                    removeAllFragments(this, null);
                    TaskListItemFragment taskListItemFragment = TaskListItemFragment.newInstance();
                    Bundle bundle = new Bundle();
                    // The TASK_LIST extra is preferred, and the Firebase extra is used when it is
                    // absent.
                    String reference = intent.getStringExtra("TASK_LIST") != null ? intent.getStringExtra("TASK_LIST") : intent.getStringExtra("Firebase");
                    bundle.putString("actionNotification", reference);
                    taskListItemFragment.setArguments(bundle);
                    openScreen(taskListItemFragment, getString(R.string.fragment_task_list_item_tag));
                    break;
                case "ADD_OPEN_PRS_TASK":
                case "ADD_PRE_ASSIGNED_PRS_TASK":
                    openScreen(PreparePRSFragment.newInstance(), getString(R.string.prepare_prs_screen_title));
                    break;
            }
            // Removed so the same intent is not acted on twice, for example when it is handled
            // again later. Unknown actions are dropped too.
            intent.removeExtra("actionNotification");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * AttendanceNotificationReceiver posts to this channel.
     */
    private void createAttendanceNotificationChannel() {
        // Notification channels exist only from Android 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id),
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(R.string.notification_channel_for_attendance));
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) manager.createNotificationChannel(channel);
        }
    }

    /**
     * NOTIF_SLOTS holds the hours of the day ("9 18 ") at which the attendance reminder fires;
     * each hour gets a daily alarm for AttendanceNotificationReceiver.
     */
    private void scheduleAttendanceAlerts() {
        try {
            String slots = RiderUtils.getSharedPrefs(this).getString("NOTIF_SLOTS", "");
            if (isBlank(slots)) return;
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) return;
            // Slots are split on whitespace: "9 18 " trims to "9 18" and gives the hours 9 and 18.
            // A non-number throws, and the remaining slots are skipped.
            for (String slot : slots.trim().split("\\s+")) {
                int hour = Integer.parseInt(slot);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // An hour already past moves to the next day. At 10:30, slot 9 fires tomorrow at
                // 09:00 and slot 18 today at 18:00.
                if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1);
                Intent intent = new Intent(this, AttendanceNotificationReceiver.class);
                // The request code is the base id plus the hour, so each hour has its own
                // PendingIntent. FLAG_UPDATE_CURRENT reuses it, so each onCreate replaces the
                // alarm instead of stacking it. Android 12 and later also require an explicit
                // mutability flag.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, Const.ATTENDANCE_NOTIFICATION_ID + hour, intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                // Repeats daily from the first trigger and can wake the device.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shows the attendance message of the app configuration once per alert.
     */
    private void showAttendanceAlert() {
        try {
            // Cleared before the dialog check, so a pending alert is consumed even when a dialog
            // is already up.
            RiderUtils.getSharedPrefEditor(this).putBoolean(Const.SHOW_ATTENDANCE_ALERT, false).apply();
            // Only one attendance dialog is shown at a time.
            if (AttendanceRuleDialog.AttendanceDialog.isAlive()) return;
            String message = RiderUtils.getSharedPrefs(this).getString("NOTIF_MESSAGE", "");
            // Falls back to the built-in attendance text when no message is configured.
            if (isBlank(message)) message = getString(R.string.attendance_notification_text);
            AttendanceRuleDialog.AttendanceDialog.newInstance(message).show(getSupportFragmentManager(), "AttendanceRuleDialog");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * With local inventory storage enabled in the app configuration, the customer inventory series
     * are refreshed in the background every ttl hours (daily without a ttl).
     */
    private void enqueueCustomerInventoryWorker() {
        try {
            String config = RiderUtils.getSharedPrefs(this).getString(Const.ENABLE_INVENTORY_STORAGE, "");
            // Without a stored configuration nothing is enqueued or cancelled.
            if (isBlank(config)) return;
            EnableInventoryLocalStorage storage = gson.fromJson(config, EnableInventoryLocalStorage.class);
            // A configuration that is disabled, or that parses to null, cancels any scheduled
            // inventory work.
            if (storage == null || !Boolean.TRUE.equals(storage.isEnabled())) {
                WorkManager.getInstance(this).cancelUniqueWork(CUSTOMER_INVENTORY_WORK);
                return;
            }
            // Example: a ttl of 6 gives a 6-hour period, while a null or zero ttl gives 24 hours.
            long hours = storage.getTtl() != null && storage.getTtl() > 0 ? storage.getTtl() : 24;
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(CustomerInventoryWorker.class, hours, TimeUnit.HOURS).build();
            // KEEP leaves an already enqueued request alone, so a changed ttl takes effect only
            // after the work is cancelled.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(CUSTOMER_INVENTORY_WORK, ExistingPeriodicWorkPolicy.KEEP, request);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    // ---------------------------------------------------------------- small helpers

    private String riderId() {
        // Empty when no rider id is stored.
        return RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
    }

    private String accessToken() {
        // Empty when no token is stored.
        return RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
    }

    private boolean pref(String key, boolean defaultValue) {
        return RiderUtils.getSharedPrefs(this).getBoolean(key, defaultValue);
    }

    private static boolean isBlank(String text) {
        // Null, empty and whitespace-only text all count as blank.
        return text == null || text.trim().isEmpty();
    }

}
