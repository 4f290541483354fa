package com.garlafen.dtdc.riderapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DeliveryDetailsChangedEvent;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.FCMPayLoadRequest;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiderUtils {

    /**
     * Holds the last popup shown by showSimplePopup so it can be dismissed before the next one.
     */
    public static AlertDialog messageDialog;

    public static ArrayList<String> convertObjectToRegexList(JSONArray regexObject) {
        try {
            Gson gson = new Gson();
            // Returns null when the array is not a list of strings.
            return gson.fromJson(regexObject.toString(), new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }

    }

    public static boolean deleteLastFromDCIM() {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM/Camera");
            File[] files = file.listFiles();

            // An empty folder throws here, and so does a missing one because listFiles gives null.
            // Either way the method returns false. The loop keeps the file with the newest
            // modification time.
            File latestSavedFile = files[0];

            for (int i = 1; i < files.length; i++) {
                if (files[i].lastModified() > latestSavedFile.lastModified()) {
                    latestSavedFile = files[i];
                }
            }
            return (new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM/Camera/" + latestSavedFile.getAbsoluteFile())).delete();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service so none is cut off. Both the class
            // name and the package must match.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName()) &&
                        serviceClass.getPackage().getName().equals(service.service.getPackageName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    public static DisplayMetrics getScreenSize(Context context) {
        try {
            return context.getResources().getDisplayMetrics();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    public static String getErrorMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // The "error" value is read as a string and parsed again, so it may be a nested object
            // or a string holding JSON. A missing key or bad JSON gives "". Unlike the other
            // helpers, the failure is not reported.
            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("error"));
            return jsonObject1.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean exportDB(Activity activity) {

        File dbFile = new File(activity.getDatabasePath("DTDCRiderApp.db").getPath());
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            // Any earlier export at this path is deleted before the copy.
            String newDBPath = RiderUtils.getExternalStorageObject().getPath() + "/" + "GARLAFENRiderApp.db";
            /** Finds if any file already exist **/
            RiderUtils.deleteFileFromSDCard(newDBPath);

            fis = new FileInputStream(dbFile);
            fos = new FileOutputStream(newDBPath);

            // Bytes are copied one at a time until read returns -1.
            int data = 0;
            while ((data = fis.read()) != -1) {
                fos.write(data);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            // The loader is removed after both success and failure. runOnUiThread lets this method
            // be called from a background thread.
            activity.runOnUiThread(() -> RiderUtils.removeLoader(activity));
        }
        return true;
    }

    private static boolean deleteFileFromSDCard(String fileName) {
        try {
            File fileDir = new File(fileName);
            if (fileDir.exists()) {
                return fileDir.delete();
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /** This method removes stored consignments that have no transaction and adds the consignments of the list that are not yet in the database. **/
    public static void updateConsignmentTable(List<Consignment> taskListDataArrayList) {
        // Any exception, including one from a single item, ends the whole update. The remaining
        // items in the list are then not inserted.
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            List<ConsignmentDB> consignmentDBList1 = dbHelper.getAllConsignments(null);
            // Rows are pruned before inserting so that the existence check below sees only the
            // rows that survive. A consignment that still has a transaction keeps its stored data
            // and is not replaced from the list.
            for (ConsignmentDB consignmentDB : consignmentDBList1) {
                /** This condition will check whether a consignment has any transaction, if it has then we will not delete it else it will be delete**/
                if (!dbHelper.transactionExists(consignmentDB.getReferenceNumber(), null)) {
                    dbHelper.deleteConsignment(consignmentDB.getReferenceNumber());
                }
            }

            List<ConsignmentDB> consignmentDBList2 = dbHelper.getAllConsignments(null);
            for (ConsignmentDB consignmentDB1 : consignmentDBList2) {
                Log.d("hello", consignmentDB1.getReferenceNumber());
            }

            // Positions count down from the list size, so with three items the first gets 3 and
            // the last gets 1. An item that is already stored still uses up its number.
            int totalnoofitems = taskListDataArrayList.size();
            for (int i = 0; i < taskListDataArrayList.size(); i++) {
                addConsignmentInTable(dbHelper, taskListDataArrayList.get(i), totalnoofitems);
                totalnoofitems--;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** This will give all consignments stored in the local table **/
    public static ArrayList<ConsignmentDB> getAllUnSyncConsignmentWithNoTransaction() {
        // Returns an empty list rather than null on failure.
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            return dbHelper.getAllConsignments(null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return new ArrayList<>();
        }
    }

    /** This method adds consignment in local database (if it is not present there) **/
    public static void addConsignmentInTable(DBHelper dbHelper, Consignment taskListData, Integer defaultPosition) {
        String consignmentNumberValue = taskListData.getReference_number();
        String consignmentStatusValue = taskListData.getStatus();
        JsonObject consignmentMetadataValue = RiderUtils.convertToJSONObject(taskListData);
        Integer delivery_priority = taskListData.getPriority();
        Long selection_time = taskListData.getSelection_time();
        if (!dbHelper.consignmentExistsReferenceNumber(consignmentNumberValue))
            dbHelper.insertConsignment(consignmentNumberValue, consignmentStatusValue, consignmentMetadataValue, defaultPosition, delivery_priority, selection_time);
    }

    /** This method removes stored pickup-tasks that have no transaction and adds the pickup-tasks of the list that are not yet in the database. **/
    public static void updatePickuptaskTable(List<PickupTask> taskListDataArrayList) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            List<PickupTaskDB> pickupTaskDBList = dbHelper.getAllPickupTasks(null);
            for (PickupTaskDB pickupTaskDB : pickupTaskDBList) {
                /** This condition will check whether a pickup has any transaction, if it has then we will not delete it else it will be delete**/
                if (!dbHelper.transactionExists(pickupTaskDB.getTaskId(), null)) {
                    dbHelper.deletePickuptask(pickupTaskDB.getTaskId());
                }
            }
            int totalnoofitems = taskListDataArrayList.size();
            // Pickup tasks follow the same countdown as consignments, so for two tasks the first
            // gets 2 and the second gets 1. Prune-then-insert order matters here for the same
            // reason.
            for (int i = 0; i < taskListDataArrayList.size(); i++) {
                addPickupTaskInTable(dbHelper, taskListDataArrayList.get(i), totalnoofitems);
                totalnoofitems--;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** This will give all pickup-tasks stored in the local table **/
    public static ArrayList<PickupTaskDB> getAllUnSyncPickupWithNoTransaction() {
        try {
            // Returns an empty list rather than null on failure.
            DBHelper dbHelper = RiderApplication.getDbHelper();
            return dbHelper.getAllPickupTasks(null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return new ArrayList<>();
        }
    }

    /** This method adds pickup-task in local database (if it is not present there) **/
    public static void addPickupTaskInTable(DBHelper dbHelper, PickupTask taskListData, Integer defaultPosition) {
        String consignmentNumberValue = taskListData.getId();
        String refernceNo = taskListData.getTask_reference_number();
        String taskStatusValue = taskListData.getStatus();
        JsonObject taskTypeValue = RiderUtils.convertPickupToJSONObject(taskListData);
        Integer deliverypriority = taskListData.getSorting_priority();
        Long selection_time = taskListData.getSelection_time();

        // Only task ids that are not yet stored are inserted. Task type "adm_pickup" stores 1 in
        // that column and any other type stores null. A null task type throws.
        if (!dbHelper.pickuptaskExistsTaskId(consignmentNumberValue))
            dbHelper.insertPickupTask(refernceNo, consignmentNumberValue, taskStatusValue, taskTypeValue,
                    defaultPosition, deliverypriority, selection_time, null
                    , taskListData.getTask_type().equals("adm_pickup") ? 1 : null, taskListData.getArrivalTime());
    }

    public static void updatePickupTaskInTable(DBHelper dbHelper, PickupTask taskListData) {
        String taskId = taskListData.getId();
        String refernceNo = taskListData.getTask_reference_number();
        String taskStatusValue = taskListData.getStatus();
        JsonObject taskTypeValue = RiderUtils.convertPickupToJSONObject(taskListData);
        Integer deliverypriority = taskListData.getSorting_priority();
        Long selection_time = taskListData.getSelection_time();

        // A task that is not already stored is ignored, because this method never inserts.
        if (dbHelper.pickuptaskExistsTaskId(taskId))
            dbHelper.updatePickupTask(taskId, taskStatusValue, taskTypeValue,
                    null, null, deliverypriority, null, null, taskListData.getArrivalTime());
    }

    /** Applies the location, time slot and alternate receiver changes of an FCM payload to the stored consignment **/
    public static void updateConsignmentsOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("FCM in update Ref Id ", fcmPayLoadRequest.getReference_number());
        DBHelper dbHelper = RiderApplication.getDbHelper();
        // Single quotes in the reference number are doubled so the value stays inside the SQL
        // string literal.
        List<ConsignmentDB> consignmentDBList = dbHelper.getAllConsignments("where reference_number =  "
                + "'" + String.valueOf(fcmPayLoadRequest.getReference_number()).replace("'", "''") + "'");
        List<Consignment> consignmentList = new ArrayList<>();
        for (ConsignmentDB consignmentDB : consignmentDBList) {
            consignmentList.add(RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData()));
        }
        // Each stored row is matched again by reference number, ignoring case. Only the non-empty
        // fields of the payload overwrite stored values.
        for (Consignment consignment : consignmentList) {
            if (consignment.getReference_number().equalsIgnoreCase(fcmPayLoadRequest.getReference_number())) {
                if (fcmPayLoadRequest.getLng() != null && !fcmPayLoadRequest.getLng().isEmpty())
                    consignment.getLocation().setLng(Double.parseDouble(fcmPayLoadRequest.getLng()));
                if (fcmPayLoadRequest.getLat() != null && !fcmPayLoadRequest.getLat().isEmpty())
                    consignment.getLocation().setLat(Double.parseDouble(fcmPayLoadRequest.getLat()));
                if (fcmPayLoadRequest.getDelivery_time_slot() != null && !fcmPayLoadRequest.getDelivery_time_slot().isEmpty()) {
                    // A new time slot also marks the consignment as rescheduled.
                    consignment.setDelivery_time_slot(fcmPayLoadRequest.getDelivery_time_slot());
                    consignment.setIs_rescheduled(true);
                }
                if (fcmPayLoadRequest.getAlternate_receiver_details() != null) {
                    consignment.setAlternate_receiver_details(fcmPayLoadRequest.getAlternate_receiver_details());
                }
                dbHelper.updateConsignment(consignment.getReference_number(), null,
                        RiderUtils.convertToJSONObject(consignment), null, null, null, getCurrentTimestamp());
            }
            // One change event is posted for each stored row read above, whether or not it
            // matched. When no row is stored, nothing is posted.
            DeliveryDetailsChangedEvent deliveryDetailsChangedEvent = new DeliveryDetailsChangedEvent();
            EventBus.getDefault().post(deliveryDetailsChangedEvent);
        }
    }

    /** Checks that the consignment with ref_no of an FCM payload is neither stored locally nor has a transaction **/
    public static boolean validateConsignmentLocallyOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("FCM in update Ref Id ", "reference number " + fcmPayLoadRequest.getReference_number());
        boolean isValid = false;
        DBHelper dbHelper = RiderApplication.getDbHelper();
        String refNum = fcmPayLoadRequest.getReference_number();
        if (refNum != null) {
            // Valid only when the reference number is non-null, no row is stored for it and no
            // transaction exists for it.
            if (dbHelper.getConsignmentCount("where reference_number =  " + "'" + refNum.replace("'", "''") + "'") == 0
                    && !dbHelper.transactionExists(fcmPayLoadRequest.getReference_number(), null)) {
                isValid = true;
            }
        }
        return isValid;
    }

    /** Checks that the task with taskId of an FCM payload is neither stored locally nor has a transaction **/
    public static boolean validatePickupLocallyOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("FCM in update Ref Id ", "task id " + fcmPayLoadRequest.getId());
        boolean isValid = false;
        String id = fcmPayLoadRequest.getId();
        if (id != null) {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            // The same rule as the consignment check, keyed on the task id.
            if (dbHelper.getPickupCount("where task_id =  " + "'" + id.replace("'", "''") + "'") == 0
                    && !dbHelper.transactionExists(fcmPayLoadRequest.getId(), null)) {
                isValid = true;
            }
        }
        return isValid;
    }

    /** This method is used to convert a object to string**/
    public static String convertObjToString(Object obj) {
        Gson gson;
        String json = "";
        // A null object gives "" rather than "null".
        if (obj != null) {
            gson = new Gson();
            json = gson.toJson(obj);
        }
        return json;
    }

    /** This method is used to convert string to object
     *
     * @param classObj: It is the type to which we want to convert**/
    public static Object convertStringToObject(String json, Type classObj) {
        Gson gson = new Gson();
        return gson.fromJson(json, classObj);
    }

    public static String getDeviceImei(Context mContext) {
        try {
            // The IMEI is read only up to API 28 and only on devices with telephony. Every other
            // case, a null id or any exception gives "".
            if (RiderUtils.getDeviceSDKVersion() <= Build.VERSION_CODES.P) {
                if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceIMEI = telephonyManager.getDeviceId();
                    if (deviceIMEI != null)
                        return deviceIMEI;
                    return "";
                }
                return "";
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }

    public static String getDeviceUniqueId(Context mContext) {
        try {
            // Returns null on failure.
            return Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    public static int getDeviceSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAppVersionName(Context mContext) {
        // Stays "" if the package info cannot be read.
        String versionName = "";
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = pInfo.versionName;
            Log.d("hello", "app version name is: " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return versionName;
    }

    public static int getAppVersionCode(Context mContext) {
        // Stays 0 if the package info cannot be read.
        int versionCode = 0;
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
            if (versionCode == 0) {
                Log.d("hello", "app version code is: 0");
            } else {
                Log.d("hello", "app version code is: " + versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return versionCode;
    }

    /*
     * Shows a common alert popup
     * */

    public static void showSimplePopup(final Context mContext, String title, String msg, String positiveButtonName,
                                       String negativeButtonName, boolean isNegativeButtonClickable, DialogInterface.OnClickListener positiveClickListener,
                                       DialogInterface.OnClickListener negativeClickListener, boolean isPopupCancelable) {
        try {
            // Any open popup and the loader are dismissed first, so messageDialog always refers to
            // the latest popup.
            RiderUtils.removeSimpleAlert();
            removeLoader(mContext);
            AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
            builder1.setTitle(title);
            builder1.setMessage(msg);
            builder1.setCancelable(isPopupCancelable);
            builder1.setPositiveButton(positiveButtonName, positiveClickListener);
            if (isNegativeButtonClickable)
                builder1.setNegativeButton(negativeButtonName, negativeClickListener);
            messageDialog = builder1.create();
            messageDialog.show();

            // Button colours are set after show(), because getButton returns null before the
            // dialog is shown.
            if (isNegativeButtonClickable)
                messageDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.Secondary));
            messageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.Secondary));
        } catch (Exception e) {
            // Failures here are only printed, not reported.
            e.printStackTrace();
        }

    }

    /** This method used to get time difference when last task is finished to the time when user tapped on the task. **/
    public static String getTimeDifference(String previousFinishedTaskTimeStamp, String currentTaskTimeStamp) {
        try {
            // Both stamps must be decimal longs, and the result is their difference as a string:
            // "1500" and "1000" give "500". With no previous stamp, the current one is returned
            // unchanged. A parse failure gives null.
            if (previousFinishedTaskTimeStamp != null) {
                long currentTime = Long.parseLong(currentTaskTimeStamp);
                long previousTime = Long.parseLong(previousFinishedTaskTimeStamp);
                long diffEpochTime = currentTime - previousTime;
                return String.valueOf(diffEpochTime);
            } else {
                return currentTaskTimeStamp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    /** This method returns the hex string of a random number between 0 and 65535 **/
    public static String generateUniqueRandomHex() {
        try {
            // The generator is seeded with the current millisecond, so two calls in the same
            // millisecond return the same value. The output is one to four lowercase hex digits:
            // 10 gives "a" and 65535 gives "ffff".
            Random rand = new Random(System.currentTimeMillis());
            return Integer.toHexString(rand.nextInt(65536));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    /** converts date to a calendar object **/
    public static Calendar dateToCalendar(Date currentDate) {

        // Uses the default time zone and locale. A null date throws.
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);

        return cal;
    }

    public static String generateTransactionHex(Context mContext, Long lastHexValue) {
        try {
            String currentEpoch = "";

            // A null or zero counter starts from the current timestamp. Any other value is passed
            // on to derive a counter-based timestamp.
            if (lastHexValue == null || lastHexValue == 0) {
                currentEpoch = RiderUtils.getCurrentTimestampHex();
                if (currentEpoch.equalsIgnoreCase(""))
                    currentEpoch = "";
            } else {
                currentEpoch = RiderUtils.getCurrentTimestampCounterHex(lastHexValue);
                if (currentEpoch.equalsIgnoreCase(""))
                    currentEpoch = "";
            }
            String workerId = getSharedPrefs(mContext).getString("USER_LOGIN_RIDER_ID", "");
            // The rider id saved at login must parse as a decimal long. A missing or non-numeric
            // id throws here and the method returns null. For id 255 the hex part is "ff".
            long workerIdValue = Long.parseLong(workerId);
            String workerIdHex = Long.toHexString(workerIdValue);
            String uniqueRandomHex = generateUniqueRandomHex();

            Log.d("hello", "Worker id in hex string is: " + workerIdHex);
            Log.d("hello", "Current epoch time hex string is: " + currentEpoch);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomHex);

            // The id is worker hex, then timestamp hex, then random hex, joined with no separator.
            // The parts have no fixed width, so the result cannot be split back apart. For
            // example, worker "ff", timestamp "a" and random "1f" give "ffa1f".
            StringBuffer transactionId = new StringBuffer();
            transactionId.append(workerIdHex);
            transactionId.append(currentEpoch);
            transactionId.append(uniqueRandomHex);

            Log.d("hello", "Final hex code is: " + transactionId.toString());

            return transactionId.toString();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

}
