/*
 * Starts a location-tracking service once location permissions are in place, asking for background
 * location as a second step where the OS needs it. startLocationTrackingService hands off to
 * checkLocationPermissions, which requests fine and coarse location. When both are granted, it
 * either asks for background location through a settings-screen flow or starts the service
 * directly. One flag, shared by both request steps, stops new requests while the background
 * request is pending.
 */
package com.garlafen.dtdc.riderapp.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import io.garlafen.permissionhandler.PermissionHandler

object BackgroundPermissionCheck {
    internal val TAG = this::class.java.simpleName

    private var isSettingPopUpActive = false
    private val locationPermission = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * backgroundLocationPermission
     *
     * For Version < 29, it only checks for ACCESS_LOCATION permission
     * For Version >= 29, it only checks for [ACCESS_BACKGROUND_LOCATION] permission
     *
     */

    private val backgroundLocationPermission = arrayOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )

    /**
     * startLocationTrackingService
     *
     * @param activity only AppCompat
     * @param service - Service Class
     *
     */

    fun startLocationTrackingService(activity: AppCompatActivity, service: Class<*>) {
        checkLocationPermissions(activity, service)

    }

    private fun checkLocationPermissions(activity: AppCompatActivity, service: Class<*>) {
        if (isSettingPopUpActive) return

        PermissionHandler
            .Permissions()
            .register(activity)
            .allPermissionRequired(*locationPermission)
            .subscribe {
                if (it.isAllRequiredPermissionGranted) {
                    // isBackgroundPermissionRequired returns true only on API 29 and above, which
                    // keeps the @RequiresApi(Q) call below within its range.
                    if (isBackgroundPermissionRequired(activity)) {
                        checkBackGroundLocationPermission(activity, service)
                    } else {
                        startForegroundService(activity, service)
                    }
                } else {
                    Log.d(TAG, "checkLocationPermission: not location permission granted");
                }
            }
    }

    /*  Background location is requested only after location permission is granted.
    */

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun checkBackGroundLocationPermission(
        activity: AppCompatActivity, service: Class<*>
    ) {
        if (isSettingPopUpActive) return
        // The flag is set before requesting, so repeated calls return early at the checks above
        // until the callback clears it.
        isSettingPopUpActive = true

        PermissionHandler
            .Permissions()
            .register(activity)
            .allPermissionRequired(*backgroundLocationPermission)
            .subscribeWithSettingsScreen("Location Setting", "Background location required") {
                // Whenever this callback runs, it clears the flag, which lets later calls request
                // again, and it starts the service.
                isSettingPopUpActive = false
                startForegroundService(activity, service)
                Log.d(TAG, "checkLocationPermission: in permission response")
            }
    }

    fun isBackgroundPermissionRequired(activity: AppCompatActivity): Boolean {
        val permissionStatus = ActivityCompat.checkSelfPermission(
            activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        // Below API 29 there is no separate background-location permission, so it is reported as
        // not required whatever permissionStatus holds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false
        } else if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            return true
        }

        return false
    }

    private fun startForegroundService(activity: AppCompatActivity, service: Class<*>) {
        try {
            // Builds an explicit Intent for the given class. Any exception from startService is
            // caught and printed, so a failure to start never reaches the caller.
            Intent(activity, service).also { serviceIntent ->
                Log.d(TAG, "startForegroundService: service started")
                activity.startService(serviceIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
