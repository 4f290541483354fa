/*
 * Runs Android runtime permission requests through a headless PermissionFragment attached to the
 * caller's activity, driven by the fluent Permissions builder. register finds or adds that
 * fragment by tag. A setter then picks the request type, and subscribe stores the builder in
 * permissionsObj. It then either reports at once, when everything is already granted, or asks the
 * fragment to request. handlePermissionResult splits raw results into granted and denied and
 * reports them through the stored listener. Both permissionsObj and permissionFragment are single
 * object-wide slots, so register must run before subscribe and a newer request replaces the older
 * one.
 */
package io.garlafen.permissionhandler

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object PermissionHandler {

    /**
     * Holds the builder from the latest subscribe call. A later subscribe overwrites it, so only
     * the newest listener receives results.
     */
    private var permissionsObj: Permissions? = null

    const val REQUEST_CODE = 420

    /**
     * Serves as both the log tag and the fragment tag that findRxPermissionsFragment looks up, so
     * the fragment is found again only while these stay equal.
     */
    val TAG = "PERMISSION_FRAGMENT"

    private fun registerActivity(activity: AppCompatActivity) {
        registerFragment(activity.supportFragmentManager)
    }

    private fun registerActivity(activity: FragmentActivity) {
        registerFragment(activity.supportFragmentManager)
    }

    /**
     * Reading this before any register call throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionFragment: Lazy<PermissionFragment?>

    private fun registerFragment(fragmentManager: FragmentManager) {
        permissionFragment = lazy {
            getLazySingleton(fragmentManager)
        }
        // Reading value here forces the lazy block at once, so the fragment is found or added
        // during register rather than on first use. A null result is cached as well, and it stays
        // null until register runs again.
        Log.d(TAG, "registerFragment: ${permissionFragment.value}")
    }

    /**
     * Returns true for an empty array, since all on no elements is true.
     */
    @JvmStatic
    fun isAllPermissionAvailable(context: Context, permissions: Array<out String>) =
        permissions.all { permission ->
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

    private fun isAllPermissionAvailable(permissions: Array<String>): Boolean =
        permissionFragment.value?.isAllPermissionAvailable(permissions) ?: false

    private fun requestPermission(permission: Array<String>) {
        permissionFragment.value?.requestForPermission(permission)
    }

    private fun requestPermissionFromSettings(
        permission: Array<String>,
        tittle: String,
        message: String
    ) {
        permissionFragment.value?.requestPermissionFromSettings(permission, tittle, message)
    }

    /**
     * Locks on the PermissionHandler object, so concurrent callers cannot both miss the tag and
     * add two fragments.
     */
    @Synchronized
    fun getLazySingleton(fragmentManager: FragmentManager): PermissionFragment? =
        getPermissionsFragment(fragmentManager)

    private fun getPermissionsFragment(fragmentManager: FragmentManager): PermissionFragment? {
        try {
            var rxPermissionsFragment = findRxPermissionsFragment(fragmentManager)
            // Reuses an existing tagged fragment, so registering again, for example after
            // recreation, adds no duplicate.
            if (rxPermissionsFragment == null) {
                rxPermissionsFragment = PermissionFragment()
                fragmentManager
                    .beginTransaction()
                    .add(rxPermissionsFragment, TAG)
                    .commitNow()
            }
            Log.d(TAG, "getPermissionsFragment: $rxPermissionsFragment")
            return rxPermissionsFragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun findRxPermissionsFragment(fragmentManager: FragmentManager): PermissionFragment? {
        // If a fragment of another type holds this tag, the cast throws and the caller's catch
        // returns null.
        val permissionsFragment =
            fragmentManager.findFragmentByTag(TAG) as PermissionFragment?
        Log.d(TAG, "findRxPermissionsFragment: $permissionsFragment")
        return permissionsFragment
    }

    fun handlePermissionResult(permissions: Array<String>, grantResults: IntArray) {
        val (granted, denied) = sortPermission(permissions, grantResults)

        // AllRequired with granted ["a"] and denied [] gives true. NormalRequired is true even if
        // everything was denied. OptionalRequired with required ["cam"] and denied ["loc"] gives
        // true, because only required entries count. A null permissionsObj falls to else and gives
        // false.
        val allRequiredPermissionAvailable: Boolean = when (val permissionRequest =
            permissionsObj?.permissionRequestType) {
            is PermissionRequestType.AllRequired -> denied.isEmpty() && granted.isNotEmpty()
            is PermissionRequestType.NormalRequired -> true
            is PermissionRequestType.OptionalRequired -> {
                val requiredPermission =
                    HashSet<String>().apply {
                        permissionRequest.requiredPermission.forEach { add(it) }
                    }

                !(denied.any {
                    requiredPermission.contains(it)
                })
            }
            else -> false
        }

        removeFragment()

        // When no listener was set, the result is dropped silently.
        if (permissionsObj?.permissionListener !=null) {
            permissionsObj?.permissionListener?.invoke(
                PermissionResult(
                    granted = granted,
                    denied = denied,
                    isAllRequiredPermissionGranted = allRequiredPermissionAvailable
                )
            )
        }
    }

    fun sortPermission(
        permissions: Array<String>,
        grantResults: IntArray
    ): Pair<Array<String>, Array<String>> {

        val grantedPermission = ArrayList<String>()
        val deniedPermission = ArrayList<String>()

        // grantResults must be at least as long as permissions. For example, ["a","b"] with [0,
        // -1] gives granted ["a"] and denied ["b"]. Empty input gives two empty arrays, so
        // AllRequired reports false.
        for (i in permissions.indices) {
            val permission = permissions[i]
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermission.add(permission)
            } else {
                deniedPermission.add(permission)
            }
        }
        return grantedPermission.toTypedArray() to deniedPermission.toTypedArray()
    }

    private fun removeFragment() {
        //TODO: Remove fragment on result)
    }

    class Permissions {
        /**
         * Set by whichever setter ran last. Calling subscribe before any setter throws
         * UninitializedPropertyAccessException.
         */
        lateinit var permissionRequestType: PermissionRequestType

        var permissionListener: ((PermissionResult) -> Unit)? = null

        fun register(activity: FragmentActivity): Permissions {
            registerActivity(activity)
            return this
        }

        fun register(activity: AppCompatActivity): Permissions {
            registerActivity(activity)
            return this
        }

        fun permissions(vararg permissions: String): Permissions {
            permissionRequestType = PermissionRequestType.NormalRequired(permissions)
            return this
        }

        fun allPermissionRequired(vararg permissions: String): Permissions {
            permissionRequestType = PermissionRequestType.AllRequired(permissions)
            return this
        }

        /**
         * Because required is a vararg placed first, optional can only be passed by name.
         */
        fun optionalRequiredPermission(
            vararg required: String,
            optional: Array<String>
        ): Permissions {
            permissionRequestType =
                PermissionRequestType.OptionalRequired(required, optional)
            return this
        }

        fun subscribe(result: (PermissionResult) -> Unit) {
            updatePermissionListener(result)
            // Stored before the request starts so that handlePermissionResult can reach this
            // listener and request type.
            permissionsObj = this
            requestPermission()
        }

        private fun updatePermissionListener(result: ((PermissionResult) -> Unit)?) {
            permissionListener = result
            Log.d(TAG, "updatePermissionListener: $permissionListener")
        }

        fun subscribeWithSettingsScreen(
            tittle: String,
            message: String,
            result: (PermissionResult) -> Unit
        ) {
            updatePermissionListener(result)
            permissionsObj = this
            // Works only after allPermissionRequired. Any other request type makes this cast throw
            // ClassCastException.
            if (isAllPermissionAvailable((permissionRequestType as PermissionRequestType.AllRequired).requiredPermission)) {
                removeFragment()
                permissionListener?.invoke(
                    PermissionResult(
                        granted = (permissionRequestType as PermissionRequestType.AllRequired).requiredPermission,
                        denied = emptyArray(),
                        isAllRequiredPermissionGranted = true
                    )
                )
                return
            }
            requestPermissionFromSettings(
                (permissionRequestType as PermissionRequestType.AllRequired).requiredPermission,
                tittle,
                message
            )
        }

        private fun requestPermission() {
            // OptionalRequired asks for required plus optional together. For example, ["cam"] +
            // ["loc"] requests ["cam","loc"].
            val permissions = when (val lPermissionRequestType = permissionRequestType) {
                is PermissionRequestType.AllRequired -> lPermissionRequestType.requiredPermission
                is PermissionRequestType.NormalRequired -> lPermissionRequestType.permission
                is PermissionRequestType.OptionalRequired -> lPermissionRequestType.requiredPermission + lPermissionRequestType.optionalPermission
            }

            // Calls the private overload, which checks through the fragment. When every permission
            // is already held, the listener is called directly with all of them granted and no
            // request is made.
            if (isAllPermissionAvailable(permissions)) {
                removeFragment()
                permissionListener?.invoke(
                    PermissionResult(
                        granted = permissions,
                        denied = emptyArray(),
                        isAllRequiredPermissionGranted = true
                    )
                )
                return
            }
            requestPermission(permissions)
        }
    }
}
