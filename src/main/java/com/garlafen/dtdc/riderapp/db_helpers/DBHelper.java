/*
 * Keeps the rider app's offline state in one SQLite database managed by SQLiteOpenHelper, which
 * creates every table on first open and drops and recreates them all on a version change. Each
 * method reaches the database through getReadableDatabase or getWritableDatabase; beyond the
 * database, the only state methods share is one Gson instance that turns models into JSON text and
 * back. Multi-row writes run inside one transaction, so a failure rolls back to the rows held
 * before. Reads build fresh model objects for each row. Lookups for KYC documents, failure
 * reasons, receiver relations and delivery rules first pick the best matching flow config row and
 * otherwise fall back to the general lists.
 */
package com.garlafen.dtdc.riderapp.db_helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason;
import com.garlafen.dtdc.riderapp.models.BatteryIntervalObject;
import com.garlafen.dtdc.riderapp.models.BookingCustomer;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.CustomerInventories;
import com.garlafen.dtdc.riderapp.models.CustomerInventoriesResponse;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.FlowConfig;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.models.PaymentModeConfig;
import com.garlafen.dtdc.riderapp.models.PaymentModeOption;
import com.garlafen.dtdc.riderapp.models.PickupCustomer;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.PrefixRangeModel;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.models.ServiceTypeConfig;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.sms_delivery.SMSDeliveryHelper;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The rider's offline store. Queues (transactions, POD uploads, event files), the task lists
 * (consignments, pickup tasks and the prepare DRS/PRS lists) and the configuration stored at login.
 * Whole objects are kept as Gson JSON in TEXT columns; the columns that callers filter or sort on
 * are kept beside them. Where-clause arguments are SQL fragments such as
 * "where status =  'success' ORDER BY default_pos ASC", appended as given; null or "" reads all
 * rows. Configuration inserts replace what the table held.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DTDCRiderApp.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops every table. Queued
     * transactions and tasks not yet synced are then lost on that install.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_RIDER = "rider";
    private static final String TABLE_TRANSACTIONS = "transactions";
    private static final String TABLE_POD_TRANSACTIONS = "pod_transactions";
    private static final String TABLE_EVENT_FILES = "event_files";
    private static final String TABLE_CONSIGNMENTS = "consignments";
    private static final String TABLE_PICKUP_TASKS = "pickup_tasks";
    private static final String TABLE_PREPARE_DRS = "prepare_drs_consignments";
    private static final String TABLE_PREPARE_PRS = "prepare_prs_tasks";
    private static final String TABLE_DEVELOPER_SETTINGS = "developer_settings";
    private static final String TABLE_KYC_DOCUMENTS = "kyc_documents";
    private static final String TABLE_ADHOC_PICKUP_CUSTOMERS = "adhoc_pickup_customers";
    private static final String TABLE_ONLINE_BOOKING_CUSTOMERS = "online_booking_customers";
    private static final String TABLE_FAILURE_REASONS = "failure_reasons";
    private static final String TABLE_PICKUP_FAILURE_REASONS = "pickup_failure_reasons";
    private static final String TABLE_RECEIVER_RELATIONS = "receiver_relations";
    private static final String TABLE_ADDRESS_TYPES = "address_types";
    private static final String TABLE_DELIVERY_PROCESS_VALUES = "delivery_process_values";
    private static final String TABLE_SERVICE_TYPE_CONFIG = "service_type_config";
    private static final String TABLE_FLOW_CONFIG = "flow_config";
    private static final String TABLE_PAYMENT_OPTION_MODES = "payment_option_modes";
    private static final String TABLE_PAYMENT_MODE_CONFIG = "payment_mode_config";
    private static final String TABLE_BATTERY_INTERVALS = "battery_intervals";
    private static final String TABLE_CUSTOMER_INVENTORIES = "customer_inventories";

    /**
     * Both onUpgrade and flushDB walk this array. A table created in onCreate but left out of it
     * would survive a wipe, and on upgrade its CREATE TABLE would fail because the table still
     * exists.
     */
    private static final String[] ALL_TABLES = {TABLE_RIDER, TABLE_TRANSACTIONS, TABLE_POD_TRANSACTIONS,
            TABLE_EVENT_FILES, TABLE_CONSIGNMENTS, TABLE_PICKUP_TASKS, TABLE_PREPARE_DRS, TABLE_PREPARE_PRS,
            TABLE_DEVELOPER_SETTINGS, TABLE_KYC_DOCUMENTS, TABLE_ADHOC_PICKUP_CUSTOMERS,
            TABLE_ONLINE_BOOKING_CUSTOMERS, TABLE_FAILURE_REASONS, TABLE_PICKUP_FAILURE_REASONS,
            TABLE_RECEIVER_RELATIONS, TABLE_ADDRESS_TYPES, TABLE_DELIVERY_PROCESS_VALUES,
            TABLE_SERVICE_TYPE_CONFIG, TABLE_FLOW_CONFIG, TABLE_PAYMENT_OPTION_MODES,
            TABLE_PAYMENT_MODE_CONFIG, TABLE_BATTERY_INTERVALS, TABLE_CUSTOMER_INVENTORIES};

    /**
     * Transaction type of a queued direct booking. Its metadata is the BookingTask.
     */
    private static final String TRANSACTION_DIRECT_BOOKING = "direct_booking_success";

    /**
     * Bitmaps held by some models (GenericIdName's KYC captures) are never stored, and skipping
     * the class keeps Gson from reflecting into it.
     */
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Nothing is skipped by field name: every field whose class is not excluded below goes
            // into the stored JSON and back.
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // Any field declared as Bitmap, at any depth of a model, is left out of the JSON and
            // is not restored on a read.
            return clazz == Bitmap.class;
        }
    }).create();

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Besides the full JSON in data, which getRider deserializes, the rider table keeps
        // identity columns that a where clause passed to getRider can filter on.
        db.execSQL("CREATE TABLE " + TABLE_RIDER + " (id INTEGER PRIMARY KEY AUTOINCREMENT, rider_id TEXT, "
                + "name TEXT, worker_code TEXT, hub_code TEXT, org_id TEXT, data TEXT)");
        // Column positions are read by RiderUtils.takeTransactionTableDump (1, 3, 5, 8 and 9).
        db.execSQL("CREATE TABLE " + TABLE_TRANSACTIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "worker_id TEXT, access_token TEXT, reference_number TEXT, meta_data TEXT, "
                + "transaction_type TEXT, bulk_id TEXT, is_sms_synced INTEGER DEFAULT 0, transaction_id TEXT, "
                + "created_at TEXT, org_id TEXT)");
        // created_at is stored in epoch milliseconds. Rows are matched and deleted by file_path.
        db.execSQL("CREATE TABLE " + TABLE_POD_TRANSACTIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "file_path TEXT, file_url TEXT, upload_type TEXT, pod_reference TEXT, created_at INTEGER)");
        // ready_for_upload starts at 0; getActiveEvent looks for 0, and updateEventFileEntry
        // changes it.
        db.execSQL("CREATE TABLE " + TABLE_EVENT_FILES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "file_path TEXT, timestamp INTEGER, ready_for_upload INTEGER DEFAULT 0, file_type TEXT)");
        // reference_number is UNIQUE, which lets insertConsignment's CONFLICT_REPLACE overwrite a
        // consignment instead of adding a second row. default_pos defaults to 0, and the sort and
        // time columns stay NULL until set.
        db.execSQL("CREATE TABLE " + TABLE_CONSIGNMENTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "reference_number TEXT UNIQUE, status TEXT, meta_data TEXT, default_pos INTEGER DEFAULT 0, "
                + "self_sort_pos INTEGER, priority_sort_pos INTEGER, selection_time INTEGER, "
                + "created_at INTEGER, updated_at INTEGER)");
        // task_id is UNIQUE, so insertPickupTask replaces a task the same way. consignment_fetched
        // starts at 0 and is read by checkIfConsignmentPresent.
        db.execSQL("CREATE TABLE " + TABLE_PICKUP_TASKS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "task_id TEXT UNIQUE, reference_number TEXT, status TEXT, meta_data TEXT, "
                + "default_pos INTEGER DEFAULT 0, self_sort_pos INTEGER, priority_sort_pos INTEGER, "
                + "selection_time INTEGER, is_adm INTEGER, arrival_time INTEGER, "
                + "consignment_fetched INTEGER DEFAULT 0, created_at INTEGER, updated_at INTEGER)");
        // The prepare tables have no unique key, so they accept duplicates, and a refill relies on
        // the table being flushed first.
        db.execSQL("CREATE TABLE " + TABLE_PREPARE_DRS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "reference_number TEXT, consignment_type TEXT, meta_data TEXT, created_at INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_PREPARE_PRS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "task_id TEXT, pickup_type TEXT, meta_data TEXT, created_at INTEGER)");
        // status is an integer here; getDeveloperSettings reads a NULL status as 0.
        db.execSQL("CREATE TABLE " + TABLE_DEVELOPER_SETTINGS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, value TEXT, status INTEGER)");
        // These eight tables share one (item_id, name, data) shape, which replaceItems and
        // readItems depend on. A table moved out of this loop needs its own insert and read code.
        for (String table : new String[]{TABLE_KYC_DOCUMENTS, TABLE_RECEIVER_RELATIONS, TABLE_ADDRESS_TYPES,
                TABLE_FAILURE_REASONS, TABLE_ADHOC_PICKUP_CUSTOMERS, TABLE_ONLINE_BOOKING_CUSTOMERS,
                TABLE_DELIVERY_PROCESS_VALUES, TABLE_BATTERY_INTERVALS}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, "
                    + "name TEXT, data TEXT)");
        }
        // The extra pickup_failure_type column lets callers split forward and reverse reasons with
        // a where clause.
        db.execSQL("CREATE TABLE " + TABLE_PICKUP_FAILURE_REASONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "item_id TEXT, name TEXT, pickup_failure_type TEXT, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SERVICE_TYPE_CONFIG + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "service_type_id TEXT, name TEXT, data TEXT)");
        // Besides the full JSON, each flow config row caches its resolved KYC documents, failure
        // reasons and receiver relations as JSON arrays, and flowConfigList reads these directly.
        // NULL in one of them means the config set no such list.
        db.execSQL("CREATE TABLE " + TABLE_FLOW_CONFIG + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "customer_id TEXT, product_type_id TEXT, service_type_id TEXT, config_hash TEXT, data TEXT, "
                + "kyc_documents TEXT, failure_reasons TEXT, receiver_relations TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PAYMENT_OPTION_MODES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "payment_type TEXT, service_type TEXT, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PAYMENT_MODE_CONFIG + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "data TEXT)");
        // customer_id is NULL for the hub's own series row, and getInventoryRange uses that to
        // tell it apart from customer rows.
        db.execSQL("CREATE TABLE " + TABLE_CUSTOMER_INVENTORIES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "customer_id TEXT, hub_code TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped whatever the old and new versions are, then recreated empty;
        // nothing is migrated.
        for (String table : ALL_TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    // ---------------------------------------------------------------- helpers

    private static String clause(String whereClause) {
        // Null or whitespace-only input gives an empty string; anything else gets a leading space
        // so it can follow a table name. Example: "where status = 'open'" becomes " where status =
        // 'open'", giving SELECT * FROM consignments where status = 'open'. The fragment must
        // carry its own WHERE or ORDER BY keyword, since none is added here.
        return (whereClause == null || whereClause.trim().isEmpty()) ? "" : " " + whereClause;
    }

    private Cursor select(String table, String whereClause) {
        // The cursor is returned open, and every caller closes it with try-with-resources.
        return getReadableDatabase().rawQuery("SELECT * FROM " + table + clause(whereClause), null);
    }

    private static String string(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so a
        // schema change shows up at the read instead of as silent nulls.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static Integer integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // isNull is checked first, so SQL NULL comes back as null rather than as whatever getInt
        // yields for it.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private static Long longValue(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private JsonObject json(Cursor cursor, String column) {
        String text = string(cursor, column);
        // A NULL column yields null. Text that is not a JSON object makes the read throw.
        return text == null ? null : gson.fromJson(text, JsonObject.class);
    }

    private static void putNullable(ContentValues values, String column, Integer value) {
        // Writes an explicit SQL NULL for an absent value, so the column reads back as null
        // through integer or longValue rather than as a number.
        if (value == null) values.putNull(column);
        else values.put(column, value);
    }

    /**
     * Same rule for long columns such as selection_time and arrival_time.
     */
    private static void putNullable(ContentValues values, String column, Long value) {
        if (value == null) values.putNull(column);
        else values.put(column, value);
    }

    private int count(String table, String whereClause) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table + clause(whereClause), null)) {
            // COUNT(*) always yields one row; the 0 only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private boolean exists(String table, String column, String value) {
        // A null key matches nothing and returns false without running a query.
        if (value == null) return false;
        // Only the id column is fetched, with LIMIT 1, because existence needs one row and none of
        // its data.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"id"}, column + " = ?",
                new String[]{value}, null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }

    private void clearTable(String table) {
        // Deletes every row but keeps the table, and the AUTOINCREMENT counter is not reset, so
        // new ids continue from the old ones.
        getWritableDatabase().delete(table, null, null);
    }

    /**
     * Replaces the rows of a (item_id, name, data) table with the given list, in list order.
     */
    private <T> void replaceItems(String table, List<T> items, ItemKey<T> key) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts share one transaction. If setTransactionSuccessful is never
        // reached, endTransaction rolls back and the old rows remain. A null list leaves the table
        // empty, and null entries are skipped. Example: items [A, null, B] store two rows, A then
        // B.
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            if (items != null) {
                for (T item : items) {
                    if (item == null) continue;
                    ContentValues values = new ContentValues();
                    values.put("item_id", key.id(item));
                    values.put("name", key.name(item));
                    values.put("data", gson.toJson(item));
                    db.insert(table, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Supplies the item_id and name columns of an item. name may be null, as it is for battery
     * intervals.
     */
    private interface ItemKey<T> {
        String id(T item);

        String name(T item);
    }

    /**
     * Deserializes the data column of each matching row with the given type. A NULL column or the
     * literal JSON null gives null from Gson and is skipped, so the list never holds null entries.
     */
    private <T> ArrayList<T> readItems(String table, String whereClause, Type type) {
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = select(table, whereClause)) {
            while (cursor.moveToNext()) {
                T item = gson.fromJson(string(cursor, "data"), type);
                if (item != null) list.add(item);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- rider

    /**
     * Keeps only the rider given: a new login replaces the previous rider.
     */
    public void insertRider(Rider rider) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the insert share one transaction, so the table holds at most one
            // rider, and a failed insert keeps the previous rider. A null rider just empties the
            // table.
            db.delete(TABLE_RIDER, null, null);
            if (rider != null) {
                ContentValues values = new ContentValues();
                values.put("rider_id", rider.getId());
                values.put("name", rider.getName());
                values.put("worker_code", rider.getWorker_code());
                values.put("hub_code", rider.getHubCode());
                values.put("org_id", rider.getOrg_id());
                values.put("data", gson.toJson(rider));
                db.insert(TABLE_RIDER, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored rider, or null before login and after a wipe.
     */
    public Rider getRider(String whereClause) {
        try (Cursor cursor = select(TABLE_RIDER, whereClause)) {
            // Only the first row is read. Since insertRider keeps a single row, a where clause can
            // only narrow the result to that row or to none.
            if (cursor.moveToFirst()) {
                return gson.fromJson(string(cursor, "data"), Rider.class);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- transactions

    /**
     * Queues a transaction. bulk_id is taken from the metadata (a bulk delivery or pickup array),
     * and the row starts as not synced by SMS.
     */
    public void insertTransaction(Transaction transaction) {
        ContentValues values = new ContentValues();
        values.put("worker_id", transaction.getWorkerId());
        values.put("access_token", transaction.getAccessToken());
        values.put("reference_number", transaction.getReferenceNumber());
        // JsonObject.toString gives compact JSON text, which json() parses back on read.
        values.put("meta_data", transaction.getMetaData() == null ? null : transaction.getMetaData().toString());
        values.put("transaction_type", transaction.getTransactionType());
        JsonObject metaData = transaction.getMetaData();
        // Only a primitive bulk_id is copied. An object, an array or JSON null leaves the column
        // NULL, and getAllBulkIds then skips the row. Example: {"bulk_id": 42} is stored as "42"
        // through getAsString, while {"bulk_id": {}} stores nothing.
        if (metaData != null && metaData.has("bulk_id") && metaData.get("bulk_id").isJsonPrimitive()) {
            values.put("bulk_id", metaData.get("bulk_id").getAsString());
        }
        // Each queued row starts as not synced by SMS; updateTransaction changes the flag later.
        values.put("is_sms_synced", SMSDeliveryHelper.SYNCED_FALSE);
        values.put("transaction_id", transaction.getTransactionId());
        values.put("created_at", transaction.getCreatedAt());
        values.put("org_id", transaction.getOrgId());
        // Transactions have no unique key, so queueing the same reference twice gives two rows.
        // transactionExists tells whether one is already queued.
        getWritableDatabase().insert(TABLE_TRANSACTIONS, null, values);
    }

    /**
     * Transactions in the order they were queued (unless the clause orders them).
     */
    public ArrayList<Transaction> getAllTransactions(String whereClause) {
        // The caller's fragment is appended with no bind arguments, so any value inside it must
        // already be quoted.
        return readTransactions("SELECT * FROM " + TABLE_TRANSACTIONS + clause(whereClause), null);
    }

    /**
     * Shared by getAllTransactions and getAllBookingTasks. The row id and bulk_id are not copied
     * into the Transaction.
     */
    private ArrayList<Transaction> readTransactions(String sql, String[] args) {
        ArrayList<Transaction> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Transaction transaction = new Transaction();
                transaction.setWorkerId(string(cursor, "worker_id"));
                transaction.setAccessToken(string(cursor, "access_token"));
                transaction.setReferenceNumber(string(cursor, "reference_number"));
                transaction.setMetaData(json(cursor, "meta_data"));
                transaction.setTransactionType(string(cursor, "transaction_type"));
                transaction.setTransactionId(string(cursor, "transaction_id"));
                transaction.setCreatedAt(string(cursor, "created_at"));
                transaction.setOrgId(string(cursor, "org_id"));
                // Read with getInt directly; the column defaults to 0 and insertTransaction always
                // sets it.
                transaction.setIsSmsSynced(cursor.getInt(cursor.getColumnIndexOrThrow("is_sms_synced")));
                list.add(transaction);
            }
        }
        return list;
    }

    public void deleteTransactionById(String transactionId) {
        if (transactionId == null) return;
        // Deletes every row with this transaction id, not just the first.
        getWritableDatabase().delete(TABLE_TRANSACTIONS, "transaction_id = ?", new String[]{transactionId});
    }

    /**
     * Removes the transactions filed under a reference (a consignment reference number or a task
     * id). Rows answered by the ADM pickup endpoint come back with their transaction id instead,
     * so that id matches too.
     */
    public void deleteTransactionByReference(String referenceNumber) {
        if (referenceNumber == null) return;
        getWritableDatabase().delete(TABLE_TRANSACTIONS, "reference_number = ? OR transaction_id = ?",
                new String[]{referenceNumber, referenceNumber});
    }

    public void deleteAllTransactions() {
        // Empties the whole queue, including transactions not yet synced.
        clearTable(TABLE_TRANSACTIONS);
    }

    /**
     * Whether a transaction is queued for the reference; a null type matches any type.
     */
    public boolean transactionExists(String referenceNumber, String transactionType) {
        if (referenceNumber == null) return false;
        // Example: ("CN1", null) matches any row filed under CN1, while ("CN1",
        // "direct_booking_success") also needs that type.
        String selection = "reference_number = ?";
        String[] args = {referenceNumber};
        if (transactionType != null) {
            selection += " AND transaction_type = ?";
            args = new String[]{referenceNumber, transactionType};
        }
        try (Cursor cursor = getReadableDatabase().query(TABLE_TRANSACTIONS, new String[]{"id"}, selection,
                args, null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }

    /**
     * Same check as transactionExists, under another name.
     */
    public boolean isExistTransactionReferenceNumberAndStatus(String referenceNumber, String transactionType) {
        return transactionExists(referenceNumber, transactionType);
    }

    /**
     * Sets the SMS sync flag (SMSDeliveryHelper.SYNCED_TRUE / SYNCED_FALSE) of one transaction.
     */
    public void updateTransaction(int smsSynced, String transactionId) {
        if (transactionId == null) return;
        ContentValues values = new ContentValues();
        values.put("is_sms_synced", smsSynced);
        // Updates every row with this transaction id; an unknown id changes nothing.
        getWritableDatabase().update(TABLE_TRANSACTIONS, values, "transaction_id = ?", new String[]{transactionId});
    }

    /**
     * The distinct bulk ids of the matching transactions, in the order first queued.
     */
    public ArrayList<String> getAllBulkIds(String whereClause) {
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor cursor = select(TABLE_TRANSACTIONS, whereClause)) {
            while (cursor.moveToNext()) {
                String bulkId = string(cursor, "bulk_id");
                // Drops repeats and nulls but keeps first-seen order. Example: rows with bulk ids
                // B1, NULL, B2, B1 give [B1, B2].
                if (bulkId != null && !ids.contains(bulkId)) ids.add(bulkId);
            }
        }
        return ids;
    }

    /**
     * Direct bookings waiting to be synced: the "direct_booking_success" transactions, whose
     * metadata is the booking task.
     */
    public ArrayList<Transaction> getAllBookingTasks(String whereClause) {
        // The type filter sits in a subquery, so the caller's fragment, which may begin with WHERE
        // or ORDER BY, applies to direct bookings only and never collides with a second WHERE.
        // Example: " where org_id = 'x'" yields SELECT * FROM (SELECT * FROM transactions WHERE
        // transaction_type = ?) where org_id = 'x'.
        return readTransactions("SELECT * FROM (SELECT * FROM " + TABLE_TRANSACTIONS
                + " WHERE transaction_type = ?)" + clause(whereClause), new String[]{TRANSACTION_DIRECT_BOOKING});
    }

    /**
     * True while a direct_booking_success transaction filed under this task id is still queued.
     */
    public boolean isBookingTaskNotSynced(String taskId) {
        return transactionExists(taskId, TRANSACTION_DIRECT_BOOKING);
    }

    // ---------------------------------------------------------------- consignments

    public void insertConsignment(String referenceNumber, String status, JsonObject metaData, Integer defaultPos,
                                  Integer priorityPos, Long selectionTime) {
        ContentValues values = new ContentValues();
        values.put("reference_number", referenceNumber);
        values.put("status", status);
        values.put("meta_data", metaData == null ? null : metaData.toString());
        // A missing default position is stored as 0, the same as the column default.
        values.put("default_pos", defaultPos == null ? 0 : defaultPos);
        putNullable(values, "priority_sort_pos", priorityPos);
        putNullable(values, "selection_time", selectionTime);
        values.put("created_at", System.currentTimeMillis());
        values.put("updated_at", System.currentTimeMillis());
        // CONFLICT_REPLACE deletes an existing row with the same reference number and inserts a
        // new one. The row gets a new id, created_at restarts, and self_sort_pos, which is not set
        // here, becomes NULL.
        getWritableDatabase().insertWithOnConflict(TABLE_CONSIGNMENTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Changes the stored consignment; a null argument leaves that column as it is. selfSortPos is
     * the rider's own order, priorityPos the priority order and updatedAt an epoch-millisecond
     * string.
     */
    public void updateConsignment(String referenceNumber, String status, JsonObject metaData, Integer defaultPos,
                                  Integer selfSortPos, Integer priorityPos, String updatedAt) {
        if (referenceNumber == null) return;
        ContentValues values = new ContentValues();
        if (status != null) values.put("status", status);
        if (metaData != null) values.put("meta_data", metaData.toString());
        if (defaultPos != null) values.put("default_pos", defaultPos);
        if (selfSortPos != null) values.put("self_sort_pos", selfSortPos);
        if (priorityPos != null) values.put("priority_sort_pos", priorityPos);
        // updated_at changes on every call. A given string must parse as a long: "12345" is stored
        // as that number, null or an empty string falls back to the current time, and non-numeric
        // text throws NumberFormatException before anything is written.
        values.put("updated_at", updatedAt != null && !updatedAt.isEmpty() ? Long.parseLong(updatedAt) : System.currentTimeMillis());
        // An unknown reference number updates no row and raises no error.
        getWritableDatabase().update(TABLE_CONSIGNMENTS, values, "reference_number = ?", new String[]{referenceNumber});
    }

    /**
     * Each row becomes a fresh ConsignmentDB. A NULL default_pos is read as 0, while the priority
     * position and times stay null when unset.
     */
    public ArrayList<ConsignmentDB> getAllConsignments(String whereClause) {
        ArrayList<ConsignmentDB> list = new ArrayList<>();
        try (Cursor cursor = select(TABLE_CONSIGNMENTS, whereClause)) {
            while (cursor.moveToNext()) {
                ConsignmentDB consignmentDB = new ConsignmentDB();
                consignmentDB.setReferenceNumber(string(cursor, "reference_number"));
                consignmentDB.setStatus(string(cursor, "status"));
                consignmentDB.setMetaData(json(cursor, "meta_data"));
                Integer defaultPos = integer(cursor, "default_pos");
                consignmentDB.setDefaultPos(defaultPos == null ? 0 : defaultPos);
                consignmentDB.setPriorityPos(integer(cursor, "priority_sort_pos"));
                consignmentDB.setSelection_time(longValue(cursor, "selection_time"));
                consignmentDB.setCreatedAt(longValue(cursor, "created_at"));
                list.add(consignmentDB);
            }
        }
        return list;
    }

    public boolean consignmentExistsReferenceNumber(String referenceNumber) {
        return exists(TABLE_CONSIGNMENTS, "reference_number", referenceNumber);
    }

    /**
     * The where fragment follows the same rules as the reads: it is appended as given, and null
     * counts every row.
     */
    public int getConsignmentCount(String whereClause) {
        return count(TABLE_CONSIGNMENTS, whereClause);
    }

    public void deleteConsignment(String referenceNumber) {
        if (referenceNumber == null) return;
        // Removes the consignment row only; queued transactions for the same reference stay.
        getWritableDatabase().delete(TABLE_CONSIGNMENTS, "reference_number = ?", new String[]{referenceNumber});
    }

    public void flushConsignmentsTable() {
        clearTable(TABLE_CONSIGNMENTS);
    }

    // ---------------------------------------------------------------- prepare DRS / PRS lists

    /**
     * Stores consignments offered for the run sheet under a type ("pre_assigned" or
     * "open_consignments").
     */
    public void insertAllPrepareDRSConsignments(List<Consignment> consignments, String consignmentType) {
        // Consignment::getReference_number fills the key column, and the whole consignment goes to
        // meta_data as JSON.
        insertItemsWithMetaData(TABLE_PREPARE_DRS, "reference_number", "consignment_type", consignmentType, consignments, Consignment::getReference_number);
    }

    /**
     * The prepare DRS list of the latest sync (the table is flushed before each refill).
     */
    public ArrayList<Consignment> getAllPrepareDRSConsignmentsForCurrentTime(String whereClause) {
        // Rows of both types come back unless the fragment filters on consignment_type.
        return readItemsFromMetaData(TABLE_PREPARE_DRS, whereClause, Consignment.class);
    }

    public void flushAllPrepareDRSConsignments() {
        clearTable(TABLE_PREPARE_DRS);
    }

    /**
     * Removes an accepted consignment from the prepare DRS list. A where clause, when given, is
     * used instead of the reference number.
     */
    public void deleteConsignmentFromAllConsignmentsTable(String referenceNumber, String whereClause) {
        deleteFromPrepareList(TABLE_PREPARE_DRS, "reference_number", referenceNumber, whereClause);
    }

    public void insertAllPreparePRSTasks(List<PickupTask> tasks, String pickupType) {
        // Same storage as the DRS list, keyed by task id and typed by pickupType.
        insertItemsWithMetaData(TABLE_PREPARE_PRS, "task_id", "pickup_type", pickupType, tasks, PickupTask::getId);
    }

    public ArrayList<PickupTask> getAllPreparePRSTasksForCurrentTime(String whereClause) {
        return readItemsFromMetaData(TABLE_PREPARE_PRS, whereClause, PickupTask.class);
    }

    public void flushAllPreparePRSPickupTasks() {
        clearTable(TABLE_PREPARE_PRS);
    }

    public void deletePickuptaskFromAllPickupTasksTable(String taskId, String whereClause) {
        deleteFromPrepareList(TABLE_PREPARE_PRS, "task_id", taskId, whereClause);
    }

    /**
     * Stores each item under its key and a type, with the item itself as JSON in meta_data.
     */
    private <T> void insertItemsWithMetaData(String table, String keyColumn, String typeColumn, String type, List<T> items, Function<T, String> key) {
        // A null list writes nothing. Rows are appended, never replaced, so a caller wanting a
        // fresh list flushes first, and the same item inserted twice gives two rows. All rows of
        // one call share a transaction, so either all of them land or none do.
        if (items == null) return;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (T item : items) {
                ContentValues values = new ContentValues();
                values.put(keyColumn, key.apply(item));
                values.put(typeColumn, type);
                values.put("meta_data", gson.toJson(item));
                // Each row reads the clock separately, so rows of one call can differ by a few
                // milliseconds.
                values.put("created_at", System.currentTimeMillis());
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes an accepted entry from a prepare list. A where clause, when given, is used instead of
     * the key.
     */
    private void deleteFromPrepareList(String table, String keyColumn, String key, String whereClause) {
        // A non-blank fragment wins and the key is ignored; with neither, nothing is deleted. The
        // fragment needs its own WHERE, since clause only adds a leading space.
        if (whereClause != null && !whereClause.trim().isEmpty()) {
            getWritableDatabase().execSQL("DELETE FROM " + table + clause(whereClause));
        } else if (key != null) {
            // Every row with this key is deleted, including duplicates from repeated inserts.
            getWritableDatabase().delete(table, keyColumn + " = ?", new String[]{key});
        }
    }

    /**
     * Works like readItems but reads meta_data and takes a plain Class. Rows whose JSON gives null
     * are skipped.
     */
    private <T> ArrayList<T> readItemsFromMetaData(String table, String whereClause, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = select(table, whereClause)) {
            while (cursor.moveToNext()) {
                T item = gson.fromJson(string(cursor, "meta_data"), type);
                if (item != null) list.add(item);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- pickup tasks

    public void insertPickupTask(String referenceNumber, String taskId, String status, JsonObject metaData,
                                 Integer defaultPos, Integer priorityPos, Long selectionTime, Integer selfSortPos,
                                 Integer isAdm, Long arrivalTime) {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        values.put("reference_number", referenceNumber);
        values.put("status", status);
        values.put("meta_data", metaData == null ? null : metaData.toString());
        // A null default position is stored as 0, as in insertConsignment.
        values.put("default_pos", defaultPos == null ? 0 : defaultPos);
        putNullable(values, "priority_sort_pos", priorityPos);
        putNullable(values, "selection_time", selectionTime);
        putNullable(values, "self_sort_pos", selfSortPos);
        putNullable(values, "is_adm", isAdm);
        putNullable(values, "arrival_time", arrivalTime);
        values.put("created_at", System.currentTimeMillis());
        values.put("updated_at", System.currentTimeMillis());
        // CONFLICT_REPLACE on the unique task_id replaces the whole row. consignment_fetched goes
        // back to its default 0 and the id changes, so a PickupTaskDB read earlier carries a stale
        // dbId.
        getWritableDatabase().insertWithOnConflict(TABLE_PICKUP_TASKS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Changes the stored pickup task; a null argument leaves that column as it is. An arrival time
     * of 0 clears the arrival (ADM reset).
     */
    public void updatePickupTask(String taskId, String status, JsonObject metaData, Integer defaultPos,
                                 Integer selfSortPos, Integer priorityPos, Long selectionTime, Integer isAdm,
                                 Long arrivalTime) {
        if (taskId == null) return;
        ContentValues values = new ContentValues();
        if (status != null) values.put("status", status);
        if (metaData != null) values.put("meta_data", metaData.toString());
        if (defaultPos != null) values.put("default_pos", defaultPos);
        if (selfSortPos != null) values.put("self_sort_pos", selfSortPos);
        if (priorityPos != null) values.put("priority_sort_pos", priorityPos);
        if (selectionTime != null) values.put("selection_time", selectionTime);
        if (isAdm != null) values.put("is_adm", isAdm);
        // There are three cases: null leaves arrival_time alone, 0 writes NULL, and any other
        // value is stored. Example: 0L clears an arrival recorded earlier, while 1234L sets it to
        // 1234.
        if (arrivalTime != null) putNullable(values, "arrival_time", arrivalTime == 0L ? null : arrivalTime);
        // updated_at is refreshed by every call, even one that changes nothing else.
        values.put("updated_at", System.currentTimeMillis());
        getWritableDatabase().update(TABLE_PICKUP_TASKS, values, "task_id = ?", new String[]{taskId});
    }

    public void updatePickupTask(String taskId, JsonObject metaData) {
        // Only meta_data and updated_at change, because every other argument is null and so left
        // untouched.
        updatePickupTask(taskId, null, metaData, null, null, null, null, null, null);
    }

    public ArrayList<PickupTaskDB> getAllPickupTasks(String whereClause) {
        ArrayList<PickupTaskDB> list = new ArrayList<>();
        try (Cursor cursor = select(TABLE_PICKUP_TASKS, whereClause)) {
            while (cursor.moveToNext()) {
                PickupTaskDB pickupTaskDB = new PickupTaskDB();
                // dbId is the autoincrement row id, which changes whenever insertPickupTask
                // replaces the row.
                pickupTaskDB.setDbId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                pickupTaskDB.setTaskId(string(cursor, "task_id"));
                pickupTaskDB.setReferenceNumber(string(cursor, "reference_number"));
                pickupTaskDB.setStatus(string(cursor, "status"));
                pickupTaskDB.setMetaData(json(cursor, "meta_data"));
                Integer defaultPos = integer(cursor, "default_pos");
                pickupTaskDB.setDefaultPos(defaultPos == null ? 0 : defaultPos);
                pickupTaskDB.setPriorityPos(integer(cursor, "priority_sort_pos"));
                pickupTaskDB.setSelection_time(longValue(cursor, "selection_time"));
                pickupTaskDB.setArrival_time(longValue(cursor, "arrival_time"));
                pickupTaskDB.setIs_adm(integer(cursor, "is_adm"));
                pickupTaskDB.setCreatedAt(longValue(cursor, "created_at"));
                pickupTaskDB.setUpdatedAt(longValue(cursor, "updated_at"));
                list.add(pickupTaskDB);
            }
        }
        return list;
    }

    public boolean pickuptaskExistsTaskId(String taskId) {
        return exists(TABLE_PICKUP_TASKS, "task_id", taskId);
    }

    public int getPickupCount(String whereClause) {
        return count(TABLE_PICKUP_TASKS, whereClause);
    }

    public void deletePickuptask(String taskId) {
        if (taskId == null) return;
        getWritableDatabase().delete(TABLE_PICKUP_TASKS, "task_id = ?", new String[]{taskId});
    }

    /**
     * Marks whether the consignment list of a pickup task has been fetched from the server.
     */
    public void updatePickupTaskConsignmentFetched(String taskId, boolean fetched) {
        if (taskId == null) return;
        ContentValues values = new ContentValues();
        // Stored as 1 or 0; checkIfConsignmentPresent treats only 1 as fetched.
        values.put("consignment_fetched", fetched ? 1 : 0);
        getWritableDatabase().update(TABLE_PICKUP_TASKS, values, "task_id = ?", new String[]{taskId});
    }

    public boolean checkIfConsignmentPresent(String taskId) {
        if (taskId == null) return false;
        try (Cursor cursor = getReadableDatabase().query(TABLE_PICKUP_TASKS, new String[]{"consignment_fetched"},
                "task_id = ?", new String[]{taskId}, null, null, null, "1")) {
            // Returns false both for an unknown task and for one whose consignments are not yet
            // fetched.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        }
    }

    // ---------------------------------------------------------------- POD uploads

    public void insertPODTransaction(String filePath, String fileUrl, String uploadType, String podReference) {
        ContentValues values = new ContentValues();
        values.put("file_path", filePath);
        values.put("file_url", fileUrl);
        values.put("upload_type", uploadType);
        values.put("pod_reference", podReference);
        // created_at records the queue time but is not read back into PODTransaction.
        values.put("created_at", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE_POD_TRANSACTIONS, null, values);
    }

    public ArrayList<PODTransaction> getAllPodTransactions(String whereClause) {
        ArrayList<PODTransaction> list = new ArrayList<>();
        try (Cursor cursor = select(TABLE_POD_TRANSACTIONS, whereClause)) {
            while (cursor.moveToNext()) {
                PODTransaction podTransaction = new PODTransaction();
                podTransaction.setFilePath(string(cursor, "file_path"));
                podTransaction.setFileURL(string(cursor, "file_url"));
                podTransaction.setUploadType(string(cursor, "upload_type"));
                podTransaction.setPodReference(string(cursor, "pod_reference"));
                list.add(podTransaction);
            }
        }
        return list;
    }

    public void deletePODTransaction(String filePath) {
        if (filePath == null) return;
        // Removes every queued upload with this path.
        getWritableDatabase().delete(TABLE_POD_TRANSACTIONS, "file_path = ?", new String[]{filePath});
    }

    // ---------------------------------------------------------------- event files

    /**
     * Records a newly opened events file; it is the active one until it is marked ready.
     */
    public void insertEventFileEntry(Context context, String filePath) {
        ContentValues values = new ContentValues();
        values.put("file_path", filePath);
        values.put("timestamp", System.currentTimeMillis());
        // Each new entry starts not ready, which is what getActiveEvent looks for.
        values.put("ready_for_upload", 0);
        values.put("file_type", "csv");
        getWritableDatabase().insert(TABLE_EVENT_FILES, null, values);
    }

    /**
     * The latest events file still being written, or null.
     */
    public EventFileObject getActiveEvent() {
        try (Cursor cursor = getReadableDatabase().query(TABLE_EVENT_FILES, null, "ready_for_upload = ?",
                new String[]{"0"}, null, null, "id DESC", "1")) {
            ArrayList<EventFileObject> active = readEventFiles(cursor);
            return active.isEmpty() ? null : active.get(0);
        }
    }

    /**
     * Sets the ready flag and file type of an events file; true when a row was changed.
     */
    public boolean updateEventFileEntry(String filePath, int readyForUpload, String fileType) {
        if (filePath == null) return false;
        ContentValues values = new ContentValues();
        values.put("ready_for_upload", readyForUpload);
        values.put("file_type", fileType);
        // update returns the number of rows changed, so false means no entry has that path.
        return getWritableDatabase().update(TABLE_EVENT_FILES, values, "file_path = ?", new String[]{filePath}) > 0;
    }

    public ArrayList<EventFileObject> getAllEventFileObjects(String whereClause) {
        // The list is fully built before try-with-resources closes the cursor.
        try (Cursor cursor = select(TABLE_EVENT_FILES, whereClause)) {
            return readEventFiles(cursor);
        }
    }

    /**
     * Does not close the cursor, because its callers own it. A NULL timestamp or ready flag is
     * read as 0.
     */
    private static ArrayList<EventFileObject> readEventFiles(Cursor cursor) {
        ArrayList<EventFileObject> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            EventFileObject eventFileObject = new EventFileObject();
            eventFileObject.setFilePath(string(cursor, "file_path"));
            Long timestamp = longValue(cursor, "timestamp");
            eventFileObject.setTimestamp(timestamp == null ? 0L : timestamp);
            Integer ready = integer(cursor, "ready_for_upload");
            eventFileObject.setFileUploadReady(ready == null ? 0 : ready);
            list.add(eventFileObject);
        }
        return list;
    }

    /**
     * Removes an events file entry by path. A where clause, when given, is used instead.
     */
    public void deleteEventFileEntry(String filePath, String whereClause) {
        // A non-blank fragment wins over the path and needs its own WHERE, as in
        // deleteFromPrepareList.
        if (whereClause != null && !whereClause.trim().isEmpty()) {
            getWritableDatabase().execSQL("DELETE FROM " + TABLE_EVENT_FILES + clause(whereClause));
        } else if (filePath != null) {
            getWritableDatabase().delete(TABLE_EVENT_FILES, "file_path = ?", new String[]{filePath});
        }
    }

    public void deleteAllEventFiles() {
        // Removes the entries only; this method deletes no files.
        clearTable(TABLE_EVENT_FILES);
    }

    // ---------------------------------------------------------------- developer settings

    /**
     * Replaces the developer settings, keeping the list order (callers read them by index).
     */
    public void insertDeveloperSettings(ArrayList<DeveloperSettingsDB> developerSettings) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Old settings are deleted inside the same transaction, so the table never mixes two
            // lists.
            db.delete(TABLE_DEVELOPER_SETTINGS, null, null);
            if (developerSettings != null) {
                for (DeveloperSettingsDB setting : developerSettings) {
                    ContentValues values = new ContentValues();
                    values.put("name", setting.getName());
                    values.put("value", setting.getValue());
                    values.put("status", setting.getStatus());
                    db.insert(TABLE_DEVELOPER_SETTINGS, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<DeveloperSettingsDB> getDeveloperSettings(String whereClause) {
        ArrayList<DeveloperSettingsDB> list = new ArrayList<>();
        try (Cursor cursor = select(TABLE_DEVELOPER_SETTINGS, whereClause)) {
            while (cursor.moveToNext()) {
                DeveloperSettingsDB setting = new DeveloperSettingsDB();
                setting.setName(string(cursor, "name"));
                setting.setValue(string(cursor, "value"));
                Integer status = integer(cursor, "status");
                // A NULL status is read as 0.
                setting.setStatus(status == null ? 0 : status);
                list.add(setting);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- configuration from login

    private static final ItemKey<GenericIdName> GENERIC_ID_NAME_KEY = new ItemKey<GenericIdName>() {
        public String id(GenericIdName item) {
            return item.getId();
        }

        public String name(GenericIdName item) {
            return item.getName();
        }
    };

    private static final ItemKey<FailureReason> FAILURE_REASON_KEY = new ItemKey<FailureReason>() {
        public String id(FailureReason item) {
            return item.getId();
        }

        public String name(FailureReason item) {
            return item.getName();
        }
    };

    /**
     * The TypeToken keeps the ArrayList element type, which erasure would otherwise hide from Gson
     * when it parses the cached flow config arrays.
     */
    private static final Type GENERIC_ID_NAME_LIST = new TypeToken<ArrayList<GenericIdName>>() {
    }.getType();
    private static final Type FAILURE_REASON_LIST = new TypeToken<ArrayList<FailureReason>>() {
    }.getType();

    public void insertKYCDocuments(List<GenericIdName> kycDocuments) {
        replaceItems(TABLE_KYC_DOCUMENTS, kycDocuments, GENERIC_ID_NAME_KEY);
    }

    /**
     * The KYC documents of the flow config for the customer, product type and service type, or
     * all KYC documents when no flow config names any.
     */
    public List<GenericIdName> getAllKYCDocuments(String customerId, String productTypeId, String serviceTypeId) {
        // A matching flow config with a KYC list wins even when that list resolved to empty,
        // giving an empty result rather than the general list. The fallback happens only when no
        // config matches or the matching config set no KYC list.
        ArrayList<GenericIdName> fromFlow = flowConfigList(customerId, productTypeId, serviceTypeId, "kyc_documents", GENERIC_ID_NAME_LIST);
        // The fallback reads every stored KYC document, with no filter.
        return fromFlow != null ? fromFlow : readItems(TABLE_KYC_DOCUMENTS, null, GenericIdName.class);
    }

    public void insertAdHocPickupCustomerList(List<PickupCustomer> customers) {
        // Customer id and name fill item_id and name; the whole customer goes to data.
        replaceItems(TABLE_ADHOC_PICKUP_CUSTOMERS, customers, new ItemKey<PickupCustomer>() {
            public String id(PickupCustomer item) {
                return item.getId();
            }

            public String name(PickupCustomer item) {
                return item.getName();
            }
        });
    }

    public List<PickupCustomer> getAllAdHocPickupClients() {
        return readItems(TABLE_ADHOC_PICKUP_CUSTOMERS, null, PickupCustomer.class);
    }

    public void insertOnlineBookingCustomerList(List<BookingCustomer> customers) {
        replaceItems(TABLE_ONLINE_BOOKING_CUSTOMERS, customers, new ItemKey<BookingCustomer>() {
            public String id(BookingCustomer item) {
                return item.getId();
            }

            public String name(BookingCustomer item) {
                return item.getName();
            }
        });
    }

    public List<BookingCustomer> getAllOnlineBookingCustomers() {
        return readItems(TABLE_ONLINE_BOOKING_CUSTOMERS, null, BookingCustomer.class);
    }

    public void insertFailureReasons(ArrayList<FailureReason> failureReasons) {
        replaceItems(TABLE_FAILURE_REASONS, failureReasons, FAILURE_REASON_KEY);
    }

    /**
     * The delivery failure reasons of the matching flow config, or all of them when no flow config
     * names any.
     */
    public List<FailureReason> getAllFailureReasons(String customerId, String productTypeId, String serviceTypeId) {
        ArrayList<FailureReason> fromFlow = flowConfigList(customerId, productTypeId, serviceTypeId, "failure_reasons", FAILURE_REASON_LIST);
        // Same fallback rule as getAllKYCDocuments, using the failure_reasons column of the
        // matching config.
        return fromFlow != null ? fromFlow : readItems(TABLE_FAILURE_REASONS, null, FailureReason.class);
    }

    /**
     * Pickup failure reasons are filtered by their type column: "" for forward pickups and
     * "reverse" for reverse pickups.
     */
    public void insertPickupFailureReasons(ArrayList<FailureReason> failureReasons) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The old reasons are deleted inside the same transaction, so a failed refill keeps
            // them.
            db.delete(TABLE_PICKUP_FAILURE_REASONS, null, null);
            if (failureReasons != null) {
                for (FailureReason reason : failureReasons) {
                    ContentValues values = new ContentValues();
                    values.put("item_id", reason.getId());
                    values.put("name", reason.getName());
                    // A missing type is stored as an empty string rather than NULL, so an equality
                    // filter on pickup_failure_type can find these rows; NULL never matches an
                    // equality test.
                    values.put("pickup_failure_type", reason.getType() == null ? "" : reason.getType());
                    values.put("data", gson.toJson(reason));
                    db.insert(TABLE_PICKUP_FAILURE_REASONS, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<FailureReason> getAllPickupFailureReason(String whereClause) {
        // The fragment is how forward and reverse reasons are told apart; null returns both kinds.
        return readItems(TABLE_PICKUP_FAILURE_REASONS, whereClause, FailureReason.class);
    }

    public void insertReceiverRelation(ArrayList<GenericIdName> receiverRelations) {
        replaceItems(TABLE_RECEIVER_RELATIONS, receiverRelations, GENERIC_ID_NAME_KEY);
    }

    public List<GenericIdName> getAllReceiverRelations(String customerId, String productTypeId, String serviceTypeId) {
        ArrayList<GenericIdName> fromFlow = flowConfigList(customerId, productTypeId, serviceTypeId, "receiver_relations", GENERIC_ID_NAME_LIST);
        // Same fallback rule as getAllKYCDocuments, using the receiver_relations column.
        return fromFlow != null ? fromFlow : readItems(TABLE_RECEIVER_RELATIONS, null, GenericIdName.class);
    }

    public void insertAddressTypes(ArrayList<GenericIdName> addressTypes) {
        replaceItems(TABLE_ADDRESS_TYPES, addressTypes, GENERIC_ID_NAME_KEY);
    }

    public ArrayList<GenericIdName> getAddressTypeList() {
        return readItems(TABLE_ADDRESS_TYPES, null, GenericIdName.class);
    }

    public void insertDeliveryProcessValues(ArrayList<DeliveryProcessValue> deliveryProcessValues) {
        replaceItems(TABLE_DELIVERY_PROCESS_VALUES, deliveryProcessValues, new ItemKey<DeliveryProcessValue>() {
            public String id(DeliveryProcessValue item) {
                // Delivery process values have no separate id, so the name fills both columns.
                return item.getName();
            }

            public String name(DeliveryProcessValue item) {
                return item.getName();
            }
        });
    }

    public void insertServiceBasedDeliveryProcessValues(ArrayList<ServiceTypeConfig> serviceTypeConfigs) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // All service type configs are replaced in one transaction; a null list leaves the
            // table empty.
            db.delete(TABLE_SERVICE_TYPE_CONFIG, null, null);
            if (serviceTypeConfigs != null) {
                for (ServiceTypeConfig config : serviceTypeConfigs) {
                    ContentValues values = new ContentValues();
                    values.put("service_type_id", config.getId());
                    values.put("name", config.getName());
                    values.put("data", gson.toJson(config));
                    db.insert(TABLE_SERVICE_TYPE_CONFIG, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The field rules for a task: the general delivery process values, overridden by those of its
     * service type and then by those of the flow config matching customer, product type and
     * service type. With all three null only the general values apply.
     */
    public ArrayList<DeliveryProcessValue> getDeliveryProcessValues(String customerId, String productTypeId, String serviceTypeId) {
        // Starts from the general values. The objects are fresh from Gson, so the overrides below
        // change only this result and not what is stored.
        ArrayList<DeliveryProcessValue> values = readItems(TABLE_DELIVERY_PROCESS_VALUES, null, DeliveryProcessValue.class);
        if (serviceTypeId != null) {
            // Only the lowest-id config for the service type is applied, even if several rows
            // share that id.
            try (Cursor cursor = getReadableDatabase().query(TABLE_SERVICE_TYPE_CONFIG, new String[]{"data"},
                    "service_type_id = ?", new String[]{serviceTypeId}, null, null, "id", "1")) {
                if (cursor.moveToFirst()) {
                    ServiceTypeConfig config = gson.fromJson(cursor.getString(0), ServiceTypeConfig.class);
                    if (config != null) applyDeliveryProcess(values, config.getDelivery_process());
                }
            }
        }
        // Skipped when all three keys are null. A config with every key empty matches any input,
        // and it would otherwise be applied here.
        if (customerId != null || productTypeId != null || serviceTypeId != null) {
            FlowConfig flowConfig = findFlowConfig(customerId, productTypeId, serviceTypeId);
            if (flowConfig != null) applyDeliveryProcess(values, flowConfig.getDelivery_process_config());
        }
        // Example: general values [a=x, b=y], service type overrides [b=z] and flow config
        // overrides [b=w, c=v] give [a=x, b=w, c=v]. Later layers win, and new names are appended.
        return values;
    }

    private static void applyDeliveryProcess(ArrayList<DeliveryProcessValue> values, List<DeliveryProcessValue> overrides) {
        if (overrides == null) return;
        // For each override, the first value with the same name takes the override's input. An
        // unmatched name is appended as a new value carrying only name and input. Overrides
        // without a name are ignored, and a null override list changes nothing.
        for (DeliveryProcessValue override : overrides) {
            if (override == null || override.getName() == null) continue;
            boolean found = false;
            for (DeliveryProcessValue value : values) {
                if (override.getName().equals(value.getName())) {
                    value.setInput(override.getInput());
                    found = true;
                    break;
                }
            }
            if (!found) {
                DeliveryProcessValue added = new DeliveryProcessValue();
                added.setName(override.getName());
                added.setInput(override.getInput());
                values.add(added);
            }
        }
    }

    /**
     * Stores the flow configs with their KYC documents, failure reasons and receiver relations
     * resolved from the id lists against the given full lists.
     */
    public void insertFlowConfig(List<FlowConfig> flowConfigs, List<GenericIdName> kycDocuments,
                                 ArrayList<FailureReason> failureReasons, ArrayList<GenericIdName> receiverRelations) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Each config's id lists are resolved once here, so later reads need no join. The
            // caller must pass the full lists, since ids missing from them are dropped. The old
            // configs are replaced inside this transaction.
            db.delete(TABLE_FLOW_CONFIG, null, null);
            if (flowConfigs != null) {
                for (FlowConfig flowConfig : flowConfigs) {
                    if (flowConfig == null) continue;
                    ContentValues values = new ContentValues();
                    values.put("customer_id", flowConfig.getCustomer_id());
                    values.put("product_type_id", flowConfig.getProduct_type_id());
                    values.put("service_type_id", flowConfig.getService_type_id());
                    values.put("config_hash", flowConfig.getConfig_hash());
                    values.put("data", gson.toJson(flowConfig));
                    // The column stays NULL when the config has no KYC list, and flowConfigList
                    // reads that as "use the general list". An empty id list stores [] instead.
                    if (flowConfig.getKyc_list() != null) {
                        values.put("kyc_documents", gson.toJson(pickGenericIdNames(kycDocuments, flowConfig.getKyc_list())));
                    }
                    if (flowConfig.getFailure_reason_list() != null) {
                        ArrayList<FailureReason> picked = new ArrayList<>();
                        if (failureReasons != null) {
                            // Order follows the config's id list, and each id adds every reason
                            // with that id. Example: ids ["2", "1"] against reasons with ids 1, 2
                            // and 3 store reason 2 then reason 1; an unknown id adds nothing.
                            for (String id : flowConfig.getFailure_reason_list()) {
                                for (FailureReason reason : failureReasons) {
                                    if (reason != null && id != null && id.equals(reason.getId())) picked.add(reason);
                                }
                            }
                        }
                        values.put("failure_reasons", gson.toJson(picked));
                    }
                    if (flowConfig.getReceiver_relation_list() != null) {
                        values.put("receiver_relations", gson.toJson(pickGenericIdNames(receiverRelations, flowConfig.getReceiver_relation_list())));
                    }
                    db.insert(TABLE_FLOW_CONFIG, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same resolution for GenericIdName lists. A null full list gives an empty result, which is
     * stored as [] rather than NULL.
     */
    private static ArrayList<GenericIdName> pickGenericIdNames(List<GenericIdName> all, List<String> ids) {
        ArrayList<GenericIdName> picked = new ArrayList<>();
        if (all == null) return picked;
        for (String id : ids) {
            for (GenericIdName item : all) {
                if (item != null && id != null && id.equals(item.getId())) picked.add(item);
            }
        }
        return picked;
    }

    /**
     * The flow config for the customer, product type and service type. An empty field of a config
     * matches any value; among matching configs the one with the most fields set wins.
     */
    private FlowConfig findFlowConfig(String customerId, String productTypeId, String serviceTypeId) {
        // Two queries: first the best row id, then that row's JSON. No match gives null.
        Long row = findFlowConfigRow(customerId, productTypeId, serviceTypeId);
        if (row == null) return null;
        try (Cursor cursor = getReadableDatabase().query(TABLE_FLOW_CONFIG, new String[]{"data"}, "id = ?",
                new String[]{String.valueOf(row)}, null, null, null)) {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), FlowConfig.class) : null;
        }
    }

    /**
     * Scores each config. A stored empty or NULL key is a wildcard, a non-empty key must equal the
     * wanted value (a null wanted value never equals it), and each equal key adds one. Example:
     * wanted (C1, P1, S1); config A (C1, -, -) scores 1, config B (C1, -, S1) scores 2, config C
     * (C2, -, -) fails; B wins.
     */
    private Long findFlowConfigRow(String customerId, String productTypeId, String serviceTypeId) {
        Long best = null;
        int bestScore = -1;
        // Rows are scanned in id order, and only a strictly higher score replaces the best, so on
        // a tie the lowest id wins.
        try (Cursor cursor = getReadableDatabase().query(TABLE_FLOW_CONFIG,
                new String[]{"id", "customer_id", "product_type_id", "service_type_id"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                int score = 0;
                boolean matches = true;
                String[] wanted = {customerId, productTypeId, serviceTypeId};
                for (int i = 0; i < 3; i++) {
                    String stored = cursor.getString(i + 1);
                    if (stored == null || stored.isEmpty()) continue;
                    if (stored.equals(wanted[i])) score++;
                    else matches = false;
                }
                if (matches && score > bestScore) {
                    best = cursor.getLong(0);
                    bestScore = score;
                }
            }
        }
        return best;
    }

    /**
     * A resolved list column of the matching flow config, or null when there is no matching
     * config or it does not set that list.
     */
    private <T> ArrayList<T> flowConfigList(String customerId, String productTypeId, String serviceTypeId,
                                            String column, Type listType) {
        Long row = findFlowConfigRow(customerId, productTypeId, serviceTypeId);
        if (row == null) return null;
        try (Cursor cursor = getReadableDatabase().query(TABLE_FLOW_CONFIG, new String[]{column}, "id = ?",
                new String[]{String.valueOf(row)}, null, null, null)) {
            // NULL in the column means the config set no such list; null is returned, so the
            // caller falls back to the general list. A stored [] returns an empty list instead.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return gson.fromJson(cursor.getString(0), listType);
            }
        }
        return null;
    }

    /**
     * The config hash of the matching flow config, or "" when none matches.
     */
    public String getFlowConfigHash(String customerId, String productTypeId, String serviceTypeId) {
        FlowConfig flowConfig = findFlowConfig(customerId, productTypeId, serviceTypeId);
        // Returns "" rather than null when nothing matches or the config has no hash.
        return flowConfig == null || flowConfig.getConfig_hash() == null ? "" : flowConfig.getConfig_hash();
    }

    /**
     * The success attempt config of the matching flow config as JSON, or null.
     */
    public String getSuccessAttemptConfig(String customerId, String productTypeId, String serviceTypeId) {
        FlowConfig flowConfig = findFlowConfig(customerId, productTypeId, serviceTypeId);
        // Re-serializes the config's own object. Null when no config matches or the config has
        // none.
        return flowConfig == null || flowConfig.getSuccess_attempt_config() == null ? null
                : gson.toJson(flowConfig.getSuccess_attempt_config());
    }

    /**
     * The failed attempt configs of the matching flow config as a JSON array, or null.
     */
    public String getFailedAttemptConfig(String customerId, String productTypeId, String serviceTypeId) {
        FlowConfig flowConfig = findFlowConfig(customerId, productTypeId, serviceTypeId);
        return flowConfig == null || flowConfig.getFailed_attempt_config() == null ? null
                : gson.toJson(flowConfig.getFailed_attempt_config());
    }

    public void insertPaymentOptionModes(ArrayList<PaymentModeOption> paymentModeOptions) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // All options are replaced inside one transaction; a null list leaves the table empty.
            db.delete(TABLE_PAYMENT_OPTION_MODES, null, null);
            if (paymentModeOptions != null) {
                for (PaymentModeOption option : paymentModeOptions) {
                    ContentValues values = new ContentValues();
                    values.put("payment_type", option.getPaymentType());
                    values.put("service_type", option.getServiceType());
                    values.put("data", gson.toJson(option));
                    db.insert(TABLE_PAYMENT_OPTION_MODES, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertPaymentModeConfig(PaymentModeConfig paymentModeConfig) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Keeps at most one payment mode config row; a null argument just empties the table.
            db.delete(TABLE_PAYMENT_MODE_CONFIG, null, null);
            if (paymentModeConfig != null) {
                ContentValues values = new ContentValues();
                values.put("data", gson.toJson(paymentModeConfig));
                db.insert(TABLE_PAYMENT_MODE_CONFIG, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The payment options for a COD collection mode and service type (a null service type matches
     * the options stored without one). With no collection mode the default of the payment mode
     * config applies. Null when nothing is configured.
     */
    public PaymentModeOption getPaymentModeConfig(String paymentType, String serviceType) {
        // With no payment type, the first stored payment mode config supplies its default option.
        // An empty table, or a config that parses to null, gives null.
        if (paymentType == null) {
            try (Cursor cursor = select(TABLE_PAYMENT_MODE_CONFIG, null)) {
                if (cursor.moveToFirst()) {
                    PaymentModeConfig config = gson.fromJson(string(cursor, "data"), PaymentModeConfig.class);
                    return config == null ? null : config.getDefaultPaymentMode();
                }
            }
            return null;
        }
        // A null service type needs IS NULL, since "= ?" never matches NULL. Example: ("X", null)
        // finds only options stored without a service type, not those for every service type.
        String selection = serviceType == null ? "payment_type = ? AND service_type IS NULL"
                : "payment_type = ? AND service_type = ?";
        String[] args = serviceType == null ? new String[]{paymentType} : new String[]{paymentType, serviceType};
        // When several options match, the one with the lowest id wins.
        try (Cursor cursor = getReadableDatabase().query(TABLE_PAYMENT_OPTION_MODES, new String[]{"data"}, selection,
                args, null, null, "id", "1")) {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), PaymentModeOption.class) : null;
        }
    }

    public void insertBatteryIntervals(ArrayList<BatteryIntervalObject> batteryIntervals) {
        replaceItems(TABLE_BATTERY_INTERVALS, batteryIntervals, new ItemKey<BatteryIntervalObject>() {
            public String id(BatteryIntervalObject item) {
                // The threshold, converted to a string, fills item_id. There is no name, so that
                // column stays NULL.
                return String.valueOf(item.getBattery_threshold());
            }

            public String name(BatteryIntervalObject item) {
                return null;
            }
        });
    }

    /**
     * The battery bands in the order the configuration listed them.
     */
    public ArrayList<BatteryIntervalObject> getBatteryIntervalObjects() {
        return readItems(TABLE_BATTERY_INTERVALS, null, BatteryIntervalObject.class);
    }

    /**
     * Stores the consignment number ranges of each customer and the hub's own series.
     */
    public void insertCustomerInventoriesInDB(CustomerInventoriesResponse customerInventories) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // All ranges are replaced in one transaction; a null response leaves the table empty.
            db.delete(TABLE_CUSTOMER_INVENTORIES, null, null);
            if (customerInventories != null) {
                if (customerInventories.getData() != null) {
                    for (CustomerInventories inventories : customerInventories.getData()) {
                        if (inventories == null) continue;
                        ContentValues values = new ContentValues();
                        values.put("customer_id", inventories.getCustomerId());
                        // Every customer row also carries the response's hub code.
                        values.put("hub_code", customerInventories.getHubCode());
                        // A customer without ranges stores [], so getInventoryRange adds nothing
                        // for it.
                        values.put("data", gson.toJson(inventories.getCustomerRange() == null
                                ? new ArrayList<PrefixRangeModel>() : inventories.getCustomerRange()));
                        db.insert(TABLE_CUSTOMER_INVENTORIES, null, values);
                    }
                }
                if (customerInventories.getHubSeries() != null) {
                    ContentValues values = new ContentValues();
                    // A NULL customer_id marks this as the hub series row.
                    values.putNull("customer_id");
                    values.put("hub_code", customerInventories.getHubCode());
                    values.put("data", gson.toJson(customerInventories.getHubSeries()));
                    db.insert(TABLE_CUSTOMER_INVENTORIES, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The ranges of a customer, or with no customer those of the hub's own series.
     */
    public ArrayList<PrefixRangeModel> getInventoryRange(String customerId, String hubCode) {
        ArrayList<PrefixRangeModel> ranges = new ArrayList<>();
        String selection;
        String[] args;
        // With a customer id, the hub code is ignored and that customer's rows from every hub are
        // merged.
        if (customerId != null) {
            selection = "customer_id = ?";
            args = new String[]{customerId};
        } else {
            selection = "customer_id IS NULL AND hub_code = ?";
            // Without a customer, only hub series rows of the given hub count. A null hub code is
            // bound as an empty string, so it finds only rows stored with an empty hub code.
            args = new String[]{hubCode == null ? "" : hubCode};
        }
        // The TypeToken keeps the element type of the stored arrays for Gson.
        Type type = new TypeToken<ArrayList<PrefixRangeModel>>() {
        }.getType();
        // Ordered by id, so the ranges are concatenated in the order they were inserted.
        try (Cursor cursor = getReadableDatabase().query(TABLE_CUSTOMER_INVENTORIES, new String[]{"data"}, selection,
                args, null, null, "id")) {
            while (cursor.moveToNext()) {
                ArrayList<PrefixRangeModel> stored = gson.fromJson(cursor.getString(0), type);
                if (stored != null) ranges.addAll(stored);
            }
        }
        return ranges;
    }

    // ---------------------------------------------------------------- wipe

    /**
     * Empties every table (logout, forced logout and organisation change).
     */
    public void flushDB() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Every table in ALL_TABLES is emptied inside one transaction.
            for (String table : ALL_TABLES) {
                db.delete(table, null, null);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is reported and swallowed. setTransactionSuccessful was not reached,
            // so endTransaction rolls everything back: the tables keep their rows while the caller
            // sees a normal return.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        } finally {
            db.endTransaction();
        }
    }
}
