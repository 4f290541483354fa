package com.garlafen.dtdc.riderapp.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks shared by the screens that take photos, call customers and track
 * location.
 */
object PermissionUtil {

    /**
     * What the app needs before its first screen: the camera for proofs and phone calls to
     * customers; below Android 10 also writing to storage, where the photos are kept.
     */
    val allPermission: Array<String>
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE)
        }

    val permissionOnlyForCamera: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * True when at least one of the permissions is not granted.
     */
    @JvmStatic
    fun allPermissionNotGiven(context: Context, permissions: Array<String>): Boolean {
        return permissions.any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * True when the user has already refused one of the permissions, so the system would show the
     * rationale rather than ask afresh.
     */
    @JvmStatic
    fun isPermissionDeniedOnce(activity: Activity, permissions: Array<String>): Boolean {
        return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    fun isAllPermissionGiven(permissions: Array<String>, grantResults: IntArray): Boolean {
        return permissions.isNotEmpty() && grantResults.size == permissions.size &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }

    fun isLocationPermissionDenied(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
    }

    fun isBackGroundPermissionDenied(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
    }
}
