/*
 * Process-wide setup that other classes reach through static fields. They use context, the
 * Retrofit instance, riderService (used by CallViaThirdParty) and the DB helper. attachBaseContext
 * runs first and wraps the base context in the saved locale. onCreate then stores the application
 * context, installs a default-font interceptor for view inflation, and builds the HTTP client and
 * Retrofit. It creates the service and database helper, and tags crash reports and analytics with
 * the stored rider id. The static fields stay null until onCreate has run.
 */
package com.garlafen.dtdc.riderapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.features.reattempt.ReAttemptManager;
import com.garlafen.dtdc.riderapp.network.RiderService;
import com.garlafen.dtdc.riderapp.utils.ApplicationExtensionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RiderApplication extends KoinAppDelegate {

    public static Context context;
    private static DBHelper dbHelper;
    public static Retrofit retrofit;
    public static RiderService riderService;
    public static OkHttpClient.Builder httpClient;
    /**
     * Held only in memory on this instance, so it is false again after a process restart.
     */
    private boolean isFromRto = false;


    /**
     * Lazily rebuilds the helper if it was cleared through setDbHelper(null). Before onCreate sets
     * context, it returns null.
     */
    public static DBHelper getDbHelper() {
        if (dbHelper == null && context != null)
            dbHelper = new DBHelper(context);
        return dbHelper;
    }

    public static void setDbHelper(DBHelper dbHelper) {
        RiderApplication.dbHelper = dbHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        enableAppMonitoringTool();
        context = getApplicationContext();
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/HelveticaNeue/HelveticaNeue-Medium.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        OkHttpClient okHttpClient = getOkHttpClient();
        IdlingResources.INSTANCE.registerOkHttp(okHttpClient);
        // The base URL is read once here. A "DEV_BASE_URL" preference overrides
        // BuildConfig.API_BASE_URL, so a change to it only takes effect on the next process start.
        // Retrofit rejects a base URL that does not end in "/".
        retrofit = new Retrofit
                .Builder()
                .baseUrl(RiderUtils.getSharedPrefs(this).getString("DEV_BASE_URL", BuildConfig.API_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        // riderService is null until this line, so callers running before onCreate completes would
        // see null.
        riderService = retrofit.create(RiderService.class);
        dbHelper = new DBHelper(context);
        // An empty string when no rider id is stored; it is passed unchanged to both crash
        // reporting and analytics.
        String riderId = RiderUtils.getSharedPrefs(this)
                .getString("USER_LOGIN_RIDER_ID", "");

        FirebaseCrashlyticsManager.setUser(riderId);
        FirebaseAnalytics.getInstance(this).setUserId(riderId);
        ApplicationExtensionsKt.initPluto(this);
        ReAttemptManager.init(this);
    }

    private OkHttpClient getOkHttpClient() {
        // The builder is also kept in the static httpClient field. Read, write and connect
        // timeouts are each 60 seconds.
        httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(60L, TimeUnit.SECONDS);
        httpClient.writeTimeout(60L, TimeUnit.SECONDS);
        httpClient.connectTimeout(60L, TimeUnit.SECONDS);
        return httpClient.build();
    }

    private static void logNetworkMessage(String message) {
        Log.w("NetworkLog", message);
    }

    @Override
    protected void attachBaseContext(Context base) {
        SharedPreferences prefs = RiderUtils.getSharedPrefs(base);
        // Falls back to "en" when no locale is saved. The wrapped context must go to super so
        // resources load in that language.
        String languagePref = prefs.getString("current_locale", "en");
        super.attachBaseContext(LocaleHelper.onAttach(base, languagePref));
        // MultiDex.install needs the base context, so it runs only after super.attachBaseContext.
        MultiDex.install(this);
    }

    private void enableAppMonitoringTool() {
        RiderUtils
                .getSharedPrefs(this)
                .getBoolean("IS_TAPLYTICS_ENABLED", false);
    }

    public boolean isFromRto() {
        return isFromRto;
    }

    public void setFromRto(boolean fromRto) {
        isFromRto = fromRto;
    }
}
