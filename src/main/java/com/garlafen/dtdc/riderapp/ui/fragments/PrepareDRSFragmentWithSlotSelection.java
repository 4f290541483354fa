/*
 * Shows the rider's pre-assigned and open consignments from the local DB, lets the rider mark
 * them, and opens the edit screen with the marked ones. onViewCreated binds views and calls
 * loadDataFromDB, which refills the two synchronized lists on a worker thread and then either
 * redraws the sectioned adapter or builds it on the UI thread. Refresh runs getAllContentAsync,
 * which sends the GET_ALL_CONSIGNMENTS call; the reply comes back over EventBus to
 * onRetrofitSuccess, which rewrites the DB in chunks and reloads the lists. The search box swaps
 * in a flat adapter over mergedList and copies marks back when it closes. The shared count of
 * marked items, set by setCount, decides whether refresh and back first ask before marks are
 * discarded.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentWithSlotSelectionAdapter;
import com.garlafen.dtdc.riderapp.adapters.PrepareDRSWithSlotSelectionSectionedAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.SetCountEvent;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PrepareDRSModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Fragment that is also the SearchView's query listener, so typing in the toolbar search box
 * drives filtering of the flat search adapter; marks live on the Consignment objects themselves
 * through getTaskIsChecked, and both adapters are given the same objects.
 */
