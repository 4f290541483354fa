/*
 * Reacts to connectivity broadcasts. When Android reports a CONNECTED active network, it starts a
 * background check through RiderUtils.isNetworkConnected; on the main thread it then starts or
 * stops UploadDataService and posts a NetworkChangeEvent and an internet on/off FileWriteEvent.
 * When there is no active network, it does the same directly with isConnected set to false. The
 * static isConnected and checkGeneration are shared by all receivers and tasks. The generation
 * counter lets only the newest check change state or act.
 */
package com.garlafen.dtdc.riderapp.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.NetworkChangeEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Public and static, so other code may read it; it is written on a loss broadcast and by a
     * check whose generation is still current.
     */
    public static boolean isConnected = false;

    /** Bumped on every broadcast that starts a check or reports a loss; guarded by the class lock. */
    private static int checkGeneration = 0;

    public NetworkReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A non-null network in a state other than CONNECTED, such as CONNECTING, triggers
            // neither a check nor a loss report.
            if (activeNetwork != null) { // connected to the internet
                if (activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        Log.d("hello", "Connected to wifi");
                    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.d("hello", "Connected to mobile data");
                    }
                    // The task constructor takes a new generation, so any check still pending
                    // becomes stale.
                    new testNetworkConnection(context).execute("");
                }

            } // not connected to the internet
            else if (activeNetwork == null) {
                // Bumping the generation under the lock makes any in-flight check stale. Example:
                // check 3 is running, the loss bumps the counter to 4, and the check finds
                // connected=true. Because 3 differs from 4, isConnected stays false and that check
                // posts nothing.
                synchronized (NetworkReceiver.class) {
                    checkGeneration++;
                    isConnected = false;
                }
                Log.d("hello", "No active internet connection");
                stopService(context);
                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                networkChangeEvent.setConnected(isConnected);
                EventBus.getDefault().post(networkChangeEvent);
                writeInternetStatusToEventFile(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The event name follows isConnected as it is when this runs. The location may be null if none
     * is cached.
     */
    private void writeInternetStatusToEventFile(Context context) {
        try {
            String lastInternetStatusTime = RiderUtils.getCurrentTimestamp();
            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(context);
            FileWriteEvent internetWriteEvent;
            if (isConnected) {
                internetWriteEvent = new FileWriteEvent("internet_state_on", (BulkArray) null, null, cachedLocation, lastInternetStatusTime, null);
            } else {
                internetWriteEvent = new FileWriteEvent("internet_state_off", (BulkArray) null, null, cachedLocation, lastInternetStatusTime, null);
            }

            EventBus.getDefault().post(internetWriteEvent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Inner class, so it can call the receiver's stopService and writeInternetStatusToEventFile.
     */
    class testNetworkConnection extends AsyncTask<String, String, String> {

        private Context context;
        private final int generation;

        testNetworkConnection(Context c) {
            Log.d("hello", "hello hello internet, i will test u");
            this.context = c;
            synchronized (NetworkReceiver.class) {
                // The generation is incremented and captured in one locked step, so each task gets
                // a distinct number.
                this.generation = ++checkGeneration;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {


                // Runs on the background thread, keeping the connectivity probe off the main
                // thread.
                boolean connected = RiderUtils.isNetworkConnected(context);
                synchronized (NetworkReceiver.class) {
                    // A check overtaken by a later broadcast leaves isConnected as that one set it.
                    if (generation == checkGeneration) isConnected = connected;
                }
                // Runs after every check, stale or not.
                RiderUtils.runDeviceSpecificCode();
                Log.d("hello", "Network receiver Is Connected: " + connected);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A stale task returns here without touching the service or posting events, so
                // only the newest broadcast's check acts.
                if (generation != checkGeneration) {
                    return;
                }
                boolean isLoggedIn = RiderUtils.getSharedPrefs(context).getBoolean("USER_LOGIN_STATUS", false);
                // Uploading needs both connectivity and a logged-in rider; a logged-out rider with
                // a working connection also has the service stopped.
                if (isConnected && isLoggedIn) {
                    // The alive check avoids issuing startService again for a running service.
                    if (!UploadDataService.Companion.isAlive()) {
                        context.startService(new Intent(context, UploadDataService.class));
                        Log.d("hello", "Starting service");
                    } else {
                        Log.d("hello", "Do nothing");
                    }

                } else {
                    stopService(context);

                }
                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                networkChangeEvent.setConnected(isConnected);
                EventBus.getDefault().post(networkChangeEvent);
                writeInternetStatusToEventFile(context);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Stops the service only if it is alive, and failures are reported rather than thrown, so
     * callers keep going.
     */
    private void stopService(Context context) {
        try {
            if (UploadDataService.Companion.isAlive()) {
                context.stopService(new Intent(context, UploadDataService.class));
                Log.d("hello", "stopping service");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

}
