/*
 * Shows the rider's prepare-PRS pickup tasks in two sections, pre-assigned and open, lets the
 * rider check tasks, search both lists together, refresh them from the server, and accept the
 * checked ones. onViewCreated registers on EventBus, binds views and starts a worker thread that
 * reads both lists from the local database; the UI thread then builds or notifies the sectioned
 * adapter. A refresh runs getAllContentAsync, whose Retrofit call is tagged GET_ALL_PICKUPTASKS;
 * onRetrofitSuccess matches that tag, rewrites the database on a worker thread and re-reads it.
 * Accepting rebuilds selectedList, fills default time slots, and writes pickup rows and
 * transactions on a worker thread; the UI thread then posts sync and file-write events and leaves
 * the screen. Both task lists, count and shouldContinueBack are shared between worker threads,
 * dialogs and the UI thread.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.GeneralPRSConsignmentAdapter;
import com.garlafen.dtdc.riderapp.adapters.PreparePRSSectionedAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.PRSListUpdated;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.SetCountEvent;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.PreparePRSModel;
import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.PickupTaskExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Implements SearchView.OnQueryTextListener, so the toolbar search box sends its text to
 * onQueryTextChange and onQueryTextSubmit. onBackPressed returns a String: the fragment label when
 * it handled back, or "" when it is not visible.
 */
public class PreparePRSFragment extends RiderFragment implements SearchView.OnQueryTextListener {


    /**
     * Found inside the toolbar in initializeToolbar rather than bound by ButterKnife. Search hides
     * it while open and shows it again on close.
     */
    private LinearLayout ivToolbarBack;
    private TextView tvToolbarTitle;
    /**
     * Scratch buffer for debug log lines. Each use appends, logs and then calls setLength(0), so
     * the next message starts empty.
     */
    StringBuffer logStringBuffer = new StringBuffer();

    /**
     * Tasks stored with pickup_type 'pre_assigned'. The sectioned adapter is given this list
     * object, so clearing or adding to it in place changes what the adapter shows; assigning a new
     * list to the field does not.
     */
    ArrayList<PickupTask> preAssignedTaskList;
    /**
     * Tasks stored with pickup_type 'open_consignments'. The same list is handed to
     * MainLandingActivity by updateActivityLists.
     */
    ArrayList<PickupTask> pickupTasks;
    /**
     * Checked tasks gathered on accept. The worker in addDataToDB and then pushEvents read it, so
     * it must be filled before addDataToDB starts.
     */
    ArrayList<PickupTask> selectedList;
    /**
     * Pre-assigned tasks followed by open ones, used as the search adapter's data while search is
     * open.
     */
    ArrayList<PickupTask> mergedList;
    /**
     * Buffer for the refresh worker's SQL where clauses; other workers build their own. Each use
     * resets it before and after, so one query's text never leaks into the next.
     */
    StringBuffer whereClause = new StringBuffer();
    /**
     * Taken from RiderApplication in onViewCreated before loadDataFromDB starts its worker, which
     * uses it.
     */
    DBHelper dbHelper;

    @BindView(R.id.rl_prepare_prs_full_layout)
    RelativeLayout rlPreparePRSFullLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //upper panel
    @BindView(R.id.in_prepare_prs_heading)
    LinearLayout llPreparePRSHeader;

    /**
     * Number of checked tasks, written by setCount and reset to "0" after a refresh.
     */
    @BindView(R.id.tv_prepare_drs_header_upper_mark_count)
    TextView tvPrepareDRSHeaderUpperMarkCount;

    /**
     * Size of both lists added together.
     */
    @BindView(R.id.tv_prepare_drs_header_upper_total_count)
    TextView tvPrepareDRSHeaderUpperTotalCount;

    /**
     * Shown only when a sync time is stored in shared preferences; otherwise hidden.
     */
    @BindView(R.id.tv_prepare_prs_last_sync)
    TextView tvPreparePRSLastSync;

    //divider
    @BindView(R.id.v_prepare_prs_header_divider)
    View vPreparePrsHeaderDivider;

    //list or empty view
    @BindView(R.id.rv_prepare_prs_screen)
    RecyclerView rvPreparePRSScreen;

    /**
     * Shown by showEmptyView when both task lists are empty.
     */
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;

    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;

    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;

    /**
     * Set by both onCreateView and onViewCreated, so it holds the later binding; onDestroyView
     * unbinds it.
     */
    private Unbinder unbinder;
    /**
     * Created only in showRecyclerView. Once it is non-null, later loads notify or refresh it
     * instead of building a new recycler view.
     */
    private PreparePRSSectionedAdapter preparePRSSectionedAdapter;
    /**
     * Created when search opens. Until then onQueryTextChange does nothing and returns false.
     */
    private GeneralPRSConsignmentAdapter generalConsignmentAdapter;

    /**
     * Lets back navigation leave while tasks are still checked. It is set to true once the user
     * confirms losing the selection. It goes back to false when the user declines, after a refresh
     * has reset the marks, or when the list is reloaded from the database.
     */
    boolean shouldContinueBack = false;
    /**
     * Body of the refresh worker. onDestroyView interrupts the thread only when this is non-null.
     */
    private Runnable getConsignmentsRunnable = null;
    /**
     * Refresh worker thread. Interruption only sets a flag; the worker checks isInterrupted at
     * fixed points and returns there.
     */
    private Thread threadGetPRSRunnable;
    /**
     * True while the search view is open. A finished refresh uses it to close search and switch
     * back to the sectioned list.
     */
    private boolean isSearchOn;
    SearchView searchView;
    /**
     * Checked-task total kept by setCount. When it is above zero, refresh and back ask first
     * before the marks are dropped.
     */
    public int count = 0;
    /**
     * Tag passed with the Retrofit call and compared in both event handlers, so success and error
     * events carrying other tags are ignored.
     */
    private static final String GET_ALL_PICKUPTASKS = "GET_ALL_PICKUPTASKS";

