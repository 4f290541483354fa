/*
 * Shows the consignments passed in through the "selected_list" argument, sorted by selection time,
 * and on confirmation commits them to the local database. The button handler checks every
 * consignment's time slot. If all pass, it stamps default slot times and starts a background
 * thread that writes consignment rows and then one Acceptance_Scan transaction per consignment.
 * Back on the UI thread it posts a sticky sync event and a file-write event, then closes the
 * fragments. The "title_text" argument picks the button label, the event type and the closing
 * message, and EventBus handlers for responses tagged POST_ALL_SELECTED_CONSIGNMENTS write the
 * same rows from server results, falling back to local transactions on failure.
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
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentWithSlotSelectionAdapterTwo;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * The host activity must be a RiderActivity, since several methods cast it to one; moveToTaskList
 * also casts it to MainLandingActivity.
 */
public class EditConsignmentsFragmentWithSlotSelection extends RiderFragment {


    @BindView(R.id.btn_edit_consignment_screen)
    Button btnEditConsignmentScreen;
    @BindView(R.id.rv_edit_consignment_screen)
    RecyclerView rvEditConsignmentScreen;
    @BindView(R.id.rl_edit_consignments_parent_layout)
    RelativeLayout rlEditConsignmentsParentLayout;
    @BindView(R.id.tv_consignment_header_upper_count)
    TextView tvConsignmentHeaderUpperCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private GeneralConsignmentWithSlotSelectionAdapterTwo generalConsignmentAdapter;
    /**
     * Consignments being confirmed. The adapter, the database writers and the response handler all
     * read this list, the handler pairing it by index with server results. Several steps change
     * its items in place: the checked flag, slot times and transaction id. It is cleared in
     * onDestroy and when the time-slot alert is dismissed.
     */
    private ArrayList<Consignment> listOfConsignmentsAdded;


    /**
     * Kept from the second bind in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Set in onCreateView; addSingleTransaction uses this field rather than fetching the helper
     * itself, so transactions can only be written once the view has been created.
     */
    private DBHelper dbHelper;
    /**
     * Taken from the "title_text" argument and compared, ignoring case, with the prepare-DRS and
     * add-consignment screen titles to choose the button label, the file-write event type and the
     * closing message.
     */
    String titleText;

