/*
 * Base dialog fragment that logs a Firebase Analytics event on create, start, resume and stop
 * under the runtime subclass name. The bulk pickup and delivery arrays and the delivery process
 * values are read and written straight through to the activity-scoped MainLandingViewModel, so
 * other fragments that get it from the same activity see the same values. Navigation goes through
 * ScreenLoader with the host cast to RiderActivity. Fragment removal and back-stack pops catch any
 * exception, print it and report it to Crashlytics as non-fatal instead of crashing.
 */
package com.garlafen.dtdc.riderapp.base

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.garlafen.dtdc.riderapp.data_manager.FirebaseAnalyticsUtils
import com.garlafen.dtdc.riderapp.data_manager.logEvent
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.interfaces.RiderFragmentInterface
import com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel.MainLandingViewModel
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.ScreenLoader

import org.koin.androidx.viewmodel.ext.android.activityViewModel

open class RiderDialogFragment : DialogFragment(), RiderFragmentInterface {
    /**
     * Koin resolves this from the host activity's ViewModelStore on first use, so it outlives this
     * dialog, and using it needs the fragment attached to an activity.
     */
    private val mainLandingViewModel: MainLandingViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // this::class gives the runtime subclass, so each concrete dialog logs under its own
        // simple name, and the same holds for the other three lifecycle events.
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.SCREEN_CREATE, this::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.SCREEN_RESUME, this::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.SCREEN_START, this::class.java.simpleName)
    }

    override fun onStop() {
        super.onStop()
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.SCREEN_STOP, this::class.java.simpleName)
    }

    /**
     * Unlike the setter below, this getter does not override an interface member.
     */
    fun getBulkPickupArray(): BulkPickupArray? {
        return mainLandingViewModel.bulkPickupArray
    }

    override fun setBulkPickupArray(bulkPickupArray: BulkPickupArray) {
        mainLandingViewModel.bulkPickupArray = bulkPickupArray
    }

    // Kotlin callers use the get/set functions; they carry other JVM names and Java reaches the
    // same values through the properties.
    override var bulkDeliveryArray: BulkArray?
        get() = getBulkDeliveryArray()
        set(value) = setBulkDeliveryArray(value)

    override var bulkArrivedPickupArray: BulkPickupArray?
        get() = getBulkArrivedPickupArray()
        set(value) = setBulkArrivedPickupArray(value)

    override var bulkResetPickupArray: BulkPickupArray?
        get() = getBulkResetPickupArray()
        set(value) = setBulkResetPickupArray(value)

    /**
     * The property above already compiles to a JVM getter named getBulkDeliveryArray, so without
     * the renamed JVM name this function would clash with it, and the same holds for each renamed
     * accessor below.
     */
    @JvmName("bulkDeliveryArrayOfViewModel")
    fun getBulkDeliveryArray(): BulkArray? {
        return mainLandingViewModel.bulkDeliveryArray
    }

    @JvmName("bulkDeliveryArrayToViewModel")
    fun setBulkDeliveryArray(bulkArray: BulkArray?) {
        mainLandingViewModel.bulkDeliveryArray = bulkArray
    }

    @JvmName("bulkArrivedPickupArrayOfViewModel")
    fun getBulkArrivedPickupArray(): BulkPickupArray? {
        return mainLandingViewModel.bulkArrivedPickupArray
    }

    @JvmName("bulkArrivedPickupArrayToViewModel")
    fun setBulkArrivedPickupArray(bulkArrivedPickupArray: BulkPickupArray?) {
        mainLandingViewModel.bulkArrivedPickupArray = bulkArrivedPickupArray
    }

    @JvmName("bulkResetPickupArrayOfViewModel")
    fun getBulkResetPickupArray(): BulkPickupArray? {
        return mainLandingViewModel.bulkResetPickupArray
    }

    @JvmName("bulkResetPickupArrayToViewModel")
    fun setBulkResetPickupArray(bulkResetPickupArray: BulkPickupArray?) {
        mainLandingViewModel.bulkResetPickupArray = bulkResetPickupArray
    }

    /**
     * Throws IllegalStateException when the fragment is detached and ClassCastException when the
     * host is any other activity type.
     */
    val riderActivity: RiderActivity
        get() = requireActivity() as RiderActivity

    override fun loadNextScreen(nextScreenToLoad: Screens) {
        // Same as the two-argument overload, with a null bundle.
        ScreenLoader.loadNextScreen(riderActivity, this, nextScreenToLoad, null)
    }

    override fun loadNextScreen(nextScreenToLoad: Screens, bundle: Bundle?) {
        ScreenLoader.loadNextScreen(riderActivity, this, nextScreenToLoad, bundle)
    }

    /**
     * The default answer is an empty string, and subclasses override it to return their own value.
     */
    override fun onBackPressed(): String {
        return ""
    }

    override fun getDeliveryProcessValues(): List<DeliveryProcessValue> {
        return mainLandingViewModel.mDeliveryProcessValues
    }

    override fun createDeliveryProcessValues(deliveryProcessValues: List<DeliveryProcessValue>) {
        mainLandingViewModel.createDeliveryProcessValues(deliveryProcessValues)
    }

    override fun removeSelf(activity: RiderActivity?, fragment: RiderFragment?) {
        try {
            // Removes the fragment that is passed in, which need not be this dialog, and a null
            // activity makes this a no-op.
            activity?.removeFragment(activity.supportFragmentManager, fragment)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun popFragmentBackStackImmediate(activity: RiderActivity?) {
        try {
            // popBackStackImmediate throws IllegalStateException once the activity has saved its
            // state, and that or any other exception is reported as non-fatal rather than
            // rethrown.
            activity?.supportFragmentManager?.popBackStackImmediate()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun switchToPortrait(activity: RiderActivity?) {
        // A null activity leaves the orientation unchanged.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun switchToLandscape(activity: RiderActivity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

}
