/*
 * Simulates the phone losing and regaining its network. A kilometer reading saved while offline
 * must stay in the local transaction table through an upload run, and after reconnection another
 * run must empty the table and leave the reading in the backend. The two public static helpers are
 * reused by other test classes. network blocks until NetworkReceiver.isConnected agrees with the
 * requested state, so later steps see what the receiver recorded.
 */
package com.garlafen.dtdc.riderapp.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    /** The phone loses or regains its network: the system's connectivity broadcast. */
    public static void network(AppDriver app, boolean up) {
        // Going up sets a connected Wi-Fi network as the active one, and going down sets none.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The connectivity broadcast is what makes NetworkReceiver re-read the shadowed state.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The wait ends only after the receiver has handled the broadcast and its static flag
        // matches.
        app.waitUntil(() -> NetworkReceiver.isConnected == up);
    }

    /** From the drawer's kilometer log: a start reading with its odometer photo, saved. */
    public static void saveStartReading(AppDriver app, String reading) {
        app.openDrawer();
        app.tapText("Kilometer reading");
        app.tap("tv_add_todays_km_static_text");
        app.tapText("Start reading");
        app.tapText("OK");
        app.type("ed_input_kilometers_box", reading);
        app.tap("placeholder_kilometers_photo");
        app.takePhoto();
        app.tap("btn_input_kilometers");
        // Waiting for exactly one km_reading row means the helper expects no such row to exist
        // beforehand.
        app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions("where transaction_type =  'km_reading'").size() == 1);
    }

    @Test
    public void aReadingSavedOfflineIsUploadedWhenTheNetworkReturns() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.trackLocation(12.9353, 77.6246);
            network(app, false);
            saveStartReading(app, "1500");
            // While offline the upload service runs, yet the single stored transaction must still
            // be there afterwards.
            app.runStartedServices(UploadDataService.class);
            app.waitFor(500);
            // getAllTransactions(null) counts every row, so the reading is the only queued
            // transaction.
            assertEquals(1, RiderApplication.getDbHelper().getAllTransactions(null).size());

            network(app, true);
            app.runStartedServices(UploadDataService.class);
            app.waitUntil(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
            JsonArray readings = BackendServer.state().getAsJsonArray("km_readings");
            // Only the last km_readings entry is checked, so readings already in the backend state
            // do not matter.
            assertEquals("1500", readings.get(readings.size() - 1).getAsJsonObject().get("reading").getAsString());
        }
    }
}