public class PrepareDRSFragmentWithSlotSelection extends RiderFragment implements SearchView.OnQueryTextListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Found inside the toolbar in initializeToolbar rather than bound; hidden while the search box
     * is expanded and shown again when it closes.
     */
    private TextView tvToolbarTitle;

    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;

    /**
     * Acts as the toolbar back button; it collapses an open search before it triggers
     * onBackPressed.
     */
    private LinearLayout ivToolbarBack;
    /**
     * Set from RiderApplication in onViewCreated before loadDataFromDB starts, because the DB
     * worker thread and the refresh worker both read it.
     */
    DBHelper dbHelper;

    @BindView(R.id.rv_prepare_drs_screen)
    RecyclerView rvPrepareDRSScreen;

    @BindView(R.id.rl_prepare_drs_full_layout)
    RelativeLayout rlPrepareDRSFullLayout;

    @BindView(R.id.tv_prepare_drs_last_sync)
    TextView tvPrepareDRSLastSync;

    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;

    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;

    @BindView(R.id.v_prepare_drs_header_divider)
    View vPrepareDrsHeaderDivider;

    @BindView(R.id.in_prepare_drs_heading)
    LinearLayout llPrepareDRSHeader;
    /**
     * One buffer reused for debug log lines; each use ends with setLength(0) so the next message
     * starts empty.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    @BindView(R.id.tv_prepare_drs_header_upper_total_count)
    TextView tvPrepareDRSHeaderUpperTotalCount;

    @BindView(R.id.tv_prepare_drs_header_upper_mark_count)
    TextView tvPrepareDRSHeaderUpperMarkCount;

    /**
     * Where-clause buffer used only by the refresh worker in onRetrofitSuccess; loadDataFromDB
     * builds its own local one so the two threads do not share text.
     */
    StringBuilder whereClause = new StringBuilder();
    /**
     * True only after the positive button of the data-loss popup; onBackPressed reads it to let
     * the screen close while marks exist, and each list reload sets it back to false.
     */
    boolean shouldContinueBack = false;

    @BindView(R.id.ll_prepare_drs_lower_buttons_scan_done)
    LinearLayout llPrepareDRSScanDone;

    @BindView(R.id.ll_prepare_drs_lower_done)
    LinearLayout llPrepareDrsLowerDone;

    @BindView(R.id.v_prepare_drs_lower_buttons_divider)
    View vPrepareDrsLowerDivider;

    @BindView(R.id.ll_prepare_drs_scan)
    LinearLayout llPrepareDrsScan;

    private PrepareDRSWithSlotSelectionSectionedAdapter prepareDRSSectionedAdapter;

    private GeneralConsignmentWithSlotSelectionAdapter generalConsignmentAdapter;

    /**
     * True from the moment the search icon is tapped until the search closes; a successful refresh
     * checks it to collapse the search and restore the sectioned view.
     */
    private boolean isSearchOn;

    /**
     * Body of the refresh worker; onDestroyView interrupts its thread only when both this and the
     * thread are set.
     */
    private Runnable getConsignmentsRunnable = null;

    /**
     * Thread running the refresh worker; its interrupted flag is checked before the DB flush,
     * before the UI update, and several times inside the UI runnable, so an interrupt from
     * onDestroyView stops further work at the next check.
     */
    private Thread threadGetDRSRunnable;

    SearchView searchView;

    /**
     * Number of marked consignments in both lists, written by setCount and zeroed by a refresh;
     * any value above zero makes refresh and back show the data-loss popup first.
     */
    public int count = 0;

    /**
     * Holds the ButterKnife binding; onCreateView and onViewCreated both bind, so the later
     * binding is the one kept and released in onDestroyView.
     */
    private Unbinder unbinder;

    List<Consignment> consignmentList; //List of open consignments

    List<Consignment> preAssignedTaskList;  //Consignments on which tasks have been pre-assigned

    ArrayList<Consignment> selectedList; //Checkbox checked consignments(both parent tasks and consignments)

    ArrayList<Consignment> mergedList; //Pre-assigned and open consignments combined for the search view

    /**
     * Takes no arguments; everything the screen shows is read from the DB or the server after the
     * view is created.
     */
    public static PrepareDRSFragmentWithSlotSelection newInstance() {
        return new PrepareDRSFragmentWithSlotSelection();
    }


    /**
     * Order matters here: views are bound before the toolbar is set up, the lists exist before
     * loadDataFromDB clears them, and dbHelper is set before the worker thread reads it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // EventBus refuses a second registration of the same subscriber, so the check guards
            // against a view being recreated while this fragment is still registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            unbinder = ButterKnife.bind(this, view);
            // When the shared-preference flag disable_adhoc_cn_creation_in_drs is true the scan
            // button is hidden, so no consignment can be added by scanning from this screen.
            Boolean adhoccnDisableEnabled = RiderUtils.getSharedPrefs(getContext()).getBoolean("disable_adhoc_cn_creation_in_drs", false);
            ViewExtentionsKt.toggleVisibleGone(llPrepareDrsScan, !adhoccnDisableEnabled);

            // Lists are created only when null, so an instance that keeps its fields across a view
            // rebuild reuses them; the synchronized wrappers matter because worker threads add to
            // them while the UI thread reads them.
            if (consignmentList == null) {
                consignmentList = Collections.synchronizedList(new ArrayList<>());
            }
            if (preAssignedTaskList == null) {
                preAssignedTaskList = Collections.synchronizedList(new ArrayList<>());
            }
            if (mergedList == null) {
                mergedList = new ArrayList<>();
            }
            // Always a fresh list; it is rebuilt from the marks on each done tap and passed to the
            // edit screen.
            selectedList = new ArrayList<>();
            isSearchOn = false;
            dbHelper = RiderApplication.getDbHelper();
            initializeToolbar();
            // Returns at once; the lists are filled on a worker thread and the view is built or
            // redrawn later on the UI thread.
            loadDataFromDB();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Only passes the flag to the superclass.
     */
    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    /**
     * Wires the toolbar: search open and close switch between the flat and sectioned adapters, and
     * back collapses the search before leaving the screen.
     */
    private void initializeToolbar() {
        try {
            tvToolbarTitle = toolbar.findViewById(R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);

            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            searchView.setVisibility(View.VISIBLE);
            // Opening the search hides the title and back button to make room and moves the list
            // onto the flat adapter built from both lists.
            searchView.setOnSearchClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                    switchAdapterToSearchView();
                }
            });

            // Returning false lets SearchView run its default close, which clears the text and
            // collapses the box after the sectioned view is restored.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    isSearchOn = false;
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);

                    switchAdapterToNormalView();

                    return false;
                }
            });
            searchView.setOnQueryTextListener(this);

            tvToolbarTitle.setText(getResources().getString(R.string.prepare_drs_screen_title));
            ivToolbarRefresh.setVisibility(View.VISIBLE);
            // A first tap with the search open only collapses it, which fires the close listener;
            // a tap with it collapsed goes through the fragment's own back handling.
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                    } else {
                        onBackPressed();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Logs the search query string as an analytics event
     */
    private void pushPrepareDRSSearchEvent(String searchString) throws Exception {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("search_query", searchString);
            ((RiderActivity) getActivity()).eventLog("prepare_drs_search_query", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }


    /**
     * Inflates the screen layout and binds views; onViewCreated binds again on the same view and
     * holds the rest of the setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prepare_drs, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    /**
     * Collects marked items into selectedList with pre-assigned ones first, then opens the edit
     * screen directly when every pre-assigned item is marked or asks first when some are not; with
     * nothing marked it does nothing but still logs the done event.
     */
    @OnClick(R.id.tv_prepare_drs_scan_done)
    public void onDoneClicked() {
        try {
            //Collect marked consignments and tasks from consignmentList and preAssignedTaskList into selectedList
            //One final list is better than having two individual ones to pass to the next screen
            selectedList.clear();
            RiderUtils.hideSoftKeyboard(getRiderActivity(), searchView);
            for (Consignment consignmentCopy : preAssignedTaskList) {
                if (consignmentCopy.getTaskIsChecked()) {
                    selectedList.add(consignmentCopy);
                }
            }
            for (Consignment consignmentCopy : consignmentList) {
                if (consignmentCopy.getTaskIsChecked()) {
                    selectedList.add(consignmentCopy);
                }
            }

            // With no marks the tap opens nothing and shows nothing; for example, 0 marked of 12
            // leaves the rider on this screen.
            if (selectedList.size() != 0) {
                // For example, 3 pre-assigned with 2 marked shows the popup, while 3 of 3 marked,
                // or no pre-assigned items at all, goes straight on.
                if (areAllPreassignedTaskedMarked()) {
                    continueWithOrWithoutPreassignedTasks();

                } else {
                    //Show popup to warn user that not all pre-assigned tasks are marked and then continue accordingly
                    notAllPreassignedTasksMarkedPopup();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Logged after the try block, so the event is recorded whether or not a screen was opened.
        Bundle bundle = new Bundle();
        bundle.putString("prepare_drs_done", "prepare drs done");
        ((RiderActivity) getActivity()).eventLog("prepare_drs_done", bundle);
    }

    /**
     * Returns true for an empty pre-assigned list, false at the first unmarked item, and false if
     * reading the list throws.
     */
    private boolean areAllPreassignedTaskedMarked() {
        try {
            for (Consignment listItem : preAssignedTaskList) {
                if (!listItem.getTaskIsChecked()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Offline shows a snackbar and does nothing else; online with marks asks before refreshing,
     * since a reload resets every mark; online with no marks fetches at once.
     */
    @OnClick(R.id.iv_toolbar_refresh)
    public void onRefresh() {
        try {
            logStringBuilder.append("hello hello ").append(count);
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            pushPrepareDRSRefreshEvent();

            // A static connectivity flag read without waiting; getAllContentAsync checks the
            // network again before the call is sent.
            if (NetworkReceiver.isConnected) {
                // count can read 0 for a moment while setCount's worker is still recounting, in
                // which case the refresh starts without the popup.
                if (count > 0) {
                    shouldContinueWithoutSaving(false);
                } else {
                    getAllContentAsync getAllContentAsync = new getAllContentAsync();
                    getAllContentAsync.execute();
                }
            } else {
                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.no_internet), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /* Logs the prepare drs refresh analytics event*/
    private void pushPrepareDRSRefreshEvent() {
        try {
            Bundle runsheetBundle = new Bundle();
            runsheetBundle.putString("prepareDRS_refresh", "refresh prepare drs");
            ((RiderActivity) getActivity()).eventLog("prepareDRS_refresh", runsheetBundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    // Marks or unmarks all the pre-assigned consignments in recyclerview.
    public void selectAllPreassigned(boolean isCompleted) {
        try {
            for (Consignment listItem : preAssignedTaskList) {

                listItem.setTaskIsChecked(isCompleted);
                listItem.setSelection_time(RiderUtils.getCurrentTimestampLong());
            }
            setCount();
            if (prepareDRSSectionedAdapter != null) {
                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    //Loads the fragment's lists from the local DB
    private void loadDataFromDB() {
        try {
            // Cleared on the calling thread, so the lists are empty until the worker has refilled
            // them from the DB.
            preAssignedTaskList.clear();
            consignmentList.clear();
            // The lists are cleared on the calling thread and refilled on a worker thread.
            // whereClause is a buffer of this worker's own.
            final Thread getCalCursorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                    StringBuilder whereClause = new StringBuilder();
                    whereClause.setLength(0);
                    // Produces the clause where consignment_type = 'pre_assigned', the same tag
                    // the refresh worker stores pre-assigned rows under; the open clause below
                    // uses open_consignments the same way.
                    whereClause.append("where ");
                    whereClause.append("consignment_type").append(" =  '").
                            append("pre_assigned").append("'");

                    preAssignedTaskList.addAll(dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString()));

                    whereClause.setLength(0);
                    whereClause.append("where ");
                    whereClause.append("consignment_type").append(" =  '").
                            append("open_consignments").append("'");

                    consignmentList.addAll(dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString()));

                    whereClause.setLength(0);

                    // Every reload starts with nothing marked, which is why refresh and back ask
                    // first when count is above zero.
                    for (Consignment consignmentCopy : preAssignedTaskList) {
                        consignmentCopy.setTaskIsChecked(false);
                    }
                    for (Consignment consignmentCopy : consignmentList) {
                        consignmentCopy.setTaskIsChecked(false);
                    }

                    // A detached fragment has no activity, so the worker stops here without
                    // touching any view.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stops if the view was destroyed or the activity is gone between the
                            // DB read and this UI-thread run.
                            if (getView() == null || getRiderActivity() == null) {
                                return;
                            }
                            // With an adapter already attached to the current list view, only a
                            // redraw is needed. Otherwise the lists go to the activity and the view
                            // is built.
                            if (prepareDRSSectionedAdapter != null && rvPrepareDRSScreen.getAdapter() != null) {
                                prepareDRSSectionedAdapter.notifyDataSetChanged();
                                setCount();
                                RiderUtils.removeLoader(getRiderActivity());

                                // The last-sync time is stored as a millisecond string; an empty
                                // value hides the label instead of showing a time.
                                String lastSynced = getRiderActivity() != null ? RiderUtils.getSharedPrefs(getRiderActivity()).getString("prepare_drs_screen_sync_time", "") : "";


                                if (!lastSynced.equals("")) {
                                    Long tsLong = Long.parseLong(lastSynced);

                                    tvPrepareDRSLastSync.setVisibility(View.VISIBLE);
                                    // Pattern gives day/month/year, then two spaces and a 12-hour
                                    // time with an AM/PM marker.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  hh:mm aa");
                                    String lastSyncText = getString(R.string.last_sync);
                                    String lastSyncTime = sdf.format(new Date(tsLong));
                                    tvPrepareDRSLastSync.setText(lastSyncText + "  " + lastSyncTime);
                                } else {
                                    tvPrepareDRSLastSync.setVisibility(View.GONE);
                                }

                                // The lists were just reloaded unmarked, so a later back with
                                // marks must ask again.
                                shouldContinueBack = false;

                            } else {
                                // First load for this view: the lists go to the activity, then
                                // either the empty view or a new sectioned adapter is shown, and
                                // the counts are filled in.
                                updateActivityLists();
                                setUpRecyclerView();
                                setCount();
                                RiderUtils.removeLoader(getRiderActivity());
                            }
                        }
                    });
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
            getCalCursorThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /* Updating the activity lists using the two local lists*/
    public void updateActivityLists() {

        try {
            ((MainLandingActivity) getActivity()).updatePreAssignedConsignments(preAssignedTaskList);
            ((MainLandingActivity) getActivity()).updateOpenConsignments(consignmentList);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Receives every successful network reply on the bus and acts only on this screen's
     * GET_ALL_CONSIGNMENTS reply with status OK, which it hands to a new worker thread that
     * rewrites the DB and reloads the lists.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response apiResponse = event.getResponse();
            String calledFor = event.getTag();
            // Other screens' replies share this bus, so any other tag is ignored.
            if (!calledFor.equalsIgnoreCase("GET_ALL_CONSIGNMENTS")) {
                return;
            }
            // A reply that arrives after the screen is hidden is dropped, and the DB is left
            // unchanged.
            if (getActivity() == null || !isVisible())
                return;

            logStringBuilder.append("Relax i got this: ").append(event.getTag());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            switch (calledFor) {
                case "GET_ALL_CONSIGNMENTS": {
                    // A null body throws here and falls to the outer catch, which reloads the
                    // lists from the DB and shows an error snackbar.
                    final PrepareDRSModel prepareDRSModel = (PrepareDRSModel) apiResponse.body();
                    // Any status other than OK, compared without case, removes the loader and
                    // shows the could-not-connect message without touching the DB.
                    if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {

                        getConsignmentsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Checked before the flush, so an interrupted refresh never
                                // reaches the DB at all.
                                if (threadGetDRSRunnable.isInterrupted()) {
                                    return;
                                }

                                try {
                                // Flush runs before any insert, so the rows written below come
                                // only from this reply.
                                dbHelper.flushAllPrepareDRSConsignments();

                                List<Consignment> preAssignedTasks = prepareDRSModel.getData().getPreassigned();
                                List<Consignment> consignments = prepareDRSModel.getData().getOpen();

                                // Insert into the DB in chunks of 100
                                for (int i = 0; i < preAssignedTasks.size(); i = i + 100) {
                                    int j = i + 100;
                                    if (j >= preAssignedTasks.size()) {
                                        j = preAssignedTasks.size();
                                    }
                                    // subList is a view on the reply's list, so each chunk is
                                    // passed without copying the items.
                                    List<Consignment> tempTaskList = preAssignedTasks.subList(i, j);
                                    // The pre_assigned tag stored here is the value the where
                                    // clauses select on when the lists are read back.
                                    dbHelper.insertAllPrepareDRSConsignments(tempTaskList, "pre_assigned");
                                }

                                for (int i = 0; i < consignments.size(); i = i + 100) {
                                    int j = i + 100;
                                    if (j >= consignments.size()) {
                                        j = consignments.size();
                                    }
                                    List<Consignment> tempTaskList = consignments.subList(i, j);
                                    dbHelper.insertAllPrepareDRSConsignments(tempTaskList, "open_consignments");
                                }

                                // The lists are refilled from the DB with the same where clauses
                                // as loadDataFromDB, then pushed to the activity on the UI thread
                                // below.
                                whereClause.setLength(0);
                                whereClause.append("where ");
                                whereClause.append("consignment_type").append(" =  '").
                                        append("pre_assigned").append("'");

                                final List<Consignment> freshPreassigned = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());

                                whereClause.setLength(0);

                                // Builds the open clause inline with the same text as in
                                // loadDataFromDB.
                                final List<Consignment> freshOpen = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime("where " + "consignment_type" + " =  '" + "open_consignments" + "'");

                                if (threadGetDRSRunnable.isInterrupted()) {
                                    return;
                                }

                                try {
                                    // A null activity here throws into the catch below, which
                                    // shows the failed-to-refresh snackbar and removes the loader.
                                    getRiderActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (threadGetDRSRunnable.isInterrupted()) {
                                                    return;
                                                }
                                                // Refilled in place with the DB rows, so the
                                                // activity receives these list objects when
                                                // updateActivityLists runs next.
                                                preAssignedTaskList.clear();
                                                preAssignedTaskList.addAll(freshPreassigned);
                                                consignmentList.clear();
                                                consignmentList.addAll(freshOpen);
                                                updateActivityLists();

                                                if (prepareDRSSectionedAdapter != null) {

                                                    // With an adapter in place, the fields are pointed
                                                    // at the new lists that
                                                    // RiderUtils.filterConsignmentsByTimeSlot returns
                                                    // from the reply, while the activity keeps the
                                                    // DB-read lists it was given just above.
                                                    preAssignedTaskList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getPreassigned());
                                                    consignmentList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getOpen());

                                                    prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);

                                                    // Total shown in the header, for example 4
                                                    // pre-assigned and 6 open give 10.
                                                    int cnCount = preAssignedTaskList.size() + consignmentList.size();

                                                    if (threadGetDRSRunnable.isInterrupted()) {
                                                        return;
                                                    }

                                                    if (cnCount == 0)
                                                        tvPrepareDRSHeaderUpperTotalCount.setText("0");
                                                    else
                                                        tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(cnCount));

                                                    tvPrepareDRSHeaderUpperMarkCount.setText("0");
                                                    // The new lists come straight from the response and
                                                    // are unmarked, so the mark count is zeroed here
                                                    // directly. shouldContinueBack = false makes back
                                                    // prompt again once items are marked.
                                                    count = 0;
                                                    shouldContinueBack = false;

                                                    if (threadGetDRSRunnable.isInterrupted()) {
                                                        return;
                                                    }

                                                    // A search open during refresh is collapsed, so the
                                                    // flat adapter over the old merged list is replaced
                                                    // by the sectioned one.
                                                    if (isSearchOn) {
                                                        switchAdapterToNormalView();
                                                        searchView.setIconified(true);
                                                        isSearchOn = false;
                                                        RiderUtils.hideSoftKeyboard(getRiderActivity(), rvPrepareDRSScreen);
                                                    }

                                                    if (threadGetDRSRunnable.isInterrupted()) {
                                                        return;
                                                    }

                                                    RiderUtils.removeLoader(getRiderActivity());
                                                    RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", 0);
                                                    Log.d("hello", "refresh done, list updated");
                                                } else {
                                                    // No adapter yet, so the view is built from the
                                                    // DB-read lists, or the empty view is shown when
                                                    // both are empty.
                                                    setUpRecyclerView();
                                                    setCount();
                                                    RiderUtils.removeLoader(getRiderActivity());
                                                }
                                                try {
                                                    // Stores the sync time under this screen's key; a
                                                    // failure is only printed and does not undo the
                                                    // refresh.
                                                    getRiderActivity().updateLastSync("prepare_drs_screen_sync");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d("hello", "refresh error");

                                    if (threadGetDRSRunnable.isInterrupted()) {
                                        return;
                                    }

                                    RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "Failed to refresh DRS", 0);
                                    RiderUtils.removeLoader(getRiderActivity());
                                }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                    if (getRiderActivity() != null) {
                                        getRiderActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                RiderUtils.removeLoader(getRiderActivity());
                                            }
                                        });
                                    }
                                }
                            }
                        };
                        // Each OK reply starts a new thread and replaces the field, so only the
                        // newest thread is interrupted by onDestroyView.
                        threadGetDRSRunnable = new Thread(getConsignmentsRunnable);
                        threadGetDRSRunnable.start();
                    } else {
                        RiderUtils.removeLoader(getRiderActivity());
                        RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.could_not_connect), 0);
                    }
                    break;

                }
            }
        } catch (Exception e) {
            // Falls back to the stored lists: reload from the DB, push them to the activity,
            // remove the loader and show a short error.
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            loadDataFromDB();
            updateActivityLists();
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "error", 0);
        }
    }

    /**
     * Removes the loader for any failed call, then acts only on this screen's own list fetch while
     * it is visible.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            String calledFor = event.getTag();
            RiderUtils.removeLoader(getRiderActivity());

            // Only a failed fetch of this screen's own list reloads it: another screen's error (a
            // scan the server refused) must not wipe the marks made so far.
            if (getActivity() == null || !isVisible() || !calledFor.equalsIgnoreCase("GET_ALL_CONSIGNMENTS"))
                return;

            // The DB still holds the last stored reply, so the screen shows that list, with marks
            // reset, after a failed fetch.
            loadDataFromDB();
            updateActivityLists();

            switch (calledFor) {
                case "GET_ALL_CONSIGNMENTS":
                    try {
                        // Shows the server's message when it is neither null nor empty, otherwise
                        // the generic error text.
                        if (error.getMessage() != null && !error.getMessage().equals("")) {
                            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, error.getMessage(), 0);
                        } else {
                            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getString(R.string.generic_error_msg), 0);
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

    /**
     * Only calls the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    // Setting up the recycler view in the activity to store all the consignemnts and the parent tasks
    private void setUpRecyclerView() {
        try {
            if ((preAssignedTaskList == null || preAssignedTaskList.isEmpty()) &&
                    (consignmentList == null || consignmentList.isEmpty())) {

                showEmptyView();
                Log.d("hello", "hello, show me empty view");

            } else {
                showRecyclerView();
                Log.d("hello", "hello, show me the list");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Builds a new sectioned adapter around the current list objects each time it is called, and
     * starts mergedList as a new empty list.
     */
    private void showRecyclerView() {
        emptyView.setVisibility(View.GONE);
        rvPrepareDRSScreen.setVisibility(View.VISIBLE);

        //Passing both lists to the adapter for separate handling
        mergedList = new ArrayList<>();
        prepareDRSSectionedAdapter = new PrepareDRSWithSlotSelectionSectionedAdapter(getRiderActivity(), this, preAssignedTaskList, consignmentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getRiderActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPrepareDRSScreen.setLayoutManager(layoutManager);
        rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);

        logStringBuilder.append("setting up new adapter: ").append(preAssignedTaskList.size()).append(" & consig: ").append(consignmentList.size());
        Log.d("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);
    }

    /**
     * Also removes the loader, since the empty view can come straight from a load that showed one.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        tvNoDataAvailable.setText(R.string.EmptyView_Text);
        rvPrepareDRSScreen.setVisibility(View.GONE);
        RiderUtils.removeLoader(getRiderActivity());
    }


    /**
     * Hides the section header and shows one flat list with the pre-assigned items first, then the
     * open ones; the list holds the same Consignment objects, not copies, and when mergedList is
     * null it is only created and the sectioned adapter stays.
     */
    public void switchAdapterToSearchView() {
        try {
            llPrepareDRSHeader.setVisibility(View.GONE);
            vPrepareDrsHeaderDivider.setVisibility(View.GONE);

            if (mergedList == null) {
                mergedList = new ArrayList<>();
            } else {
                mergedList.clear();
                mergedList.addAll(preAssignedTaskList);
                mergedList.addAll(consignmentList);
                generalConsignmentAdapter = new GeneralConsignmentWithSlotSelectionAdapter(this, mergedList, true, false);
                rvPrepareDRSScreen.setAdapter(generalConsignmentAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Restores the header and, when the search held items, writes each marked item from the flat
     * adapter's list back into whichever list contains it, matched by equals, then re-attaches the
     * sectioned adapter.
     */
    public void switchAdapterToNormalView() {
        try {
            llPrepareDRSHeader.setVisibility(View.VISIBLE);
            vPrepareDrsHeaderDivider.setVisibility(View.VISIBLE);

            // An empty merged list means no flat adapter was attached, so only the header is
            // restored and the sectioned adapter stays in place.
            if (mergedList == null || mergedList.isEmpty()) {
                return;
            } else {
                // Reads the searched list from the flat adapter; the loop then walks that list
                // instead of the full merged one.
                ArrayList<Consignment> mergedOnSearchList = generalConsignmentAdapter.returnSearchedList();

                this.mergedList = mergedOnSearchList;

                for (Consignment combinedListItem : mergedList) {

                    // Only marked items are written back, at the index of the first equal item; an
                    // item unmarked in search is not written here.
                    if (preAssignedTaskList.contains(combinedListItem)) {
                        if (combinedListItem.getTaskIsChecked()) {
                            preAssignedTaskList.set(preAssignedTaskList.indexOf(combinedListItem), combinedListItem);

                        }
                    }
                    if (consignmentList.contains(combinedListItem)) {
                        if (combinedListItem.getTaskIsChecked()) {
                            consignmentList.set(consignmentList.indexOf(combinedListItem), combinedListItem);

                        }
                    }
                }

                prepareDRSSectionedAdapter.notifyDataSetChanged();
                rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Clears the lists, releases the binding and the bus registration, and interrupts the refresh
     * thread so a pending UI update stops at its next check.
     */
    @Override
    public void onDestroyView() {
        try {
            preAssignedTaskList.clear();
            consignmentList.clear();
            selectedList.clear();

            if (unbinder != null) {
                unbinder.unbind();
            }
            EventBus.getDefault().unregister(this);
            // Asks the activity to rebuild its options menu once this screen's view is gone.
            getActivity().invalidateOptionsMenu();

            if (threadGetDRSRunnable != null && getConsignmentsRunnable != null) {
                threadGetDRSRunnable.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    // Code for handling back click event
    @Override
    public String onBackPressed() {
        try {
            if (!searchView.isIconified()) {
                // Clears the query without submitting it before collapsing, so no search event is
                // logged.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                return getString(R.string.fragment_prepare_drs);
            } else if (count > 0) {
                // Set only by the popup's positive button, which is what lets this second call
                // leave.
                if (shouldContinueBack) {
                    String tag = "";
                    if (isVisible()) {
                        removeSelf((RiderActivity) getActivity(), this);
                        ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                        tag = getString(R.string.fragment_prepare_drs);
                    }
                    return tag;
                } else {
                    // Shows the data-loss popup; its positive button sets shouldContinueBack and
                    // calls this method again, which then closes the screen.
                    shouldContinueWithoutSaving(true);
                    return getString(R.string.fragment_prepare_drs);
                }
            } else {
                String tag = "";
                if (isVisible()) {
                    removeSelf((RiderActivity) getActivity(), this);
                    ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                    tag = getString(R.string.fragment_prepare_drs);
                }
                return tag;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Logs a non-blank submitted query for analytics and returns false so SearchView keeps its
     * default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null && !query.trim().equalsIgnoreCase("")) {
            try {
                pushPrepareDRSSearchEvent(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Filters the flat adapter as the text changes; an empty text passes an empty filter, and with
     * no flat adapter yet the change is left unhandled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            if (generalConsignmentAdapter == null) {
                return false;
            }
            if (TextUtils.isEmpty(newText)) {
                generalConsignmentAdapter.filter("");
            } else {
                if (newText.length() > 0) {
                    generalConsignmentAdapter.filter(newText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return true;
    }

    /**
     * Pushes the current lists to the activity, then opens the scan screen in bulk-scan mode
     * asking for a time slot; its changes come back through onScanCompleted.
     */
    @OnClick(R.id.ll_prepare_drs_scan)
    public void onClick() {
        try {
            pushPrepareDRSScanEvent();
            ScanFragment fragment = ScanFragment.newInstance();

            updateActivityLists();

            final Bundle bundle = new Bundle();
            // The scan type PREPARE_DRS_BULK_SCAN and the TAKE_TIME_SLOT flag are read by
            // ScanFragment.
            bundle.putString("SCAN_TYPE", "PREPARE_DRS_BULK_SCAN");
            bundle.putBoolean("TAKE_TIME_SLOT", true);
            fragment.setArguments(bundle);

            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_scan), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /* Logs the prepare drs scan analytics event*/
    private void pushPrepareDRSScanEvent() {
        try {
            Bundle runsheetBundle = new Bundle();
            runsheetBundle.putString("prepareDRS_scan", "scan to prepare drs");
            ((RiderActivity) getActivity()).eventLog("prepareDRS_scan", runsheetBundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * count is zeroed on the calling thread, then set from a full recount on a worker thread, so a
     * read of count in the meantime can see 0. For example, 2 marked pre-assigned and 3 marked
     * open out of 10 show "5" and "10".
     */
    public void setCount() {
        try {
            count = 0;
            final Thread getCalCursorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int marked = 0;
                        for (Consignment consignment : preAssignedTaskList) {
                            if (consignment.getTaskIsChecked()) {
                                marked++;
                            }
                        }
                        for (Consignment consignment : consignmentList) {
                            if (consignment.getTaskIsChecked()) {
                                marked++;
                            }
                        }
                        // Written on the worker thread in one assignment after counting both
                        // lists, so no partial tally is ever stored.
                        count = marked;

                        // Stops before posting to the UI when the activity is finishing or the
                        // fragment is hidden or being removed; the same test repeats on the UI
                        // thread because that state can change in between.
                        if (getRiderActivity().isFinishing() || (!isVisible()) || isRemoving()) {
                            return;
                        }

                        getRiderActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (getRiderActivity().isFinishing() || (!isVisible()) || isRemoving()) {
                                        return;
                                    }
                                    tvPrepareDRSHeaderUpperMarkCount.setText(String.valueOf(count));
                                    // The total is read when the UI runnable runs, so it reflects
                                    // the list sizes at that moment.
                                    int temp = preAssignedTaskList.size() + consignmentList.size();
                                    tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(temp));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            getCalCursorThread.start();
        } catch (
                Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    //Show popup, if user click done without marking all the pre-assigned consignments
    public void notAllPreassignedTasksMarkedPopup() {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getRiderActivity());
            builder1.setMessage(getResources().getString(R.string.preassigned_consignments_skipped));
            builder1.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            continueWithOrWithoutPreassignedTasks();
                            dialog.dismiss();
                        }
                    });

            builder1.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    //Opens the edit consignments screen with the marked consignments on click done
    public void continueWithOrWithoutPreassignedTasks() {
        try {
            selectedList.clear();
            for (Consignment consignmentCopy : preAssignedTaskList) {
                if (consignmentCopy.getTaskIsChecked()) {
                    selectedList.add(consignmentCopy);
                }
            }

            for (Consignment consignmentCopy : consignmentList) {
                if (consignmentCopy.getTaskIsChecked()) {
                    selectedList.add(consignmentCopy);
                }
            }

            //Open edit cn screen
            EditConsignmentsFragmentWithSlotSelection fragment = EditConsignmentsFragmentWithSlotSelection.newInstance();
            final Bundle editCnsBundle = new Bundle();
            editCnsBundle.putSerializable("selected_list", selectedList);
            editCnsBundle.putString("title_text", getResources().getString(R.string.prepare_drs_screen_title));

            fragment.setArguments(editCnsBundle);

            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_edit_consignment), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs for any SetCountEvent: reads the lists back from the activity, recounts, and redraws
     * the existing adapter or builds the view for the first time.
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent setCountEvent) {
        try {
            Log.d("hello", "outstation scan complete event triggered");
            updateListsFromScanFragment();
            setCount();

            if (prepareDRSSectionedAdapter != null) {
                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
            } else {
                setUpRecyclerView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    // Update the local lists using same list in the main activity
    public void updateListsFromScanFragment() {
        try {
            preAssignedTaskList = ((MainLandingActivity) getActivity()).getUpdatedPreAssignedConsignments();
            consignmentList = ((MainLandingActivity) getActivity()).getUpdatedOpenConsignments();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Asks before discarding marks; the positive button continues to back or to refresh depending
     * on isOnBackPressed, and the negative button keeps the screen and its marks.
     */
    public void shouldContinueWithoutSaving(final boolean isOnBackPressed) {
        try {
            RiderUtils.showSimplePopup(getRiderActivity(), getString(R.string.alert_popup_title), getString(R.string.selected_data_loss_msg), getString(R.string.alert_button_pos), getString(R.string.alert_button_neg), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Set before onBackPressed is called, because that method reads it to decide
                    // whether to close the screen.
                    shouldContinueBack = true;

                    if (isOnBackPressed) {
                        onBackPressed();
                    } else {
                        getAllContentAsync getAllContentAsync = new getAllContentAsync();
                        getAllContentAsync.execute();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    shouldContinueBack = false;
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Shows the loader, checks the network off the main thread, then sends the
     * GET_ALL_CONSIGNMENTS call from the main thread; the result arrives later through
     * onRetrofitSuccess or onRetrofitError.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // When the screen is hidden or its activity is gone, the loader is not shown.
                if (getActivity() == null || getActivity().isFinishing() || (!isVisible())) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || (!isVisible())) {
                    return null;
                }
                // Set true only here; it stays false when the screen was hidden or the check
                // threw, so onPostExecute then sends nothing.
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
                if (getActivity() == null || getActivity().isFinishing() || (!isVisible())) {
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The rider id comes from shared preferences; when missing, an empty string is
                    // sent.
                    String riderId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");

                    // The tag GET_ALL_CONSIGNMENTS is what both bus handlers match on to pick out
                    // this reply.
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.getAllConsignments(HeaderGenerator.createHeaderMap(getRiderActivity()), riderId), "GET_ALL_CONSIGNMENTS", null, null);
                } else {
                    // Offline after the check: only the loader is removed, and no message is
                    // shown.
                    RiderUtils.removeLoader(getRiderActivity());
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Reports this screen to analytics as Prepare DRS List once the activity exists.
     */
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Prepare DRS List", "PrepareDRSFragment");
        }
    }

    /**
     * Any message delivered here, whatever its contents, reloads the lists from the DB, pushes
     * them to the activity, removes the loader and shows the refreshed snackbar.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            loadDataFromDB();
            updateActivityLists();

            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", 0);
        }
    };

}