    /**
     * Reused for every log line and reset to length 0 after each use, so messages never run into
     * one another.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    public static EditConsignmentsFragmentWithSlotSelection newInstance() {
        return new EditConsignmentsFragmentWithSlotSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_consignment_list, container, false);
        try {
            ButterKnife.bind(this, view);
            dbHelper = RiderApplication.getDbHelper();
            // EventBus throws if the same subscriber registers twice, so the check keeps a
            // recreated view from failing here.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // Both "selected_list" and "title_text" must be in the arguments; if either is
            // missing, the exception is caught and reported and the list and toolbar are left
            // unset.
            listOfConsignmentsAdded = (ArrayList<Consignment>) getArguments().getSerializable("selected_list");
            // Oldest selection first
            Collections.sort(listOfConsignmentsAdded, new Comparator<Consignment>() {
                @Override
                public int compare(Consignment consignment1, Consignment consignment2) {
                    // Sorts ascending by the difference of the two times: for selection times 500
                    // and 200 the result is 300, so the consignment selected at 200 comes first.
                    return (int) (consignment1.getSelection_time() - consignment2.getSelection_time());
                }
            });
            titleText=getArguments().getString("title_text");
            setUpRecyclerView();
            initializeToolbar();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void initializeToolbar(){
        try {
            TextView tvToolbarLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);
            tvToolbarLabel.setText(titleText);
            // The back control goes through onBackPressed, so it gets the same visibility check as
            // the system back action.
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setUpRecyclerView() {
        try {
            generalConsignmentAdapter = new GeneralConsignmentWithSlotSelectionAdapterTwo(getRiderActivity(), listOfConsignmentsAdded, false, true);
            rvEditConsignmentScreen.setHasFixedSize(true);
            final LinearLayoutManager llmAddTask = new LinearLayoutManager(getRiderActivity());
            llmAddTask.setOrientation(LinearLayoutManager.VERTICAL);
            rvEditConsignmentScreen.setLayoutManager(llmAddTask);
            rvEditConsignmentScreen.setAdapter(generalConsignmentAdapter);
            // The count is set once from the list size here and is not refreshed afterwards.
            tvConsignmentHeaderUpperCount.setText(String.valueOf(listOfConsignmentsAdded.size()));

            // Prepare-DRS title gives the generate-DRS label, add-consignment title gives the add
            // label, and any other title falls back to the generate-DRS label.
            if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title))) {
                btnEditConsignmentScreen.setText(getResources().getString(R.string.generate_drs_btn_text));
            } else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title))) {
                btnEditConsignmentScreen.setText(getResources().getString(R.string.add_consignments_btn_text));
            } else {
                btnEditConsignmentScreen.setText(getResources().getString(R.string.generate_drs_btn_text));
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Builds slim copies carrying only reference number and scan time, in the list's sorted order;
     * on any exception it reports the error and returns null rather than an empty list.
     */
    private ArrayList<Consignment> createPostJSONModel() {
        try {
            ArrayList<Consignment> modifiedListConsignments = new ArrayList<>();
            for (Consignment consignment : listOfConsignmentsAdded) {
                Consignment modifiedConsignment = new Consignment();
                modifiedConsignment.setReference_number(consignment.getReference_number());
                modifiedConsignment.setScan_time(consignment.getScan_time());
                modifiedListConsignments.add(modifiedConsignment);
            }
            return modifiedListConsignments;
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }


    @OnClick(R.id.btn_edit_consignment_screen)
    public void onClick() {
        try {
            // Starts true, so a null or empty list counts as valid and goes straight to
            // addDataToDB.
            boolean everMuktaTimeValid = true;
            if (listOfConsignmentsAdded != null) {
                for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                    // The loop stops at the first consignment whose slot fails validation, leaving
                    // the flag false.
                    everMuktaTimeValid = RiderUtils.validateConsignmentTimeSlot(listOfConsignmentsAdded.get(i));
                    if (!everMuktaTimeValid) {
                        break;
                    }
                }

                if (everMuktaTimeValid) {
                    // Only runs when every consignment passed, and then replaces each
                    // consignment's slot with the default start and end times before they are
                    // written to the database.
                    for (Consignment selectedConsignment : listOfConsignmentsAdded) {
                        selectedConsignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                        selectedConsignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    }
                }
            }


            if (everMuktaTimeValid) {
                addDataToDB();
            } else {
                // On a failed slot nothing is saved; dismissing the alert empties the list and
                // leaves the screen.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setTitle(getResources().getString(R.string.time_slot_alert_title));
                alertDialogBuilder
                        .setMessage(getResources().getString(R.string.time_slot_alert_message));
                alertDialogBuilder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Clearing before going back means nothing from this selection stays in
                        // the list.
                        listOfConsignmentsAdded.clear();
                        onBackPressed();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // This analytics event is logged whatever happened above: data saved, alert shown or
        // exception caught.
        Bundle bundle = new Bundle();
        bundle.putString("generate_drs","generate drs");
        ((RiderActivity)getActivity()).eventLog("generate_drs",bundle);
    }


    private void pushEvents(){
        try {
            // One timestamp is taken for the whole batch, so the event for all consignments
            // carries the same time.
            String eventTimestamp = RiderUtils.getCurrentTimestamp();
            FileWriteEvent fileWriteEvent = null;
            BulkArray bulkArray = new BulkArray();
            // The event carries the full consignment objects, including the slot times and
            // transaction ids set earlier in the flow.
            bulkArray.setConsignments(listOfConsignmentsAdded);

            if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title))) {
                Bundle bundle = new Bundle();
                bundle.putString("prepare_drs_done","prepare prs done");
                ((RiderActivity)getActivity()).eventLog("accept_prs",bundle);
                // Prepare-DRS confirmation is recorded as an "accepted" file-write event with the
                // cached GPS location.
                fileWriteEvent = new FileWriteEvent("accepted",  bulkArray, "", GPSTrackerService.getCurrentCachedLocation(getContext()), eventTimestamp,null);
            } else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title))) {
                Bundle bundle = new Bundle();
                bundle.putString("add_consignment_done","add consignment done");
                ((RiderActivity)getActivity()).eventLog("add_consignment_done_event",bundle);
                fileWriteEvent = new FileWriteEvent("add_consignment",  bulkArray, "", GPSTrackerService.getCurrentCachedLocation(getContext()), eventTimestamp,null);
            }

            // A title matching neither screen leaves the event null, so nothing is posted.
            if (fileWriteEvent != null) {
                EventBus.getDefault().post(fileWriteEvent);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    private void addDataToDB() {
        try {
            Log.d("hello", "adding data to DB");
            // The activity is captured on the UI thread before the worker starts, so the worker
            // posts back to the same activity reference.
            final RiderActivity riderActivity = getRiderActivity();
            Thread addDataToDb = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Consignment rows are written before transactions; both run off the UI
                    // thread, and only after both finish does the UI work start.
                    moveAllConsignmentsToTable();

                    moveAllTransactionsToTable();
                    riderActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs in this order because moveToTaskList removes the fragments,
                            // while pushEvents before it still reads resources and the host
                            // activity.
                            RiderUtils.removeLoader(riderActivity);
                            triggerDataSyncEvent();
                            pushEvents();
                            moveToTaskList();
                        }
                    });
                }
            });
            // The loader is shown before the thread starts so it covers the whole write; if
            // creating or starting the thread throws, the catch removes it.
            RiderUtils.showLoader(getRiderActivity());
            addDataToDb.start();
        }catch (Exception e){
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void triggerDataSyncEvent(){
        DBDataSync dbDataSync = new DBDataSync();
        // Posted sticky, so a subscriber that registers after this call still receives the latest
        // sync request.
        EventBus.getDefault().postSticky(dbDataSync);
    }

    private void moveAllConsignmentsToTable() {
        Log.d("hello", "move consignments called");
        // Fetches the helper from the application directly instead of using the field.
        DBHelper dbHelper = RiderApplication.getDbHelper();
        try {
            ArrayList<ConsignmentDB> consignmentDBS = new ArrayList<>();
            ArrayList<ConsignmentDB> consignmentDBS1;
            Consignment tempConsignment;
            for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                tempConsignment = listOfConsignmentsAdded.get(i);
                // Each consignment is unchecked before being serialized, so stored metadata never
                // carries the selected state.
                tempConsignment.setTaskIsChecked(false);
                ConsignmentDB consignmentDB = new ConsignmentDB();
                consignmentDB.setReferenceNumber(tempConsignment.getReference_number());
                consignmentDB.setStatus("incomplete");
                consignmentDB.setMetaData(RiderUtils.convertToJSONObject(tempConsignment));
                consignmentDB.setSelection_time(tempConsignment.getSelection_time());
                // A null or zero priority is not copied, leaving the row's priority position at
                // its default.
                if (tempConsignment.getPriority() != null && tempConsignment.getPriority() != 0) {
                    consignmentDB.setPriorityPos(tempConsignment.getPriority());
                }
                consignmentDB.setDefaultPos(0);
                // New reference numbers are queued for insertion after the loop; known ones are
                // updated in place from their stored metadata.
                if (!dbHelper.consignmentExistsReferenceNumber(consignmentDB.getReferenceNumber())) {
                    consignmentDBS.add(consignmentDB);
                } else {
                    // Quotes are doubled so the reference number stays inside the SQL literal
                    String queryStr = "where reference_number =  '" + String.valueOf(consignmentDB.getReferenceNumber()).replace("'", "''") + "'";
                    consignmentDBS1 = dbHelper.getAllConsignments(queryStr);
                    if (consignmentDBS1 != null && consignmentDBS1.size() > 0) {
                        // Only the first row matching the reference number is used, and its stored
                        // metadata is the base for the update rather than the incoming
                        // consignment.
                        Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDBS1.get(0).getMetaData());
                        consignment.setIs_retained(false);
                        consignment.setStatus("incomplete");
                        consignment.setSelection_time(tempConsignment.getSelection_time());
                        if (consignment.getAttempt_count() != null) {
                            // Re-parses the attempt count to normalise it, turning "03" into "3".
                            // A non-numeric value throws, and the outer catch then stops
                            // processing all remaining consignments.
                            consignment.setAttempt_count(String.valueOf(Integer.parseInt(consignment.getAttempt_count())));
                        }
                        JsonObject jsonObject = RiderUtils.convertToJSONObject(consignment);
                        // Rows already in status "success" are left unchanged, though the
                        // consignment is still removed from the all-consignments table below.
                        if (!"success".equalsIgnoreCase(consignmentDBS1.get(0).getStatus())) {
                            dbHelper.updateConsignment(consignmentDB.getReferenceNumber(), "incomplete", jsonObject, null, null, tempConsignment.getPriority(), null);
                        }
                    }
                }
                // Runs for every consignment, new or existing, after its row has been queued or
                // updated.
                dbHelper.deleteConsignmentFromAllConsignmentsTable(tempConsignment.getReference_number(), null);
            }
            // Inserts are batched after the scan, each in its own try, so one failed insert does
            // not stop the rest.
            if (consignmentDBS.size() > 0) {
                ConsignmentDB consignmentDB;
                for (int k = 0; k < consignmentDBS.size(); k++) {
                    try {
                        consignmentDB = consignmentDBS.get(k);
                        // Every new row is inserted with default position 0 and keeps its
                        // selection time for ordering.
                        dbHelper.insertConsignment(consignmentDB.getReferenceNumber(), consignmentDB.getStatus(), consignmentDB.getMetaData(), 0, consignmentDB.getPriorityPos(), consignmentDB.getSelection_time());
                    }catch (Exception insertConsignmentException){
                        insertConsignmentException.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(insertConsignmentException);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    private void moveAllTransactionsToTable() {
        logStringBuilder.append("move all transactions to table called ").append(listOfConsignmentsAdded.size());
        Log.e("alex",logStringBuilder.toString());
        logStringBuilder.setLength(0);
        try {
            // The list index is passed along so that each transaction in this batch gets its own
            // id.
            for (int i = 0; i < listOfConsignmentsAdded.size(); i++) {
                addSingleTransaction(listOfConsignmentsAdded.get(i),i);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            // Events arriving after the fragment is detached or hidden are ignored, leaving the
            // loader as it is.
            if (getActivity() == null || !isVisible()) {
                return;
            }
            Response<PrepareDRSPostResponseModel> prepareDRSPostResponseModelResponse = retrofitSuccessEvent.getResponse();
            String callingID = retrofitSuccessEvent.getTag();
            // Only the POST_ALL_SELECTED_CONSIGNMENTS response is handled; any other tag returns
            // here.
            if (!callingID.equalsIgnoreCase("POST_ALL_SELECTED_CONSIGNMENTS")) {
                return;
            }
            switch (callingID) {
                case "POST_ALL_SELECTED_CONSIGNMENTS":
                    PrepareDRSPostResponseModel prepareDRSPostResponseModel = prepareDRSPostResponseModelResponse.body();
                    // A null status or one other than "OK" takes the else branch, which records
                    // local transactions for every consignment.
                    if (prepareDRSPostResponseModel.getStatus() != null && prepareDRSPostResponseModel.getStatus().equalsIgnoreCase("OK")) {
                        moveAllConsignmentsToTable();
                        ArrayList<PostConsignmentResponseDRS> response = prepareDRSPostResponseModel.getData();
                        Gson gson = new Gson();
                        String workerId = RiderUtils.getSharedPrefs(getActivity()).getString("USER_LOGIN_RIDER_ID", "");
                        String accessToken = RiderUtils.getSharedPrefs(getActivity()).getString("ACCESS_TOKEN", "");
                        long timestamp = RiderUtils.getCurrentTimestampLong();
                        // Result i is paired with consignment i, so this relies on the server
                        // returning results in the order the consignments were sent.
                        for (int i = 0; i < response.size(); i++) {
                            DBHelper dbHelper = RiderApplication.getDbHelper();
                            if (!response.get(i).getSuccess()) {
                                // A failed result gets a local transaction only when the server
                                // marks it retryable; other failures are dropped.
                                if (response.get(i).isShould_retry()) {
                                    addSingleTransaction(listOfConsignmentsAdded.get(i),i);
                                }
                            } else {
                                if (response.get(i).isConsignment_data_present()) {
                                    // A successful result that carries consignment data replaces
                                    // the stored metadata with the server's copy, keeping the
                                    // local priority.
                                    dbHelper.updateConsignment(response.get(i).getReference_number(), "incomplete", RiderUtils.convertToJSONObject(response.get(i).getConsignment_data()), null, null, listOfConsignmentsAdded.get(i).getPriority(), null);
                                }
                            }
                        }
                        moveToTaskList();
                    }else {
                        moveAllTransactionsToTable();
                        RiderUtils.removeLoader(getRiderActivity());
                        moveToTaskList();
                    }
                    // The loader is removed once more after either branch; removing it twice in
                    // the non-OK path is harmless to the flow here.
                    RiderUtils.removeLoader(getRiderActivity());
                    break;
                default:
                    RiderUtils.removeLoader(getRiderActivity());
                    break;
            }
        }catch (Exception e){
            Log.d("hello","Exception after prepare DRS");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Any exception in handling, including a null body, falls back to recording local
            // transactions for all consignments.
            RiderUtils.removeLoader(getRiderActivity());
            moveAllTransactionsToTable();
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            retrofitErrorEvent.getApiError();
            String callingID = retrofitErrorEvent.getTag();
            // The loader is removed before the visibility check, so it is dismissed even when the
            // fragment is no longer shown.
            RiderUtils.removeLoader(getRiderActivity());
            if (getActivity() == null || !isVisible()) {
                return;
            }
            switch (callingID) {
                case "POST_ALL_SELECTED_CONSIGNMENTS":
                    // A failed request is turned into local transactions for the whole list, so
                    // the acceptance scans stay recorded.
                    moveAllTransactionsToTable();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void moveToTaskList() {
        try {
            SnackBarAction action = new SnackBarAction();
            ((MainLandingActivity) getActivity()).showPendingTransactions();
            if (getActivity() == null || !isVisible()) {
                return;
            }

            // A title matching neither screen leaves the snackbar action without a message.
            if (titleText.equalsIgnoreCase(getResources().getString(R.string.prepare_drs_screen_title))) {
                action.setMssg(getString(R.string.prepare_drs));
            } else if (titleText.equalsIgnoreCase(getResources().getString(R.string.add_consignment_screen_title))) {
                action.setMssg(getString(R.string.Add_Consignments));
            }
            ((RiderActivity) getActivity()).removeAllFragments(((RiderActivity) getActivity()), action);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no response event can reach this fragment while the list is
        // being cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Clears the selection once the fragment is gone, so it cannot be reused.
        listOfConsignmentsAdded.clear();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        try {
            // A hidden fragment does not remove itself and returns an empty string.
            if (!isVisible()) {
                return "";
            }
            // On success the fragment removes itself and returns its own name string; an exception
            // returns an empty string.
            removeSelf((RiderActivity) getActivity(), this);
            return getResources().getString(R.string.fragment_edit_consignment);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }

    public void addSingleTransaction(Consignment consignment, int pos) {
        try {
            Gson gson = new Gson();
            // Worker id and access token come from shared preferences and default to empty strings
            // when absent.
            String workerId = RiderUtils.getSharedPrefs(getActivity()).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(getActivity()).getString("ACCESS_TOKEN", "");
            long timestamp = RiderUtils.getCurrentTimestampLong();
            Transaction tempTransaction = new Transaction();
            consignment.setTaskIsChecked(false);
            tempTransaction.setReferenceNumber(consignment.getReference_number());
            // Every transaction written here is typed "Acceptance_Scan", whether it comes from
            // local confirmation or a retryable server failure.
            tempTransaction.setTransactionType("Acceptance_Scan");
            tempTransaction.setCreatedAt(RiderUtils.getCurrentTimestamp());
            tempTransaction.setWorkerId(workerId);
            tempTransaction.setAccessToken(accessToken);
            // Offset by position so each transaction in a batch gets a distinct id
            if (pos == 0){
                // For a batch sharing timestamp T, position 0 uses T and position 2 uses T + 2;
                // both branches give the same value at position 0.
                tempTransaction.setTransactionId(RiderUtils.generateTransactionHex(getActivity(), timestamp));
            }else {
                tempTransaction.setTransactionId(RiderUtils.generateTransactionHex(getActivity(),timestamp + pos));
            }
            logStringBuilder.append("transaction id is ").append(tempTransaction.getTransactionId());
            Log.e("alex",logStringBuilder.toString());
            logStringBuilder.setLength(0);
            // The id is set on the consignment before it is serialized below, so the transaction's
            // metadata carries its own id.
            consignment.setTransaction_id(tempTransaction.getTransactionId());
            logStringBuilder.append("transaction id is ").append(consignment.getTransaction_id());
            Log.e("alex",logStringBuilder.toString());
            logStringBuilder.setLength(0);
            // Round-trips the consignment through Gson to produce the JsonObject stored as
            // metadata.
            tempTransaction.setMetaData(gson.fromJson(gson.toJson(consignment), JsonObject.class));
            // The org id comes from the stored rider row; if that lookup fails, the catch reports
            // it and no transaction is inserted.
            tempTransaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(tempTransaction);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name to the host activity only while the fragment is attached.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Added Consignments", "EditConsignmentFragment");
        }
    }

}
