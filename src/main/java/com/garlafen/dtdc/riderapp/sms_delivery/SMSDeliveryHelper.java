/*
 * Packs unsynced Delivered and Undelivered transactions into compact CSV text messages for use
 * when there is no network, queues them in shared preferences and hands sending to
 * SMSIntentService. syncSMS checks connectivity and SEND_SMS permission. onSmsClick then groups
 * pending transactions by bulk id through getTransactions, turns each group into one CSV line with
 * prepareBulkElement and csvStringify, and adds it to the SMS_TO_BE_DELIVERED string set. After
 * the set is committed, transactions are flagged SYNCED_TRUE in the database so they are not
 * packed again, and the service is started to drain the queue.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.google.gson.JsonObject;
import com.opencsv.CSVWriter;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SMSDeliveryHelper {

    /**
     * Shared-preferences key of the string set holding queued SMS bodies; SMSIntentService reads
     * and empties it.
     */
    public static final String SMS_TO_BE_DELIVERED = "sms_to_be_delivered";
    /**
     * Values stored in the is_sms_synced column: 0 means not yet packed into an SMS, 1 means
     * packed.
     */
    public static final int SYNCED_FALSE = 0;
    public static final int SYNCED_TRUE = 1;

    /**
     * Syncs task details for bulk delivery over SMS when there is no network
     *
     * @param activity activity used for permission checks and toasts
     */
    public static void syncSMS(Activity activity) {
        // Returns quietly when the device is online, because this sync is only for offline use,
        // and also when there is no activity.
        if (activity == null || RiderUtils.isNetworkConnected(activity)) {
            return;
        }

        // Without permission it requests it and stops, so the sync must be triggered again after
        // the user grants it.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ContextExtentionsKt.showToast(activity, R.string.sms_permission_not_available);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, 0);
            return;
        }

        // This query only decides whether to start; onSmsClick builds the messages from its own
        // queries.
        ArrayList<Transaction> transactions = RiderApplication.getDbHelper()
                .getAllTransactions("where " + "(is_sms_synced = '" + SYNCED_FALSE + "') AND " +
                        "(transaction_type =  'Delivered' OR " + "transaction_type =  " +
                        "'Undelivered')");

        if (transactions.size() > 0) {
            //Sync undelivered and delivered transactions
            SMSDeliveryHelper.onSmsClick(activity);
            ContextExtentionsKt.showToast(activity, "SMS sync started");
        } else {
            ContextExtentionsKt.showToast(activity, "No SMS to sync");
        }
    }

    /**
     * Checks permission again because this is the step that actually writes the queue and starts
     * the sender.
     */
    private static void onSmsClick(Context context) {
        if (ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        ArrayList<String> fields = new ArrayList<>();
        ArrayList<List<String>> transactions = new ArrayList<>();

        // A copy is taken because the set returned by SharedPreferences must not be changed in
        // place; new bodies are merged with earlier bodies that are still unsent.
        Set<String> smsToBeDelivered = new HashSet<>(RiderUtils.getSharedPrefs(context).getStringSet(SMS_TO_BE_DELIVERED, new HashSet<>()));

        try {
            List<BulkArray> bulkList = getTransactions();
            for (BulkArray bulk : bulkList) {
                // Each message row is a leading 1, the org id, the rider code, and then the whole
                // bulk element written as one CSV line, which is embedded as a single field of the
                // outer row.
                fields.add("1");
                fields.add(RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_ORG_ID",
                        ""));
                fields.add(RiderUtils.getSharedPrefs(context).getString("RIDER_CODE",
                        ""));
                transactions.add(prepareBulkElement(bulk));
                fields.add(csvStringify(transactions,false));
                List<List<String>> data = new ArrayList<>();
                data.add(fields);
                String smsBody = csvStringify(data,true);
                // Identical bodies are stored once, so two bulks that encode to the same text
                // produce a single SMS.
                if (!smsToBeDelivered.contains(smsBody))
                    smsToBeDelivered.add(smsBody);
                // Both lists are reused for every bulk, so they are emptied before the next
                // iteration.
                transactions.clear();
                fields.clear();
            }

            // commit writes synchronously, so the queue is on disk before the transactions are
            // flagged and the service starts reading it.
            RiderUtils.getSharedPrefEditor(context).putStringSet(SMS_TO_BE_DELIVERED, smsToBeDelivered).commit();
            // Flagging happens only after the queue is saved. If an exception occurs earlier,
            // nothing is flagged and the next sync packs the same transactions again.
            markConsignmentsSynced();
            Intent sendSMSService = new Intent(context, SMSIntentService.class);
            context.startService(sendSMSService);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds one BulkArray per unsynced bulk id of the rider's org. Each starts from the metadata
     * stored on the group's first transaction, and its consignment list is replaced with one entry
     * per unsynced transaction in that bulk.
     */
    private static List<BulkArray> getTransactions() {
        List<BulkArray> bulkArrayList = new ArrayList<>();
        ArrayList<String> ids = RiderApplication.getDbHelper().getAllBulkIds("where " +
                "(is_sms_synced =  '" + SYNCED_FALSE + "') AND " +
                "org_id = '" + RiderApplication.getDbHelper().getRider(null).getOrg_id() + "'");
        JsonObject oldMetaData;
        if (ids.size() > 0) {
            bulkArrayList = new ArrayList<>();
            for (String bulkId : ids) {
                // Only transactions still unsynced are included, so a partly synced bulk sends
                // just its remainder.
                ArrayList<Transaction> transactionList = RiderApplication.getDbHelper().getAllTransactions("where " + "(bulk_id = '" + bulkId + "') AND " + "(is_sms_synced =  '" + SMSDeliveryHelper.SYNCED_FALSE + "')");
                if (transactionList.size() > 0) {
                    oldMetaData = transactionList.get(0).getMetaData();
                    BulkArray currentBulkArrayObject = RiderUtils.convertMetadataToUpdateStatusPostObject(oldMetaData);
                    ArrayList<Consignment> consignmentsFromTransactions = new ArrayList<>();
                    for (Transaction transaction : transactionList) {
                        // If the metadata could not be converted, no consignments are collected
                        // for this bulk.
                        if (null != currentBulkArrayObject) {
                            ArrayList<Consignment> oldMetadataConsignments = currentBulkArrayObject.getConsignments();
                            Consignment oldMetadataConsignment = new Consignment();
                            // Looks for the metadata consignment with the same reference number,
                            // and the last match wins. With no match, a blank Consignment is used,
                            // so the entry still carries the reference number and transaction id.
                            for (Consignment consignment : oldMetadataConsignments) {
                                if (transaction.getReferenceNumber().equals(consignment.getReference_number())) {
                                    oldMetadataConsignment = consignment;
                                }
                            }
                            oldMetadataConsignment.setReference_number(transaction.getReferenceNumber());
                            oldMetadataConsignment.setTransaction_id(transaction.getTransactionId());
                            consignmentsFromTransactions.add(oldMetadataConsignment);
                        }
                    }
                    // With null metadata, createNewBulkArrayObject fails inside its try and
                    // returns null, so that bulk is skipped here.
                    BulkArray newBulkOject = createNewBulkArrayObject(currentBulkArrayObject, consignmentsFromTransactions);
                    if (newBulkOject != null)
                        bulkArrayList.add(newBulkOject);
                }
            }
        }
        return bulkArrayList;
    }

    /**
     * Encodes one bulk as seven fields: timestamp, status letter, reason id, lat, lng, nested
     * consignment CSV and retained flag.
     */
    private static List<String> prepareBulkElement(BulkArray bulkArray) {
        List<String> bulkElement = new ArrayList<String>();

        List<List<String>> elements = new ArrayList<>();

        // Each consignment becomes a two-column row of reference number and transaction id, and
        // all rows are then joined into one CSV block.
        for (Consignment consignment : bulkArray.getConsignments()) {
            List<String> elem = new ArrayList<>();
            List<String> attachments = new ArrayList<>();
            elem.add(consignment.getReference_number());
            elem.add(consignment.getTransaction_id());
            elements.add(elem);
        }

        String consgnmntsEnclodedCSV = csvStringify(elements,false);

        Long unixTimeStamp = 0L;

        // Both sources are divided by 1000, dropping the last three digits; for example, 123456789
        // becomes 123456. With no stored timestamp, the current one is used.
        if (bulkArray.getTimestamp() == null || bulkArray.getTimestamp().equalsIgnoreCase("")) {
            unixTimeStamp = Long.parseLong(RiderUtils.getCurrentTimestamp()) / 1000;
        } else {
            unixTimeStamp = Long.valueOf(bulkArray.getTimestamp()) / 1000;
        }

        // Base 36 shortens the number; for example, 123456 becomes "2n9c".
        bulkElement.add(Long.toString(unixTimeStamp, 36));

        // Any status other than delivered, attempted included, is sent as "a".
        if (bulkArray.getStatus().equals("delivered")) {
            bulkElement.add("d");
        } else {
            bulkElement.add("a");
        }
        bulkElement.add(bulkArray.getReason_id());
        bulkElement.add(bulkArray.getLat());
        bulkElement.add(bulkArray.getLng());
        bulkElement.add(consgnmntsEnclodedCSV);
        // The retained flag is appended as its text form.
        bulkElement.add(bulkArray.getIs_retained() + "");

        return bulkElement;

    }


    /**
     * Writes each inner list as one comma-separated CSV line, ending in the writer's line
     * terminator and quoting only fields that contain a separator, quote or line break.
     */
    private static String csvStringify(List<List<String>> transactions,boolean isFirst){
        StringWriter writer = new StringWriter();
        CSVWriter csvWriter = new CSVWriter(writer,',');
        for (List<String> data : transactions) {
            String[] row = new String[data.size()];
            for(int i=0;i<data.size();i++){
                row[i] = data.get(i);
            }
            csvWriter.writeNext(row,false);
        }
        return writer.toString();
    }

    /**
     * Swaps in the rebuilt consignment list. For attempted bulks, it sets is_retained when the
     * first consignment is retained. If an attempted bulk has an empty list, get(0) throws; the
     * exception is caught and reported, and the object is still returned.
     */
    private static BulkArray createNewBulkArrayObject(BulkArray currentBulkArrayObject,
                                                      ArrayList<Consignment> consignmentsFromTransactions) {
        try {
            currentBulkArrayObject.setConsignments(consignmentsFromTransactions);
            switch (currentBulkArrayObject.getStatus()) {
                case "delivered":
                    currentBulkArrayObject.setStatus("delivered");
                    break;
                case "attempted":
                    currentBulkArrayObject.setStatus("attempted");
                    if (consignmentsFromTransactions.get(0).getIs_retained()) {
                        currentBulkArrayObject.setIs_retained(true);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return currentBulkArrayObject;
    }

    /**
     * Flags every unsynced Delivered or Undelivered transaction as synced. It uses the same filter
     * as the count query in syncSMS, not the bulk and org filter used to build the messages.
     */
    private static void markConsignmentsSynced() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        final ArrayList<Transaction> transactions = dbHelper.getAllTransactions("where " +
                        "(is_sms_synced = '" + SYNCED_FALSE + "') AND " +
                        "(transaction_type =  'Delivered' OR " +
                        "transaction_type =  'Undelivered')");

        for (Transaction t : transactions) {
            dbHelper.updateTransaction(SYNCED_TRUE, t.getTransactionId());
        }
    }
}