    @BindView(R.id.ll_prepare_prs_accept)
    LinearLayout llPreparePrsLowerAccept;

    @BindView(R.id.v_prepare_prs_lower_buttons_divider)
    View vPreparePrsLowerDivider;

    /**
     * The no-argument Handler constructor ties it to the looper of the thread that builds the
     * fragment. For any message it pushes the open list to the activity, removes the loader and
     * shows "PRS Refreshed".
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            updateActivityLists();
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlPreparePRSFullLayout,"PRS Refreshed",Toast.LENGTH_SHORT);
        }
    };

    public PreparePRSFragment() {
        // Required empty public constructor

    }

    /**
     * Takes no arguments; all data is loaded from the database once the view exists.
     */
    public static PreparePRSFragment newInstance() {
        return new PreparePRSFragment();
    }

    /**
     * Runs after onCreateView. The lists are created only when null, so a new view on the same
     * fragment instance reuses the list objects. selectedList and isSearchOn are reset every time.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // EventBus throws if the same subscriber registers twice, and this method runs again
            // whenever the view is recreated.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Binds a second time on the same view; the Unbinder kept is this later one.
            unbinder = ButterKnife.bind(this, view);
            if (pickupTasks == null)
                pickupTasks = new ArrayList<>();
            if (preAssignedTaskList == null)
                preAssignedTaskList = new ArrayList<>();
            if (mergedList == null)
                mergedList = new ArrayList<>();
            selectedList = new ArrayList<>();
            isSearchOn = false;

            // Must come before loadDataFromDB, because that worker thread calls dbHelper right
            // away.
            dbHelper=RiderApplication.getDbHelper();
            initializeToolbar();
            loadDataFromDB();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    /**
     * The title, back arrow and search view belong to the included toolbar layout, so they are
     * looked up from the bound toolbar.
     */
    private void initializeToolbar() {
        try {
            tvToolbarTitle = toolbar.findViewById(R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            searchView.setVisibility(View.VISIBLE);
            // Opening search hides the title and back arrow and puts the merged list adapter on
            // the recycler view.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                    switchAdapterToSearchView();
                }
            });
            // Returning false lets SearchView run its own close handling after this listener
            // restores the title, back arrow and sectioned adapter.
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
            tvToolbarTitle.setText(getResources().getString(R.string.prepare_prs_screen_title));


