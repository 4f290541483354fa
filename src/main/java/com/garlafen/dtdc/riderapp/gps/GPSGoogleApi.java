/*
 * Wraps the fused location client in three steps. init checks permissions, starts a settings
 * check, asks for the last fix and subscribes fusedCallback on the main looper. close
 * unsubscribes. The fusedLocationClient field is set only in init and cleared in close, so calling
 * close before init, or twice, does nothing. Failures never throw to the caller; each one is
 * turned into a call on the LocationCallback.
 */
package com.garlafen.dtdc.riderapp.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

/**
 * Location fixes from Play services' fused provider at a fixed interval, handed to a
 * {@link LocationCallback}.
 */
public class GPSGoogleApi {

    /**
     * What the fused provider reports: the last known fix once, then a fix per interval, and the
     * reasons it can't run.
     */
    public interface LocationCallback {
        void onLastKnowLocationFetch(Location location);

        void onLocationUpdate(Location location);

        void onLocationPermissionDenied();

        void onLocationSettingsError();

        void onConnectionFailed();
    }

    private final Context context;
    private final LocationCallback callback;
    private final long interval;
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Kept as one final instance so that removeLocationUpdates in close gets the same object that
     * requestLocationUpdates registered. Passing a new instance there would leave the updates
     * running.
     */
    private final com.google.android.gms.location.LocationCallback fusedCallback =
            new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // One delivery can batch several fixes, so onLocationUpdate may be called
                    // several times in a row, oldest first, for a single result.
                    for (Location location : locationResult.getLocations()) {
                        callback.onLocationUpdate(location);
                    }
                }
            };

    /**
     * @param interval milliseconds between two fixes
     */
    public GPSGoogleApi(Context context, LocationCallback callback, long interval) {
        this.context = context;
        this.callback = callback;
        this.interval = interval;
    }

    /**
     * Starts the updates. Without a location permission only onLocationPermissionDenied is called;
     * when the device's location settings don't allow the request onLocationSettingsError is
     * called (updates still start and arrive once the settings allow them).
     */
    public void init() {
        // Either fine or coarse permission is enough to go on. Only when both are missing does
        // init stop here, before any client is created.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onLocationPermissionDenied();
            return;
        }
        try {
            // The same request, high accuracy every interval ms, is used both for the settings
            // check and for the updates. The check therefore tests exactly what is requested.
            LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval).build();
            // The settings check runs asynchronously and does not gate what follows. A failure
            // only triggers onLocationSettingsError, and the update request below is made
            // regardless.
            LocationServices.getSettingsClient(context)
                    .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
                    .addOnFailureListener(e -> callback.onLocationSettingsError());

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            // getLastLocation can yield null when no fix is cached. Nothing is reported then, and
            // the first fix comes from the update stream.
            fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    callback.onLastKnowLocationFetch(location);
                }
            });
            // A failed subscription is reported to Crashlytics and surfaces as onConnectionFailed,
            // not as a permission error.
            fusedLocationClient.requestLocationUpdates(locationRequest, fusedCallback, Looper.getMainLooper())
                    .addOnFailureListener(e -> {
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        callback.onConnectionFailed();
                    });
        } catch (SecurityException e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            callback.onLocationPermissionDenied();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            callback.onConnectionFailed();
        }
    }

    public void close() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(fusedCallback);
            // Clearing the field makes a second close a no-op and lets a later init obtain a fresh
            // client.
            fusedLocationClient = null;
        }
    }
}
