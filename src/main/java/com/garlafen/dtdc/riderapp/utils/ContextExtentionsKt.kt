/*
 * Adds helpers on Context for toasts, system settings screens, Google Maps, alert and image
 * dialogs, the phone dialer, the overlay permission, and access to the repository, database and
 * preferences. Most helpers take a nullable receiver and return without doing anything when it is
 * null, so callers can pass a context that may be gone. The map helper picks one address string
 * from an OCR location, coordinates or address lines, then opens it in the Maps app or shows a
 * toast if that app is missing.
 */
@file:JvmName("ContextExtentionsKt")

package com.garlafen.dtdc.riderapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.appConfiguration.data.AppConfigRepository
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.ui.dialogs.ImageDialog

fun Context?.showToast(msgRes: Int) {
    if (this == null) return
    Toast.makeText(this, msgRes, Toast.LENGTH_SHORT).show()
}

fun Context?.showToast(msg: String) {
    if (this == null) return
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context?.launchAppSettingScreen(){
    if (this == null) return
    this.showToast("Please provide required permission")

    // Build intent that displays the App settings screen.
    val intent = Intent()
    // The "package" URI built from this app's package name makes the settings page open on this
    // app's details.
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivity(intent)
}

fun Context?.launchTimeSettingScreen(){
    if (this == null) return
    showToast("Please enable \"set time automatically\" option")
    this.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
}

fun Context?.showLocationOnGoogleMaps(location: Location, ocrLocation: Location? = null) {
    if (this == null) {
        return
    }
    var locationToShow = ""
    if (ocrLocation != null && ocrLocation.address_line_1.isNullOrEmpty().not()
        && ocrLocation.city.isNullOrEmpty().not()
        && ocrLocation.state.isNullOrEmpty().not()
        && ocrLocation.pincode.isNullOrEmpty().not()
    ) {
        locationToShow += ocrLocation.address_line_1 + " "
        locationToShow += ocrLocation.city + " "
        locationToShow += ocrLocation.state + " "
        locationToShow += ocrLocation.pincode
    } else if (location.lat != null && location.lng != null) {
        // Coordinates are wrapped in quotes, e.g. lat 12.9 and lng 77.6 give "\"12.9,77.6\"",
        // which is then URI-encoded into the geo:0,0?q= query.
        locationToShow = "\"" + location.lat + "," + location.lng + "\""
    } else {
        if (location.address_line_1.isNullOrEmpty().not()) {
            locationToShow += location.address_line_1 + " "
        }
        if (location.address_line_2.isNullOrEmpty().not()) {
            locationToShow += location.address_line_2 + " "
        }
        if (location.pincode.isNullOrEmpty().not()) {
            locationToShow += location.pincode
        }
    }
    val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(locationToShow))
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    // The intent is limited to the Google Maps package, so when that app is not installed
    // resolveActivity returns null and a toast is shown.
    mapIntent.setPackage("com.google.android.apps.maps")
    if (mapIntent.resolveActivity(packageManager) != null) {
        startActivity(mapIntent)
    } else {
        showToast(R.string.maps_not_found_error)
    }
}

fun Context?.showSimpleAlertDialog(
    title: String = "Alert",
    descriptionMsg: String,
    positiveBtnText: String = "Okay",
    negativeBtnText: String = "",
    positiveButtonClickListener: () -> Unit,
    negativeButtonClickListener: () -> Unit = {}
) {
    this ?: return
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)

    builder.setMessage(descriptionMsg)
    builder.setIcon(android.R.drawable.ic_dialog_alert)

    // The dialog cannot be cancelled, so only its buttons close it.
    builder.setCancelable(false)
    builder.setPositiveButton(positiveBtnText) { dialog, _ ->
        positiveButtonClickListener()
        dialog.dismiss()
    }
    // The default empty negative text gives a dialog with a single button.
    if (negativeBtnText.isNotEmpty()) {
        builder.setNegativeButton(negativeBtnText) { dialog, _ ->
            negativeButtonClickListener()
            dialog.cancel()
        }
    }
    val alertDialog: AlertDialog = builder.create()
    alertDialog.show()
}

fun Context?.openImageDialog(
    imagePath: String,
    shouldShowRetakeOrDelete: Boolean = false,
    deleteListener: () -> Unit
) {
    this ?: return
    ImageDialog(this, imagePath, shouldShowRetakeOrDelete, deleteListener).show()
}

fun Context?.call(phoneNumber: String) {
    if (this == null) return
    // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
    // needed; any exception is reported to Crashlytics as non-fatal instead of crashing.
    try {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        this.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
    }
}

/**
 * Overlay permission is granted at runtime only from API 23 (M), so older versions always return
 * true.
 */
fun Context.canDrawOverlays() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    Settings.canDrawOverlays(this)
else true

fun Context.openOverlaySettings() {
    // Below API 23 nothing is launched, which matches canDrawOverlays returning true there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.startActivity(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                "package:$packageName".toUri()
            )
        )
    }
}

fun Context.getAppConfigRepository() = AppConfigRepository.getInstance(
    RiderUtils.getSharedPrefs(this), DBHelper(this)
)
/**
 * A new DBHelper is created on every call.
 */
fun Context.getDBHelper() = DBHelper(this)

/**
 * The preferences file is opened in MODE_PRIVATE, so only this app can read it.
 */
fun Context.getRiderAppSharedPref() = getSharedPreferences("garlafen_rider_app", Context.MODE_PRIVATE)

/**
 * The screen's size and density, e.g. to size a dialog to a share of the screen width.
 */
fun getDeviceMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