            ivToolbarRefresh.setVisibility(View.VISIBLE);
            // While search is open, the back arrow only collapses it, which triggers the close
            // listener above; otherwise it runs the same path as system back.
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
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Logs the submitted query as an analytics event when attached to an activity. Errors are
     * caught here, so the declared throws never reaches the caller.
     */
    private void pushPreparePRSSearchEvent(String query) throws Exception {
        try {

        Bundle bundle = new Bundle();
        bundle.putString("search_query",query);
        if(getActivity()!=null)
            ((RiderActivity) getActivity()).eventLog("prepare_prs_search_query", bundle);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Inflates the layout and binds views early; onViewCreated binds again and does the rest of
     * the setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView= inflater.inflate(R.layout.fragment_prepare_prs, container, false);
        try {
            unbinder = ButterKnife.bind(this, fragmentView);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return fragmentView;
    }

   /**
    * Gathers checked tasks from both lists. With nothing checked it does nothing but log. For
    * example, 3 pre-assigned tasks with 2 checked plus 1 checked open task give 3 selected; one
    * pre-assigned task is unchecked, so the rider is asked before continuing. The analytics event
    * is logged on every tap, even after an exception.
    */
   @OnClick(R.id.ll_prepare_prs_accept)
    public void onAcceptClicked(){
        try {
            selectedList.clear();
            for (PickupTask pickupTask : preAssignedTaskList) {
                if (pickupTask.getTaskIsChecked())
                    selectedList.add(pickupTask);
            }
            for (PickupTask pickupTask : pickupTasks) {
                if (pickupTask.getTaskIsChecked())
                    selectedList.add(pickupTask);
            }
            // An empty selection stops here, so no dialog or database write happens.
            if (selectedList.size() != 0) {
                if (areAllPreassignedTaskedMarked())
                    continueWithOrWithoutPreassignedTasks();
                else
                    notAllPreassignedTasksMarkedPopup();
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("prepare_prs_accept", "accept the preapre prs");
        if(getActivity()!=null)
            ((RiderActivity) getActivity()).eventLog("prepare_prs_accept", bundle);
    }

    /**
     * True when every pre-assigned task is checked, and true for an empty list. Any exception
     * reports false, which sends the caller to the confirmation popup.
     */
    private boolean areAllPreassignedTaskedMarked() {
        try {
            for (PickupTask pickupTask : preAssignedTaskList) {
                if (pickupTask.getTaskIsChecked() == false)
                    return false;
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }

    }


    /**
     * NetworkReceiver.isConnected is read as a static flag. With checked tasks, the confirmation
     * dialog's Yes starts the same async load; with none, the load starts at once. Offline, only a
     * snackbar is shown.
     */
    @OnClick(R.id.iv_toolbar_refresh)
    public void onRefresh() {
        try {
            logStringBuffer.append("hello hello ").append(count);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            pushPreparePRSRefreshEvent();
            if (NetworkReceiver.isConnected) {

                if (count > 0) {
                    shouldContinueWithoutSaving(false);
                } else {
                    new getAllContentAsync().execute();
                }
            } else {
                RiderUtils.showSnackbar(rlPreparePRSFullLayout,getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
    /**
     * Logs the refresh as an analytics event when the fragment is attached.
     */
    private void pushPreparePRSRefreshEvent() {
        try {

        Bundle bundle = new Bundle();
        bundle.putString("prepareDRS_refresh","refresh prepare prs");
        if(getActivity()!=null)
            ((RiderActivity) getActivity()).eventLog("prepareDRS_refresh", bundle);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sets every pre-assigned task to the given state and stamps each with the current time, also
     * when unchecking. It then recounts and hands both current lists to the sectioned adapter.
     */
    public void selectAllPreassigned(boolean isSelectAllChecked) {
       try {
           for (PickupTask pickupTask : preAssignedTaskList) {
               pickupTask.setTaskIsChecked(isSelectAllChecked);
               pickupTask.setSelection_time(RiderUtils.getCurrentTimestampLong());
           }
           setCount();
           if (preparePRSSectionedAdapter != null) {
               preparePRSSectionedAdapter.refreshAdapter(preAssignedTaskList, pickupTasks);
           }
       }catch (Exception e){
           e.printStackTrace();
           FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
       }
    }

    /**
     * Clears both lists on the calling thread, then fills them on a worker thread from two
     * database reads split by pickup_type. Every loaded task is unchecked. The UI thread then
     * shows the result; the loader is removed in both of its branches.
     */
    private void loadDataFromDB() {
        try {
            preAssignedTaskList.clear();
            pickupTasks.clear();
            Thread threadTaskReadCompleteRunnable = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                    Boolean checkItem = false;
                    // A local buffer, unlike the field of the same name, so this worker never
                    // shares query text with the refresh worker.
                    StringBuffer whereClause = new StringBuffer();
                    whereClause.setLength(0);
                    // Builds: where pickup_type =  'pre_assigned'. The text is passed as-is to
                    // getAllPreparePRSTasksForCurrentTime.
                    whereClause.append("where ").append("pickup_type").append(" =  '").append("pre_assigned")
                            .append("'");
                    preAssignedTaskList.addAll(dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString()));
                    whereClause.setLength(0);
                    whereClause.append("where ").append("pickup_type").append(" =  '").append("open_consignments")
                            .append("'");
                    pickupTasks.addAll(dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString()));
                    whereClause.setLength(0);

                    // Marks from earlier sessions are dropped, so every load starts with nothing
                    // checked.
                    for(PickupTask pickupTask:preAssignedTaskList){
                        pickupTask.setTaskIsChecked(checkItem);
                    }
                    for(PickupTask pickupTask:pickupTasks){
                        pickupTask.setTaskIsChecked(checkItem);
                    }
                    // If the adapter already exists and the current list view has an adapter, it
                    // holds these same list objects, so a notify is enough. Otherwise the recycler
                    // view is built.
                    getRiderActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(preparePRSSectionedAdapter!=null && rvPreparePRSScreen.getAdapter()!=null){
                                preparePRSSectionedAdapter.notifyDataSetChanged();
                                setCount();
                                RiderUtils.removeLoader(getRiderActivity());
                                // The stored value is parsed as epoch milliseconds; an empty
                                // string means no sync was recorded and the label is hidden.
                                String last_sync_time="";
                                if(getRiderActivity()!=null)
                                    last_sync_time= RiderUtils.getSharedPrefs(getRiderActivity()).getString("prepare_prs_screen_sync_time","");
                                if(!last_sync_time.equals("")) {
                                    Long last_sync_time_long = Long.parseLong(last_sync_time);
                                    tvPreparePRSLastSync.setVisibility(View.VISIBLE);
                                    // hh with aa gives a 12-hour clock with an AM/PM marker; there
                                    // are two spaces between the date and the time.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy  hh:mm aa");
                                    StringBuilder stringBuilder = new StringBuilder(getString(R.string.last_sync)).append("  ").append(dateFormat.format(new Date(last_sync_time_long)));
                                    tvPreparePRSLastSync.setText(stringBuilder.toString());
                                }
                                else{
                                    tvPreparePRSLastSync.setVisibility(View.GONE);
                                }

                                shouldContinueBack=false;
                            }
                            else {
                           // First load, or the adapter is gone: the open list goes to the
                           // activity and a new adapter, or the empty view, is built.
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

            threadTaskReadCompleteRunnable.start();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Gives the open-task list object itself to the host. If the host is not a MainLandingActivity
     * the cast fails, and the exception is reported and swallowed.
     */
    public void updateActivityLists(){
        try {
            ((MainLandingActivity) getActivity()).updateOpenPickupTasks(pickupTasks);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Handles every Retrofit success posted on the bus but acts only on GET_ALL_PICKUPTASKS, and
     * only while attached and visible. A body with status "OK" in any case starts the refresh
     * worker; any other status removes the loader and shows could_not_connect.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {


        Response response = event.getResponse();
        String tag = event.getTag();
        if (!tag.equalsIgnoreCase(GET_ALL_PICKUPTASKS)) {
            return;
        }
        if (getActivity() != null) {
            if (isVisible()) {
                logStringBuffer.append("Relax i got this: ").append(event.getTag());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                switch (tag) {
                    case GET_ALL_PICKUPTASKS:
                        PreparePRSModel responseModel = (PreparePRSModel) response.body();
                        // The body is cast to PreparePRSModel because this tag is used only for
                        // the getAllPRSConsignments call made in getAllContentAsync.
                        if (responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("OK")) {
                            getConsignmentsRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The field is assigned before start() is called, so it
                                    // already refers to this worker's own thread when run()
                                    // begins.
                                    if(threadGetPRSRunnable.isInterrupted()){
                                        return;
                                    }

                                    try {
                                    // All stored prepare-PRS tasks are removed first, so after the
                                    // inserts the table holds only this response.
                                    dbHelper.flushAllPreparePRSPickupTasks();
                                    // For 250 tasks the slices are [0,100), [100,200) and
                                    // [200,250). end is clamped to 250, start becomes 250 and the
                                    // loop stops. An empty list inserts nothing.
                                    int start = 0;
                                    int end = 100;
                                    List<PickupTask> pickupTasksData = new ArrayList<>();
                                    List<PickupTask> preassignedTasksData = responseModel.getData().getPreassigned();
                                    List<PickupTask> openTasksData = responseModel.getData().getOpen();

                                    // insert in chunks of 100
                                    while (start < preassignedTasksData.size()) {
                                        if (end >= preassignedTasksData.size()) {
                                            end = preassignedTasksData.size();
                                        }
                                        pickupTasksData = preassignedTasksData.subList(start, end);
                                        dbHelper.insertAllPreparePRSTasks(pickupTasksData, "pre_assigned");
                                        start = end;
                                        end = end + 100;
                                    }
                                    // Reset so the open list is sliced from its first element.
                                    start = 0;
                                    end = 100;

                                    while (start < openTasksData.size()) {
                                        if (end >= openTasksData.size()) {
                                            end = openTasksData.size();
                                        }
                                        pickupTasksData = openTasksData.subList(start, end);
                                        dbHelper.insertAllPreparePRSTasks(pickupTasksData, "open_consignments");
                                        start = end;
                                        end = end + 100;
                                    }

                                    // Read back on the worker so the UI-thread step below only
                                    // copies lists and never touches the database.
                                    final ArrayList<PickupTask> dbPreassignedTasks = new ArrayList<>();
                                    final ArrayList<PickupTask> dbOpenTasks = new ArrayList<>();

                                    // Uses the shared field buffer; it is cleared before each
                                    // query and again afterwards.
                                    whereClause.setLength(0);
                                    whereClause.append("where ").append("pickup_type").append(" =  '").append("pre_assigned")
                                            .append("'");
                                    dbPreassignedTasks.addAll(dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString()));
                                    whereClause.setLength(0);
                                    whereClause.append("where ").append("pickup_type").append(" =  '").append("open_consignments")
                                            .append("'");
                                    dbOpenTasks.addAll(dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString()));
                                    whereClause.setLength(0);
                                    // A destroyed view interrupts this thread; returning here
                                    // skips all UI work.
                                    if(threadGetPRSRunnable.isInterrupted()){
                                        return;
                                    }
                                    try {
                                        getRiderActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if(threadGetPRSRunnable.isInterrupted()){
                                                        return;
                                                    }
                                                    // The database rows are copied into the existing
                                                    // list objects, so the activity gets the refreshed
                                                    // open list through updateActivityLists.
                                                    preAssignedTaskList.clear();
                                                    preAssignedTaskList.addAll(dbPreassignedTasks);
                                                    pickupTasks.clear();
                                                    pickupTasks.addAll(dbOpenTasks);
                                                    updateActivityLists();
                                                    if (preparePRSSectionedAdapter != null) {
                                                        // From here the fields refer to the response's own
                                                        // lists, and refreshAdapter, setCount and accept
                                                        // work on those lists.
                                                        preAssignedTaskList = responseModel.getData().getPreassigned();
                                                        pickupTasks = responseModel.getData().getOpen();
                                                        preparePRSSectionedAdapter.refreshAdapter(preAssignedTaskList, pickupTasks);
                                                        // For example, 4 pre-assigned plus 6 open tasks show
                                                        // "10".
                                                        int totalListSize = preAssignedTaskList.size() + pickupTasks.size();
                                                        if(threadGetPRSRunnable.isInterrupted()){
                                                            return;
                                                        }
                                                        if (totalListSize == 0)
                                                            tvPrepareDRSHeaderUpperTotalCount.setText("0");
                                                        else
                                                            tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(totalListSize));
                                                        // After a refresh the mark count shows zero and back
                                                        // must again confirm if marks are made later.
                                                        tvPrepareDRSHeaderUpperMarkCount.setText("0");
                                                        count = 0;
                                                        shouldContinueBack=false;
                                                        if(threadGetPRSRunnable.isInterrupted()){
                                                            return;
                                                        }
                                                        // A refresh finished while searching closes search,
                                                        // switches back to the sectioned adapter and hides
                                                        // the keyboard.
                                                        if (isSearchOn) {
                                                            switchAdapterToNormalView();
                                                            searchView.setIconified(true);
                                                            isSearchOn = false;
                                                            RiderUtils.hideSoftKeyboard(getRiderActivity(), rvPreparePRSScreen);
                                                        }

                                                        if(threadGetPRSRunnable.isInterrupted()){
                                                            return;
                                                        }
                                                        RiderUtils.removeLoader(getRiderActivity());
                                                        RiderUtils.showSnackbar(rlPreparePRSFullLayout, "PRS Refreshed", Toast.LENGTH_SHORT);
                                                        Log.d("hello", "refresh done, list updated");
                                                    } else {
                                                        // No adapter yet: build the recycler view or the
                                                        // empty view from the lists just filled.
                                                        setUpRecyclerView();
                                                        setCount();
                                                        RiderUtils.removeLoader(getRiderActivity());
                                                    }

                                                    // Runs after either branch; failures here are only
                                                    // printed, so the list update still stands.
                                                    try {
                                                        getRiderActivity().updateLastSync("prepare_prs_screen_sync");
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                                }
                                            }
                                        });
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        Log.d("hello", "refresh error");
                                        if(threadGetPRSRunnable.isInterrupted()){
                                            return;
                                        }

                                        RiderUtils.showSnackbar(rlPreparePRSFullLayout,"Failed to refresh PRS",Toast.LENGTH_SHORT);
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

                            // Kept in the field so onDestroyView can interrupt the worker.
                            threadGetPRSRunnable=new Thread(getConsignmentsRunnable);
                            threadGetPRSRunnable.start();
                        } else {
                            RiderUtils.removeLoader(getRiderActivity());
                            RiderUtils.showSnackbar(rlPreparePRSFullLayout, getResources().getString(R.string.could_not_connect),Toast.LENGTH_SHORT);
                        }
                        break;
                }
            }
        }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            updateActivityLists();
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlPreparePRSFullLayout, "error", Toast.LENGTH_SHORT);
        }
    }

    /**
     * The loader is removed before the visibility check, so it goes away even when the fragment is
     * hidden. Only a visible fragment pushes the open list to the activity and shows the error
     * text for GET_ALL_PICKUPTASKS.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {


        com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
        String tag = event.getTag();
        RiderUtils.removeLoader(getRiderActivity());
        if (getActivity() != null) {
            if (isVisible()) {
                updateActivityLists();
                switch (tag) {
                    case GET_ALL_PICKUPTASKS:
                        try {
                            // A null or empty server message falls back to the generic error
                            // string.
                            if (error.getMessage() == null || error.getMessage().equals("")) {
                                RiderUtils.showSnackbar(rlPreparePRSFullLayout, getString(R.string.generic_error_msg),Toast.LENGTH_SHORT);
                            } else {
                                RiderUtils.showSnackbar(rlPreparePRSFullLayout, error.getMessage(),Toast.LENGTH_SHORT);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);

                        }
                }
            }
        }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The list shows when either section has tasks. For example, 0 pre-assigned and 2 open tasks
     * still show the list; both empty shows the empty view.
     */
    private void setUpRecyclerView() {
        try {


        if ((preAssignedTaskList != null && !preAssignedTaskList.isEmpty())
                || (pickupTasks != null && !pickupTasks.isEmpty())) {
            showRecyclerView();
            Log.d("hello","hello, show me the list");
        } else {
            showEmptyView();
            Log.d("hello","hello, show me empty view");
        }

        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Makes a new sectioned adapter over the current list objects and a vertical layout manager
     * each time it runs, and resets mergedList to a new empty list.
     */
    private void showRecyclerView() {
        emptyView.setVisibility(View.GONE);
        rvPreparePRSScreen.setVisibility(View.VISIBLE);
        mergedList = new ArrayList<>();
        preparePRSSectionedAdapter = new PreparePRSSectionedAdapter(getRiderActivity(), this, preAssignedTaskList, pickupTasks);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getRiderActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPreparePRSScreen.setLayoutManager(layoutManager);
        rvPreparePRSScreen.setAdapter(preparePRSSectionedAdapter);
        Log.d("hello","setting up new adapter: "+preAssignedTaskList.size()+" & pickup: "+pickupTasks.size());
    }

    /**
     * Also removes the loader, since this path ends a load without an adapter.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        tvNoDataAvailable.setText(R.string.EmptyView_Text);
        rvPreparePRSScreen.setVisibility(View.GONE);
        RiderUtils.removeLoader(getRiderActivity());
    }

    /**
     * Hides the count header and fills mergedList with pre-assigned tasks followed by open ones
     * for a new search adapter. When mergedList is null, it only creates an empty list and leaves
     * the current adapter in place.
     */
    public void switchAdapterToSearchView() {
        try {
            llPreparePRSHeader.setVisibility(View.GONE);
            vPreparePrsHeaderDivider.setVisibility(View.GONE);
            if (mergedList == null) {
                mergedList = new ArrayList<>();
            } else {
                mergedList.clear();
                mergedList.addAll(preAssignedTaskList);
                mergedList.addAll(pickupTasks);

                generalConsignmentAdapter = new GeneralPRSConsignmentAdapter(this, mergedList, true, false);
                rvPreparePRSScreen.setAdapter(generalConsignmentAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs only when search had tasks. It takes the search adapter's current list and writes each
     * checked task back over the equal element in its section, using equals through contains and
     * indexOf. It then reattaches the sectioned adapter.
     */
    public void switchAdapterToNormalView() {
        try {
            llPreparePRSHeader.setVisibility(View.VISIBLE);
            vPreparePrsHeaderDivider.setVisibility(View.VISIBLE);
            if (mergedList != null && !mergedList.isEmpty()) {
                mergedList = generalConsignmentAdapter.returnSearchedList();
                // copy checked tasks from the search results back into the sectioned lists
                for (PickupTask pickupTask : mergedList) {
                    if (preAssignedTaskList.contains(pickupTask) && pickupTask.getTaskIsChecked()) {
                        preAssignedTaskList.set(preAssignedTaskList.indexOf(pickupTask), pickupTask);
                    }
                    if (pickupTasks.contains(pickupTask) && pickupTask.getTaskIsChecked()) {
                        pickupTasks.set(pickupTasks.indexOf(pickupTask), pickupTask);
                    }
                }
                preparePRSSectionedAdapter.notifyDataSetChanged();
                rvPreparePRSScreen.setAdapter(preparePRSSectionedAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Clears the shared lists in place, unbinds views, unregisters from EventBus and interrupts
     * any refresh worker. super.onDestroyView runs last, even after an exception.
     */
    @Override
    public void onDestroyView() {
        try {
            preAssignedTaskList.clear();
            pickupTasks.clear();
            selectedList.clear();
            if (unbinder != null)
                unbinder.unbind();
            EventBus.getDefault().unregister(this);
            // Asks the host to rebuild its options menu now that this screen's view is gone.
            getActivity().invalidateOptionsMenu();

            if(threadGetPRSRunnable!=null){
                if(getConsignmentsRunnable!=null)
                    threadGetPRSRunnable.interrupt();
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * Checked in order: an open search is cleared and collapsed; then, with checked tasks and no
     * confirmation yet, a dialog is shown and back stops. For example, with count 2 the dialog's
     * Yes sets shouldContinueBack and calls this again, which then removes the fragment. A
     * returned label means back was handled; "" means it was not.
     */
    @Override
    public String onBackPressed() {
        try {


        if (!searchView.isIconified()) {
            searchView.setQuery("",false);
            searchView.setIconified(true);
            return getString(R.string.fragment_prepare_drs);
        }
        else if(count > 0) {
            if(!shouldContinueBack){
                shouldContinueWithoutSaving(true);
                return getString(R.string.fragment_prepare_drs);
            }
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                return getString(R.string.fragment_prepare_drs);
            } else {
                return "";
            }
        } else {
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                return getString(R.string.fragment_prepare_drs);
            } else {
                return "";
            }
        }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Logs only queries that are not blank. Returning false leaves submit handling to the
     * SearchView.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if(query!=null && !query.trim().equalsIgnoreCase("")) {
            try {
                pushPreparePRSSearchEvent(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Filters the search adapter as the text changes; empty text filters with "" instead. Returns
     * true once an adapter exists.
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
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return true;
    }

    /**
     * Logs the preparePRS_scan analytics event when attached to an activity.
     */
    private void pushPrepareDRSScanEvent() {
        try {

        Bundle bundle = new Bundle();
        bundle.putString("preparePRS_scan","scan to prepare prs");
        if(getActivity()!=null)
            ((RiderActivity) getActivity()).eventLog("preparePRS_scan", bundle);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * count is set to 0 at once on the calling thread; a worker then counts checked tasks in both
     * lists and sets count once. For example, 2 checked pre-assigned and 1 checked open task give
     * "3"; with lists of 5 and 4 the total shows "9". Labels change only while the fragment is
     * visible and not being removed.
     */
    public void setCount() {
       try {
           count = 0;

           Thread setCountThread=new Thread(new Runnable() {
               @Override
               public void run() {

                   try {
                       // counted apart and set once, so that two taps' threads don't add up
                       int marked = 0;
                       for (PickupTask pickupTask : preAssignedTaskList) {
                           if (pickupTask.getTaskIsChecked()) {
                               marked++;
                           }
                       }
                       for (PickupTask pickupTask : pickupTasks) {
                           if (pickupTask.getTaskIsChecked()) {
                               marked++;
                           }
                       }
                       count = marked;
                       if(!getRiderActivity().isFinishing() && isVisible() && !isRemoving()) {
                           getRiderActivity().runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   try {
                                    // Checked again on the UI thread because the fragment may have
                                    // been hidden or removed between posting and running.
                                    if(getRiderActivity().isFinishing() || !isVisible() || isRemoving()){
                                         return;
                                     }
                                       tvPrepareDRSHeaderUpperMarkCount.setText(String.valueOf(count));
                                       int totalListSize = preAssignedTaskList.size() + pickupTasks.size();
                                       tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(totalListSize));
                                   }catch (Exception e){
                                       e.printStackTrace();
                                   }
                               }
                           });
                       }
                   }catch(Exception e){
                       e.printStackTrace();
                   }
               }
           });
           setCountThread.start();


       }catch (Exception e){
           e.printStackTrace();
           FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
       }
    }

    /**
     * Yes continues with the checked tasks; No only closes the dialog and keeps the current marks.
     */
    public void notAllPreassignedTasksMarkedPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getRiderActivity());
            builder.setMessage(getResources().getString(R.string.preassigned_consignments_skipped));
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    continueWithOrWithoutPreassignedTasks();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Gathers the checked tasks again, because the dialog path can run after marks have changed.
     * Tasks without a time slot get the default start and end from RiderUtils before addDataToDB
     * saves them.
     */
    public void continueWithOrWithoutPreassignedTasks() {
        try {


        selectedList.clear();
        for (PickupTask pickupTask : preAssignedTaskList) {
            if (pickupTask.getTaskIsChecked())
                selectedList.add(pickupTask);
        }
        for (PickupTask pickupTask : pickupTasks) {
            if (pickupTask.getTaskIsChecked())
                selectedList.add(pickupTask);
        }

        for (PickupTask pickupTask : selectedList) {
            if (pickupTask.getTime_slot_start() == null)
                pickupTask.setTime_slot_start(RiderUtils.getDefaultStartTime());
            if (pickupTask.getTime_slot_end() == null)
                pickupTask.setTime_slot_end(RiderUtils.getDefaultEndTime());
        }
        addDataToDB();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Recounts after a SetCountEvent, then refreshes the sectioned adapter or, when none exists,
     * builds the list view.
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent setCountEvent) {
        try {


        Log.d("hello","outstation scan complete event triggered");
        updateListsFromScanFragment();
            setCount();
            if(preparePRSSectionedAdapter!=null){
                preparePRSSectionedAdapter.refreshAdapter(preAssignedTaskList,pickupTasks);
            }
            else
                setUpRecyclerView();


        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void updateListsFromScanFragment(){
    }

    /**
     * Confirmation shown before marks are lost. Yes sets shouldContinueBack and then repeats back
     * or starts the refresh; No resets the flag, so the next back asks again.
     */
    public void shouldContinueWithoutSaving(final boolean isOnBackPressed){
        try {
            RiderUtils.showSimplePopup(getRiderActivity(), getString(R.string.alert_popup_title),
                    getString(R.string.selected_data_loss_msg),
                    getString(R.string.alert_button_pos), getString(R.string.alert_button_neg),
                    true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            shouldContinueBack=true;
                            if(isOnBackPressed)
                                onBackPressed();
                            else
                            new getAllContentAsync().execute();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            shouldContinueBack=false;
                        }
                    }, true);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker. The
     * background step only checks connectivity; the post step makes the Retrofit call tagged
     * GET_ALL_PICKUPTASKS, whose result reaches onRetrofitSuccess or onRetrofitError.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes values set in the
         * background step visible to the post step.
         */
        private boolean isOnline = false;

        protected void onPreExecute() {
            try {
                // The loader is shown only while the fragment is attached and visible.
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPreExecute();
                    RiderUtils.showLoader(getActivity());
                }
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
           try {
               if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                   super.onPostExecute(aVoid);
                   // Offline, the loader is removed and no request is made.
                   if (isOnline) {
                       // The rider id comes from shared preferences and defaults to "".
                       String riderId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID",
                               "");
                       RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.getAllPRSConsignments(HeaderGenerator
                               .createHeaderMap(getRiderActivity()), riderId), GET_ALL_PICKUPTASKS, null, null);
                   }
                   else {
                       RiderUtils.removeLoader(getRiderActivity());
                   }
               }
           }catch (Exception e){
               RiderUtils.removeLoader(getRiderActivity());
               e.printStackTrace();
               FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
           }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    if (RiderUtils.isNetworkConnected(getActivity())) {
                        isOnline = true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }
    }

    /**
     * Shows the loader, then a worker writes pickup rows and then transactions for selectedList.
     * Back on the UI thread it removes the loader, posts the sync event, posts the acceptance
     * file-write event and leaves the screen, in that order.
     */
    private void addDataToDB() {
        try {
            Log.d("hello", "adding data to DB");
            Thread addTranactionRunnable = new Thread(new Runnable() {
                @Override
                public void run() {
                    moveAllPickupsToTable();
                    moveAllTransactionsToTable();

                    getRiderActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RiderUtils.removeLoader(getRiderActivity());
                            triggerDataSyncEvent();
                            pushEvents();
                            moveToTaskList();
                        }
                    });
                }
            });
            RiderUtils.showLoader(getRiderActivity());
            addTranactionRunnable.start();
        } catch (Exception e) {
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Posted sticky, so a subscriber that registers later still receives the latest DBDataSync.
     */
    private void triggerDataSyncEvent() {
        DBDataSync dbDataSync = new DBDataSync();
        EventBus.getDefault().postSticky(dbDataSync);
    }

    /**
     * Wraps selectedList in a BulkPickupArray and posts a "pickup_accepted" FileWriteEvent with
     * the cached location and the current timestamp. Runs after both database steps have unchecked
     * the tasks.
     */
    private void pushEvents() {
       try {
           String createdAt = RiderUtils.getCurrentTimestamp();
           BulkPickupArray bulkPickupArray = new BulkPickupArray();
           bulkPickupArray.setPickupTaskList(selectedList);
           if(getActivity()!=null) {
               Bundle bundle = new Bundle();
               ((RiderActivity) getActivity()).eventLog("accept_prs", bundle);
           }
           FileWriteEvent event = new FileWriteEvent("pickup_accepted", bulkPickupArray, "", GPSTrackerService.getCurrentCachedLocation(getContext()),
                   createdAt, null);
           EventBus.getDefault().post(event);
       }catch (Exception e){
           e.printStackTrace();
           FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
       }
    }


    /**
     * Shows the loader and calls updateLastSync with "prepare_prs_screen_sync" before reloading
     * from the database; loadDataFromDB removes the loader when its UI step runs.
     */
    @Subscribe
    public void onPRSListUpdated(PRSListUpdated prsListUpdated){
        Log.d("hello","PRS list data updated");
        RiderUtils.showLoader(getRiderActivity());
        Log.d("hello","refreshing data");
        getRiderActivity().updateLastSync("prepare_prs_screen_sync");
        loadDataFromDB();
    }

    /**
     * Asks MainLandingActivity to show pending transactions, then, while attached and visible,
     * removes all fragments with a prepare_prs snackbar message.
     */
    private void moveToTaskList() {
        try {
            SnackBarAction action = new SnackBarAction();
            ((MainLandingActivity) getActivity()).showPendingTransactions();
            if (getActivity() != null && isVisible()) {
                action.setMssg(this.getString(R.string.prepare_prs));
                ((RiderActivity) getActivity()).removeAllFragments((RiderActivity) getActivity(), action);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Each selected task is unchecked and converted. Tasks not yet stored are collected and
     * inserted after the loop. Tasks already stored and not yet successful are updated to
     * "incomplete". Every selected task is deleted from the all-pickup-tasks table.
     */
    private void moveAllPickupsToTable() {
        Log.d("hello", "move pickuptasks called");
        // A local reference from the same RiderApplication source as the field.
        DBHelper dbHelper = RiderApplication.getDbHelper();
        StringBuffer whereClause = new StringBuffer();
        try {
            ArrayList<PickupTaskDB> pickupTaskDBList = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++) {
                PickupTask pickupTaskData = selectedList.get(i);
                pickupTaskData.setTaskIsChecked(false);

                PickupTaskDB pickupTaskDB = new PickupTaskDB();
                pickupTaskDB.setReferenceNumber(pickupTaskData.getTask_reference_number());
                pickupTaskDB.setTaskId(pickupTaskData.getId());
                pickupTaskDB.setStatus("incomplete");
                pickupTaskDB.setMetaData(RiderUtils.convertPickupToJSONObject(pickupTaskData));
                pickupTaskDB.setSelection_time(pickupTaskData.getSelection_time());
                // Only a non-null, non-zero sorting priority is copied; otherwise priorityPos
                // keeps the value PickupTaskDB starts with.
                if (pickupTaskData.getSorting_priority() != null && pickupTaskData.getSorting_priority() != 0)
                    pickupTaskDB.setPriorityPos(pickupTaskData.getSorting_priority());
                pickupTaskDB.setDefaultPos(0);

                // Tasks not yet stored are collected and inserted after the loop; stored tasks are
                // updated here.
                if (!dbHelper.pickuptaskExistsTaskId(pickupTaskDB.getTaskId())) {
                    pickupTaskDBList.add(pickupTaskDB);
                } else {
                    // sqlEscapeString wraps the id in single quotes, so id 42 becomes: where
                    // task_id =  '42'.
                    whereClause.append("where ").append("task_id").append(" =  ")
                            .append(DatabaseUtils.sqlEscapeString(String.valueOf(pickupTaskDB.getTaskId())));
                    ArrayList<PickupTaskDB> pickupTaskArraylist = dbHelper.getAllPickupTasks(whereClause.toString());
                    whereClause.setLength(0);
                    if (pickupTaskArraylist != null && pickupTaskArraylist.size() > 0) {
                        // The stored metadata is rebuilt into a task, set to "incomplete" and
                        // given the new selection time before it is written back.
                        PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskArraylist.get(0).
                                getMetaData());
                        pickupTask.setStatus("incomplete");
                        pickupTask.setSelection_time(pickupTaskData.getSelection_time());
                        JsonObject metaDataObj = RiderUtils.convertPickupToJSONObject(pickupTask);
                        String taskStatus = pickupTaskArraylist.get(0).getStatus();
                        // A row already marked "success" (any case) is left unchanged.
                        if (!taskStatus.equalsIgnoreCase("success"))
                            dbHelper.updatePickupTask(pickupTaskDB.getTaskId(), "incomplete", metaDataObj, null, null,
                                    pickupTaskData.getSorting_priority(), null, null, null);
                    }
                }
                // Runs for every selected task, whether it was inserted or updated.
                dbHelper.deletePickuptaskFromAllPickupTasksTable(pickupTaskData.getId(), null);
            }
            if (pickupTaskDBList.size() > 0) {
                for (PickupTaskDB pickupTaskDB : pickupTaskDBList) {
                    // Each insert has its own try, so one failure does not stop the remaining
                    // inserts.
                    try {
                        dbHelper.insertPickupTask(pickupTaskDB.getReferenceNumber(), pickupTaskDB.getTaskId(), pickupTaskDB.getStatus(),
                                pickupTaskDB.getMetaData(), 0, pickupTaskDB.getPriorityPos(),
                                pickupTaskDB.getSelection_time(), null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Adds one transaction per selected task and passes its position, which addSingleTransaction
     * uses to make the ids distinct.
     */
    private void moveAllTransactionsToTable() {
        logStringBuffer.append("move all transactions to table called ").append(selectedList.size());
        Log.e("devlog", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        try {
            for (int i = 0; i < selectedList.size(); i++) {
                addSingleTransaction(selectedList.get(i), i);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds one Acceptance_Task transaction for a task: its reference is the task id, and the
     * worker id and access token come from shared preferences. The transaction id is generated
     * from the timestamp plus position i. For example, three tasks starting at timestamp T use T,
     * T+1 and T+2, though each call reads its own current time. The transaction is inserted with
     * the rider's org id.
     */
    public void addSingleTransaction(PickupTask pickupTaskData, int i) {
        try {
            Gson gson=new Gson();
        String admin_id = RiderUtils.getSharedPrefs(getActivity()).getString("USER_LOGIN_RIDER_ID", "");
        String accessToken = RiderUtils.getSharedPrefs(getActivity()).getString("ACCESS_TOKEN", "");
        long currentTimeStamp = RiderUtils.getCurrentTimestampLong();
        Transaction transaction = new Transaction();
        pickupTaskData.setTaskIsChecked(false);
        transaction.setReferenceNumber(pickupTaskData.getId());
        transaction.setTransactionType("Acceptance_Task");
        transaction.setCreatedAt(RiderUtils.getCurrentTimestamp());
        transaction.setWorkerId(admin_id);
        transaction.setAccessToken(accessToken);
        // offset the timestamp by position so each transaction id is distinct
        if (i == 0) {
            transaction.setTransactionId(RiderUtils.generateTransactionHex(getActivity(), currentTimeStamp));
        } else {
            transaction.setTransactionId(RiderUtils.generateTransactionHex(getActivity(), currentTimeStamp + i));
        }
        logStringBuffer.append("transaction id is ").append(transaction.getTransactionId());
        Log.e("devlog", logStringBuffer.toString());
        // Stored on the task before its metadata is serialised, so the metadata carries the
        // transaction id.
        pickupTaskData.setTransaction_id(transaction.getTransactionId());
        logStringBuffer.setLength(0);
        logStringBuffer.append("transaction id is ").append(pickupTaskData.getTransaction_id());
        Log.e("devlog", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // The task returned by getAcceptedPickupTask is serialised as a PickupTask and parsed back
        // into a JsonObject for the metadata field.
        transaction.setMetaData(gson.fromJson(gson.toJson(PickupTaskExtentionsKt.getAcceptedPickupTask(pickupTaskData), PickupTask.class), JsonObject.class));

        // The org id comes from the rider row returned by getRider(null).
        transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
        dbHelper.insertTransaction(transaction);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

}
