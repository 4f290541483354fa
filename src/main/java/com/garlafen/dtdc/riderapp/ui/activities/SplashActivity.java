/*
 * Routes the app at startup without waiting on a timer: it installs the AndroidX splash screen,
 * keeps it up, chooses the next activity from shared preferences, starts it and finishes itself
 * within onCreate. After a forced logout after an app error, it wipes preferences, the database
 * and re-attempt data but keeps the cached GPS location. It then sends the user to
 * OrganisationActivity with the flag as an extra. Users who are logged in go to
 * MainLandingActivity.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.splashscreen.SplashScreen;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.features.reattempt.ReAttemptManager;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

public class SplashActivity extends Activity {

    private final int SPLASH_TIME = 2000;
    private Handler handler = null;
    private Runnable runnable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, as the AndroidX splash API requires, so the splash theme
        // is applied before the window is created.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_splash_screen);
            // Always true, so the splash stays up until this activity finishes, which happens
            // right after launchActivity.
            splashScreen.setKeepOnScreenCondition(
                    ()-> true
            );
            launchActivity();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Finishing here too means a failed launch still removes this screen rather than
            // leaving it stuck on the splash.
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void launchActivity() {

        Intent activityIntent;

        boolean appErrorForcedLogout = RiderUtils.getSharedPrefs(SplashActivity.this).getBoolean("APP_ERROR_FORCED_LOGOUT", false);
        if (appErrorForcedLogout) {

            // Read before the clear below and written back afterwards, so the cached location
            // survives the wipe.
            String oldGPSLocation = RiderUtils.getSharedPrefs(this).getString("gps_cached_location_key", "");

            // Clear shared preferences
            RiderUtils.getSharedPrefEditor(SplashActivity.this).clear().apply();
            // Written explicitly after the clear so that the login check further down sends this
            // path to OrganisationActivity.
            RiderUtils.getSharedPrefEditor(SplashActivity.this).putBoolean("USER_LOGIN_STATUS", false).apply();

            RiderUtils.getSharedPrefEditor(this).putString("gps_cached_location_key", oldGPSLocation).apply();

            // Clear DB
            DBHelper dbHelper = RiderApplication.getDbHelper();
            dbHelper.flushDB();

            ReAttemptManager.INSTANCE.deleteReAttemptData();
        }

        // After a forced logout this is always false, so only a normal start with a stored login
        // reaches MainLandingActivity.
        if (RiderUtils.getSharedPrefs(SplashActivity.this).getBoolean("USER_LOGIN_STATUS", false)) {

            activityIntent = new Intent(SplashActivity.this, MainLandingActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {

            activityIntent = new Intent(SplashActivity.this, OrganisationActivity.class);
            // The next screen is told about the forced logout, and the preference is stored as
            // false so the next start takes the normal path.
            if (appErrorForcedLogout) {
                activityIntent.putExtra("APP_ERROR_FORCED_LOGOUT", true);
                RiderUtils.getSharedPrefEditor(this).putBoolean("APP_ERROR_FORCED_LOGOUT", false).apply();
            }
        }

        startActivity(activityIntent);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
