package com.garlafen.dtdc.riderapp.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's one entry to Crashlytics: non-fatal reports from catch blocks, breadcrumbs, the rider
 * the reports belong to, and the flow and ids of the task being worked.
 */
public class FirebaseCrashlyticsManager {

    /**
     * The app flows logged as breadcrumbs; the last one logged stands in the APP_FLOW key of every
     * later report.
     */
    public enum CrashlyticsAppFlow {
        DELIVERY,
        BULK_DELIVERY,
        DELIVERY_ACTION_EVENT_SENT,
        PICKUP,
        ADHOC_PICKUP,
        PICKUP_ACTION_EVENT_SENT,
        ARRIVED_AT_LOCATION_ADM_ACTION_EVENT_SENT,
        RESET_ADM_ACTION_SENT,
        DIRECT_BOOKING_ACTION_SENT
    }

    private static final String KEY_APP_FLOW = "APP_FLOW";
    private static final String KEY_PICKUP_ID = "PICKUP_ID";
    private static final String KEY_CURRENT_TASK_ID = "CURRENT_TASK_ID";
    private static final String KEY_BULK_ID = "BULK_ID";

    private FirebaseCrashlyticsManager() {
    }

    public static void reportNonFatalExceptions(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logAppFlow(CrashlyticsAppFlow appFlow) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(KEY_APP_FLOW, appFlow.name());
        crashlytics.log(KEY_APP_FLOW + ": " + appFlow.name());
    }

    /**
     * An empty id (logout) clears the rider from later reports.
     */
    public static void setUser(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

    public static void setPickupId(String pickupId) {
        setKey(KEY_PICKUP_ID, pickupId);
    }

    public static void setCurrentTaskId(String taskId) {
        setKey(KEY_CURRENT_TASK_ID, taskId);
    }

    public static void setBulkId(String bulkId) {
        setKey(KEY_BULK_ID, bulkId);
    }

    private static void setKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
