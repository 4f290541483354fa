/*
 * Shows the consignments a rider selected, sorted by selection time, and commits them to the local
 * database as one batch when the screen's button is pressed. A click checks every consignment's
 * time slot, can reject child reference numbers, and can first ask for hub-restriction validation;
 * that result returns through the ViewModel's UI state or a Retrofit success event, and both
 * routes end in the same commit-or-warn step. The commit runs on a background thread that writes
 * consignment rows and one Acceptance_Scan transaction per consignment. The UI thread then posts a
 * sticky sync event and a file-write event picked by the screen title, and leaves for the task
 * list. The consignment list, its parallel list of reference numbers and the time-slot flag are
 * shared state set by the click and read by the later steps.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentAdapterTwo;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.features.editconsignment.EditConsignmentUIState;
import com.garlafen.dtdc.riderapp.features.editconsignment.EditConsignmentViewModel;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse;
import com.garlafen.dtdc.riderapp.models.PostConsignmentResponseDRS;
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostResponseModel;
import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.android.compat.ViewModelCompat;

import retrofit2.Response;

public class EditConsignmentsFragment extends RiderFragment {

    @BindView(R.id.rl_edit_consignments_parent_layout)
    RelativeLayout rlEditConsignmentsParentLayout;

    @BindView(R.id.rv_edit_consignment_screen)
    RecyclerView rvEditConsignmentScreen;

    @BindView(R.id.btn_edit_consignment_screen)
    Button btnEditConsignmentScreen;

    @BindView(R.id.tv_consignment_header_upper_count)
    TextView tvConsignmentHeaderUpperCount;

    /**
     * Screen title from the arguments; it chooses the button label, the kind of file-write event,
     * the analytics event and the snackbar text, each by case-insensitive match against the
     * prepare DRS and add consignment titles.
     */
    String titleText;

    /**
     * Consignments passed in under "selected_list". The adapter, both database passes and the
     * Retrofit handlers all index into this same list instance, so its order after sorting is the
     * order used everywhere.
     */
    private ArrayList<Consignment> listOfConsignmentsAdded;

    /**
     * Reference numbers in the same order as listOfConsignmentsAdded, rebuilt on every click; the
     * child-CN check reads it by index and the hub validation sends it as is.
     */
    private List<String> listOfScannedCnNos;
    private GeneralConsignmentAdapterTwo generalConsignmentAdapter;

    /**
     * Set in onCreateView; addSingleTransaction uses this field, while the two table-moving
     * methods fetch the helper again themselves.
     */
    private DBHelper dbHelper;

    /**
     * Reused for each debug log line and emptied with setLength(0) right after logging, so text
     * never carries over into the next message.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Written by onClick and read later by checkAndAddDataToDb, possibly after the asynchronous
     * hub validation has finished, so a commit uses the result of the most recent click.
     */
    private boolean inTimeSlot;
    private EditConsignmentViewModel viewModel;
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static EditConsignmentsFragment newInstance() {
        return new EditConsignmentsFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel comes from Koin and is scoped to this fragment, so it outlives view
        // re-creation; getBaseViewModel hands the same instance to the base class.
        viewModel = ViewModelCompat.getViewModel(this, EditConsignmentViewModel.class);
    }

    @Override
    public BaseVM getBaseViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_consignment_list, container, false);
        try {
            ButterKnife.bind(this, view);
            dbHelper = RiderApplication.getDbHelper();

            // The guard prevents a second registration when the view is created again while the
            // fragment instance lives on; the matching unregister is in onDestroy.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


        return view;
    }

    /**
     * Observes with the view's lifecycle owner, so this must run after the view exists (it is
     * called from onViewCreated) and the observer stops when the view is destroyed.
     */
    private void observeListener() {
        viewModel.getUiStateListener().observe(getViewLifecycleOwner(), uiState -> {
            // The ViewModel has accepted the hub check, so the flow continues exactly as if no hub
            // restriction were configured.
            if (uiState instanceof EditConsignmentUIState.CheckDatabaseAndShowDialog) {
                checkAndAddDataToDb();
            }
            if (uiState instanceof EditConsignmentUIState.OnSuccessInValidHubRestriction) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getRiderActivity());
                builder.setTitle(R.string.warning);
                StringBuilder buff = new StringBuilder();
                // Joins the rejected reference numbers with a trailing space each, for example
                // ["A1", "B2"] gives "A1 B2 ", appended after the restriction message.
                for (String s : ((EditConsignmentUIState.OnSuccessInValidHubRestriction) uiState).getFailedConsignments()) {
                    buff.append(s);
                    buff.append(" ");
                }
                builder.setMessage(getString(R.string.restrict_hub_scan_dialog) + buff.toString());
                builder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
            // A failed validation call only shows the message; nothing is written and the rider
            // stays on this screen.
            if (uiState instanceof EditConsignmentUIState.OnErrorInValidHubRestriction) {
                showToast(((EditConsignmentUIState.OnErrorInValidHubRestriction) uiState).getMessage());
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // Binds the views again and keeps the Unbinder from this binding, which onDestroyView
            // releases.
            unbinder = ButterKnife.bind(this, view);
            observeListener();
            // A missing "selected_list" argument gives a null list, and the sort below then throws
            // into the catch, leaving the recycler and toolbar unset.
            listOfConsignmentsAdded = (ArrayList<Consignment>) getArguments().getSerializable("selected_list");
            listOfScannedCnNos = new ArrayList<>();

            // ascending by selection time
            Collections.sort(listOfConsignmentsAdded, new Comparator<Consignment>() {
                @Override
                public int compare(Consignment lhs, Consignment rhs) {
                    // The difference of the two selection times is narrowed to int to give the
                    // comparator's sign; equal times compare as 0 and keep their order, since
                    // Collections.sort is stable.
                    return (int) ((lhs.getSelection_time() - (rhs.getSelection_time())));
                }
            });


            titleText = getArguments().getString("title_text");

            setUpRecyclerView();
            initializeToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


    }

    private void initializeToolbar() {
        try {
            TextView tvLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout lBack = toolbar.findViewById(R.id.iv_toolbar_back);

            // titleText is set before this runs; onViewCreated calls initializeToolbar after
            // reading the argument.
            tvLabel.setText(titleText);
            lBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setUpRecyclerView() {
        try {
            generalConsignmentAdapter = new GeneralConsignmentAdapterTwo(getRiderActivity(), listOfConsignmentsAdded, false, true);
            // The adapter shows the sorted list itself, so the count in the header equals the
            // number of rows displayed.
            rvEditConsignmentScreen.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getRiderActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvEditConsignmentScreen.setLayoutManager(linearLayoutManager);
            rvEditConsignmentScreen.setAdapter(generalConsignmentAdapter);

            tvConsignmentHeaderUpperCount.setText(String.valueOf(listOfConsignmentsAdded.size()));
            // Any title other than the two known ones falls back to the generate DRS label, the
            // same label the prepare DRS title gets.
            if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title)))
                btnEditConsignmentScreen.setText(getResources().getString(R.string.generate_drs_btn_text));
            else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title)))
                btnEditConsignmentScreen.setText(getResources().getString(R.string.add_consignments_btn_text));
            else
                btnEditConsignmentScreen.setText(getResources().getString(R.string.generate_drs_btn_text));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(R.id.btn_edit_consignment_screen)
    public void onClick() {
        try {

            // Reset on every click. The first consignment outside its time slot sets this false
            // and ends the time-slot checks. If the list is null it stays true.
            inTimeSlot = true;
            //validating time slot
            if (listOfConsignmentsAdded != null) {
                listOfScannedCnNos.clear();
                // Every reference number is still collected after a failed slot check; only the
                // slot validation stops once inTimeSlot is false.
                for (Consignment consignment : listOfConsignmentsAdded) {
                    listOfScannedCnNos.add(consignment.getReference_number());
                    if (inTimeSlot && !RiderUtils.validateConsignmentTimeSlot(consignment)) {
                        inTimeSlot = false;
                    }
                }
                // Only when all consignments pass are their slots overwritten with the default
                // start and end times; with one failure no slot is changed and the commit step
                // shows the time-slot alert instead.
                if (inTimeSlot) {
                    for (Consignment consignment : listOfConsignmentsAdded) {
                        consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                        consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    }
                }
            }

            // With child-CN scanning allowed, the batch must contain no child reference numbers; a
            // single match blocks the whole batch with a toast and nothing is written.
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                if (isValidForProcessing())
                    executeBtnConsignmentClick();
                else showToast(R.string.error_child_cn_msg);
            } else
                executeBtnConsignmentClick();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Runs after the try block, so the generate_drs analytics event is logged on every click,
        // even when validation blocked the batch or an exception was caught.
        if (getActivity() != null) {
            Bundle params = new Bundle();
            params.putString("generate_drs", "generate drs");
            ((RiderActivity) getActivity()).eventLog("generate_drs", params);
        }

    }

    /**
     * Checks indices in listOfScannedCnNos up to the size of listOfConsignmentsAdded and stops at
     * the first failure, so the result is true only if every reference number passes; an empty
     * list gives true.
     */
    private boolean isValidForProcessing() {
        boolean isProcessable = true;
        for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
            isProcessable = isMatchChildCnWithRegex(i);
            if (!isProcessable)
                break;
        }
        return isProcessable;
    }

    // child CNs contain a dot
    private boolean isMatchChildCnWithRegex(int i) {
        // The pattern accepts strings with no dot at all, for example "AB123" passes and "AB123.1"
        // fails; an empty string also passes.
        return listOfScannedCnNos.get(i).matches("^[^.]*$");
    }

    private void executeBtnConsignmentClick() {
        // With hub restriction on, the commit waits for the ViewModel's validation result, which
        // arrives through observeListener; otherwise it goes straight to the time-slot check.
        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("RESTRICT_DRS_SCAN_TO_SAME_HUB", false)) {
            viewModel.validateHubRestriction(listOfScannedCnNos);
        } else {
            checkAndAddDataToDb();
        }
    }

    private void checkAndAddDataToDb() {
        // Uses the flag from the most recent click. In the alert, OK clears the list and leaves
        // the screen, so a batch with any consignment out of its slot is dropped entirely.
        if (inTimeSlot) {
            addDataToDB();
        } else {
            // Dialog box
            AlertDialog.Builder builder = new AlertDialog.Builder(getRiderActivity());
            builder.setTitle(getResources().getString(R.string.time_slot_alert_title));
            builder.setMessage(getResources().getString(R.string.time_slot_alert_message));
            builder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    listOfConsignmentsAdded.clear();
                    onBackPressed();
                }
            });

            builder.create().show();
        }
    }

    /**
     * Runs on the UI thread after the database writes. The prepare DRS title posts an "accepted"
     * event and the add consignment title posts an "add_consignment" event, each carrying the
     * whole list, the cached GPS location and the current timestamp; any other title posts
     * nothing.
     */
    private void pushEvents() {
        try {
            FileWriteEvent eventToPush = null;
            String timeStamp = RiderUtils.getCurrentTimestamp();
            BulkArray bulkArray = new BulkArray();
            bulkArray.setConsignments(listOfConsignmentsAdded);
            if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title))) {
                if (getActivity() != null) {
                    Bundle params = new Bundle();
                    params.putString("prepare_drs_done", "prepare prs done");
                    ((RiderActivity) getActivity()).eventLog("accept_prs", params);
                }
                eventToPush = new FileWriteEvent("accepted", bulkArray, "", GPSTrackerService.getCurrentCachedLocation(getContext()), timeStamp, null);
            } else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title))) {
                if (getActivity() != null) {
                    Bundle params = new Bundle();
                    params.putString("add_consignment_done", "add consignment done");
                    ((RiderActivity) getActivity()).eventLog("add_consignment_done_event", params);
                }
                eventToPush = new FileWriteEvent("add_consignment", bulkArray, "", GPSTrackerService.getCurrentCachedLocation(getContext()), timeStamp, null);
            }

            if (eventToPush != null)
                EventBus.getDefault().post(eventToPush);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void addDataToDB() {
        try {
            Log.d("hello", "adding data to DB");
            // The activity is captured here so that the background thread can post back to the UI
            // thread without calling getRiderActivity from off the main thread.
            final RiderActivity riderActivity = getRiderActivity();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Consignment rows are written before transactions, and both run in sequence
                    // on this worker thread, so the UI steps below start only after both passes
                    // finish.
                    moveAllConsignmentsToTable();
                    moveAllTransactionsToTable();

                    riderActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RiderUtils.removeLoader(riderActivity);
                            // The sync event is posted sticky, so a subscriber that registers
                            // later still receives the latest one.
                            triggerDataSyncEvent();

                            pushEvents();
                            moveToTaskList();
                        }
                    });
                }
            });
            // The loader appears before the thread starts and is removed only in the UI-thread
            // callback or in the catch below.
            RiderUtils.showLoader(getRiderActivity());
            thread.start();
        } catch (Exception e) {
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }


    private void triggerDataSyncEvent() {
        DBDataSync dbSync = new DBDataSync();
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(dbSync);
    }

    /**
     * New reference numbers are collected and inserted after the loop. Ones already stored and not
     * yet successful get their saved metadata reset to incomplete and updated with the new priority.
     */
    private void moveAllConsignmentsToTable() {
        Log.d("hello", "move consignments called");

        // Fetches the helper itself rather than using the field, since the Retrofit success
        // handler also calls this method.
        DBHelper dbHelper = RiderApplication.getDbHelper();
        try {
            Consignment consignmentDataObject;
            ArrayList<ConsignmentDB> insertConsignmentList = new ArrayList<>();

            for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                consignmentDataObject = listOfConsignmentsAdded.get(i);
                // Clears the checked flag before serialising, so the stored metadata never records
                // the consignment as checked.
                consignmentDataObject.setTaskIsChecked(false);
                ConsignmentDB consignment_object_db = new ConsignmentDB();
                consignment_object_db.setReferenceNumber(consignmentDataObject.getReference_number());
                consignment_object_db.setStatus("incomplete");

                consignment_object_db.setMetaData(RiderUtils.convertToJSONObject(consignmentDataObject));

                consignment_object_db.setSelection_time(consignmentDataObject.getSelection_time());
                // Priority is copied only when it is set and non-zero; otherwise the row keeps
                // whatever default priorityPos the ConsignmentDB object has.
                if (consignmentDataObject.getPriority() != null && consignmentDataObject.getPriority() != 0) {
                    consignment_object_db.setPriorityPos(consignmentDataObject.getPriority());
                }
                //setting default pos
                consignment_object_db.setDefaultPos(0);

                // New reference numbers are only collected at this point, which keeps the
                // existence check from seeing rows added during this same loop.
                if (!dbHelper.consignmentExistsReferenceNumber(consignment_object_db.getReferenceNumber()))
                    insertConsignmentList.add(consignment_object_db);
                else {

                    // Single quotes are doubled for the SQL literal, for example O'Neil becomes
                    // 'O''Neil'.
                    ArrayList<ConsignmentDB> list = dbHelper.getAllConsignments("where reference_number =  '" + consignment_object_db.getReferenceNumber().replace("'", "''") + "'");

                    if (list != null && list.size() > 0) {

                        Consignment old_data = RiderUtils.convertMetadataToTaskListDataObject(list.get(0).getMetaData());
                        old_data.setIs_retained(false);
                        old_data.setStatus("incomplete");
                        old_data.setSelection_time(consignmentDataObject.getSelection_time());

                        // Round-trips the attempt count through an int, for example "03" becomes
                        // "3"; a non-numeric value throws, and the outer catch then skips all
                        // remaining consignments and the insert step.
                        if (old_data.getAttempt_count() != null) {
                            String str_attempt_count = String.valueOf(Integer.parseInt(old_data.getAttempt_count()));
                            old_data.setAttempt_count(str_attempt_count);
                        }

                        JsonObject newMetadata = RiderUtils.convertToJSONObject(old_data);
                        // Rows already marked success are left unchanged, but their copy in the
                        // all-consignments table is still deleted below.
                        if (!"success".equalsIgnoreCase(list.get(0).getStatus()))
                            dbHelper.updateConsignment(consignment_object_db.getReferenceNumber(), "incomplete", newMetadata, null, null, consignmentDataObject.getPriority(), null);
                    }
                }
                // Runs for every consignment, new or existing, so each selected consignment leaves
                // the all-consignments table whether or not its own row was written.
                dbHelper.deleteConsignmentFromAllConsignmentsTable(consignmentDataObject.getReference_number(), null);
            }

            if (insertConsignmentList.size() > 0) {
                for (ConsignmentDB data : insertConsignmentList) {
                    // Each insert has its own try, so one failed row is reported and the remaining
                    // inserts still run.
                    try {
                        dbHelper.insertConsignment(data.getReferenceNumber(), data.getStatus(), data.getMetaData(), 0, data.getPriorityPos(), data.getSelection_time());
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void moveAllTransactionsToTable() {
        // Called from the worker thread in addDataToDB and from the Retrofit handlers on the event
        // thread.
        logStringBuffer.append("move all transactions to table called ").append(listOfConsignmentsAdded.size());
        Log.e("DevLog", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        try {
            // Passes the index as pos so that every transaction id in the batch is built from a
            // different time value.
            for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                Consignment consignmentDataObject = listOfConsignmentsAdded.get(i);

                addSingleTransaction(consignmentDataObject, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            // Events arrive for every registered screen, so a hidden or detached fragment ignores
            // them and only the two tags below are handled.
            if (getActivity() == null || !isVisible())
                return;
            Response response = retrofitSuccessEvent.getResponse();
            String API_TAG = retrofitSuccessEvent.getTag();
            if (!(API_TAG.equalsIgnoreCase("POST_ALL_SELECTED_CONSIGNMENTS") || API_TAG.equalsIgnoreCase("RESTRICTED_CONSIGNMENTS_TAG")))
                return;
            switch (API_TAG) {
                case "POST_ALL_SELECTED_CONSIGNMENTS": {
                    PrepareDRSPostResponseModel postResponse = ((PrepareDRSPostResponseModel) response.body());

                    // On an OK status the consignments are saved first and then each response
                    // entry i is paired with listOfConsignmentsAdded.get(i), which relies on the
                    // server answering in the same order and number as the posted list.
                    if (postResponse.getStatus() != null && postResponse.getStatus().equalsIgnoreCase("OK")) {
                        moveAllConsignmentsToTable();
                        ArrayList<PostConsignmentResponseDRS> listOfResponse = postResponse.getData();
                        for (int i = 0; i < listOfResponse.size(); i++) {

                            DBHelper dbHelper = RiderApplication.getDbHelper();

                            if (!listOfResponse.get(i).getSuccess()) {
                                // A failed entry gets a local transaction only when the server
                                // marks it as retryable; other failures are not recorded.
                                if (listOfResponse.get(i).isShould_retry()) {
                                    addSingleTransaction(listOfConsignmentsAdded.get(i), i);
                                }
                            } else {
                                // For a successful entry that carries consignment data, the
                                // server's copy replaces the stored metadata, keeping the local
                                // priority at the same index.
                                if (listOfResponse.get(i).isConsignment_data_present()) {

                                    dbHelper.updateConsignment(listOfResponse.get(i).getReference_number(), "incomplete",
                                            RiderUtils.convertToJSONObject(listOfResponse.get(i).getConsignment_data()), null, null, listOfConsignmentsAdded.get(i).getPriority(), null);
                                }

                            }
                        }
                        moveToTaskList();
                    } else {
                        // A non-OK status stores every consignment as a local transaction, without
                        // writing consignment rows, before leaving the screen.
                        moveAllTransactionsToTable();
                        RiderUtils.removeLoader(getRiderActivity());
                        moveToTaskList();
                    }

                    RiderUtils.removeLoader(getRiderActivity());
                }
                break;

                case "RESTRICTED_CONSIGNMENTS_TAG": {
                    HubRestrictionResponse hubRestrictionResponse = (HubRestrictionResponse) response.body();
                    RiderUtils.removeLoader(getRiderActivity());
                    if (hubRestrictionResponse != null) {
                        // An empty failed list continues to the time-slot check and commit;
                        // otherwise the failed reference numbers are listed as a warning and
                        // nothing is written.
                        if (hubRestrictionResponse.getFailedConsignments().isEmpty()) {
                            checkAndAddDataToDb();
                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getRiderActivity());
                            builder.setTitle(R.string.warning);
                            StringBuilder buffer = new StringBuilder();
                            for (String s : hubRestrictionResponse.getFailedConsignments()) {
                                buffer.append(s);
                                buffer.append(" ");
                            }
                            builder.setMessage(getString(R.string.restrict_hub_scan_dialog) + buffer.toString());
                            builder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                            builder.create().show();
                        }

                    } else {
                        showToast(R.string.toast_error);
                    }
                }
                break;

                default:
                    RiderUtils.removeLoader(getRiderActivity());
                    break;
            }

        } catch (Exception e) {
            Log.d("hello", "Exception after prepare DRS");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Any exception in handling removes the loader and stores every consignment as a local
            // transaction.
            RiderUtils.removeLoader(getRiderActivity());
            moveAllTransactionsToTable();
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String API_TAG = retrofitErrorEvent.getTag();
            // The loader is removed before the visibility check, so it goes away even when the
            // fragment is hidden.
            RiderUtils.removeLoader(getRiderActivity());
            if (getActivity() == null || !isVisible())
                return;

            // Only hub-restriction errors get past this filter; for those the API error's message
            // is shown as a toast.
            if (!API_TAG.equalsIgnoreCase("RESTRICTED_CONSIGNMENTS_TAG"))
                return;

            switch (API_TAG) {
                case "POST_ALL_SELECTED_CONSIGNMENTS": {
                    moveAllTransactionsToTable();
                }
                break;

                case "RESTRICTED_CONSIGNMENTS_TAG": {
                    RiderUtils.removeLoader(getRiderActivity());
                    showToast(error.getMessage());
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    private void moveToTaskList() {
        try {
            SnackBarAction snackBarAction = new SnackBarAction();

            ((MainLandingActivity) getActivity()).showPendingTransactions();
            if (getActivity() != null && isVisible()) {
                // The snackbar text follows the screen title; for any other title it stays unset
                // when all fragments are removed.
                if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title)))
                    snackBarAction.setMssg(getString(R.string.prepare_drs));
                else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title)))
                    snackBarAction.setMssg(getString(R.string.Add_Consignments));

                ((RiderActivity) getActivity()).removeAllFragments(((RiderActivity) getActivity()), snackBarAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters the subscription made in onCreateView, so Retrofit events stop reaching this
        // instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Clears the shared list after the base destroy, so the adapter and any pending work see
        // an empty list from here on.
        listOfConsignmentsAdded.clear();
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onViewCreated never reached the bind call, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Returns the fragment's name only when it was visible and removed itself; otherwise it
        // returns an empty string.
        String fragName = "";
        try {
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                fragName = getResources().getString(R.string.fragment_edit_consignment);

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return fragName;
    }


    /**
     * Builds one Acceptance_Scan transaction for the consignment, stamped with the rider id and
     * access token from shared preferences (both empty strings when absent), and inserts it into
     * the transactions table.
     */
    public void addSingleTransaction(Consignment consignment, int pos) {
        try {
            Gson gson = new Gson();
            String userId = RiderUtils.getSharedPrefs(getActivity()).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(getActivity()).getString("ACCESS_TOKEN", "");
            long currTime = RiderUtils.getCurrentTimestampLong();

            Transaction transactionDataObject = new Transaction();
            consignment.setTaskIsChecked(false);

            transactionDataObject.setReferenceNumber(consignment.getReference_number());
            transactionDataObject.setTransactionType("Acceptance_Scan");
            transactionDataObject.setCreatedAt(RiderUtils.getCurrentTimestamp());
            transactionDataObject.setWorkerId(userId);
            transactionDataObject.setAccessToken(accessToken);
            // Both branches give the same value as currTime + pos, for example a base time of 1000
            // yields 1000, 1001 and 1002 for the first three consignments, so ids within one batch
            // are built from distinct times.
            if (pos == 0)
                transactionDataObject.setTransactionId(RiderUtils.generateTransactionHex(getActivity(), currTime));
            else
                transactionDataObject.setTransactionId(RiderUtils.generateTransactionHex(getActivity(), currTime + pos));
            logStringBuffer.append("transaction id is ").append(transactionDataObject.getTransactionId());
            Log.e("DevLog", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // The id is set on the consignment before it is serialised below, so the transaction's
            // metadata carries its own transaction id.
            consignment.setTransaction_id(transactionDataObject.getTransactionId());
            logStringBuffer.append("transaction id is ").append(consignment.getTransaction_id());
            Log.e("DevLog", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // Gson serialises the consignment to JSON text and parses it back into a JsonObject,
            // storing a snapshot of its fields at this moment.
            transactionDataObject.setMetaData(gson.fromJson(gson.toJson(consignment), JsonObject.class));

            // The organisation id comes from the stored rider row; if that lookup throws, the
            // catch below reports it and no transaction is inserted for this consignment.
            transactionDataObject.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transactionDataObject);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Records the screen name for analytics once the host activity exists; it is skipped when
        // the fragment has no activity.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Added Consignments", "EditConsignmentFragment");
        }
    }

}
