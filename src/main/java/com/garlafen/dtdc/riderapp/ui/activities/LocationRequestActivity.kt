/*
 * Guides the user to grant location access and finishes with RESULT_OK once it is in place. A
 * button starts checkLocationPermission. If PermissionUtil reports foreground location denied, it
 * asks for fine and coarse location through requestPermissionLauncher. On Android Q and later it
 * then moves to askForBackgroundPermission, which finishes at once if background location is
 * granted, or else shows a dialog that opens the app's settings page. isSettingsScreenRedirected
 * carries that settings visit over to onResume, which reruns the whole check on return.
 */
package com.garlafen.dtdc.riderapp.ui.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.ActivityLocationRequestBinding
import com.garlafen.dtdc.riderapp.utils.PermissionUtil

class LocationRequestActivity : AppCompatActivity() {

    val binding: ActivityLocationRequestBinding by lazy {
        ActivityLocationRequestBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * On Q and later this returns true only when PermissionUtil reports both foreground and
         * background location denied, so foreground granted with background denied gives false;
         * below Q only the foreground check counts.
         */
        fun isLocationPermissionNotGiven(context: Context): Boolean {

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionUtil.isLocationPermissionDenied(context) && PermissionUtil.isBackGroundPermissionDenied(context)
            } else
                PermissionUtil.isLocationPermissionDenied(context)
        }

        private fun getPermissionList(): Array<String> {
            return arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }

    /**
     * Set just before the settings screen is launched and cleared in onResume, so the recheck runs
     * once per settings visit and not on every resume.
     */
    private var isSettingsScreenRedirected: Boolean = false


    /**
     * Registered as a property initialiser, so it exists from construction, before the activity is
     * started, as the Activity Result API requires.
     */
    val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            var allPermissionGranted = permissions.isNotEmpty()
            // A single denied entry marks the whole request as denied. An empty result map counts
            // as denied.
            for (permission in permissions.entries) {
                if (!permission.value) {
                    allPermissionGranted = false
                }
            }
            // On success below Q the activity finishes with RESULT_OK; on denial it only shows a
            // toast and stays open so the user can retry or cancel.
            if (allPermissionGranted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    askForBackgroundPermission()
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                Toast.makeText(this, "Location Permission is Required. Turn it On From Settings.", Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Cancel finishes without calling setResult, so the caller receives the default cancelled
        // result.
        binding.btCheckPermission.setOnClickListener { checkLocationPermission() }
        binding.btCancel.setOnClickListener { finish() }
        // Swaps the {{app_name}} token in the string resource for the app name before showing it.
        val permissionText =
            getString(R.string.location_permission_text).replace(
                "{{app_name}}",
                getString(R.string.app_name)
            )
        binding.tvPermissionText.text = permissionText
    }

    /**
     * Foreground access is settled first; background access is checked only after that, and only
     * on Q and later, where it is a separate permission.
     */
    fun checkLocationPermission() {
        if (PermissionUtil.isLocationPermissionDenied(this)) {
            askForLocationPermission()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                askForBackgroundPermission()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isSettingsScreenRedirected) {
            isSettingsScreenRedirected = false
            checkLocationPermission()
        }
    }

    fun askForLocationPermission() {
        requestPermissionLauncher.launch(
            getPermissionList()
        )
    }

    /**
     * Background location is not requested through the launcher; when it is missing, the user is
     * sent to the app settings through a dialog instead.
     */
    fun askForBackgroundPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showBackgroundLocationTurningOnDialog()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showBackgroundLocationTurningOnDialog() {
        val builder = AlertDialog.Builder(this)
        val message = getString(R.string.allow_background_permission)
        builder.setTitle(R.string.background_location_not_available)
            .setMessage(message)
            .setPositiveButton(R.string.open_settings) { _, _ ->
                isSettingsScreenRedirected = true
                // Opens this app's own details page in system settings, addressed by a package URI
                // built from packageName.
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }.show()
    }
}
