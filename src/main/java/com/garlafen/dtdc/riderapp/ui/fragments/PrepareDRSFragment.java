/*
 * Shows the rider's pre-assigned and open consignments from the local database, lets the rider
 * mark them, and hands the marked ones to an edit screen to prepare a delivery run sheet. Loading
 * runs on background threads that fill two synchronized lists, then builds or notifies a sectioned
 * adapter on the UI thread. A refresh fetches from the server, rewrites the local table in batches
 * and swaps in the fresh rows. Search swaps the recycler view to a flat filterable adapter over a
 * merged list and back again. The marked count in the field count puts back and refresh behind a
 * data-loss prompt, and network results arrive as EventBus events registered in onViewCreated and
 * dropped in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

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
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentAdapter;
import com.garlafen.dtdc.riderapp.adapters.PrepareDRSSectionedAdapter;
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
 * Implements the query listener so the toolbar search view can drive filtering of the flat search
 * adapter. Several methods cast the host to RiderActivity, and some to MainLandingActivity, for
 * list exchange, screen switching and closing.
 */
public class PrepareDRSFragment extends RiderFragment implements SearchView.OnQueryTextListener {

    /**
     * Scratch buffer for debug log lines; it is emptied after each use so the next message starts
     * fresh.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Where-clause builder shared with the refresh thread; the initial load builds its own local
     * buffer instead.
     */
    StringBuffer whereClause = new StringBuffer();
    DBHelper dbHelper;
    @BindView(R.id.rv_prepare_drs_screen)
    RecyclerView rvPrepareDRSScreen;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_prepare_drs_full_layout)
    RelativeLayout rlPrepareDRSFullLayout;
    @BindView(R.id.in_prepare_drs_heading)
    LinearLayout llPrepareDRSHeader;
    @BindView(R.id.ll_prepare_drs_lower_done)
    LinearLayout llPrepareDrsLowerDone;
    @BindView(R.id.ll_prepare_drs_scan)
    LinearLayout llPrepareDrsScan;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.ll_prepare_drs_lower_buttons_scan_done)
    LinearLayout llPrepareDRSScanDone;
    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.tv_prepare_drs_last_sync)
    TextView tvPrepareDRSLastSync;
    @BindView(R.id.tv_prepare_drs_header_upper_mark_count)
    TextView tvPrepareDRSHeaderUpperMarkCount;
    @BindView(R.id.tv_prepare_drs_header_upper_total_count)
    TextView tvPrepareDRSHeaderUpperTotalCount;
    @BindView(R.id.v_prepare_drs_header_divider)
    View vPrepareDrsHeaderDivider;
    @BindView(R.id.v_prepare_drs_lower_buttons_divider)
    View vPrepareDrsLowerDivider;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    /**
     * Set when the rider confirms the data-loss prompt; while marks are present, onBackPressed
     * leaves without asking only when this is true.
     */
    boolean shouldContinueBack = false;
    private Unbinder unbinder;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    SearchView searchView;
    private PrepareDRSSectionedAdapter prepareDRSSectionedAdapter;
    /**
     * True while the search view is expanded; a completed refresh reads it to close search and
     * restore the sectioned adapter.
     */
    private boolean isSearchOn;
    /**
     * Flat concatenation of both lists backing the search adapter, rebuilt each time search opens.
     */
    ArrayList<Consignment> mergedList;
    /**
     * Marked consignments gathered from both lists, pre-assigned first, and passed on to the edit
     * screen.
     */
    ArrayList<Consignment> selectedList;
    private GeneralConsignmentAdapter generalConsignmentAdapter;
    /**
     * Work of a refresh and the thread that runs it. onDestroyView sets the thread's interrupt
     * flag, which the work polls at several points so a refresh that outlives the view stops
     * before touching it.
     */
    private Runnable getConsignmentsRunnable = null;
    private Thread threadGetDRSRunnable;
    /**
     * Pre-assigned and open consignments shown in the two sections. They are created synchronized
     * because background threads fill them while the UI reads them, and they can be replaced
     * wholesale by a refresh or by lists taken from the activity.
     */
    List<Consignment> preAssignedTaskList;
    List<Consignment> consignmentList;
    /**
     * Number of marked consignments across both lists, recomputed off the UI thread by setCount;
     * any value above zero makes back and refresh ask before discarding marks.
     */
    public int count = 0;


    public static PrepareDRSFragment newInstance() {
        return new PrepareDRSFragment();
    }


    /**
     * Binds views, registers for events, then starts the database load. The list fields are
     * created only when null, so an instance that survives view recreation keeps its lists.
     * Failures are reported rather than thrown.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Guarded because the same instance can create its view again after onDestroyView;
            // EventBus throws when a subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            unbinder = ButterKnife.bind(this, view);
            // When this preference is true, the scan entry point is hidden; when the key is absent
            // it defaults to false and the button shows.
            boolean disableAdhocCnCreation = RiderUtils.getSharedPrefs(getContext()).getBoolean("disable_adhoc_cn_creation_in_drs", false);
            ViewExtentionsKt.toggleVisibleGone(llPrepareDrsScan, !disableAdhocCnCreation);
            if (consignmentList == null)
                consignmentList = Collections.synchronizedList(new ArrayList<Consignment>());

            if (preAssignedTaskList == null)
                preAssignedTaskList = Collections.synchronizedList(new ArrayList<Consignment>());
            if (mergedList == null)
                mergedList = new ArrayList<>();
            // Selection and search state start empty on every new view, even when the consignment
            // lists are kept.
            selectedList = new ArrayList<>();
            isSearchOn = false;
            // Must be set before loadDataFromDB, whose thread queries it.
            dbHelper = RiderApplication.getDbHelper();
            initializeToolbar();
            loadDataFromDB();
            // A one-second debounce drops repeat taps, so the edit or scan screen is not opened
            // twice by a double tap.
            ViewExtentionsKt.setOnclickListenerWithDebounce(llPrepareDrsLowerDone, 1000L, () -> {
                onDoneClicked();
                return null;
            });
            ViewExtentionsKt.setOnclickListenerWithDebounce(llPrepareDrsScan, 1000L, () -> {
                onClick();
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    /**
     * Wires the shared toolbar's title, back, search and refresh controls. The search view drives
     * the adapter swap, and back collapses search before it leaves the screen.
     */
    private void initializeToolbar() {

        try {
            tvToolbarTitle = toolbar.findViewById(R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            searchView.setVisibility(View.VISIBLE);
            // Opening search hides the title and back control to make room, then swaps to the flat
            // adapter.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);

                    switchAdapterToSearchView();
                }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    isSearchOn = false;
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    switchAdapterToNormalView();
                    // Returning false lets the search view carry on with its own collapse handling
                    // after the normal adapter is restored.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(this);
            tvToolbarTitle.setText(getResources().getString(R.string.prepare_drs_screen_title));
            ivToolbarRefresh.setVisibility(View.VISIBLE);

            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A back tap while search is expanded only collapses it, which fires the close
                    // listener and restores the normal adapter.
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
     * Logs the submitted query as an analytics event through the host activity; nothing is logged
     * while detached.
     */
    private void pushPrepareDRSSearchEvent(String query) throws Exception {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("search_query", query);
            if (getActivity() != null)
                ((RiderActivity) getActivity()).eventLog("prepare_drs_search_query", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Inflates the screen layout and binds its views. onViewCreated binds again and keeps its own
     * unbinder for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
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
     * Collects marked consignments from both lists. If there are any, it goes on at once when
     * every pre-assigned one is marked, and otherwise asks first. Example: 3 pre-assigned with 2
     * marked plus 1 open marked gives a selection of 3 and shows the skipped-tasks popup. With
     * nothing marked no screen opens, but the analytics event is still logged because it sits
     * outside the try.
     */
    public void onDoneClicked() {

        try {

            selectedList.clear();
            // Hides the keyboard the search view may have raised before another screen is shown.
            RiderUtils.hideSoftKeyboard(getRiderActivity(), searchView);

            for (Consignment consignment : preAssignedTaskList) {
                if (consignment.getTaskIsChecked())
                    selectedList.add(consignment);
            }
            for (Consignment consignment : consignmentList) {
                if (consignment.getTaskIsChecked())
                    selectedList.add(consignment);
            }

            if (selectedList.size() != 0) {

                if (areAllPreassignedTaskedMarked()) {
                    continueWithOrWithoutPreassignedTasks();

                } else {

                    notAllPreassignedTasksMarkedPopup();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("prepare_drs_done", "prepare drs done");
            ((RiderActivity) getActivity()).eventLog("prepare_drs_done", bundle);
        }

    }

    /**
     * Returns true unless some pre-assigned consignment is unmarked, so an empty pre-assigned list
     * counts as all marked; an exception during iteration gives false.
     */
    private boolean areAllPreassignedTaskedMarked() {
        try {
            for (Consignment consignment : preAssignedTaskList) {
                if (!consignment.getTaskIsChecked())
                    return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }


    /**
     * Refresh needs connectivity. A successful refresh replaces the lists and resets the marked
     * count, so with marks present it asks first; otherwise it starts the fetch directly. Example:
     * count 2 shows the data-loss prompt, count 0 runs getAllContentAsync.
     */
    @OnClick(R.id.iv_toolbar_refresh)
    public void onRefresh() {
        try {
            pushPrepareDRSRefreshEvent();
            if (NetworkReceiver.isConnected) {
                if (count > 0) {
                    shouldContinueWithoutSaving(false);
                } else
                    new getAllContentAsync().execute();
            } else
                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.no_internet), 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void pushPrepareDRSRefreshEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("prepareDRS_refresh", "refresh prepare drs");
            if (getActivity() != null)
                ((RiderActivity) getActivity()).eventLog("prepareDRS_refresh", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Marks or unmarks every pre-assigned consignment and stamps each with the current time as its
     * selection time, then recounts and redraws both sections. Open consignments keep their marks.
     */
    public void selectAllPreassigned(boolean taskIsChecked) {

        try {
            for (Consignment consignment : preAssignedTaskList) {
                consignment.setTaskIsChecked(taskIsChecked);
                consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
            }
            setCount();

            if (prepareDRSSectionedAdapter != null)
                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Empties both lists on the calling thread. A new thread then reloads pre-assigned and open
     * rows from the local table, clears every mark, and on the UI thread either notifies the
     * existing adapter or builds the view. Callers see empty lists until the thread posts back.
     */
    private void loadDataFromDB() {
        try {
            preAssignedTaskList.clear();
            consignmentList.clear();
            final Runnable DRSloadRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                    // A local buffer keeps this thread off the field that the refresh thread uses.
                    StringBuffer whereClause = new StringBuffer();
                    whereClause.setLength(0);
                    whereClause.append("where ");
                    whereClause.append("consignment_type").append(" =  '").append("pre_assigned").append("'");
                    // The two kinds are told apart by the consignment_type column, which the
                    // refresh writes through insertAllPrepareDRSConsignments.
                    preAssignedTaskList.addAll(dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString()));

                    whereClause.setLength(0);
                    whereClause.append("where ");
                    whereClause.append("consignment_type").append(" =  '").append("open_consignments").append("'");
                    consignmentList.addAll(dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString()));

                    whereClause.setLength(0);

                    // Every reloaded consignment starts unmarked whatever was read, so a reload
                    // discards all marks.
                    if (preAssignedTaskList != null) {
                        for (Consignment consignment : preAssignedTaskList) {
                            consignment.setTaskIsChecked(false);
                        }
                    }

                    if (consignmentList != null) {
                        for (Consignment consignment : consignmentList) {
                            consignment.setTaskIsChecked(false);
                        }
                    }

                    getRiderActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An existing adapter on the current list view already holds these
                            // same list objects, so notifying it is enough. Otherwise the recycler
                            // view is built.
                            if (prepareDRSSectionedAdapter != null && rvPrepareDRSScreen.getAdapter() != null) {
                                prepareDRSSectionedAdapter.notifyDataSetChanged();
                                setCount();
                                RiderUtils.removeLoader(getRiderActivity());
                                String lastSync = "";
                                if (getRiderActivity() != null) {
                                    // The stored value is parsed as epoch milliseconds. The empty
                                    // default means no sync is recorded and hides the label.
                                    lastSync = RiderUtils.getSharedPrefs(getRiderActivity()).getString("prepare_drs_screen_sync_time", "");
                                }
                                if (!lastSync.equals("")) {
                                    Long lastSyncLong = Long.parseLong(lastSync);
                                    tvPrepareDRSLastSync.setVisibility(View.VISIBLE);
                                    // 12-hour clock with an AM/PM marker; two spaces separate the
                                    // date from the time, and the label text from the date.
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy  hh:mm aa");
                                    String stringToAppend = getString(R.string.last_sync);
                                    String format = formatter.format(new Date(lastSyncLong));
                                    format = stringToAppend + "  " + format;
                                    tvPrepareDRSLastSync.setText(format);
                                } else {
                                    tvPrepareDRSLastSync.setVisibility(View.GONE);
                                }

                                // A fresh load has no marks, so any earlier confirmation to leave
                                // is withdrawn.
                                shouldContinueBack = false;
                            } else {
                                // Without an adapter, the activity first receives the loaded
                                // lists, then the sections or the empty view are built.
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
            };

            Thread threadLoadDRS = new Thread(DRSloadRunnable);
            threadLoadDRS.start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Hands the current list objects to the host activity; updateListsFromScanFragment later reads
     * the activity's lists back. A host that is not a MainLandingActivity makes the cast fail, and
     * the failure is only reported.
     */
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
     * Handles only the consignment fetch, and only while this fragment is visible and attached;
     * other tags return at once. An OK status starts a thread that replaces the local table, reads
     * it back and swaps the lists on the UI thread. Any other status shows a could-not-connect
     * message. An exception here, including a null body, falls back to reloading from the
     * database.
     */
    @SuppressWarnings("unchecked")
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {


            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();
            if (!tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS"))
                return;
            if (null != getActivity() && isVisible()) {
                RiderUtils.removeLoader(getActivity());
                logStringBuffer.append("Relax i got this: ").append(retrofitSuccessEvent.getTag());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);

                switch (tag) {
                    case "GET_ALL_CONSIGNMENTS": {
                        final PrepareDRSModel prepareDRSModel = (PrepareDRSModel) response.body();
                        if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {
                            getConsignmentsRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // A thread interrupted by onDestroyView before it starts
                                    // writes nothing.
                                    if (threadGetDRSRunnable.isInterrupted())
                                        return;
                                    try {
                                    // The whole table is cleared before writing, so from this
                                    // point the old rows are gone. If a later step throws, the
                                    // outer catch only removes the loader.
                                    dbHelper.flushAllPrepareDRSConsignments();

                                    // Insert in batches of 100
                                    List<Consignment> preassigned = prepareDRSModel.getData().getPreassigned();
                                    int fromIndexPreassigned = 0;
                                    int toIndexPreassigned;
                                    // Example with 250 items: slices 0–100 and 100–200 take the
                                    // first branch, and 200–250 takes the else. Exactly 100 items
                                    // give one slice of 0–100, because the test is strictly less
                                    // than.
                                    while (fromIndexPreassigned < preassigned.size()) {
                                        if ((fromIndexPreassigned + 100) < preassigned.size()) {
                                            toIndexPreassigned = fromIndexPreassigned + 100;
                                        } else
                                            toIndexPreassigned = preassigned.size();
                                        List<Consignment> tempConsignmentsList = preassigned.subList(fromIndexPreassigned, toIndexPreassigned);
                                        dbHelper.insertAllPrepareDRSConsignments(tempConsignmentsList, "pre_assigned");

                                        fromIndexPreassigned = toIndexPreassigned;

                                    }

                                    int fromIndexConsignment = 0;
                                    // Open consignments get the same slicing, stored with their
                                    // own type value.
                                    List<Consignment> consignment = prepareDRSModel.getData().getOpen();
                                    int toIndexCons;
                                    while (fromIndexConsignment < consignment.size()) {
                                        if ((fromIndexConsignment + 100) < consignment.size()) {
                                            toIndexCons = fromIndexConsignment + 100;
                                        } else
                                            toIndexCons = consignment.size();
                                        List<Consignment> tempConsignmentsList = consignment.subList(fromIndexConsignment, toIndexCons);
                                        dbHelper.insertAllPrepareDRSConsignments(tempConsignmentsList, "open_consignments");

                                        fromIndexConsignment = toIndexCons;

                                    }

                                    whereClause.setLength(0);
                                    whereClause.append("where ");
                                    whereClause.append("consignment_type").append(" =  '").append("pre_assigned").append("'");
                                    // Reading back through the query gives the rows as stored, not
                                    // the response objects.
                                    final List<Consignment> freshPreassigned = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                                    whereClause.setLength(0);
                                    // Same query as the buffer builds above, written as a literal.
                                    final List<Consignment> freshOpen = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime("where consignment_type =  'open_consignments'");

                                    // The fresh rows are copied into the lists, and the activity
                                    // gets them, on the UI thread before any other UI work happens.
                                    if (threadGetDRSRunnable.isInterrupted())
                                        return;
                                    try {
                                        getRiderActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (threadGetDRSRunnable.isInterrupted())
                                                        return;
                                                    preAssignedTaskList.clear();
                                                    preAssignedTaskList.addAll(freshPreassigned);
                                                    consignmentList.clear();
                                                    consignmentList.addAll(freshOpen);
                                                    updateActivityLists();

                                                    if (prepareDRSSectionedAdapter != null) {
                                                        // With an adapter present, the fields are then
                                                        // replaced by the response's items filtered by time
                                                        // slot, and the adapter shows those. The activity
                                                        // keeps the list objects it was handed just above.
                                                        preAssignedTaskList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getPreassigned());
                                                        consignmentList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getOpen());
                                                        prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
                                                        // This local count hides the field; the field is
                                                        // reset to zero separately below, along with the
                                                        // marked figure in the header.
                                                        int count = preAssignedTaskList.size() + consignmentList.size();
                                                        if (threadGetDRSRunnable.isInterrupted())
                                                            return;
                                                        if (count == 0)
                                                            tvPrepareDRSHeaderUpperTotalCount.setText("0");
                                                        else
                                                            tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(count));
                                                        tvPrepareDRSHeaderUpperMarkCount.setText("0");
                                                        PrepareDRSFragment.this.count = 0;

                                                        // This is consulted by onBackPressed only while
                                                        // count > 0. Clearing it makes back prompt again
                                                        // once items are marked.
                                                        shouldContinueBack = false;
                                                        if (threadGetDRSRunnable.isInterrupted())
                                                            return;

                                                        // A refresh during search returns to the sectioned
                                                        // view and collapses search, so the rider sees the
                                                        // new adapter and header counts.
                                                        if (isSearchOn) {
                                                            switchAdapterToNormalView();
                                                            searchView.setIconified(true);
                                                            isSearchOn = false;
                                                            RiderUtils.hideSoftKeyboard(getRiderActivity(), rvPrepareDRSScreen);
                                                        }
                                                        if (threadGetDRSRunnable.isInterrupted())
                                                            return;
                                                        RiderUtils.removeLoader(getRiderActivity());
                                                        RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", 0);
                                                        Log.d("hello", "refresh done, list updated");
                                                    } else {
                                                        // Without an adapter, the view is built from the
                                                        // database rows just placed in the lists.
                                                        setUpRecyclerView();
                                                        setCount();
                                                        RiderUtils.removeLoader(getRiderActivity());
                                                    }
                                                    try {
                                                        // A failure to record the sync time is only printed,
                                                        // so the refreshed lists stay in place.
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
                                        // This catch covers only posting the UI work; errors
                                        // inside the posted code are handled there.
                                        if (threadGetDRSRunnable.isInterrupted())
                                            return;
                                        RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "Failed to refresh DRS", 0);
                                        RiderUtils.removeLoader(getRiderActivity());
                                    }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                        // After a failed database step the loader would stay up,
                                        // so it is removed here on the UI thread.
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
                            // Each successful response starts a new thread and overwrites this
                            // field, so onDestroyView interrupts only the latest one.
                            threadGetDRSRunnable = new Thread(getConsignmentsRunnable);
                            threadGetDRSRunnable.start();
                        } else {
                            RiderUtils.removeLoader(getRiderActivity());
                            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.could_not_connect), 0);
                        }
                        break;
                    }
                }
            }
        }catch (Exception e){
            Log.d("hello","hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Falls back to whatever the local table holds. loadDataFromDB empties the lists at
            // once, so the activity receives the same objects, which the load thread then refills.
            loadDataFromDB();
            updateActivityLists();
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "error", 0);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            // The loader is removed for every tag, including calls made from other screens.
            RiderUtils.removeLoader(getRiderActivity());
            // Only a failed fetch of this screen's own list reloads it: another screen's error (a
            // scan the server refused) must not wipe the marks made so far.
            if (getActivity() != null && isVisible() && tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS")) {
                // Shows the local copy again, then the server's message, or a generic one when it
                // is null or empty.
                loadDataFromDB();
                updateActivityLists();
                RiderUtils.removeLoader(getRiderActivity());
                switch (tag) {
                    case "GET_ALL_CONSIGNMENTS":
                        try {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Chooses between the list and the empty view. A list is shown when either section has at
     * least one item, and each such call builds a new sectioned adapter.
     */
    private void setUpRecyclerView() {
        try {
            if ((preAssignedTaskList != null && !preAssignedTaskList.isEmpty()) || (consignmentList != null && !consignmentList.isEmpty())) {
                showRecyclerView();
                Log.d("hello", "hello, show me the list");
            } else {
                showEmptyView();
                Log.d("hello", "hello, show me empty view");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void showRecyclerView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        rvPrepareDRSScreen.setVisibility(View.VISIBLE);
        // The merged search list is reset with each new adapter.
        mergedList = new ArrayList<>();
        // The adapter receives the list objects themselves, so changes to their items are what
        // setCount and onDoneClicked later read.
        prepareDRSSectionedAdapter = new PrepareDRSSectionedAdapter(getRiderActivity(), this, preAssignedTaskList, consignmentList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getRiderActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvPrepareDRSScreen.setLayoutManager(linearLayoutManager1);
        rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);
        logStringBuffer.append("setting up new adapter: ").append(preAssignedTaskList.size()).append(" & consig: ").append(consignmentList.size());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
    }

    /**
     * Also removes the loader, because no list will be built to do it.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        tvNoDataAvailable.setText(R.string.EmptyView_Text);
        rvPrepareDRSScreen.setVisibility(View.GONE);

        RiderUtils.removeLoader(getRiderActivity());
    }

    /**
     * Hides the section header and shows one flat adapter over both lists, pre-assigned first.
     * When mergedList is null it is only created and no adapter is attached; onViewCreated and
     * showRecyclerView both set it.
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

                // The merged list holds the same consignment objects, so marks changed in search
                // are changed in the two section lists too.
                generalConsignmentAdapter = new GeneralConsignmentAdapter(PrepareDRSFragment.this, mergedList, true, false);
                rvPrepareDRSScreen.setAdapter(generalConsignmentAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Restores the header and the sectioned adapter, copying marked consignments back from the
     * search adapter's list. Nothing is swapped back when the merged list is empty.
     */
    public void switchAdapterToNormalView() {

        try {
            llPrepareDRSHeader.setVisibility(View.VISIBLE);
            vPrepareDrsHeaderDivider.setVisibility(View.VISIBLE);
            if (mergedList != null && !mergedList.isEmpty()) {
                mergedList = generalConsignmentAdapter.returnSearchedList();
                for (Consignment consignment : mergedList) {
                    // contains and indexOf go by Consignment.equals; a matching marked item from
                    // search replaces the entry in its section list.
                    if (preAssignedTaskList.contains(consignment) && consignment.getTaskIsChecked()) {
                        preAssignedTaskList.set(preAssignedTaskList.indexOf(consignment), consignment);
                    }
                    if (consignmentList.contains(consignment) && consignment.getTaskIsChecked()) {
                        consignmentList.set(consignmentList.indexOf(consignment), consignment);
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
     * Clears the lists and the selection, unbinds views, stops event delivery, and interrupts a
     * running refresh so that its later checks skip work on the destroyed view.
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
            // Without this, events could reach this fragment after its views are unbound.
            EventBus.getDefault().unregister(this);
            getActivity().invalidateOptionsMenu();

            // Interrupt only sets a flag that the refresh thread checks between steps, so a
            // database write already in progress still completes.
            if (threadGetDRSRunnable != null && getConsignmentsRunnable != null) {
                threadGetDRSRunnable.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * Returns the screen's tag string when it handled back, or an empty string when it did nothing
     * because the fragment was hidden or an error occurred. Order: collapse search first; then,
     * with marks present, leave only after confirmation; otherwise leave at once.
     */
    @Override
    public String onBackPressed() {
        try {
            if (!searchView.isIconified()) {
                // Clearing the query resets the filter before the search view collapses.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                return getString(R.string.fragment_prepare_drs);
            }

            // With marks present, leaving needs the user's confirmation.
            // Confirming sets shouldContinueBack and calls back in here.
            if (count > 0) {
                if (shouldContinueBack) {
                    if (isVisible()) {
                        // Removes this fragment and turns the activity's fragment container off.
                        removeSelf((RiderActivity) getActivity(), this);
                        ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                        return getString(R.string.fragment_prepare_drs);
                    }
                    return "";
                } else {
                    shouldContinueWithoutSaving(true);
                    return getString(R.string.fragment_prepare_drs);
                }

            } else {
                if (isVisible()) {
                    removeSelf((RiderActivity) getActivity(), this);
                    ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                    return getString(R.string.fragment_prepare_drs);
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Submitted queries that are not blank are only logged; filtering already follows each change
     * in onQueryTextChange. Returning false leaves submit handling to the search view.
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
     * Filters the search adapter as the text changes. Before search has opened there is no
     * adapter, and false leaves the change to the view. An empty query filters with an empty
     * string.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        try {
            if (generalConsignmentAdapter == null) {
                return false;
            }
            if (TextUtils.isEmpty(newText)) {
                generalConsignmentAdapter.filter("");
            } else if (newText.length() > 0) {
                generalConsignmentAdapter.filter(newText);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return true;
    }


    /**
     * Opens the scan screen for bulk scanning on top of this one. The lists go to the activity
     * first, so that updateListsFromScanFragment later reads back lists that started from these.
     */
    public void onClick() {
        try {
            pushPrepareDRSScanEvent();
            ScanFragment fragment = ScanFragment.newInstance();
            updateActivityLists();
            Bundle bundle = new Bundle();
            // This argument tells ScanFragment which scan flow to run.
            bundle.putString("SCAN_TYPE", "PREPARE_DRS_BULK_SCAN");
            fragment.setArguments(bundle);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_scan), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void pushPrepareDRSScanEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("prepareDRS_scan", "scan to prepare drs");
            if (getActivity() != null)
                ((RiderActivity) getActivity()).eventLog("prepareDRS_scan", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Recounts marks on a new thread and posts the marked and total figures to the header on the
     * UI thread. The field is zeroed at once, so back and refresh act as if nothing is marked
     * until the thread finishes. Example: 2 of 5 pre-assigned and 1 of 3 open marked gives a mark
     * count of 3 and a total of 8.
     */
    public void setCount() {
        try {
            count = 0;
            Runnable getCountRunnable = new Runnable() {
                @Override
                public void run() {

                    try {
                        // counted apart and set once, so that two taps' threads don't add up
                        int marked = 0;
                        for (Consignment consignment : preAssignedTaskList) {
                            if (consignment.getTaskIsChecked()) {
                                marked = marked + 1;
                            }
                        }

                        for (Consignment consignment : consignmentList) {
                            if (consignment.getTaskIsChecked()) {
                                marked = marked + 1;
                            }
                        }
                        count = marked;
                        // No UI post happens once the screen is finishing, hidden or being
                        // removed, but the count field is still updated.
                        if (getRiderActivity().isFinishing() || !isVisible() || isRemoving())
                            return;
                        getRiderActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (getRiderActivity().isFinishing() || !isVisible() || isRemoving())
                                        return;
                                    tvPrepareDRSHeaderUpperMarkCount.setText(String.valueOf(count));
                                    int total = preAssignedTaskList.size() + consignmentList.size();
                                    tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(total));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Thread threadGetCount = new Thread(getCountRunnable);
            threadGetCount.start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Asks whether to go on with some pre-assigned consignments unmarked. Yes collects the marks
     * again and opens the edit screen; No only closes the dialog and keeps the marks.
     */
    public void notAllPreassignedTasksMarkedPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getRiderActivity());
            builder.setMessage(getResources().getString(R.string.preassigned_consignments_skipped));
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    continueWithOrWithoutPreassignedTasks();
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Rebuilds selectedList from the current marks for either caller, then passes it as a
     * Serializable argument to the edit screen, together with this screen's title.
     */
    public void continueWithOrWithoutPreassignedTasks() {

        try {
            selectedList.clear();
            for (Consignment consignment : preAssignedTaskList) {
                if (consignment.getTaskIsChecked())
                    selectedList.add(consignment);
            }
            for (Consignment consignment : consignmentList) {
                if (consignment.getTaskIsChecked())
                    selectedList.add(consignment);
            }

            EditConsignmentsFragment fragment = EditConsignmentsFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_list", selectedList);
            bundle.putString("title_text", getResources().getString(R.string.prepare_drs_screen_title));
            fragment.setArguments(bundle);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_edit_consignment), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * After a scan, takes the activity's lists as the section lists, recounts marks, and refreshes
     * the existing adapter or builds the view if there is none yet.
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

    /**
     * Replaces both fields with the lists the activity returns, dropping the references held until
     * now.
     */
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
     * Warns that marks will be lost. Confirming sets shouldContinueBack and either calls
     * onBackPressed again, which now leaves, or starts the fetch. Cancelling clears the flag so
     * the next back asks again.
     */
    public void shouldContinueWithoutSaving(final boolean isOnBackPressed) {
        try {
            RiderUtils.showSimplePopup(getRiderActivity(), getString(R.string.alert_popup_title),
                    getString(R.string.selected_data_loss_msg), getString(R.string.alert_button_pos),
                    getString(R.string.alert_button_neg),
                    true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            shouldContinueBack = true;
                            if (isOnBackPressed)
                                onBackPressed();
                            else {
                                new getAllContentAsync().execute();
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
     * Checks connectivity off the UI thread, then on the UI thread starts the consignment fetch
     * with the rider id from preferences. The result comes back as an event tagged
     * GET_ALL_CONSIGNMENTS to onRetrofitSuccess or onRetrofitError. Each stage does nothing if the
     * activity is gone or finishing, or the fragment is hidden.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Stays false when the check is skipped or reports no network, in which case only the
         * loader is removed.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPreExecute();
                    RiderUtils.showLoader(getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... aVoid) {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    if (RiderUtils.isNetworkConnected(getActivity()))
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
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPostExecute(aVoid);
                    if (isOnline) {
                        RiderUtils.showLoader(getActivity());
                        // An empty id is sent when none is stored.
                        String riderId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");

                        RetrofitNetworkCalls.makeRetrofitCall
                                (getActivity(), RiderApplication.riderService.getAllConsignments(HeaderGenerator.createHeaderMap(getRiderActivity()), riderId),
                                        "GET_ALL_CONSIGNMENTS", null, null);

                    } else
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
     * Reports this screen's name to analytics through the host activity once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Prepare DRS List", "PrepareDRSFragment");
    }

    /**
     * Any message delivered here reloads from the local table, hands the lists to the activity and
     * shows the refreshed notice, on the looper of the thread that created this fragment.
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
