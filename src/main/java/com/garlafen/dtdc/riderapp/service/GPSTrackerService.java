/*
 * Runs a sticky foreground service that keeps a location provider running, stores the newest fix
 * in memory and shared preferences, and regularly uploads the rider's vital stats (rider id,
 * battery, last location) to the server. Three main-looper Handler loops drive the work: the GPS
 * loop posts vital stats, the settings loop refetches the app configuration (whose response
 * retunes intervals through battery-threshold objects), and the event-file loop rotates event
 * files and asks for uploads. Location callbacks from GPSGoogleApi or GPSDefault feed
 * handleLocationUpdate, which can restart the GPS loop early after enough movement and time.
 * EventBus connects the pieces: network responses, file-write and data-sync events arrive through
 * subscriptions registered in onCreate and removed in onDestroy.
 */
package com.garlafen.dtdc.riderapp.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.filewriter.EventsFileWriter;
import com.garlafen.dtdc.riderapp.gps.GPSDefault;
import com.garlafen.dtdc.riderapp.gps.GPSGoogleApi;
import com.garlafen.dtdc.riderapp.models.AppConfigurationData;
import com.garlafen.dtdc.riderapp.models.AppConfigurationResponseModel;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BatteryIntervalObject;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.VitalStats;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.notification.NotificationUtils;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.NotificationUtil;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Implements both provider callback interfaces, so whichever provider startGPStracker or
 * onConnectionFailed starts reports into the same handleLocationUpdate path.
 */
public class GPSTrackerService extends Service implements GPSGoogleApi.LocationCallback, GPSDefault.LocationCallback {


