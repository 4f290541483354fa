package com.garlafen.dtdc.riderapp.utils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.opencsv.CSVWriter;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.json.JSONObject;

public class RiderUtils {

    /**
     * Static dialog references hold the currently shown dialog so a later call can dismiss it.
     */
    public static AlertDialog messageDialog;
    public static AlertDialog gpsDialog;

    private static FirebaseAnalytics mFirebaseAnalytics;


    private static void zipSubFolder(ZipOutputStream out, File folder,
                                     int basePathLength) throws IOException {

        File[] fileList = folder.listFiles();
        BufferedInputStream origin = null;
        try {
            // Only files get entries, so empty folders do not appear in the zip. Any exception
            // stops the remaining files in this call and is reported, not thrown.
            for (File file : fileList) {
                if (file.isDirectory()) {
                    zipSubFolder(out, file, basePathLength);
                } else {
                    int BUFFER = 2048;
                    String unmodifiedFilePath = file.getPath();

                    // basePathLength is cut from the full path to form the entry name. With base
                    // "/sdcard/Rider" (13 characters), "/sdcard/Rider/a/b.csv" becomes "/a/b.csv";
                    // the base must include the trailing separator for names without a leading
                    // slash.
                    String relativePath = unmodifiedFilePath
                            .substring(basePathLength);

                    FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                    origin = new BufferedInputStream(fi, BUFFER);

                    ZipEntry entry = new ZipEntry(relativePath);
                    out.putNextEntry(entry);
                    int count;

                    byte[] data = new byte[BUFFER];
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public static String getLastPathComponent(String filePath) {
        try {
            // split drops trailing empty strings, so "x/y/" gives "y" and "x/y/log.csv" gives
            // "log.csv". "/" gives no segments and returns "". A null path is caught and returns
            // null.
            String[] segments = filePath.split("/");
            if (segments.length == 0) {
                return "";
            }
            String lastPathComponent = segments[segments.length - 1];

            return lastPathComponent;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    public static boolean writeToFile(String filename, String writeType, final String writeValue, final Location location, final JSONObject eventData) {
        String timeStamp = getCurrentTimestamp();

        File sound_file = new File(filename);
        boolean localFile = false;
        CSVWriter csvWriter;
        try {
            // An existing file is appended to; otherwise FileWriter creates the file, or truncates
            // it if the path is a directory-free new name.
            if (sound_file.exists() && !sound_file.isDirectory()) {
                FileWriter mFileWriter = new FileWriter(filename, true);
                csvWriter = new CSVWriter(mFileWriter);
            } else {
                csvWriter = new CSVWriter(new FileWriter(filename));

            }

            switch (writeType) {
                case "FILE_WRITE_TYPE_GPS":
                case "FILE_WRITE_TYPE_KM_READING":
                case "FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY":
                    break;
                default:
                    break;
            }

            //Write data to file
            String eventDataString = eventData != null ? eventData.toString() : "";
            // Column order is timestamp, value, latitude, longitude, accuracy, speed, event JSON
            // (empty when eventData is null). A null location throws here, so nothing is written
            // and false is returned.
            String[] data = {timeStamp, writeValue, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), String.valueOf(location.getAccuracy()), String.valueOf(location.getSpeed()), eventDataString};
            csvWriter.writeNext(data);
            csvWriter.close();
            // True is returned only after the row is written and the writer closed.
            localFile = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return localFile;
    }

    public static String getNewEventFileName() {
        File riderfolder = getFile();
        boolean var = false;
        if (!riderfolder.exists()) {
            var = riderfolder.mkdirs();
            Log.d("hello", "rider dir created" + var);
        }
        File eventfolder = new File(riderfolder, "/RiderEventFiles/");
        if (!eventfolder.exists()) {
            var = eventfolder.mkdirs();
            Log.d("hello", "rider event dir created" + var);
        }
        // The file itself is not created here. Two calls with the same timestamp return the same
        // path, and writeToFile then appends to that file.
        String fileName = getCurrentTimestamp() + "_event.csv";
        File mFile = new File(eventfolder, fileName);
        Log.d("hello", " event dir : " + eventfolder + " file name - " + fileName);
        String filepath = "";
        try {
            filepath = mFile.getPath();
            Log.d("hello", "file path is: " + filepath);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return filepath;
    }

    private static File getFile() {
        // From API 30 the app-specific Documents folder is used; older versions use the shared
        // storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new File(RiderApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/Rider/");
        } else {
            return new File(Environment.getExternalStorageDirectory() + "/Rider/");
        }
    }

    public static File getExternalStorageObject() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return RiderApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }

    public static boolean createTarGZ(String file_dir, String targz_dir_path) throws Exception {

        Log.d("hello", "create a tar of dir: " + file_dir);
        Log.d("hello", "create tar at dir: " + targz_dir_path);

        File folder = new File(file_dir);
        // A missing source folder is created so an archive, possibly holding just that empty
        // folder, is still produced.
        if (!folder.exists()) {
            folder.mkdir();
        }

        // ".tar.gz" is appended to the given path, so callers pass the name without the extension.
        File tarGz = new File(targz_dir_path + ".tar.gz");
        FileOutputStream fileOutputStream = new FileOutputStream(tarGz);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        GzipCompressorOutputStream gzipCompressorOutputStream = new GzipCompressorOutputStream(bufferedOutputStream);
        TarArchiveOutputStream tarArchiveOutputStream = new TarArchiveOutputStream(gzipCompressorOutputStream);
        try {
            addFileToTarGz(tarArchiveOutputStream, file_dir, "");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // finish() writes the closing tar records before the streams close, outermost first,
            // so the gzip trailer is flushed after them.
            tarArchiveOutputStream.finish();
            tarArchiveOutputStream.close();
            gzipCompressorOutputStream.close();
            bufferedOutputStream.close();
            fileOutputStream.close();
        }
        return true;
    }

    private static void addFileToTarGz(TarArchiveOutputStream tOut, String path, String base) throws IOException {
        try {
            File f = new File(path);
            // The top entry takes the folder's own name and children are nested beneath "name/",
            // so the archive unpacks into one folder.
            String entryName = base + f.getName();
            TarArchiveEntry tarEntry = new TarArchiveEntry(f, entryName);
            tOut.putArchiveEntry(tarEntry);
            Log.d("hello", "hello hello " + f.getName());
            // Contents of any file whose name contains ".tar.gz" are not copied, which keeps
            // earlier archives out of the new one.
            if (f.isFile() && !f.getName().contains(".tar.gz")) {
                Log.d("hello", "found a file: " + f.getName());
                IOUtils.copy(new FileInputStream(f), tOut);
                tOut.closeArchiveEntry();
            } else if (f.getName().contains(".tar.gz")) {
                Log.d("hello", "found a tar.gz file: " + f.getName());
            } else {
                Log.d("hello", "found a folder " + f.getName());
                // A tar stream holds one open entry at a time, so the folder entry is closed
                // before any child entry is added.
                tOut.closeArchiveEntry();
                File[] children = f.listFiles();
                // listFiles returns null for unreadable folders; these add no children.
                if (children != null) {
                    for (File child : children) {
                        Log.d("hello", child.getName());
                        addFileToTarGz(tOut, child.getAbsolutePath(), entryName + "/");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    public static void pushDeliveryActionEvent(BulkArray fragmentBulkArray, Context context, boolean iSPocNotTaken, boolean isSignatureNotTaken) throws Exception {
        try {
            Bundle bundle = new Bundle(); // extra info to be attached to event
            bundle.putBoolean("poc_not_taken", iSPocNotTaken);
            bundle.putBoolean("signature_not_taken", isSignatureNotTaken);
            // Get rider details from db
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            if (rider != null && rider.getName() != null) {
                bundle.putString("name", rider.getName());
            }
            if (rider != null) {
                bundle.putString("rider_id", rider.getId());
            }

            try {
                // ref_no comes from the first consignment only. An empty list throws, is caught,
                // and the event is still logged without ref_no.
                bundle.putString("ref_no", fragmentBulkArray.getConsignments().get(0).getReference_number());
            } catch (Exception e) {
                e.printStackTrace();
            }

            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(context);
            // A latitude or longitude of exactly 0 counts as no fix, and both are then left out.
            if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                bundle.putDouble("latitude", cachedLocation.getLat());
                bundle.putDouble("longitude", cachedLocation.getLng());
            }
            if (NetworkReceiver.isConnected) {
                bundle.putBoolean("network_status", true);
            } else {
                bundle.putBoolean("network_status", false);
            }
            // "Delivered" is matched ignoring case; any other status logs one of the undelivered
            // events.
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("Delivered")) {
                eventLog("task_delivered", bundle, context);
            } else {
                if (fragmentBulkArray.getIs_retained()) {
                    eventLog("task_undelivered", bundle, context);
                } else {
                    eventLog("task_undeliveredRetained", bundle, context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private static void eventLog(String event, Bundle bundle, Context context) {
        // The instance is fetched with the given context on every call and kept in the static
        // field.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    public static void pushPickupActionEvent(BulkPickupArray fragmentBulkArray, Context context) throws Exception {
        try {
            Bundle bundle = new Bundle(); // extra info to be attached to event
            // Get rider details from db
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            if (rider != null && rider.getName() != null) {
                bundle.putString("name", rider.getName());
            }
            if (rider != null) {
                bundle.putString("rider_id", rider.getId());
            }

            try {
                bundle.putString("ref_no", fragmentBulkArray.getPickupTasks().get(0).getId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(context);
            // Unlike delivery events, pickup coordinates are sent as strings.
            if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                bundle.putString("latitude", String.valueOf(cachedLocation.getLat()));
                bundle.putString("longitude", String.valueOf(cachedLocation.getLng()));
            }
            if (NetworkReceiver.isConnected) {
                bundle.putBoolean("network_status", true);
            } else {
                bundle.putBoolean("network_status", false);
            }
            // A status other than "success" logs an event only when the task is marked failed;
            // otherwise nothing is sent.
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("success")) {
                eventLog("task_picked", bundle, context);
            } else {
                if (fragmentBulkArray.getIs_failed()) {
                    eventLog("task_failed", bundle, context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }



    public static boolean isCodPresent(ArrayList<Consignment> consignments) {
        boolean isCodPresent = false;
        try {
            // An empty list returns false. A null list throws, is reported, and also returns
            // false.
            for (int i = 0; i < consignments.size(); i++) {
                if (consignments.get(i).getIs_cod()) {
                    isCodPresent = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return isCodPresent;
    }

    public static boolean isOtpPresent(ArrayList<Consignment> consignments) {
        boolean isOtpReq = false;
        try {
            // The CHECK_OTP_FROM_HISTORY preference picks the source: OTP history entries when
            // true, the OTP in extra details when false. Either needs at least one consignment
            // with a non-empty value.
            if (getSharedPrefs(RiderApplication.context).getBoolean("CHECK_OTP_FROM_HISTORY", false)) {
                for (Consignment consignment : consignments) {
                    if (consignment.getOtpHistory() != null && !consignment.getOtpHistory().isEmpty()) {
                        isOtpReq = true;
                        break;
                    }
                }
            } else {
                for (Consignment consignment : consignments) {
                    if (consignment.getExtra_details() != null && consignment.getExtra_details().getOtp() != null && !consignment.getExtra_details().getOtp().isEmpty()) {
                        isOtpReq = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return isOtpReq;
    }


    public static BulkArray setConsignmentsState(Context context, BulkArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        // Each consignment gets its own transaction id from counter + i, so ids in one batch never
        // repeat; with counter 5000 and three consignments they are built from 5000, 5001 and
        // 5002. The i == 0 branch gives the same value as counter + 0.
        for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
            Consignment oldConsignment = bulkArray.getConsignments().get(i);
            // The timestamp string must hold only digits, or Long.parseLong throws here; every
            // consignment in the batch shares this completion time.
            oldConsignment.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHex(context, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHex(context, counter + i);
            }
            oldConsignment.setTransaction_id(transactionId);
            Log.d("hello", "Setting consignment " + oldConsignment.getReference_number() + " hex code to " + oldConsignment.getTransaction_id());// remove and reset object to modify
            // Removing and re-inserting at the same index keeps list size and order unchanged, so
            // index i stays valid for the rest of the loop.
            bulkArray.getConsignments().remove(i);
            bulkArray.getConsignments().add(i, oldConsignment);
        }
        return bulkArray;
    }

    public static BulkArray setConsignmentsStateV2(String riderId, BulkArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
            Consignment oldConsignment = bulkArray.getConsignments().get(i);
            oldConsignment.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHexV2(riderId, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHexV2(riderId, counter + i);
            }
            oldConsignment.setTransaction_id(transactionId);
            Log.d("hello", "Setting consignment " + oldConsignment.getReference_number() + " hex code to " + oldConsignment.getTransaction_id());// remove and reset object to modify
            bulkArray.getConsignments().remove(i);
            bulkArray.getConsignments().add(i, oldConsignment);
        }
        return bulkArray;
    }

    public static BulkArray setConsignmentsStateV2(BulkArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
            Consignment oldConsignment = bulkArray.getConsignments().get(i);
            oldConsignment.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHexV2(counter);
            } else {
                transactionId = RiderUtils.generateTransactionHexV2(counter + i);
            }
            oldConsignment.setTransaction_id(transactionId);
            Log.d("hello", "Setting consignment " + oldConsignment.getReference_number() + " hex code to " + oldConsignment.getTransaction_id());// remove and reset object to modify
            bulkArray.getConsignments().remove(i);
            bulkArray.getConsignments().add(i, oldConsignment);
        }
        return bulkArray;
    }

    public static BulkPickupArray setPickuptasksState(Context context, BulkPickupArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        ArrayList<PickupTask> pickupTasks = new ArrayList<>();
        // Tasks are copied into a new list in the same order, which then replaces the old list,
        // instead of being removed and re-added in place.
        for (int i = 0; i < bulkArray.getPickupTasks().size(); i++) {
            PickupTask oldPickupTask = bulkArray.getPickupTasks().get(i);
            oldPickupTask.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHex(context, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHex(context, counter + i);
            }
            oldPickupTask.setTransaction_id(transactionId);
            Log.d("hello", "Setting pickuptask " + oldPickupTask.getTask_reference_number() + " hex code to " + oldPickupTask.getTransaction_id());
            pickupTasks.add(oldPickupTask);
        }
        bulkArray.setPickupTasks(pickupTasks);
        return bulkArray;
    }

    public static BulkPickupArray setPickupTasksStateV2(SharedPreferences pref, BulkPickupArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        ArrayList<PickupTask> pickupTasks = new ArrayList<>();
        for (int i = 0; i < bulkArray.getPickupTasks().size(); i++) {
            PickupTask oldPickupTask = bulkArray.getPickupTasks().get(i);
            oldPickupTask.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHexV2(pref, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHexV2(pref, counter + i);
            }
            oldPickupTask.setTransaction_id(transactionId);
            Log.d("hello", "Setting pickuptask " + oldPickupTask.getTask_reference_number() + " hex code to " + oldPickupTask.getTransaction_id());
            pickupTasks.add(oldPickupTask);
        }
        bulkArray.setPickupTasks(pickupTasks);
        return bulkArray;
    }

    public static BulkPickupArray setDirectBookingState(Context context, BulkPickupArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        // Ids come from counter + i exactly as for consignments, so with counter 5000 the second
        // booking task uses 5001.
        for (int i = 0; i < bulkArray.getBookingTasks().size(); i++) {
            BookingTask oldBookingTask = bulkArray.getBookingTasks().get(i);
            // Booking tasks store the numeric counter as their timestamp; they get no completion
            // time.
            oldBookingTask.setTimestamp(counter);
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHex(context, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHex(context, counter + i);
            }
            oldBookingTask.setTransaction_id(transactionId);
            bulkArray.getBookingTasks().remove(i);
            bulkArray.getBookingTasks().add(i, oldBookingTask);
        }
        return bulkArray;
    }


    public static void openBrowser(Context context, String url, Boolean allowS3SoftUpdate) {
        try {
            Intent browseintent = new Intent(Intent.ACTION_VIEW);
            Log.e("hello", "Url to open is " + url);
            browseintent.setData(Uri.parse(url));
            ContextExtentionsKt.showToast(context, "Redirecting to playstore..");
            // A failure to start the activity, such as no app handling the URL, is caught and
            // reported.
            context.startActivity(browseintent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Function to show settings alert dialog
     * */
    public static void showGPSPopup(final Context context, String title, String msg, String positiveText, String negativeText, boolean showNegativeButton, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListner, boolean isPopupCancelable) {
            try {
                // Only the latest GPS dialog is kept in gpsDialog, so an older one still showing
                // is dismissed before being replaced.
                if (gpsDialog != null && gpsDialog.isShowing()) {
                    gpsDialog.dismiss();
                }
                // Other alerts and the loader are cleared first so this dialog is not stacked
                // above them.
                removeSimpleAlert();
                removeLoader(context);
                AlertDialog.Builder builder  = new AlertDialog.Builder(context);

                // Setting Dialog Title
                builder.setTitle(title);

                // Setting Dialog Message
                builder.setMessage(msg);
                builder.setCancelable(isPopupCancelable);

                // Setting Positive "Yes" Button
                builder.setPositiveButton(positiveText , positiveClickListener);

                // Setting Negative "NO" Button
                if (showNegativeButton)
                    builder.setNegativeButton(negativeText , negativeClickListner);

                // create alert dialog
                gpsDialog = builder.create();

                // show it
                gpsDialog.show();
                // getButton returns null until the dialog is shown, so colours are set after
                // show(); the negative button exists only when it was added.
                if(showNegativeButton){
                    gpsDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
                }
                gpsDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
