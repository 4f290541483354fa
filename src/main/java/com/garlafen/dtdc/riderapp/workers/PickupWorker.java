/*
 * Uploads pickup records that were stored locally as transactions to the rider service, then
 * deletes the rows the server accepted or will not retry. doWork reads acceptance rows first; if
 * any exist they go out in one batch through sendPickupScannedUpdate, and only when none exist
 * does it gather success and Failed status rows, grouped by bulk id, for updatePickupTasks. Ad hoc
 * success rows are gathered the same way and sent one group per request, with
 * handleAdhocPickupTaskSuccess and updateAdHocPickupTasks calling each other until the list is
 * empty. Shared state is the DBHelper and the group lists, which lose their head element after
 * each handled request; the status-update handlers post a TaskListDataUpdated event after an OK
 * response.
 */
package com.garlafen.dtdc.riderapp.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskConsignmentModel;
import com.garlafen.dtdc.riderapp.models.PickupTaskModel;
import com.garlafen.dtdc.riderapp.models.PostPickupTaskResponsePRS;
import com.garlafen.dtdc.riderapp.models.PreparePRSPostModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSPostResponseModel;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.models.UpdateAdHocPickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusResponseData;
import com.garlafen.dtdc.riderapp.models.UpdatePickupTaskStatusPostModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PickupWorker extends Worker {

    /**
     * Taken from the application at construction; every read and delete in the worker goes through
     * it, from the background thread WorkManager uses for doWork.
     */
    private DBHelper mDbHelper;


    public PickupWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        mDbHelper = RiderApplication.getDbHelper();
    }

    /**
     * Runs synchronously, so the blocking execute() calls below are made directly on the worker
     * thread.
     */
    @Override
    public Result doWork() {

        Log.e("pickup-work", "started");


        // Selects only acceptance rows; the builder is cleared after the query so it could be
        // reused.
        StringBuilder transactionQueryString = new StringBuilder();
        transactionQueryString.append("where ")
                .append("transaction_type").append(" =  '").append("Acceptance_Task").append("'");
        ArrayList<Transaction> acceptanceTransactions = mDbHelper.getAllTransactions(transactionQueryString.toString());
        transactionQueryString.setLength(0);
        // Acceptance uploads take priority: when any exist, success and Failed status rows are not
        // sent in this run and stay stored until a run finds no acceptance rows.
        if (acceptanceTransactions.size() > 0) {
            ArrayList<PickupTask> taskListDataArrayList = new ArrayList<>();
            for (Transaction transaction : acceptanceTransactions) {
                try {
                    // Each row's stored metadata becomes a PickupTask; id, rider and token are
                    // then set from the row's own columns, so the request carries the
                    // transaction's reference number as the task id.
                    PickupTask taskListDataObject = RiderUtils.convertMetadataToPickupTaskListDataObject(transaction.getMetaData());
                    taskListDataObject.setId(transaction.getReferenceNumber());
                    taskListDataObject.setRiderId(transaction.getWorkerId());
                    taskListDataObject.setAccessToken(transaction.getAccessToken());
                    taskListDataArrayList.add(taskListDataObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    mDbHelper.deleteTransactionById(transaction.getTransactionId());
                }
            }
            // If every conversion failed, the list is empty. get(0) then throws inside the
            // upload's catch.
            sendPickupScannedUpdate(taskListDataArrayList, acceptanceTransactions);
        } else {
            sendPickupFailedStatusUpdate();
        }
        // Ad hoc rows are processed after either branch.
        sendAdHocPickupFailedStatusUpdate();
        // Returns success whatever the uploads did, so WorkManager does not retry this run by
        // itself; unsent rows stay in the database.
        return Result.success();
    }

    /**
     * Sends all converted acceptance tasks in one request. Rider id and token for both the body
     * and the headers come from the first task only, so the whole batch is sent as that rider.
     */
    private void sendPickupScannedUpdate(ArrayList<PickupTask> taskListDataArrayList, ArrayList<Transaction> acceptanceTransactions) {
        try {
            Log.e("pickup-Uploading", "started");
            PreparePRSPostModel preparePRSPostModel = new PreparePRSPostModel();
            preparePRSPostModel.setWorker_id(taskListDataArrayList.get(0).getRiderId());
            preparePRSPostModel.setTasks(taskListDataArrayList);

            Map<String, String> headerMap = HeaderGenerator.createHeaderMap(getApplicationContext());
            // Without a base header map nothing is sent and the acceptance rows remain stored.
            if (headerMap == null) return;
            headerMap.put("request-user-id", taskListDataArrayList.get(0).getRiderId());
            headerMap.put("request-access-token", taskListDataArrayList.get(0).getAccessToken());
            // An IOException from this blocking call reaches the catch below and leaves every row
            // in place.
            Response<PreparePRSPostResponseModel> preparePRSPostResponseModelResponse = RiderApplication.riderService.postAllSelectedPickupTasks(headerMap, preparePRSPostModel).execute();
            if (preparePRSPostResponseModelResponse.isSuccessful()) {
                RetrofitNetworkCalls.handleSuccess(preparePRSPostResponseModelResponse, getApplicationContext());
                handlePRSSuccess(preparePRSPostResponseModelResponse);
            } else {
                RetrofitNetworkCalls.handleError(preparePRSPostResponseModelResponse, getApplicationContext());
                // A 403 deletes every acceptance row of this run, including rows already deleted
                // after a failed conversion, so the forbidden request is not repeated.
                if (preparePRSPostResponseModelResponse.code() == 403) {
                    for (Transaction transaction : acceptanceTransactions) {
                        mDbHelper.deleteTransactionById(transaction.getTransactionId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Acts only on a non-null body whose status is OK in any letter case. Each result item names
     * its own transaction id, so rows are deleted item by item rather than per batch.
     */
    private void handlePRSSuccess(Response<PreparePRSPostResponseModel> preparePRSPostResponseModelResponse) {
        PreparePRSPostResponseModel preparePRSPostResponseModel = preparePRSPostResponseModelResponse.body();
        if (preparePRSPostResponseModel != null) {
            if (preparePRSPostResponseModel.getStatus() != null && preparePRSPostResponseModel.getStatus().equalsIgnoreCase("OK")) {
                List<PostPickupTaskResponsePRS> responseDataArrayList = preparePRSPostResponseModel.getData();
                // Example: items A succeeded, B failed with should_retry true, C failed with
                // should_retry false; A and C are deleted, B stays stored and is sent again on a
                // later run.
                for (PostPickupTaskResponsePRS responseData : responseDataArrayList) {
                    try {
                        if (responseData.getSuccess()) {
                            mDbHelper.deleteTransactionById(responseData.getTransaction_id());
                            // When the server returns task data, the local task record is
                            // rewritten from that data converted to JSON; only that argument is
                            // supplied.
                            if (responseData.isTask_data_present()) {
                                mDbHelper.updatePickupTask(responseData.getTask_id(), null,
                                        RiderUtils.convertPickupToJSONObject(responseData.getTasks()),
                                        null, null, null,
                                        null, null, null);

                            }

                        } else {
                            if (!responseData.isShould_retry()) {
                                mDbHelper.deleteTransactionById(responseData.getTransaction_id());
                            }
                        }
                    } catch (Exception e) {
                        // The per-item catch reports one bad item without skipping the rest.
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            }
        }
    }

    /**
     * Collects stored success and Failed rows for the current rider's org, builds one
     * BulkPickupArray per bulk id and hands the list to updatePickupTasks. Any exception,
     * including an IOException from the upload, ends here and leaves the remaining rows stored.
     */
    private void sendPickupFailedStatusUpdate() {
        try {
            StringBuilder transactionWhereClauseString = new StringBuilder();
            transactionWhereClauseString.append("where ")
                    .append("(").append("transaction_type").append(" =  '").append("success").append("'")
                    .append(" OR ").append("transaction_type").append(" =  '").append("Failed").append("') AND ")
                    .append("org_id").append(" = ").append("'").append(mDbHelper.getRider(null).getOrg_id()).append("'");


            // The org filter applies only to finding bulk ids; the per-bulk query below filters by
            // bulk id and type alone.
            ArrayList<String> bulkIds = mDbHelper.getAllBulkIds(transactionWhereClauseString.toString());
            transactionWhereClauseString.setLength(0);
            if (bulkIds.size() > 0) {
                ArrayList<BulkPickupArray> arrayOfBulkPickupArrayObjects = new ArrayList<>();
                for (String bulkId : bulkIds) {
                    transactionWhereClauseString.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (")
                            .append("transaction_type").append(" =  '").append("success").append("'")
                            .append(" OR ").append("transaction_type").append(" =  '").append("Failed").append("')");

                    ArrayList<Transaction> transactions = mDbHelper.getAllTransactions(transactionWhereClauseString.toString());
                    transactionWhereClauseString.setLength(0);
                    if (transactions.size() > 0) {
                        // The first row's metadata is the template for the whole group: its
                        // timestamp, location and task list feed the request.
                        BulkPickupArray bulkPickupArrayFromCurrentTransactionObject = RiderUtils.convertMetadataToUpdatePickupStatusPostObject(transactions.get(0).getMetaData());
                        ArrayList<PickupTask> consignmentsFromTransactions = new ArrayList<>();
                        String rider_id = transactions.get(0).getWorkerId();
                        String access_token = transactions.get(0).getAccessToken();
                        for (Transaction transaction : transactions) {
                            if (bulkPickupArrayFromCurrentTransactionObject != null) {
                                List<PickupTask> pickupTasks = bulkPickupArrayFromCurrentTransactionObject.getPickupTasks();
                                // Matching is exact and case-sensitive; if several tasks share the
                                // id the last one wins, and if none matches a blank PickupTask
                                // holding only the reference number is used. Example: metadata
                                // tasks T1, T2, T3 and rows T1, T4 give [T1, blank T4], and T3 is
                                // dropped.
                                PickupTask bulkTaskListDataObject = new PickupTask();
                                for (PickupTask pickupTask : pickupTasks) {
                                    if (transaction.getReferenceNumber().equals(pickupTask.getId()))
                                        bulkTaskListDataObject = pickupTask;
                                }
                                bulkTaskListDataObject.setId(transaction.getReferenceNumber());
                                consignmentsFromTransactions.add(bulkTaskListDataObject);
                            }
                        }
                        // If the metadata converted to null, no tasks were collected and the
                        // helper returns null, so the group is skipped.
                        BulkPickupArray newPickupTaskPostModels = createNewBulkPickupArrayObject(bulkPickupArrayFromCurrentTransactionObject, consignmentsFromTransactions);
                        if (newPickupTaskPostModels != null) {
                            // Rider id and token from the group's first row later become the
                            // request headers.
                            newPickupTaskPostModels.setRider_id(rider_id);
                            newPickupTaskPostModels.setAccess_token(access_token);
                            arrayOfBulkPickupArrayObjects.add(newPickupTaskPostModels);
                        }
                    }
                }
                updatePickupTasks(arrayOfBulkPickupArrayObjects);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Posts the head group only, with a body built from its first task alone. After a success the
     * head is removed and the method returns, so one successful request is made per call and the
     * other groups stay unsent with their rows still stored. After a 403 the head's rows are
     * deleted and the call recurses on the rest; any other error code stops the chain.
     */
    private void updatePickupTasks(ArrayList<BulkPickupArray> arrayOfBulkPickupArrayObjects) throws IOException {
        if (arrayOfBulkPickupArrayObjects.size() > 0) {
            UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModel = buildUpdatePickupTaskStatusPostModel(false, arrayOfBulkPickupArrayObjects, null);
            Map<String, String> headerMap = HeaderGenerator.createHeaderMap(getApplicationContext());
            // A missing header map returns before anything is sent.
            if (headerMap == null) return;
            headerMap.put("request-user-id", arrayOfBulkPickupArrayObjects.get(0).getRider_id());
            headerMap.put("request-access-token", arrayOfBulkPickupArrayObjects.get(0).getAccess_token());
            Response<UpdatePickupStatusPostResponseModel> updatePickupStatusPostResponseModelResponse = RiderApplication.riderService.updatePickupTaskStatus(headerMap, updatePickupTaskStatusPostModel).execute();
            if (updatePickupStatusPostResponseModelResponse.isSuccessful()) {
                RetrofitNetworkCalls.handleSuccess(updatePickupStatusPostResponseModelResponse, getApplicationContext());
                handlePickupTaskSuccess(updatePickupStatusPostResponseModelResponse);
                arrayOfBulkPickupArrayObjects.remove(0);
            } else {
                RetrofitNetworkCalls.handleError(updatePickupStatusPostResponseModelResponse, getApplicationContext());
                if (updatePickupStatusPostResponseModelResponse.code() == 403) {
                    if (updatePickupTaskStatusPostModel != null) {
                        for (PickupTaskModel data : updatePickupTaskStatusPostModel.getTasks()) {

                            // Deletes by reference number, which is the value placed in the body
                            // as the task id.
                            mDbHelper.deleteTransactionByReference(data.getId());
                        }
                        arrayOfBulkPickupArrayObjects.remove(0);
                        // Each consecutive 403 adds one level of recursion.
                        updatePickupTasks(arrayOfBulkPickupArrayObjects);
                    }
                }
            }
        }
    }

    /**
     * Deletion depends on the first result item. If it succeeded, each item is deleted when it
     * succeeded or failed without should_retry, so retryable failures stay. If it failed without
     * should_retry, every item's row is deleted whatever its own flags. If it failed with
     * should_retry, nothing is deleted. An empty data list makes get(0) throw, and that reaches
     * the catch in sendPickupFailedStatusUpdate.
     */
    private void handlePickupTaskSuccess(Response<UpdatePickupStatusPostResponseModel> updatePickupStatusPostResponseModelResponse) {
        UpdatePickupStatusPostResponseModel updatePickupStatusPostResponseModel = updatePickupStatusPostResponseModelResponse.body();
        if (updatePickupStatusPostResponseModel == null) return;
        if (updatePickupStatusPostResponseModel.getStatus() != null && updatePickupStatusPostResponseModel.getStatus().equalsIgnoreCase("OK")) {
            if (updatePickupStatusPostResponseModel.getData().get(0).isSuccess()) {
                List<UpdatePickupStatusResponseData> data = updatePickupStatusPostResponseModel.getData();
                for (int i = 0; i < data.size(); i++) {
                    try {
                        if (!data.get(i).isSuccess() && !data.get(i).should_retry()) {
                            mDbHelper.deleteTransactionByReference(data.get(i).getTask_id());

                        } else if (data.get(i).isSuccess()) {
                            mDbHelper.deleteTransactionByReference(data.get(i).getTask_id());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            } else if (!updatePickupStatusPostResponseModel.getData().get(0).isSuccess() &&
                    !updatePickupStatusPostResponseModel.getData().get(0).should_retry()) {
                for (UpdatePickupStatusResponseData data : updatePickupStatusPostResponseModel.getData()) {
                    mDbHelper.deleteTransactionByReference(data.getTask_id());
                }
            }
            // Posted after any OK response, whether or not rows were deleted, to notify
            // subscribers of TaskListDataUpdated on the default bus.
            TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
            EventBus.getDefault().post(taskListDataUpdated);
        }
    }

    /**
     * Handles one ad hoc response, then drops the head group and calls updateAdHocPickupTasks for
     * the next. The same drop-and-continue runs from the catch, so a null body, which makes the
     * log line throw, does not halt the remaining groups.
     */
    private void handleAdhocPickupTaskSuccess(Response<UpdateAdHocPickupStatusPostResponseModel> updatePickupStatusPostResponseModelResponse, ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects) {
        try {
            UpdateAdHocPickupStatusPostResponseModel updatePickupStatusPostResponseModel = updatePickupStatusPostResponseModelResponse.body();
            Log.e("hello", updatePickupStatusPostResponseModel.toString());
            if (updatePickupStatusPostResponseModel.getStatus() != null && updatePickupStatusPostResponseModel.getStatus().equalsIgnoreCase("OK")) {
                // A successful item, or one that failed without should_retry, has its row deleted;
                // a retryable failure keeps its row for a later run.
                if (updatePickupStatusPostResponseModel.getData().isSuccess()) {
                    UpdatePickupStatusResponseData data = updatePickupStatusPostResponseModel.getData();
                    try {
                        if (!data.isSuccess() && !data.should_retry()) {
                            mDbHelper.deleteTransactionByReference(data.getTask_id());

                        } else if (data.isSuccess()) {
                            mDbHelper.deleteTransactionByReference(data.getTask_id());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                } else if (!updatePickupStatusPostResponseModel.getData().isSuccess() &&
                        !updatePickupStatusPostResponseModel.getData().should_retry()) {
                    UpdatePickupStatusResponseData data = updatePickupStatusPostResponseModel.getData();
                    mDbHelper.deleteTransactionByReference(data.getTask_id());
                }
                TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                EventBus.getDefault().post(taskListDataUpdated);
            }
            // The head is removed whatever the status, so each group is attempted once per run.
            if (arrayOfBulkAdHocPickupArrayObjects != null && arrayOfBulkAdHocPickupArrayObjects.size() > 0) {
                arrayOfBulkAdHocPickupArrayObjects.remove(0);
            }
            updateAdHocPickupTasks(arrayOfBulkAdHocPickupArrayObjects);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            if (arrayOfBulkAdHocPickupArrayObjects != null && arrayOfBulkAdHocPickupArrayObjects.size() > 0) {
                arrayOfBulkAdHocPickupArrayObjects.remove(0);
            }
            updateAdHocPickupTasks(arrayOfBulkAdHocPickupArrayObjects);
        }
    }

    /**
     * Replaces the group's task list with the tasks matched to its rows and returns the same
     * object. The switch writes back the value already held, so the status is unchanged; a null
     * status makes the switch throw, which is caught, and the object is still returned with its
     * new list. A null group throws on the first line, is caught, and null is returned.
     */
    private BulkPickupArray createNewBulkPickupArrayObject(BulkPickupArray bulkPickupArrayFromCurrentTransactionObject, ArrayList<PickupTask> consignmentsFromTransactions) {
        try {
            bulkPickupArrayFromCurrentTransactionObject.setPickupTaskList(consignmentsFromTransactions);
            switch (bulkPickupArrayFromCurrentTransactionObject.getStatus()) {
                case "success":
                    bulkPickupArrayFromCurrentTransactionObject.setStatus("success");
                    break;
                case "failed":
                    bulkPickupArrayFromCurrentTransactionObject.setStatus("failed");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return bulkPickupArrayFromCurrentTransactionObject;
    }

    /**
     * Wraps the single PickupTaskModel for the head group in a one-element task list; isAdhoc
     * picks which list is read, and the other may be null.
     */
    private UpdatePickupTaskStatusPostModel buildUpdatePickupTaskStatusPostModel(boolean isAdhoc, ArrayList<BulkPickupArray> arrayOfBulkPickupArrayObjects, ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects) {
        UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModel = new UpdatePickupTaskStatusPostModel();
        List<PickupTaskModel> tasks = new ArrayList<>();
        tasks.add(buildPickupTaskModel(isAdhoc, arrayOfBulkPickupArrayObjects, arrayOfBulkAdHocPickupArrayObjects));
        updatePickupTaskStatusPostModel.setTasks(tasks);
        return updatePickupTaskStatusPostModel;
    }

    /**
     * Flattens the head group of the chosen list into one request model. Timestamp, lat, lng and
     * location_captured_at come from the group; the remaining fields come from its first
     * PickupTask only, so any other tasks in the group are left out. The chosen list and that
     * group's task list must be non-empty, or get(0) throws.
     */
    private PickupTaskModel buildPickupTaskModel(boolean isAdhoc, ArrayList<BulkPickupArray> arrayOfBulkPickupArrayObjects, ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects) {
        BulkPickupArray bulkPickupArrayObject;
        PickupTask bulkPickupTaskObject;
        if (isAdhoc) {
            bulkPickupArrayObject = arrayOfBulkAdHocPickupArrayObjects.get(0);
            bulkPickupTaskObject = arrayOfBulkAdHocPickupArrayObjects.get(0).getPickupTasks().get(0);
        } else {
            bulkPickupArrayObject = arrayOfBulkPickupArrayObjects.get(0);
            bulkPickupTaskObject = arrayOfBulkPickupArrayObjects.get(0).getPickupTasks().get(0);
        }
        PickupTaskModel pickupTaskModel = new PickupTaskModel();
        pickupTaskModel.setTimestamp(bulkPickupArrayObject.getTimestamp());
        pickupTaskModel.setTransaction_id(bulkPickupTaskObject.getTransaction_id());
        pickupTaskModel.setStatus(bulkPickupTaskObject.getStatus());
        pickupTaskModel.setId(bulkPickupTaskObject.getId());
        pickupTaskModel.setCustomer_id(bulkPickupTaskObject.getCustomer_id());
        pickupTaskModel.setAddress_line_1(bulkPickupTaskObject.getLocation_address_line_1());
        pickupTaskModel.setAddress_line_2(bulkPickupTaskObject.getLocation_address_line_2());
        pickupTaskModel.setPincode(bulkPickupTaskObject.getLocation_pincode());
        pickupTaskModel.setLat(bulkPickupArrayObject.getLat());
        pickupTaskModel.setLng(bulkPickupArrayObject.getLng());
        pickupTaskModel.setConsignment_count(bulkPickupTaskObject.getConsignmentCount());
        pickupTaskModel.setFailure_reason(bulkPickupTaskObject.getFailureReason());
        pickupTaskModel.setFailure_reason_id(bulkPickupTaskObject.getFailureReasonId());
        pickupTaskModel.setLocation_captured_at(bulkPickupArrayObject.getLocation_captured_at());
        // Consignments are copied field by field; when the source list is null, the model's
        // consignments are left unset rather than set to an empty list.
        if (bulkPickupTaskObject.getConsignments() != null) {
            List<PickupTaskConsignmentModel> pickupTaskConsignmentModelArrayList = new ArrayList<>();
            for (PickupConsignment pickupConsignmentObject : bulkPickupTaskObject.getConsignments()) {
                PickupTaskConsignmentModel pickupTaskConsignmentModel = new PickupTaskConsignmentModel();
                pickupTaskConsignmentModel.setEbooking_number(pickupConsignmentObject.getEbooking_number());
                pickupTaskConsignmentModel.setReference_number(pickupConsignmentObject.getReference_number());
                pickupTaskConsignmentModel.setDeliverylocation(pickupConsignmentObject.getDeliverylocation());
                pickupTaskConsignmentModel.setNum_pieces(pickupConsignmentObject.getNum_pieces());
                pickupTaskConsignmentModelArrayList.add(pickupTaskConsignmentModel);
            }
            pickupTaskModel.setConsignments(pickupTaskConsignmentModelArrayList);
        }
        return pickupTaskModel;
    }

    /**
     * Gathers stored adhoc_success rows the same way sendPickupFailedStatusUpdate gathers status
     * rows, with the same org filter on bulk ids and per-bulk grouping, and hands the groups to
     * updateAdHocPickupTasks.
     */
    private void sendAdHocPickupFailedStatusUpdate() {
        try {
            Log.e("adhoc-uploading", "started");
            StringBuilder transactionWhereClauseString = new StringBuilder();
            transactionWhereClauseString.setLength(0);
            transactionWhereClauseString.append("where ")
                    .append("transaction_type").append(" =  '").append("adhoc_success").append("'")
                    .append(" AND ").append("org_id").append(" = ").append("'").append(mDbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkIds = mDbHelper.getAllBulkIds(transactionWhereClauseString.toString());
            transactionWhereClauseString.setLength(0);
            if (bulkIds.size() > 0) {
                ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects = new ArrayList<>();
                for (String bulkId : bulkIds) {
                    transactionWhereClauseString.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (")
                            .append("transaction_type").append(" =  '").append("adhoc_success").append("')");
                    ArrayList<Transaction> transactions = mDbHelper.getAllTransactions(transactionWhereClauseString.toString());
                    transactionWhereClauseString.setLength(0);
                    if (transactions.size() > 0) {
                        BulkPickupArray bulkPickupArrayFromCurrentTransactionObject = RiderUtils.convertMetadataToUpdatePickupStatusPostObject(transactions.get(0).getMetaData());
                        ArrayList<PickupTask> consignmentsFromTransactions = new ArrayList<>();
                        String rider_id = transactions.get(0).getWorkerId();
                        String access_token = transactions.get(0).getAccessToken();
                        for (Transaction transaction : transactions) {
                            if (bulkPickupArrayFromCurrentTransactionObject != null) {
                                List<PickupTask> pickupTasks = bulkPickupArrayFromCurrentTransactionObject.getPickupTasks();
                                PickupTask bulkTaskListDataObject = new PickupTask();
                                for (PickupTask pickupTask : pickupTasks) {
                                    // Unlike the bulk path, ids are compared ignoring case; the
                                    // same blank-task fallback applies when nothing matches.
                                    if (transaction.getReferenceNumber().equalsIgnoreCase(pickupTask.getId()))
                                        bulkTaskListDataObject = pickupTask;
                                }
                                bulkTaskListDataObject.setId(transaction.getReferenceNumber());
                                consignmentsFromTransactions.add(bulkTaskListDataObject);
                            }
                        }
                        BulkPickupArray newPickupTaskPostModels = createNewBulkPickupArrayObject(bulkPickupArrayFromCurrentTransactionObject, consignmentsFromTransactions);
                        if (newPickupTaskPostModels != null) {
                            newPickupTaskPostModels.setRider_id(rider_id);
                            newPickupTaskPostModels.setAccess_token(access_token);
                            arrayOfBulkAdHocPickupArrayObjects.add(newPickupTaskPostModels);
                        }
                    }
                }
                updateAdHocPickupTasks(arrayOfBulkAdHocPickupArrayObjects);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sends one request for the head group. The body is a bare PickupTaskModel; the wrapped model
     * built from the same head is used only to list the ids to delete after a 403. A success
     * continues through handleAdhocPickupTaskSuccess; a 403 deletes the head's rows and recurses
     * here; another error code or an exception ends the chain with the rest unsent.
     */
    private void updateAdHocPickupTasks(ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects) {
        try {
            if (arrayOfBulkAdHocPickupArrayObjects.size() > 0) {
                UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModel = buildUpdatePickupTaskStatusPostModel(true, null, arrayOfBulkAdHocPickupArrayObjects);
                PickupTaskModel pickupTaskModel = buildPickupTaskModel(true, null, arrayOfBulkAdHocPickupArrayObjects);
                Map<String, String> headerMap = HeaderGenerator.createHeaderMap(getApplicationContext());
                // Without a header map nothing is sent and all groups stay stored.
                if (headerMap == null) return;
                headerMap.put("request-user-id", arrayOfBulkAdHocPickupArrayObjects.get(0).getRider_id());
                headerMap.put("request-access-token", arrayOfBulkAdHocPickupArrayObjects.get(0).getAccess_token());
                Log.e("adhoc-uploading", "pickup-worker");
                Response<UpdateAdHocPickupStatusPostResponseModel> updateAdHocPickupStatusPostResponseModelResponse = RiderApplication.riderService.updateAdHocPickupTaskStatus(headerMap, pickupTaskModel).execute();
                if (updateAdHocPickupStatusPostResponseModelResponse.isSuccessful()) {
                    RetrofitNetworkCalls.handleSuccess(updateAdHocPickupStatusPostResponseModelResponse, getApplicationContext());
                    handleAdhocPickupTaskSuccess(updateAdHocPickupStatusPostResponseModelResponse, arrayOfBulkAdHocPickupArrayObjects);
                } else {
                    RetrofitNetworkCalls.handleError(updateAdHocPickupStatusPostResponseModelResponse, getApplicationContext());
                    if (updateAdHocPickupStatusPostResponseModelResponse.code() == 403) {
                        for (PickupTaskModel data : updatePickupTaskStatusPostModel.getTasks()) {
                            mDbHelper.deleteTransactionByReference(data.getId());
                        }
                        arrayOfBulkAdHocPickupArrayObjects.remove(0);
                        updateAdHocPickupTasks(arrayOfBulkAdHocPickupArrayObjects);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