    private static final float LOCATION_DISTANCE = 0.1f;
    /**
     * Shared scratch buffer for log text; each user appends, logs and then calls setLength(0), so
     * the next message starts from an empty buffer.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Holds only the distance in meters between the previous cached fix and the newest one; it is
     * overwritten on each update, not summed.
     */
    public double totalDistance = 0;
    /**
     * Battery percentage computed by battery_receiver; sendVitalStats treats 0 as unknown and then
     * leaves the battery field unset.
     */
    public static int batteryLevel;
    /**
     * Milliseconds between location samples; the providers receive it only when they are built, so
     * a change takes effect only through startGPStracker.
     */
    private long GPS_SAMPLING_INTERVAL = 30 * 1000;
    /**
     * Milliseconds between event-file rotations; the event runnable reloads it from preferences
     * and developer settings at every tick.
     */
    private long EVENT_FILE_INTERVAL = 30 * 60 * 1000;
    /**
     * Milliseconds between configuration fetches; the settings runnable reloads it at every run
     * before scheduling the next one.
     */
    private long APP_SETTINGS_RENEW_INTERVAL = 30 * 60 * 1000;
    private DBHelper dbHelper;
    /**
     * First battery-threshold object whose threshold is at or below the current battery level; it
     * stays null or unchanged when no object matches.
     */
    private BatteryIntervalObject currentbatteryIntervalObject;
    /**
     * Updated and persisted by checkForBatteryLevelIntervals; handleLocationUpdate reads the
     * persisted preference, not this field.
     */
    private long STATUS_SEND_DISTANCE = 500;
    /**
     * A null gpsHandler means the vital-stats loop is not running; removeGPSHandlerCallbacks sets
     * it back to null so initGpsHandler can start the loop again.
     */
    private Handler gpsHandler = null;
    private Handler appSettingsHandler = null;
    private Runnable gpsRunnable = null;
    private Runnable settingsRunnable = null;
    private EventsFileWriter eventsFileWriter = null;
    /**
     * When true, the next event-file tick writes one login event and then clears the flag both
     * here and in preferences.
     */
    private boolean loginEventState = false;
    private Handler eventFileHandler = null;
    private Runnable eventRunnable;
    private NetworkReceiver networkReceiver;
    /**
     * Smallest gap since the last vital-stats post before movement may trigger an early post; see
     * isUpdateRequired.
     */
    private long STATUS_UPLOAD_INTERVAL_MIN = 30 * 1000;
    /**
     * Delay between regular vital-stats posts; sendVitalStats reloads it from preferences on every
     * run.
     */
    private long STATUS_UPLOAD_INTERVAL_MAX = 60 * 1000;
    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;
    /**
     * Partial wake lock taken in onCreate and released in onDestroy, so the CPU keeps running
     * while the screen is off.
     */
    private PowerManager.WakeLock cpuWakeLock = null;
    /**
     * Static, so getCurrentCachedLocation and other code can read the latest fix without a service
     * reference; null means no usable or unexpired fix.
     */
    public static CachedLocation cachedLocation;
    /**
     * Gate checked by fileWriteEventTriggered; while false, incoming file-write events are ignored
     * and stay sticky.
     */
    boolean createFiles = true;
    /**
     * Wall-clock time of the last vital-stats attempt; isUpdateRequired measures the minimum
     * interval from it, and its initial 0 lets the first movement trigger a post.
     */
    public long lastVitalStatsUpdateTimestamp;
    public static boolean isAlive = false;
    private int notificationId = 0;
    private GPSDefault gpsDefault;
    private GPSGoogleApi gpsGoogleApi;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Loaded once in onCreate; the code reads rows by fixed index and applies a row's value only
     * when its status is 1, parsing it as a long or, for the event-file row, comparing it to "1".
     */
    private ArrayList<DeveloperSettingsDB> developerSettingsDB = null;

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d("hello", "service started in background");
        }
    }

    /**
     * Developer settings are loaded before the battery receiver is registered, because the
     * receiver's first callback already reads developerSettingsDB through
     * checkForBatteryLevelIntervals. The sampling interval is set before startGPStracker, since
     * providers take it at construction.
     */
    @Override
    public void onCreate() {
        Log.e("hello", "onCreate");

        // Set first so other components checking isAlive see the service as running during the
        // rest of startup.
        isAlive = true;
        initLocationFromCache();
        RiderUtils.runDeviceSpecificCode();
        // Moves the service to the foreground with a persistent notification, which Android
        // requires for long-running location tracking in the background.
        startForeground(420, NotificationUtil.INSTANCE.createNotification(this, "Location Tracking", "Updating Live location", MainLandingActivity.class, 420, R.drawable.garlafen));

        dbHelper = RiderApplication.getDbHelper();
        developerSettingsDB = dbHelper.getDeveloperSettings(null);
        // Row 2 overrides the minimum upload gap; for example a value of "45000" with status 1
        // sets STATUS_UPLOAD_INTERVAL_MIN to 45 seconds.
        if (developerSettingsDB.size() > 0 && developerSettingsDB.get(2).getStatus() == 1) {
            STATUS_UPLOAD_INTERVAL_MIN = Long.parseLong(developerSettingsDB.get(2).getValue());
        }

        registerBatteryLevelReceiver();
        // Defaults to true when the preference was never written; row 14 with status 1 then wins,
        // enabling files only when its value is "1".
        boolean createEventFileForDPartner = RiderUtils.getSharedPrefs(this).getBoolean("create_event_file", true);
        if (developerSettingsDB.size() > 0 && developerSettingsDB.get(14).getStatus() == 1) {
            createEventFileForDPartner = developerSettingsDB.get(14).getValue().equalsIgnoreCase("1");
        }
        if (createEventFileForDPartner) {
            // Posts the first event-file tick; it runs after onCreate returns, by which time
            // EventBus registration below is done, so the login event it may post is delivered.
            handleFiles();
        }

        loginEventState = RiderUtils.getSharedPrefs(this).getBoolean("event_login_state", false);
        logStringBuilder.append("login event state is ").append(loginEventState);
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);
        // Picks the threshold object for whatever static batteryLevel already holds; the battery
        // receiver repeats this when the level changes.
        storeBatteryLevels();
        // The preference holds the last persisted interval; row 5 with status 1 overrides it.
        GPS_SAMPLING_INTERVAL = RiderUtils.getSharedPrefs(this).getLong("gps_sampling_interval", Const.GPS_SAMPLING_LAST_FALLBACK);
        if (developerSettingsDB.size() > 0 && developerSettingsDB.get(5).getStatus() == 1) {
            GPS_SAMPLING_INTERVAL = Long.parseLong(developerSettingsDB.get(5).getValue());
        }
        // Registration must come before location updates start, because handleLocationUpdate posts
        // FileWriteEvents that this service consumes.
        EventBus.getDefault().register(this);

        acquireWakeLock();
        startGPStracker();
        // Passing false starts the vital-stats loop only if it is not already running.
        initGpsHandler(false);
        initAppSettingsHandler();
        // The connectivity receiver that keeps NetworkReceiver.isConnected current is registered
        // only above API level M.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            networkReceiver = new NetworkReceiver();
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Clears earlier notifications, then sends a fresh one and keeps its id.
        NotificationUtils.cancelAllNotifications(this);
        notificationId = NotificationUtils.sendNotification(this);
    }

    /**
     * Restores the last fix from its JSON preference. With a nonzero expiry, a fix is discarded
     * when its age exceeds it: stored at 1000, now 61000, expiry 30000 gives age 60000, so the
     * cache is cleared. An expiry of 0 keeps the fix forever.
     */
    private void initLocationFromCache() {
        try {
            Gson gson = new Gson();
            String cacheString = RiderUtils.getSharedPrefs(this).getString("gps_cached_location_key", "");
            // An empty string means nothing was ever cached, so the field ends null.
            if (!cacheString.contentEquals("")) {
                cachedLocation = gson.fromJson(cacheString, CachedLocation.class);
                long storedTimestamp = cachedLocation.getTimestamp();
                long currentTimestamp = RiderUtils.getCurrentTimestampLong();
                long cacheExpiryTime = RiderUtils.getSharedPrefs(this).getLong("gps_cache_expiry_time", 0l);
                if (cacheExpiryTime != 0) {
                    if ((currentTimestamp - storedTimestamp) > cacheExpiryTime) {
                        Log.e("hello", "Cached location has expired");
                        cachedLocation = null;
                        return;
                    } else {
                        Log.e("hello", "Cached location is valid");
                    }
                } else {
                    Log.e("hello", "Never expire");
                }
                if (cachedLocation != null) {
                    // A zero latitude or longitude returns early but keeps the object;
                    // sendVitalStats and handleLocationUpdate treat such coordinates as no
                    // location.
                    if (cachedLocation.getLat() == 0 || cachedLocation.getLng() == 0) {
                        return;
                    }
                    cachedLocation.setAccuracy(cachedLocation.getAccuracy());
                    cachedLocation.setLat(cachedLocation.getLat());
                    cachedLocation.setLng(cachedLocation.getLng());
                    cachedLocation.setSpeed(cachedLocation.getSpeed());
                    cachedLocation.setTimestamp(storedTimestamp);
                    logStringBuilder.append("Location initialised from cache ").append(cacheString);
                    Log.e("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);
                }
            } else {
                cachedLocation = null;
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            cachedLocation = null;
        }


    }

    /**
     * Takes the first object in the order the database returns them whose threshold is at or below
     * the level: thresholds 50, 20, 0 with level 35 skip 50 and select 20. If none matches, the
     * previous selection is kept.
     */
    private void storeBatteryLevels() {
        ArrayList<BatteryIntervalObject> batteryIntervalObjects = RiderApplication.getDbHelper().getBatteryIntervalObjects();
        for (BatteryIntervalObject batteryIntervalObject : batteryIntervalObjects) {
            if (batteryIntervalObject.getBattery_threshold() <= batteryLevel) {
                currentbatteryIntervalObject = batteryIntervalObject;
                break;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("hello", "onStartCommand " + intent);
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks Android to recreate the service after it is killed, in which case
        // onStartCommand may get a null intent.
        return START_STICKY;
    }

    /**
     * With updateRequired true, pending posts are removed and the handler rebuilt, so vital stats
     * go out at once and the delay chain restarts from now. With false, an existing handler
     * returns early, so two self-rescheduling chains never run together.
     */
    private void initGpsHandler(boolean updateRequired) {
        try {
            if (updateRequired) {
                removeGPSHandlerCallbacks();
            } else {
                if (gpsHandler != null) {
                    return;
                }
            }
            if (gpsHandler == null) {
                gpsHandler = new Handler();
            }

            // The runnable is built once and reused; the handler is what gets recreated.
            if (gpsRunnable == null) {
                gpsRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("hello", "GPS handler called");
                        sendVitalStats();
                    }
                };
            }
            // The first run is immediate; each later run is scheduled by sendVitalStats itself.
            gpsHandler.post(gpsRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Every path reschedules this runnable after STATUS_UPLOAD_INTERVAL_MAX, so the loop continues
     * until removeGPSHandlerCallbacks stops it.
     */
    public void sendVitalStats() {
        STATUS_UPLOAD_INTERVAL_MAX = RiderUtils.getSharedPrefs(this).getLong("status_send_interval_max", Const.STATUS_UPLOAD_FALLBACK_MAX);
        // When offline nothing is built or sent and the timestamp is not stamped, so a movement
        // trigger stays possible after reconnecting.
        if (!NetworkReceiver.isConnected) {
            gpsHandler.postDelayed(gpsRunnable, STATUS_UPLOAD_INTERVAL_MAX);
            return;
        }
        VitalStats vitalStats = new VitalStats();
        vitalStats.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        // A level of 0 is treated as not yet known, so the battery field stays unset.
        if (batteryLevel != 0) {
            vitalStats.setBattery(batteryLevel);
        }
        if (cachedLocation != null) {
            if (cachedLocation.getLat() == 0 || cachedLocation.getLng() == 0) {
                vitalStats.setLocation(null);
            } else {
                vitalStats.setLocation(new Double[]{cachedLocation.getLat(), cachedLocation.getLng()});
                vitalStats.setLocation_accuracy(cachedLocation.getAccuracy());
                try {
                    // A zero capture time is left out rather than sent as "0".
                    if (cachedLocation.getTimestamp() != 0)
                        vitalStats.setLocation_captured_at(String.valueOf(cachedLocation.getTimestamp()));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        } else {
            vitalStats.setLocation(null);
        }
        // With neither a battery level nor usable coordinates there is nothing to report; the
        // timestamp is still stamped, so a movement trigger must wait STATUS_UPLOAD_INTERVAL_MIN
        // again.
        if (batteryLevel == 0 && ((cachedLocation == null) || (cachedLocation != null && cachedLocation.getLat() == 0 || cachedLocation.getLng() == 0))) {
            lastVitalStatsUpdateTimestamp = RiderUtils.getCurrentTimestampLong();
            gpsHandler.postDelayed(gpsRunnable, STATUS_UPLOAD_INTERVAL_MAX);
            return;
        }
        boolean firebaseTrackingEnabled = RiderUtils.getSharedPrefs(this).getBoolean("firebase_live_tracking", false);
        if (firebaseTrackingEnabled) {
            // The live-tracking send needs real coordinates, so zero latitude or longitude skips
            // it even when the preference is on.
            if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                RiderUtils.sendDataToFirebase(this, cachedLocation.getLat(), cachedLocation.getLng(), batteryLevel);
            }
        }
        // The call is tagged "UPDATE_VITAL_STATS_TAG"; onRetrofitSuccess and onRetrofitError pick
        // out its outcome by that tag.
        RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.updateVitalStats(HeaderGenerator.createHeaderMap(this), vitalStats), "UPDATE_VITAL_STATS_TAG", null, null);
        logStringBuilder.append("Updating vital stats ").append(vitalStats.toString());
        Log.d("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);

        // Stamped after every upload attempt; isUpdateRequired compares against it.
        lastVitalStatsUpdateTimestamp = RiderUtils.getCurrentTimestampLong();
        gpsHandler.postDelayed(gpsRunnable, STATUS_UPLOAD_INTERVAL_MAX);
    }

    /**
     * Runs only once per handler: a non-null appSettingsHandler returns early. The runnable
     * reloads its interval from preferences and row 6, skips the fetch when offline, and
     * reschedules itself on every path, even when building the request throws.
     */
    private void initAppSettingsHandler() {
        try {
            if (appSettingsHandler != null) {
                return;
            }
            appSettingsHandler = new Handler();
            settingsRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.d("hello", "App settings handler called");
                    APP_SETTINGS_RENEW_INTERVAL = RiderUtils.getSharedPrefs(GPSTrackerService.this).getLong("app_settings_renew_interval", Const.APP_SETTINGS_RENEW_FALLBACK);
                    if (developerSettingsDB.size() > 0 && developerSettingsDB.get(6).getStatus() == 1) {
                        APP_SETTINGS_RENEW_INTERVAL = Long.parseLong(developerSettingsDB.get(6).getValue());
                    }
                    if (!NetworkReceiver.isConnected) {
                        appSettingsHandler.postDelayed(this, APP_SETTINGS_RENEW_INTERVAL);
                        return;
                    }
                    try {
                        RetrofitNetworkCalls.makeRetrofitCall(GPSTrackerService.this, RiderApplication.riderService.getAppConfigurations(HeaderGenerator.createHeaderMap(GPSTrackerService.this), RiderUtils.getSharedPrefs(GPSTrackerService.this).getString("USER_LOGIN_RIDER_ID", ""), true), "GET_APP_CONFIGURATION", null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    appSettingsHandler.postDelayed(this, APP_SETTINGS_RENEW_INTERVAL);
                }
            };

            // The first fetch is posted immediately; later ones follow
            // APP_SETTINGS_RENEW_INTERVAL.
            appSettingsHandler.post(settingsRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Receives successes from every tagged call; only the vital-stats and configuration tags are
     * handled here, and others return at once.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();
            if (!(tag.equalsIgnoreCase("UPDATE_VITAL_STATS_TAG")) && !(tag.equalsIgnoreCase("GET_APP_CONFIGURATION"))) {
                return;
            }
            switch (tag) {
                case "UPDATE_VITAL_STATS_TAG": {
                    try {
                        // A null body or status throws inside this try and is only reported.
                        ResponseStatus res = (ResponseStatus) response.body();
                        logStringBuilder.append("Vital stats resp is: ").append(res.getStatus());
                        Log.d("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);
                        if (res.getStatus() != null && res.getStatus().equalsIgnoreCase("OK")) {
                            Log.d("hello", "vital stats updated");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
                }
                case "GET_APP_CONFIGURATION": {
                    try {
                        final AppConfigurationResponseModel appConfigurationResponseModel = (AppConfigurationResponseModel) response.body();
                        // A missing body or status ends handling without touching intervals or
                        // preferences.
                        if (appConfigurationResponseModel == null || appConfigurationResponseModel.getStatus() == null)
                            break;
                        if (appConfigurationResponseModel.getStatus().equalsIgnoreCase("OK")) {
                            // Read before storage because the update type decides below whether an
                            // optional-update event is raised.
                            String updateType = appConfigurationResponseModel.getAppConfigurationData().getApp_update().getUpdate_type();
                            // The configuration is stored on a separate thread, so the database
                            // write does not block this subscriber.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ContextExtentionsKt.getAppConfigRepository(GPSTrackerService.this).storeAppConfiguration(appConfigurationResponseModel.getAppConfigurationData());
                                }
                            }).start();
                            // The battery object is reselected first so
                            // checkForBatteryLevelIntervals applies the one matching the current
                            // level, with the new configuration as fallback.
                            storeBatteryLevels();
                            checkForBatteryLevelIntervals(appConfigurationResponseModel.getAppConfigurationData());
                            logStringBuilder.append(" new gps interval : ").append(GPS_SAMPLING_INTERVAL);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);
                            logStringBuilder.append(" new event interval : ").append(EVENT_FILE_INTERVAL);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);
                            logStringBuilder.append(" new status send min interval : ").append(STATUS_UPLOAD_INTERVAL_MIN);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);
                            logStringBuilder.append(" new status send max interval : ").append(STATUS_UPLOAD_INTERVAL_MAX);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);
                            logStringBuilder.append(" new app settings interval : ").append(APP_SETTINGS_RENEW_INTERVAL);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);
                            // Only a true flag is written; a false from the server leaves the
                            // preference as it was.
                            if (appConfigurationResponseModel.getAppConfigurationData().isCreate_event_file())
                                RiderUtils.getSharedPrefEditor(this).putBoolean("create_event_file", true).apply();
                            boolean outstation = appConfigurationResponseModel.getAppConfigurationData().isOutstation_scan();
                            AppSettingsEvent appSettingsEvent = new AppSettingsEvent();
                            appSettingsEvent.setOutstation(outstation);
                            // Any update type other than "NO_UPDATE" (case-insensitive) marks an
                            // optional update and attaches its details.
                            if (updateType != null && !updateType.equalsIgnoreCase("NO_UPDATE")) {
                                appSettingsEvent.setShowOptionalUpdate(true);
                                appSettingsEvent.setAppUpdate(appConfigurationResponseModel.getAppConfigurationData().getApp_update());
                            }
                            // Posted sticky, so a subscriber that registers later still receives
                            // the latest settings.
                            EventBus.getDefault().postSticky(appSettingsEvent);
                        }
                    } catch (Exception e) {
                        try {
                            Log.d("hello", "Exception");
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        } catch (Exception e2) {
                            Log.d("hello", "hello hello");
                            e2.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e2);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Each interval is chosen in this order: a developer-settings row with status 1 blocks the
     * block entirely, then a nonzero battery-object value, then the configuration value. With a
     * null configuration, as from the battery receiver, only the battery object can apply.
     */
    private void checkForBatteryLevelIntervals(AppConfigurationData appConfigurationData) {
        if (developerSettingsDB.size() == 0 || developerSettingsDB.get(5).getStatus() == 0) {
            // For example, a battery interval of 60000 against a current 30000 sets 60000,
            // persists it and restarts the providers, since they read the interval only at
            // construction.
            if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getGps_sampling_interval() != 0 && currentbatteryIntervalObject.getGps_sampling_interval() != GPS_SAMPLING_INTERVAL) {
                GPS_SAMPLING_INTERVAL = currentbatteryIntervalObject.getGps_sampling_interval();
                RiderUtils.getSharedPrefEditor(this).putLong("gps_sampling_interval", GPS_SAMPLING_INTERVAL).apply();
                Log.d("hello", "gps battery level");
                startGPStracker();
            } else if (appConfigurationData != null && appConfigurationData.getGps_sampling_interval() != GPS_SAMPLING_INTERVAL) {
                GPS_SAMPLING_INTERVAL = appConfigurationData.getGps_sampling_interval();
                Log.d("hello", "gps default");
                startGPStracker();
            }
        }

        if (developerSettingsDB.size() == 0 || developerSettingsDB.get(7).getStatus() == 0) {
            // A battery value is persisted; the event runnable reloads EVENT_FILE_INTERVAL from
            // that preference at each tick.
            if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getEvent_file_interval() != 0 && currentbatteryIntervalObject.getEvent_file_interval() != EVENT_FILE_INTERVAL) {
                EVENT_FILE_INTERVAL = currentbatteryIntervalObject.getEvent_file_interval();
                RiderUtils.getSharedPrefEditor(this).putLong("event_file_interval", EVENT_FILE_INTERVAL).apply();
            } else if (appConfigurationData != null && appConfigurationData.getEvent_file_interval() != EVENT_FILE_INTERVAL) {
                EVENT_FILE_INTERVAL = appConfigurationData.getEvent_file_interval();
                Log.d("hello", "event interval from default");
            }
        }

        // The battery value is persisted first and row 2 is reapplied afterwards, so a developer
        // override still wins in memory.
        if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getStatus_send_interval_min() != 0) {
            STATUS_UPLOAD_INTERVAL_MIN = currentbatteryIntervalObject.getStatus_send_interval_min();
            RiderUtils.getSharedPrefEditor(this).putLong("status_send_interval_min", STATUS_UPLOAD_INTERVAL_MIN).apply();
            if (developerSettingsDB.size() > 0 && developerSettingsDB.get(2).getStatus() == 1) {
                STATUS_UPLOAD_INTERVAL_MIN = Long.parseLong(developerSettingsDB.get(2).getValue());
            }
        }
        // Persisted because sendVitalStats reloads the maximum from preferences rather than using
        // this field.
        if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getStatus_send_interval_max() != 0) {
            STATUS_UPLOAD_INTERVAL_MAX = currentbatteryIntervalObject.getStatus_send_interval_max();
            RiderUtils.getSharedPrefEditor(this).putLong("status_send_interval_max", STATUS_UPLOAD_INTERVAL_MAX).apply();
        }
        // The row 6 gate covers both the settings interval and the send distance; row 4 is
        // reapplied for the distance so its override wins.
        if (developerSettingsDB.size() == 0 || developerSettingsDB.get(6).getStatus() == 0) {
            if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getGet_settings_interval() != 0) {
                APP_SETTINGS_RENEW_INTERVAL = currentbatteryIntervalObject.getGet_settings_interval();
                RiderUtils.getSharedPrefEditor(this).putLong("app_settings_renew_interval", APP_SETTINGS_RENEW_INTERVAL).apply();
            }
            if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getStatus_send_distance() != 0) {
                STATUS_SEND_DISTANCE = currentbatteryIntervalObject.getStatus_send_distance();
                RiderUtils.getSharedPrefEditor(this).putLong("status_send_distance", STATUS_SEND_DISTANCE).apply();
                if (developerSettingsDB.size() > 0 && developerSettingsDB.get(4).getStatus() == 1) {
                    STATUS_SEND_DISTANCE = Long.parseLong(developerSettingsDB.get(4).getValue());
                }
            }
        }
    }

    /**
     * Only vital-stats failures pass the filter, and they are just logged; the upload loop
     * continues because sendVitalStats already rescheduled itself.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        retrofitErrorEvent.getApiError();
        String errorTag = retrofitErrorEvent.getTag();
        if (!(errorTag.equalsIgnoreCase("UPDATE_VITAL_STATS_TAG"))) {
            return;
        }
        switch (errorTag) {
            case "UPDATE_VITAL_STATS_TAG": {
                Log.d("hello", "");
                break;
            }
        }
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
     * state to the receiver right away.
     */
    private void registerBatteryLevelReceiver() {
        try {
            IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(battery_receiver, iFilter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Converts the raw level into a percentage by integer division: level 37 with scale 50 gives
     * 74. An unchanged percentage returns early, so intervals are recomputed only on real changes.
     */
    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean batteryPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                if (batteryLevel == (level * 100) / scale) return;
                // A negative level or non-positive scale leaves batteryLevel and the intervals
                // untouched.
                if (level >= 0 && scale > 0) {
                    batteryLevel = (level * 100) / scale;
                    storeBatteryLevels();
                    checkForBatteryLevelIntervals(null);
                }
                // The detailed state is only logged; no other value here leaves the receiver.
                if (batteryPresent) {
                    int newbatteryLevel = batteryLevel;
                    String batteryPlug = getPlugTypeString(plugged);
                    String health_string = getHealthString(health);
                    String statusString = getStatusString(status);

                    logStringBuilder.append("Battery: ").append("Battery Level: " + newbatteryLevel +
                            "%\nTechnology: " + technology +
                            "\nPlugged: " + batteryPlug +
                            "\nHealth: " + health_string +
                            "\nStatus: " + statusString +
                            "\nVoltage: " + voltage +
                            "\nTemperature: " + temperature + "\n");
                    Log.d("hello", logStringBuilder.toString());
                } else {
                    Log.d("hello", "Battery not present");
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    };

    /**
     * Maps AC and USB to labels; any other value, including the -1 default when the extra is
     * missing, gives "Unknown".
     */
    private String getPlugTypeString(int plugged) {
        String plugType = "Unknown";
        try {
            switch (plugged) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    plugType = "AC";
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    plugType = "USB";
                    break;
            }
            return plugType;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return plugType;
    }

    /**
     * Five health constants get labels; every other value, including the default 0, stays
     * "Unknown".
     */
    private String getHealthString(int health) {
        String healthString = "Unknown";
        try {
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    healthString = "Dead";
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    healthString = "Good";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    healthString = "Over Heat";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    healthString = "Over Voltage";
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthString = "Failure";
                    break;
            }
            return healthString;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return healthString;
    }

    /**
     * Four status constants get labels; every other value, including the default 0, stays
     * "Unknown".
     */
    private String getStatusString(int status) {
        String statusString = "Unknown";
        try {
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    statusString = "Charging";
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    statusString = "Discharging";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    statusString = "Full";
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    statusString = "Not Charging";
                    break;
            }
            return statusString;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return statusString;
    }

    /**
     * Stops any running provider first so a restart never leaves two providers reporting, then
     * prefers the fused provider when Play services are available.
     */
    private void startGPStracker() {
        this.stopGPSTracker();
        logStringBuilder.append("GPS sampling interval is: ").append(GPS_SAMPLING_INTERVAL);
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);
        if (RiderUtils.isPlayServicesAvailable(this)) {
            startFusedApiProvider();
        } else {
            startLocationManager();
        }

    }

    /**
     * A new instance is created on each start, picking up the current GPS_SAMPLING_INTERVAL.
     */
    private void startFusedApiProvider() {
        Log.e("hello", "We have play service and fused location provider is starting");
        gpsGoogleApi = new GPSGoogleApi(this, this, GPS_SAMPLING_INTERVAL);
        gpsGoogleApi.init();
    }

    private void startLocationManager() {
        Log.e("hello", "Location Manager starting location polling");
        gpsDefault = new GPSDefault(this, this);
        gpsDefault.start(GPS_SAMPLING_INTERVAL, 1.0f);
    }

    /**
     * Closes whichever providers were created; the fields keep their references, so a later call
     * closes them again.
     */
    public void stopGPSTracker() {
        if (this.gpsDefault != null) {
            this.gpsDefault.close();
        }
        if (this.gpsGoogleApi != null) {
            this.gpsGoogleApi.close();
        }
    }

    /**
     * The last known location is ignored; only live updates reach the cache.
     */
    @Override
    public void onLastKnowLocationFetch(Location location) {

    }

    @Override
    public void onLocationUpdate(Location location) {
        handleLocationUpdate(location);
    }

    @Override
    public void onLocationSettingsError() {

    }

    /**
     * When the fused provider cannot connect, tracking falls back to the platform LocationManager
     * provider.
     */
    @Override
    public void onConnectionFailed() {
        Log.d("hello", "fused api connection failed");
        startLocationManager();
    }

    @Override
    public void onLocationPermissionDenied() {

    }

    /**
     * Stops the whole service when the rider is logged out or off shift. Otherwise the distance
     * check uses the previous cached fix before it is overwritten; reversing that order would
     * always measure zero.
     */
    private void handleLocationUpdate(Location newlocation) {
        logStringBuilder.append("onLocationChanged: ").append(newlocation);
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);

        try {
            boolean isLoggedIn = RiderUtils.getSharedPrefs(this).getBoolean("USER_LOGIN_STATUS", false);
            boolean shiftStatus = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
            if (!isLoggedIn || !shiftStatus) {
                this.stopSelf();
                return;
            }
            // A null fix or zero coordinates are ignored, leaving the cache and files unchanged.
            if (newlocation != null && newlocation.getLatitude() != 0 && newlocation.getLongitude() != 0) {
                logStringBuilder.append("found rider location: ").append(newlocation);
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);

                try {
                    if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                        double distance = RiderUtils.getDistanceBetweenLocationsInMeters(cachedLocation.getLat(), cachedLocation.getLng(), newlocation);
                        totalDistance = distance;
                        // Uses the persisted send distance, overridden by row 4 with status 1.
                        long status_send_distance = RiderUtils.getSharedPrefs(this).getLong("status_send_distance", Const.STATUS_SEND_DISTANCE_FALLBACK);
                        if (developerSettingsDB.size() > 0 && developerSettingsDB.get(4).getStatus() == 1) {
                            status_send_distance = Long.parseLong(developerSettingsDB.get(4).getValue());
                        }
                        // For example, moving 620 m against a 500 m threshold restarts the upload
                        // loop at once, provided more than STATUS_UPLOAD_INTERVAL_MIN has passed
                        // since the last attempt.
                        if (status_send_distance < distance) {
                            if (isUpdateRequired()) {
                                initGpsHandler(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                if (cachedLocation == null) {
                    cachedLocation = new CachedLocation();
                }
                cachedLocation.setAccuracy(newlocation.getAccuracy());
                cachedLocation.setLat(newlocation.getLatitude());
                cachedLocation.setLng(newlocation.getLongitude());
                cachedLocation.setSpeed(newlocation.getSpeed());
                // The cache records the time of arrival, not the fix's own time; expiry and
                // captured_at use this value.
                cachedLocation.setTimestamp(RiderUtils.getCurrentTimestampLong());
                // Persisting on every fix lets initLocationFromCache restore it after the service
                // is recreated.
                cacheLocationUpdate();
                if (eventsFileWriter == null) eventsFileWriter = new EventsFileWriter(this);
                String timestamp = RiderUtils.getCurrentTimestamp();
                FileWriteEvent fileWriteEvent = new FileWriteEvent("gps", (BulkArray) null, null, cachedLocation, timestamp, null);
                // Posted sticky; fileWriteEventTriggered in this service writes it to the current
                // event file and then removes the sticky copy.
                EventBus.getDefault().postSticky(fileWriteEvent);

                Log.d("hello", "write location event to file");
                logStringBuilder.append("RIDER found at ").append(newlocation.getLatitude()).append(" & ").append(newlocation.getLongitude()).append(" with an accuracy of ").append(newlocation.getAccuracy()).append(" distance from last location: ").append(totalDistance);
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same preference key that initLocationFromCache and getCachedLocation read.
     */
    public void cacheLocationUpdate() {
        try {
            Gson gson = new Gson();
            String cacheString = gson.toJson(cachedLocation);
            RiderUtils.getSharedPrefEditor(this).putString("gps_cached_location_key", cacheString).apply();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Reads the persisted copy without any expiry check, unlike getCurrentCachedLocation; the
     * local variable shadows the static field, which stays untouched.
     */
    public CachedLocation getCachedLocation() {
        try {
            CachedLocation cachedLocation = null;
            Gson gson = new Gson();
            String cacheString = RiderUtils.getSharedPrefs(this).getString("gps_cached_location_key", "");
            if (!cacheString.contentEquals("")) {
                cachedLocation = gson.fromJson(cacheString, CachedLocation.class);
            }
            return cachedLocation;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * True only when the clock moved forward by more than STATUS_UPLOAD_INTERVAL_MIN: last 100000,
     * now 140000, minimum 30000 gives 40000 and true. A clock that moved backwards gives false.
     */
    private boolean isUpdateRequired() {
        Date last = new Date(lastVitalStatsUpdateTimestamp);
        long timestamp = RiderUtils.getCurrentTimestampLong();
        Date updatedTime = new Date(timestamp);
        if (updatedTime.getTime() > last.getTime()) {
            if ((updatedTime.getTime() - last.getTime()) > STATUS_UPLOAD_INTERVAL_MIN) {
                return true;
            }

        }
        return false;
    }

    /**
     * Undoes every registration and loop started in onCreate; isAlive is cleared last, just before
     * the framework teardown.
     */
    @Override
    public void onDestroy() {
        Log.e("hello", "onDestroy");
        EventBus.getDefault().unregister(this);
        if (battery_receiver != null) unregisterReceiver(battery_receiver);
        stopGPSTracker();
        removeGPSHandlerCallbacks();
        removeEventHandler();
        removeAppSettingsHandler();
        releaseWakeLock();
        unregisterNetworkReceiver();
        NotificationUtils.cancelNotification(this);
        isAlive = false;
        super.onDestroy();
    }

    /**
     * Setting the handler to null lets initAppSettingsHandler start a new loop later.
     */
    private void removeAppSettingsHandler() {
        if (appSettingsHandler != null && settingsRunnable != null) {
            appSettingsHandler.removeCallbacksAndMessages(null);
            appSettingsHandler.removeCallbacks(settingsRunnable);
            appSettingsHandler = null;
            Log.d("hello", "removing app settings handler callbacks");
        }
    }

    /**
     * Setting the handler to null keeps any later check on eventFileHandler from treating the loop
     * as still running.
     */
    private void removeEventHandler() {
        if (eventFileHandler != null && eventRunnable != null) {
            eventFileHandler.removeCallbacksAndMessages(null);
            eventFileHandler.removeCallbacks(eventRunnable);
            eventFileHandler = null;
            Log.d("hello", "removing event handler callbacks");
        }

    }

    /**
     * Also called by initGpsHandler(true) to clear pending posts before the loop restarts at once.
     */
    public void removeGPSHandlerCallbacks() {
        if (gpsHandler != null && gpsRunnable != null) {
            gpsHandler.removeCallbacksAndMessages(null);
            gpsHandler.removeCallbacks(gpsRunnable);
            gpsHandler = null;
            Log.d("hello", "removing gps handler callbacks");
        }
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * As a sticky subscriber it also gets the last undelivered FileWriteEvent as soon as the
     * service registers. Removing the sticky event after writing keeps the same event from being
     * written again on a later registration.
     */
    @Subscribe(sticky = true)
    public void fileWriteEventTriggered(FileWriteEvent fileWriteEvent) {
        if (!createFiles) return;
        logStringBuilder.append("file write event triggered for: ").append(fileWriteEvent.getEventType());
        Log.d("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);

        if (eventsFileWriter == null) eventsFileWriter = new EventsFileWriter(this);
        eventsFileWriter.writeEventToFile(fileWriteEvent);
        try {
            EventBus.getDefault().removeStickyEvent(fileWriteEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tick closes the previous event file (marking it in the database and requesting a sync
     * if it exists, deleting its entry if not), opens a new one, writes a pending login event and
     * reschedules. The first tick runs immediately.
     */
    private void handleFiles() {
        try {
            if (eventFileHandler == null) {
                eventFileHandler = new Handler();
            }
            // A zero interval is replaced by the fallback before the first tick is posted.
            if (EVENT_FILE_INTERVAL == 0) {
                EVENT_FILE_INTERVAL = Const.EVENT_FALLBACK;
                Log.d("hello", "event handler using fallback timings");
            }
            eventRunnable = new Runnable() {
                @Override
                public void run() {
                    EVENT_FILE_INTERVAL = RiderUtils.getSharedPrefs(GPSTrackerService.this).getLong("event_file_interval", Const.EVENT_FALLBACK);
                    if (developerSettingsDB.size() > 0 && developerSettingsDB.get(7).getStatus() == 1) {
                        EVENT_FILE_INTERVAL = Long.parseLong(developerSettingsDB.get(7).getValue());
                    }
                    logStringBuilder.append("starting handler with polling interval of ").append(EVENT_FILE_INTERVAL);
                    Log.d("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);
                    String last_file_path = RiderUtils.getSharedPrefs(GPSTrackerService.this).getString("CURRENT_EVENT_FILE_PATH", "");
                    logStringBuilder.append("current file name from pref is ").append(last_file_path);
                    Log.e("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);
                    // An active entry in the database takes precedence over the path kept in
                    // preferences.
                    EventFileObject activeEvent = dbHelper.getActiveEvent();
                    if (activeEvent != null) {
                        last_file_path = activeEvent.getFilePath();
                        logStringBuilder.append("current file name from db is ").append(last_file_path);
                        Log.e("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);
                    }
                    if (!last_file_path.trim().equals("")) {
                        File last_event_file = new File(last_file_path);
                        logStringBuilder.append("active event file is ").append(last_file_path).append(" and exists ").append(last_event_file.exists());
                        Log.e("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);
                        if (last_event_file.exists()) {
                            boolean updated = dbHelper.updateEventFileEntry(last_file_path, 1, "csv");
                            logStringBuilder.append("file update ").append(updated);
                            Log.e("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);
                            logStringBuilder.append("file write completed, updating ").append(last_file_path);
                            Log.e("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);
                            // Requests an upload of the finished file through a sticky DBDataSync
                            // event.
                            triggerDataSyncEvent();
                        } else {
                            dbHelper.deleteEventFileEntry(last_file_path, null);
                            logStringBuilder.append("deleting event file from db ").append(last_file_path);
                            Log.e("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);
                        }
                    }

                    logStringBuilder.append("FILE HANDLER CALLED - Interval - ").append(String.valueOf(EVENT_FILE_INTERVAL));
                    Log.e("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);
                    String newFileName = RiderUtils.getNewEventFileName();
                    // An empty name means no new file is recorded, but the loop still reschedules.
                    if (!newFileName.equals("")) {
                        RiderUtils.getSharedPrefEditor(GPSTrackerService.this).putString("CURRENT_EVENT_FILE_PATH", newFileName).apply();
                        dbHelper.insertEventFileEntry(GPSTrackerService.this, newFileName);
                        logStringBuilder.append("adding an file entry for ").append(newFileName);
                        Log.e("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);
                    }

                    // The login event is posted after the new file path has been stored and
                    // entered in the database.
                    if (loginEventState) {
                        Log.e("hello", "writing login screen event to file");
                        writeLoginEventToFile();
                        RiderUtils.getSharedPrefEditor(GPSTrackerService.this).putBoolean("event_login_state", false).apply();
                        loginEventState = false;
                    }
                    eventFileHandler.postDelayed(this, EVENT_FILE_INTERVAL);
                }
            };
            eventFileHandler.post(eventRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Posted sticky, so dataNeedsToBeSynced receives it, or gets it on its next registration.
     */
    private void triggerDataSyncEvent() {
        DBDataSync dbDataSync = new DBDataSync();
        EventBus.getDefault().postSticky(dbDataSync);
    }

    private void writeLoginEventToFile() {
        String timestamp = RiderUtils.getCurrentTimestamp();
        FileWriteEvent fileWriteEvent = new FileWriteEvent("login", (BulkArray) null, null, getCurrentCachedLocation(this), timestamp, null);
        EventBus.getDefault().postSticky(fileWriteEvent);
        Log.d("hello", "post login event");
    }

    /**
     * Starts UploadDataService only when it is not already running and the device is online. The
     * sticky event is removed either way, so an offline request is not retried until the next file
     * rotation posts another one.
     */
    @Subscribe(sticky = true)
    public void dataNeedsToBeSynced(DBDataSync dbDataSync) {
        Log.e("hello", "data sync event triggered");
        logStringBuilder.append("Upload service active state ").append(UploadDataService.Companion.isAlive());
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);
        logStringBuilder.append("").append(NetworkReceiver.isConnected);
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);
        if (!UploadDataService.Companion.isAlive() && NetworkReceiver.isConnected) {
            Log.e("hello", "data sync event starting service");
            Intent uploadServiceIntent = new Intent(this, UploadDataService.class);
            startService(uploadServiceIntent);
        }
        EventBus.getDefault().removeStickyEvent(dbDataSync);
    }

    /**
     * The lock is acquired without a timeout, so it stays held until releaseWakeLock runs in
     * onDestroy; failure is logged and tracking continues without it.
     */
    private void acquireWakeLock() {
        try {
            PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            cpuWakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "gps_service");
            cpuWakeLock.acquire();
            Log.d("hello", "we got wake lock");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("hello", "we didn't get wake lock");
        }
    }

    public void releaseWakeLock() {
        try {
            if (cpuWakeLock != null && cpuWakeLock.isHeld()) {
                Log.d("hello", "releasing wake lock");
                cpuWakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only the GPS provider; any exception from the check returns false.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = false;


        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        return gps_enabled;
    }

    /**
     * Applies the same expiry rule as initLocationFromCache. An expired fix also clears the shared
     * static field, so sendVitalStats later sends no location until a new fix arrives.
     */
    public static CachedLocation getCurrentCachedLocation(Context context) {
        try {
            if (cachedLocation != null) {
                long storedTimestamp = cachedLocation.getTimestamp();
                long currentTimestamp = RiderUtils.getCurrentTimestampLong();
                long cachExpiryTime = RiderUtils.getSharedPrefs(context).getLong("gps_cache_expiry_time", 0l);
                if (cachExpiryTime != 0) {
                    if ((currentTimestamp - storedTimestamp) > cachExpiryTime) {
                        cachedLocation = null;
                    }
                } else {
                    Log.e("hello", "Never expire");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            cachedLocation = null;
        }
        return cachedLocation;
    }

}
