package com.garlafen.dtdc.riderapp.utils;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import com.google.gson.Gson;
import com.opencsv.CSVWriter;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.receiver.DownloadReceiver;
import com.garlafen.dtdc.riderapp.service.DownloadAppService;
import com.garlafen.dtdc.riderapp.ui.activities.ForceUpdateActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class RiderUtils {

    // Transaction hex = rider id in hex + timestamp (or timestamp counter) hex + unique random hex.
    public static String  generateTransactionHexV2(Long timestampCounter) {

        String transactionHex = null;

        try {

            String currentTimestampCounterHexString = "";
            if (timestampCounter == null || timestampCounter == 0) {
                currentTimestampCounterHexString = getCurrentTimestampHex();
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            } else {
                currentTimestampCounterHexString = getCurrentTimestampCounterHex(timestampCounter);
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            }
            String riderIdHexString = Long.toHexString(Long.parseLong(getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_RIDER_ID", "")));
            String uniqueRandomCharactersHexString = generateUniqueRandomHex();
            Log.d("hello", "Worker id in hex string is: " + riderIdHexString);
            Log.d("hello", "Current epoch time hex string is: " + currentTimestampCounterHexString);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomCharactersHexString);
            StringBuffer sb = new StringBuffer();
            sb.append(riderIdHexString);
            sb.append(currentTimestampCounterHexString);
            sb.append(uniqueRandomCharactersHexString);
            Log.d("hello", "Final hex code is: " + sb.toString());
            transactionHex = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return transactionHex;

    }

    public static String generateTransactionHexV2(SharedPreferences prefs,Long timestampCounter) {

        String transactionHex = null;

        try {
            String currentTimestampCounterHexString = "";
            if (timestampCounter == null || timestampCounter == 0) {
                currentTimestampCounterHexString = getCurrentTimestampHex();
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            } else {
                currentTimestampCounterHexString = getCurrentTimestampCounterHex(timestampCounter);
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            }
            String riderIdHexString = Long.toHexString(Long.parseLong(prefs.getString("USER_LOGIN_RIDER_ID", "")));
            String uniqueRandomCharactersHexString = generateUniqueRandomHex();
            Log.d("hello", "Worker id in hex string is: " + riderIdHexString);
            Log.d("hello", "Current epoch time hex string is: " + currentTimestampCounterHexString);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomCharactersHexString);
            StringBuffer sb = new StringBuffer();
            sb.append(riderIdHexString);
            sb.append(currentTimestampCounterHexString);
            sb.append(uniqueRandomCharactersHexString);
            Log.d("hello", "Final hex code is: " + sb.toString());
            transactionHex = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return transactionHex;
    }

    public static String generateTransactionHexV2(String riderId,Long timestampCounter) {

        String transactionHex = null;

        try {

            String currentTimestampCounterHexString = "";
            if (timestampCounter == null || timestampCounter == 0) {
                currentTimestampCounterHexString = getCurrentTimestampHex();
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            } else {
                currentTimestampCounterHexString = getCurrentTimestampCounterHex(timestampCounter);
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            }
            String riderIdHexString = Long.toHexString(Long.parseLong(riderId));
            String uniqueRandomCharactersHexString = generateUniqueRandomHex();
            Log.d("hello", "Worker id in hex string is: " + riderIdHexString);
            Log.d("hello", "Current epoch time hex string is: " + currentTimestampCounterHexString);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomCharactersHexString);
            StringBuffer sb = new StringBuffer();
            sb.append(riderIdHexString);
            sb.append(currentTimestampCounterHexString);
            sb.append(uniqueRandomCharactersHexString);
            Log.d("hello", "Final hex code is: " + sb.toString());
            transactionHex = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return transactionHex;
    }

    public static String takeTransactionTableDump(String offlineDumpTypeTransaction) {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        String path;
        if (offlineDumpTypeTransaction.equalsIgnoreCase("transaction")) {
            path = getExternalStorageObject() + "/RiderDump/transaction";
        } else {
            path = getExternalStorageObject() + "/RiderDump/complete";
        }
        File folder = new File(path);
        if (!folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
            Log.d("hello", "making dir for dumping transaction: " + path);
        }
        String filename = getCurrentTimestamp() + "_transactions.csv";
        File file = new File(folder, filename);
        try {
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            if (!file.createNewFile()) {
                return path;
            }
            path = file.getPath();
            Log.d("hello", "file path is: " + path);
            CSVWriter writer = new CSVWriter(new FileWriter(file));
            Cursor res = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM transactions WHERE org_id = ?", new String[]{String.valueOf(dbHelper.getRider(null).getOrg_id())});
            String[] firstRow = {res.getColumnName(1), res.getColumnName(3), res.getColumnName(5), res.getColumnName(8), res.getColumnName(9),"secret_hash"};
            writer.writeNext(firstRow);
            while (res.moveToNext()) {
                String m_id = res.getString(1);
                String ref_no = res.getString(3);
                String transaction_type = res.getString(5);
                String transaction_hex = res.getString(8);
                String timestamp_counter = res.getString(9);
                String toBeHashed = ref_no+","+transaction_type+","+timestamp_counter;
                Log.d("hello","original :"+toBeHashed);
                toBeHashed = md5(toBeHashed);
                Log.d("hello","after hashing "+toBeHashed);
                String[] row = {m_id, ref_no, transaction_type, transaction_hex, timestamp_counter,toBeHashed};
                writer.writeNext(row);
                for(int i=0;i<6;i++){
                    Log.d("hello","writing to dump "+row[i]);
                }
            }
            writer.close();
            res.close();
        } catch (Exception e) {
            Log.e("hello", e.getMessage(), e);
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return path;
    }

    public static String dumpHeaderFile(Context context, String type) {
        String path;
        if (type.equalsIgnoreCase("transaction")) {
            path = Environment.getExternalStorageDirectory() + "/RiderDump/transaction";
        } else {
            path = Environment.getExternalStorageDirectory() + "/RiderDump/complete";
        }
        File dir = new File(path);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdir();
        }
        File file = new File(dir, "header.json");
        FileWriter fileWriter = null;
        try {
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            if (!file.createNewFile()) {
                return path;
            }
            path = file.getPath();

            Log.d("hello", "file path is: " + path);
            String workerId = getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "");
            JSONObject json = new JSONObject();
            json.put("worker_id", workerId);
            json.put("dump_time", getCurrentTimestamp());
            json.put("type", type);
            fileWriter = new FileWriter(file);
            fileWriter.write(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.flush();
                    fileWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        }
        return path;
    }


    public static String getFilePath(String fileType) {

        String path = "";
        String fileName = "";

        switch (fileType) {

            case "file_type_tar":
                fileName = "tarFile.tar";
                break;

            case "file_type_gzip":
                fileName = "gzipFile.gz";
                break;

        }

        File folder = new File(Environment.getExternalStorageDirectory(), "/RiderDump");
        if (!folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdir();
        }
        File file = new File(folder, fileName);
        try {
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            if (!file.createNewFile()) {
                return "";
            }
            path = file.getPath();

            Log.d("hello", "file path is: " + path);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return path;
    }

    public static String getFilePathForLogZip() {


        String path = "";
        String fileName = "logsGzipFile.zip";

        File folder = new File(Environment.getExternalStorageDirectory(), "/RiderLogs");
        if (!folder.exists()) {
            folder.mkdir();
        }
        File file = new File(folder, fileName);
        try {
            if (file.exists()) { file.delete();}
            boolean fileCreated = file.createNewFile();
            Log.d("hello", "file created: "+ fileCreated);
            if (!fileCreated) {
                return "";
            }
            path = file.getPath();

            Log.d("hello", "file path is: " + path);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return path;
    }

    public static void downloadAndInstallLatestApp(final Context context, String appURL, boolean killActivityAfterUpdate) {

        if (isNetworkConnected(context) && appURL != null) {

            NotificationManager notificationManager = showNotification(context);

            // Initiate DownloadAppService
            Intent intent = new Intent(context, DownloadAppService.class);
            intent.putExtra("latest_app_download_link", appURL);
            intent.putExtra("latest_app_download_receiver", new DownloadReceiver(new Handler(), context, killActivityAfterUpdate, notificationManager));
            context.startService(intent);
        } else {
            ContextExtentionsKt.showToast(RiderApplication.context, "cannot download app, please try again!!!");
        }
    }

    private static NotificationManager showNotification(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0,
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_cloud_download_black_36dp)
                        .setContentTitle("Downloading latest app...")
                        .setAutoCancel(true).build());

        return notificationManager;
    }

    public static void handleUpdate(final AppUpdate appUpdateObject, final Context context) {

        boolean isMinSupportedVersionAvailable = appUpdateObject.getMin_supported_version_code() != null;
        boolean isLatestVersionAvailable = appUpdateObject.getLatest_version_code() != null;

        removeLoader(context);

        // 378 is the version code of this build
        if (isMinSupportedVersionAvailable && appUpdateObject.getMin_supported_version_code() > 378) {
            startForceUpdateActivity(context);
        }

        if (isLatestVersionAvailable && appUpdateObject.getLatest_version_code() > 378) {
            showLatestAppUpdateDialog(appUpdateObject, context);
        }

    }

    private static void showLatestAppUpdateDialog(final AppUpdate appUpdateObject, final Context context) {

        String negativeText = context.getString(R.string.ignore);

        showSimplePopup(context, context.getString(R.string.optional_update_title), appUpdateObject.getMessage(), context.getString(R.string.optional_update_pos_button), negativeText, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openBrowser(context, appUpdateObject.getLink(), Boolean.valueOf(appUpdateObject.isAllow_s3_update()));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, true);
    }

    private static void startForceUpdateActivity(Context context) {

        Intent intent = new Intent(context, ForceUpdateActivity.class);
        context.startActivity(intent);

    }

    public static void handleWrongTime(com.garlafen.dtdc.riderapp.models.Error errorObject, Context context) {

        if (isAppIsInBackground(context)) {
            return;
        }

        showSimplePopup(context, errorObject.getPopup_title(), errorObject.getMessage(), context.getString(R.string.alert_button_pos_ok), "", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, true);
    }

    public static void moveImagesToImagesDumpFolder() {

        ArrayList<Transaction> transactionsWithPhotoAndSignPaths = RiderApplication.getDbHelper().getAllTransactions("where (transaction_type =  'Delivered' OR transaction_type =  'Undelivered')");
        String newFileDirectory = Environment.getExternalStorageDirectory() + "/complete/images/";

        for (Transaction transaction : transactionsWithPhotoAndSignPaths) {
            try {
                Log.d("hello", "copy image found a transaction: " + transaction.getReferenceNumber());

                // Only delivered transactions carry signature and photo paths to copy
                if (transaction.getTransactionType().equalsIgnoreCase("Delivered")) {
                    String signaturePath = convertMetadataToUpdateStatusPostObject(transaction.getMetaData()).getSignaturePath();
                    Log.d("hello", "it's delivered transaction, sign path is: "+signaturePath);
                    if (signaturePath != null && !signaturePath.equals("")) {
                        Log.d("hello", "from "+signaturePath+" to "+newFileDirectory);
                        moveImageToDumpFolder(signaturePath, newFileDirectory);
                    }
                    String photoPath = convertMetadataToUpdateStatusPostObject(transaction.getMetaData()).getPhotoPath();
                    Log.d("hello", "photo path is: "+photoPath);
                    if (photoPath != null && !photoPath.equals("")) {
                        Log.d("hello", "from "+photoPath+" to "+newFileDirectory);
                        moveImageToDumpFolder(photoPath, newFileDirectory);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean moveImageToDumpFolder(String oldFilePath, String newFileDirectory) {

        File sourceFile = null, destinationFile = null;
        boolean isCopied = false;
        try {
            sourceFile = new File(oldFilePath);
            destinationFile = new File(newFileDirectory);
            isCopied = copyFile(sourceFile, destinationFile);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return isCopied;
    }

    private static boolean copyFile(File sourceFile, File destinationFileDirectory) throws Exception {

        if (!sourceFile.exists()) {return false;}
        if (!destinationFileDirectory.exists()) {
            boolean status = destinationFileDirectory.mkdirs();
            Log.d("hello", "creating dir to store images: "+destinationFileDirectory.getPath()+" & it's status is: "+status);
        }


        InputStream in = new FileInputStream(sourceFile);
        OutputStream out = new FileOutputStream(new File(destinationFileDirectory, sourceFile.getName()));

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();

        return true;
    }

    public static void directToThePlayStore(Context context) {

        String appPackageName = context.getPackageName();

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    public static File generateSharedPrefFile(Context context) {

        File sharedPrefFile = null;

        try {
            String path = getExternalStorageObject().getPath() + "/Rider/shared_pref.json";
            sharedPrefFile = new File(path);

            Gson gson = new Gson();
            FileWriter fileWriter = new FileWriter(sharedPrefFile);
            fileWriter.write(new JSONObject(gson.toJson(getSharedPrefs(context))).toString());
            fileWriter.close();

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (sharedPrefFile != null) {
                sharedPrefFile.deleteOnExit();
            }
        }

        return sharedPrefFile;
    }

}
