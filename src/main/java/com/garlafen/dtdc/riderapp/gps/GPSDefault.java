package com.garlafen.dtdc.riderapp.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

/**
 * Location fixes from the platform LocationManager (GPS and network providers), for devices
 * without Play services or when the fused provider can't connect.
 */
public class GPSDefault implements LocationListener {

    public interface LocationCallback {
        void onLastKnowLocationFetch(Location location);

        void onLocationUpdate(Location location);

        void onLocationPermissionDenied();
    }

    private final LocationManager locationManager;
    private final LocationCallback callback;

    public GPSDefault(Context context, LocationCallback callback) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callback = callback;
    }

    /**
     * Asks every enabled provider among GPS and network for updates no more often than minTime ms
     * and minDistance metres apart, and first hands on the newest last known fix.
     */
    public void start(long minTime, float minDistance) {
        try {
            Location lastKnown = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, minTime, minDistance, this, Looper.getMainLooper());
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                    lastKnown = location;
                }
            }
            if (lastKnown != null) {
                callback.onLastKnowLocationFetch(lastKnown);
            }
        } catch (SecurityException e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            callback.onLocationPermissionDenied();
        }
    }

    public void close() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onLocationUpdate(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
