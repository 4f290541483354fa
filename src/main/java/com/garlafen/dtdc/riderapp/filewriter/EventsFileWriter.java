/*
 * Appends one tracking event to a CSV file whose fields are separated by '~'. The event may also
 * add one row for each extra item in a bulk delivery or bulk pickup. The file path comes from the
 * database's active event record, or else from a shared preference. writeEventToFile resolves the
 * file, writes a 25-column header only when the file is new, gathers device, rider, battery and
 * location fields, turns the event type into a name and item fields, and writes the rows. All rows
 * from one call share the same timestamp, device and location values; only the transaction id,
 * reference number, bulk id and retained flag change per item.
 */
package com.garlafen.dtdc.riderapp.filewriter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.opencsv.CSVWriter;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tracking events and dumping them into files
 */

public class EventsFileWriter {

    /**
     * Supplies shared preferences and the device and app lookups in RiderUtils; it is kept for the
     * writer's whole lifetime.
     */
    private Context context;
    /**
     * Fetched once in the constructor and asked for the active event file on every write.
     */
    private DBHelper dbHelper = null;

    public EventsFileWriter(Context context) {
        this.context = context;
        dbHelper = RiderApplication.getDbHelper();
    }

    /**
     * Writes one row for the event, plus one row for each extra bulk item, and returns without
     * writing when no path is known. Every exception inside the try block is caught here, so
     * callers get no failure signal for I/O errors.
     */
    public void writeEventToFile(FileWriteEvent fileWriteEvent) {
        SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(context);
        // This is the fallback path; the empty default means no file has been set up through
        // preferences.
        String filePath = sharedPreferences.getString("CURRENT_EVENT_FILE_PATH", "");

        // If the database reports an active event record, its path takes precedence over the
        // preference value read above.
        EventFileObject eventFileObject = dbHelper.getActiveEvent();

        if ( eventFileObject != null) {
            filePath = eventFileObject.getFilePath();
        }
        Log.d("hello", "file path is: " + filePath);

        // When neither source gives a path there is nowhere to write, so the event is dropped
        // without any row or error.
        if (filePath.equals("")) {
            return;
        }

        File fileObject = new File(filePath);
        try {
            // mkdir tries to create only the immediate parent directory, and its result is only
            // logged. If the directory is still missing, the FileWriter below throws and the catch
            // block absorbs the error.
            if ( !(fileObject.exists())) {
                Log.d("hello", "make dirs for writing file was: " + fileObject.getParentFile().mkdir() + " for " + fileObject.getParentFile().getPath());
            }
            else {
                Log.d("hello", "file directory exists");
            }

            // Both branches use '~' as the separator and '"' as the quote character, so new and
            // appended rows parse the same way.
            CSVWriter writer;
            // The header is written only when the file is created, so appended events never repeat
            // it. Its 25 names line up one-to-one with the 25 values in every data row, and both
            // must keep the same order.
            if (!fileObject.exists() || fileObject.isDirectory()) {
                // Create a new CSV file
                writer = new CSVWriter(new FileWriter(filePath), '~', '"');

                String[] tableColumns = new String[]{"event_timestamp", "timezone", "app_version", "sdk_version", "device_type", "device_id", "device_imei", "worker_id", "event_name", "lat", "lng", "accuracy", "speed", "battery_level", "app_transaction_id", "reference_number", "bulk_id", "km_reading", "is_retained", "empty_column1", "empty_column2", "empty_column3", "empty_column4", "data", "location_captured_at"};
                writer.writeNext(tableColumns);
            } else {
                // Append to an existing file
                FileWriter fwriter = new FileWriter(filePath, true);
                // Opening the FileWriter with true appends to the end of the file instead of
                // truncating it.
                writer = new CSVWriter(fwriter, '~', '"');
            }

            // The event's own timestamp is used rather than the time of writing, so a delayed
            // write still records when the event happened.
            String event_timestamp = fileWriteEvent.getEventTimestamp();

            String timezone = RiderUtils.getTimezone();
            int app_version_code = RiderUtils.getAppVersionCode(context);
            int sdk_version = RiderUtils.getDeviceSDKVersion();
            String deviceId = RiderUtils.getDeviceUniqueId(context);
            String deviceImei = RiderUtils.getDeviceImei(context);
            SharedPreferences prefs = RiderUtils.getSharedPrefs(context);
            // The rider id is read from preferences on every call and becomes an empty string when
            // nothing is stored under RIDER_ID.
            String worker_id = prefs.getString("RIDER_ID", "");
            // Battery level is read from a static field on the tracker service at write time; it
            // is not captured with the event.
            int battery_level = GPSTrackerService.batteryLevel;
            // The manufacturer and model fill the columns headed empty_column1 and empty_column2.
            String empty_column1 = RiderUtils.getDeviceManufacturer();
            String empty_column2 = RiderUtils.getDeviceModel();


            CachedLocation cachedLocation = fileWriteEvent.getCachedLocation();
            // -1, and 0 for the capture time, mark a missing location. These markers stay in place
            // unless a usable cached fix replaces them.
            long locationCapturedAt = 0;
            double lat = -1;
            double lng = -1;
            float accuracy = -1;
            float speed = -1;
            // A location counts as present only when both lat and lng are non-zero. For example, a
            // fix with lat 0.0 and lng 77.5 is treated as absent, and every location column is
            // written as -1.
            if ( cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
                locationCapturedAt = cachedLocation.getTimestamp();
                lat = cachedLocation.getLat();
                lng = cachedLocation.getLng();
                accuracy = cachedLocation.getAccuracy();
                speed = cachedLocation.getSpeed();
            }

            // A capture time of 0 is written as the string "-1", which matches the other
            // missing-value markers.
            String location_captured_at = "-1";
            if ( locationCapturedAt != 0) {
                location_captured_at = String.valueOf(locationCapturedAt);
            }

            // These are the values written when the event carries no item data: empty ids, and
            // "-1" for both the retained flag and the km reading.
            String transaction_id = "";
            String reference_number = "";
            String bulk_id = "";
            String is_retained = "-1";
            String km_reading = "-1";
            String event_name = "";

            BulkArray bulkArray = fileWriteEvent.getBulkArray();
            BulkPickupArray bulkPickupArray = fileWriteEvent.getBulkPickupArray();

            ArrayList<Consignment> consignmentArrayList = null;
            List<PickupTask> pickupTasks = null;
            // A list is taken only when both its wrapper and the list are non-null, so later
            // checks need to test only the list and its size.
            if ( bulkArray != null && bulkArray.getConsignments() != null ) {
                consignmentArrayList = bulkArray.getConsignments();
            }
            if ( bulkPickupArray != null && bulkPickupArray.getPickupTasks() != null ) {
                pickupTasks = bulkPickupArray.getPickupTasks();
            }

            int event_type = -1;

            // The type string is matched case-sensitively to a number here and mapped back to a
            // name below. Any string outside the list leaves event_type at -1 and event_name
            // empty, but a row is still written for it.
            switch (fileWriteEvent.getEventType()) {
                case "gps":
                    event_type = 0;
                    break;
                case "gps_state_off":
                    event_type = 1;
                    break;
                case "gps_state_on":
                    event_type = 2;
                    break;
                case "internet_state_off":
                    event_type = 4;
                    break;
                case "internet_state_on":
                    event_type = 3;
                    break;
                case "delivered":
                    event_type = 5;
                    break;
                case "success":
                    event_type = 6;
                    break;
                case "attempted":
                    event_type = 7;
                    break;
                case "pickup_attempted":
                    event_type = 8;
                    break;
                case "accepted":
                    event_type = 9;
                    break;
                case "pickup_accepted":
                    event_type = 10;
                    break;
                case "add_consignment":
                    event_type = 11;
                    break;
                case "outstation_scan":
                    event_type = 12;
                    break;
                case "kmstart":
                    event_type = 13;
                    break;
                case "kmend":
                    event_type = 14;
                    break;
                case "onduty":
                    event_type = 15;
                    break;
                case "offduty":
                    event_type = 16;
                    break;
                case "login":
                    event_type = 17;
                    break;
                case "logout":
                    event_type = 18;
                    break;
                default:
                    break;
            }
            // Each case sets the event name. For item events it copies fields from the first
            // consignment or pickup task only, and the remaining items become extra rows after the
            // main row.
            switch (event_type) {
                case 0:
                    event_name = "gps";
                    break;

                case 1:
                    event_name = "gps_state_off";
                    break;

                case 2:
                    event_name = "gps_state_on";
                    break;

                case 3:
                    event_name = "internet_state_on";
                    break;

                case 4:
                    event_name = "internet_state_off";
                    break;

                case 5:
                    event_name = "delivered";
                    // A delivered consignment always gets retained flag "0" together with the bulk
                    // id.
                    if (bulkArray!= null && consignmentArrayList != null && consignmentArrayList.size() > 0) {
                        Consignment consignment = consignmentArrayList.get(0);
                        transaction_id = consignment.getTransaction_id();
                        reference_number = consignment.getReference_number();
                        is_retained = "0";
                        bulk_id = bulkArray.getBulk_id();
                    }
                    break;

                case 6:
                    event_name = "success";
                    // A pickup success fills the ids and bulk id but leaves the retained flag at
                    // "-1", because the flag applies only to consignments.
                    if (bulkPickupArray != null && pickupTasks != null && pickupTasks.size() > 0) {
                        PickupTask pickupTask = pickupTasks.get(0);
                        transaction_id = pickupTask.getTransaction_id();
                        reference_number = pickupTask.getTask_reference_number();
                        bulk_id = bulkPickupArray.getBulk_id();
                    }
                    break;

                case 7:
                    event_name = "attempted";
                    if (bulkArray != null && consignmentArrayList!= null && consignmentArrayList.size() > 0) {
                        // For an attempted delivery, the bulk's retained flag decides whether the
                        // row says "1" or "0". Both branches copy the same id fields.
                        if ( bulkArray.getIs_retained()) {
                            Consignment consignment = consignmentArrayList.get(0);
                            transaction_id = consignment.getTransaction_id();
                            reference_number = consignment.getReference_number();
                            is_retained = "1";
                            bulk_id = bulkArray.getBulk_id();
                        }
                        else {
                            Consignment consignment = consignmentArrayList.get(0);
                            transaction_id = consignment.getTransaction_id();
                            reference_number = consignment.getReference_number();
                            is_retained = "0";
                            bulk_id = bulkArray.getBulk_id();
                        }
                    }
                    break;

                case 8:
                    event_name = "pickup_attempted";
                    if (bulkPickupArray != null && pickupTasks != null && pickupTasks.size() > 0) {
                        PickupTask pickupTask = pickupTasks.get(0);
                        transaction_id = pickupTask.getTransaction_id();
                        reference_number = pickupTask.getTask_reference_number();
                        bulk_id = bulkPickupArray.getBulk_id();
                    } else if (bulkPickupArray != null && pickupTasks != null && pickupTasks.size() > 0) {
                        PickupTask pickupTask = pickupTasks.get(0);
                        transaction_id = pickupTask.getTransaction_id();
                        reference_number = pickupTask.getTask_reference_number();
                        bulk_id = bulkPickupArray.getBulk_id();
                    }
                    break;

                case 9:
                    event_name = "accepted";
                    // An accepted consignment records only its ids; the bulk id and retained flag
                    // keep their defaults.
                    if (bulkArray!= null && consignmentArrayList != null && consignmentArrayList.size() > 0) {
                        Consignment consignment = consignmentArrayList.get(0);
                        transaction_id = consignment.getTransaction_id();
                        reference_number = consignment.getReference_number();
                    }
                    break;

                case 10:
                    event_name = "pickup_accepted";
                    // A pickup_accepted event likewise records only the task ids and leaves the
                    // bulk id empty.
                    if (bulkPickupArray != null && pickupTasks != null && pickupTasks.size() > 0) {
                        PickupTask pickupTask = pickupTasks.get(0);
                        transaction_id = pickupTask.getTransaction_id();
                        reference_number = pickupTask.getTask_reference_number();
                    }
                    break;

                case 11:
                    event_name = "add_consignment";

                    if (bulkArray!= null && consignmentArrayList != null && consignmentArrayList.size() > 0) {
                        Consignment consignment = consignmentArrayList.get(0);
                        transaction_id = consignment.getTransaction_id();
                        reference_number = consignment.getReference_number();
                    }
                    break;

                case 12:
                    event_name = "outstation_scan";

                    // An outstation scan records only the reference number, so the transaction id
                    // stays empty.
                    if ((bulkArray!= null && consignmentArrayList != null && consignmentArrayList.size() > 0)) {
                        Consignment consignment = consignmentArrayList.get(0);
                        reference_number = consignment.getReference_number();
                    }
                    break;

                case 13:
                    event_name = "kmstart";
                    // The km reading is copied as-is from the event value; it is not parsed or
                    // checked.
                    km_reading = fileWriteEvent.getValue();
                    break;

                case 14:
                    event_name = "kmend";
                    km_reading = fileWriteEvent.getValue();
                    break;

                case 15:
                    event_name = "onduty";
                    break;

                case 16:
                    event_name = "offduty";
                    break;

                case 17:
                    event_name = "login";
                    break;

                case 18:
                    event_name = "logout";
                    break;

                default:
                    break;
            }

            String retainedStatus = is_retained;
            String app_version;
            // A version code or SDK level of 0 is written as an empty string instead of "0".
            if (app_version_code != 0) {
                app_version = String.valueOf(app_version_code);
            } else {
                app_version = "";
            }

            String sdk_ver;
            if (sdk_version != 0) {
                sdk_ver = String.valueOf(sdk_version);
            } else {
                sdk_ver = "";
            }

            String lat_result;
            // Missing values are written as the literal "-1", and other values go through
            // String.valueOf. For example, lat 12.9716 becomes "12.9716" and a speed of 3.5f
            // becomes "3.5".
            if ( lat != -1) {
                lat_result = String.valueOf(lat);
            } else {
                lat_result = "-1";
            }

            String lng_result;
            if ( lng != -1) {
                lng_result = String.valueOf(lng);
            } else {
                lng_result = "-1";
            }

            String accuracy_result;
            if ( accuracy != -1) {
                accuracy_result = String.valueOf(accuracy);
            } else {
                accuracy_result = "-1";
            }

            String speed_result;
            if (speed != -1) {
                speed_result = String.valueOf(speed);
            } else {
                speed_result = "-1";
            }

            String battery_result;
            if (battery_level != -1) {
                battery_result = String.valueOf(battery_level);
            } else {
                battery_result = "-1";
            }

            // The order must match tableColumns. device_type is fixed to "android", the two
            // columns after the model are blank, and the data column is always "{}".
            String[] data = {
                    event_timestamp,
                    timezone,
                    app_version,
                    sdk_ver,
                    "android",
                    deviceId,
                    deviceImei,
                    worker_id,
                    event_name,
                    lat_result,
                    lng_result,
                    accuracy_result,
                    speed_result,
                    battery_result,
                    transaction_id,
                    reference_number,
                    bulk_id,
                    km_reading,
                    retainedStatus,
                    empty_column1,
                    empty_column2,
                    "",
                    "",
                    "{}",
                    location_captured_at
            };
            // The main row is written before any bulk rows, so the first item always comes first
            // in the file.
            writer.writeNext(data);
            Log.d("hello", "writing values to file: " + Arrays.toString(data));

            // Consignment events with more than one item add one row for each remaining item,
            // starting at index 1 because index 0 is already in the main row. For example, an
            // attempted bulk of 3 consignments gives 1 main row plus 2 rows here, 3 in total.
            if ((fileWriteEvent.getEventType().equalsIgnoreCase("delivered") || fileWriteEvent.getEventType().equalsIgnoreCase("attempted") || fileWriteEvent.getEventType().equalsIgnoreCase("accepted") || fileWriteEvent.getEventType().equalsIgnoreCase("add_consignment") || fileWriteEvent.getEventType().equalsIgnoreCase("outstation_scan")) && bulkArray != null && consignmentArrayList != null && consignmentArrayList.size() > 1) {
                List<String[]> bulkData = new ArrayList<>();
                for (int i = 1; i < consignmentArrayList.size(); i++) {
                    Consignment bulkConsignment = consignmentArrayList.get(i);
                    String bulk_transaction_id = bulkConsignment.getTransaction_id();
                    String bulk_reference_number = bulkConsignment.getReference_number();

                    String bulk_bulk_id = bulkArray.getBulk_id();
                    Log.d("hello", "hello bulk if: " + bulk_bulk_id);
                    boolean isBulkRetained = bulkArray.getIs_retained();
                    // Retained is "1" only for a retained bulk on an event other than delivered.
                    // This mirrors the main row, where delivered always writes "0".
                    String bulk_is_retained = (isBulkRetained && !fileWriteEvent.getEventType().equalsIgnoreCase("delivered")) ? "1" : "0";
                    // These event types carry no bulk id or retained flag in the main row, so the
                    // extra rows clear them too.
                    if (fileWriteEvent.getEventType().equalsIgnoreCase("accepted") || fileWriteEvent.getEventType().equalsIgnoreCase("add_consignment") || fileWriteEvent.getEventType().equalsIgnoreCase("outstation_scan")) {
                        bulk_is_retained = "-1";
                        bulk_bulk_id = "";
                    }
                    // Outstation scan rows keep only the reference number, just like the main row.
                    if ( fileWriteEvent.getEventType().equalsIgnoreCase("outstation_scan")) {
                        bulk_transaction_id = "";
                    }
                    String[] bulk_data = {
                            event_timestamp,
                            timezone,
                            app_version,
                            sdk_ver,
                            "android",
                            deviceId,
                            deviceImei,
                            worker_id,
                            event_name,
                            lat_result,
                            lng_result,
                            accuracy_result,
                            speed_result,
                            battery_result,
                            bulk_transaction_id,
                            bulk_reference_number,
                            bulk_bulk_id,
                            km_reading,
                            bulk_is_retained,
                            empty_column1,
                            empty_column2,
                            "",
                            "",
                            "{}",
                            location_captured_at
                    };
                    bulkData.add(bulk_data);
                    Log.d("hello", "writing values to file: " + Arrays.toString(bulk_data));
                }
                // The extra rows are collected first and written together after the loop, so they
                // follow the main row in item order.
                writer.writeAll(bulkData);

            } else if ((fileWriteEvent.getEventType().equalsIgnoreCase("success") || fileWriteEvent.getEventType().equalsIgnoreCase("pickup_attempted") || fileWriteEvent.getEventType().equalsIgnoreCase("pickup_accepted")) && bulkPickupArray != null && pickupTasks != null && pickupTasks.size() > 1) {
                List<String[]> bulkData = new ArrayList<>();
                for (int i = 1; i < pickupTasks.size(); i++) {
                    PickupTask bulkPickupTask = pickupTasks.get(i);
                    String bulk_transaction_id = bulkPickupTask.getTransaction_id();
                    String bulk_reference_number = bulkPickupTask.getTask_reference_number();
                    String bulk_bulk_id = bulkPickupArray.getBulk_id();
                    Log.d("hello", "hello bulk if: " + bulk_bulk_id);
                    String bulk_is_retained = "-1";
                    // pickup_accepted clears the bulk id, mirroring the main row for that event.
                    if ( fileWriteEvent.getEventType().equalsIgnoreCase("pickup_accepted")) {
                        bulk_bulk_id = "";
                    }
                    String[] bulk_data = {
                            event_timestamp,
                            timezone,
                            app_version,
                            sdk_ver,
                            "android",
                            deviceId,
                            deviceImei,
                            worker_id,
                            event_name,
                            lat_result,
                            lng_result,
                            accuracy_result,
                            speed_result,
                            battery_result,
                            bulk_transaction_id,
                            bulk_reference_number,
                            bulk_bulk_id,
                            km_reading,
                            bulk_is_retained,
                            empty_column1,
                            empty_column2,
                            "",
                            "",
                            "{}",
                            location_captured_at
                    };
                    bulkData.add(bulk_data);
                    Log.d("hello", "writing values to file: " + Arrays.toString(bulk_data));
                }
                writer.writeAll(bulkData);
            }

            // Closing the CSVWriter also closes the underlying FileWriter and flushes the buffered
            // rows to disk.
            writer.close();
        } catch (Exception e) {
            // The error is only printed, so the event's rows may be partly written or missing.
            e.printStackTrace();
        }
    }
}
