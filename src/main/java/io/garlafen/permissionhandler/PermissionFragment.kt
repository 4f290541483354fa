/*
 * A fragment that requests runtime permissions and passes the results to PermissionHandler. A
 * direct request goes through requestPermissions and returns in onRequestPermissionsResult, where
 * only REQUEST_CODE is handled. The settings path works differently: requestPermissionFromSettings
 * stores the array and shows a dialog. Open Settings saves a preferences flag and opens the app
 * details screen. On return, onResume sees the flag, re-checks the permissions, reports the result
 * and clears the flag, while Cancel reports all denied.
 */
package io.garlafen.permissionhandler

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {

    /**
     * The preferences file and key hold the flag while the user is away in Settings.
     */
    private val SHARED_PREF = "permissions"
    private val isPermissionRequested = "isPermissionRequested"

    private fun getSharedPerf(): SharedPreferences {
        return requireContext().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)
    }

    /**
     * Set only by requestPermissionFromSettings. Reading it earlier throws, which the catch in
     * onResume handles by clearing the flag.
     */
    private lateinit var requestPermission: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps requestPermission across activity recreation.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        try {
            if (getSharedPerf().getBoolean(isPermissionRequested,false)) {
                handlePermissionResultAfterSettings()
                getSharedPerf().edit().putBoolean(isPermissionRequested, false).apply()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            getSharedPerf().edit().putBoolean(isPermissionRequested, false).apply()
        }
    }

    /**
     * All or nothing: if any permission is still missing, every entry is reported denied. For
     * example, [CAMERA, LOCATION] with only CAMERA granted gives [DENIED, DENIED].
     */
    private fun handlePermissionResultAfterSettings() {
        if (isAllPermissionAvailable(requestPermission)) {
            PermissionHandler.handlePermissionResult(
                requestPermission, IntArray(requestPermission.size) {
                    PackageManager.PERMISSION_GRANTED
                }
            )
        } else {
            PermissionHandler.handlePermissionResult(requestPermission, IntArray(requestPermission.size) { PackageManager.PERMISSION_DENIED })
        }
    }

    private fun showSettingsPopUpWithText(tittle: String, message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(tittle)
            .setMessage(message)
            .setPositiveButton(
                "Open Settings"
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The flag must be saved before leaving so that onResume handles the return.
                setPermissionRequested()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            .setNegativeButton(
                "Cancel"
            ) { dialogInterface: DialogInterface, _ ->
                dialogInterface.dismiss()
                // Cancel reports every requested permission as denied without checking them.
                PermissionHandler.handlePermissionResult(requestPermission, IntArray(requestPermission.size) { PackageManager.PERMISSION_DENIED })
            }
            .show()
    }

    private fun setPermissionRequested() {
        val editor = getSharedPerf().edit()
        editor.putBoolean(isPermissionRequested, true)
        editor.apply()
    }

    fun requestForPermission(permissions: Array<String>) {
        // REQUEST_CODE is the request code checked in onRequestPermissionsResult
        requestPermissions(permissions, PermissionHandler.REQUEST_CODE)
    }

    fun requestPermissionFromSettings(permission: Array<String>, tittle: String, message: String) {
        requestPermission = permission
        showSettingsPopUpWithText(tittle, message)
    }

    /**
     * Stops at the first permission not granted. An empty array gives true.
     */
    fun isAllPermissionAvailable(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with other request codes are not forwarded.
        if (requestCode == PermissionHandler.REQUEST_CODE) {
            PermissionHandler.handlePermissionResult(permissions, grantResults)
        }
    }

}
