/*
 * Serves as the base fragment for rider screens. It logs each lifecycle step to analytics, with
 * parameters built from the bulk arrays, and keeps those arrays in the activity-scoped
 * MainLandingViewModel, so every fragment in the same activity reads and writes one shared state.
 * It also moves between screens through ScreenLoader. A subclass can supply a BaseVM by overriding
 * getBaseViewModel and then calls registerBaseListeners once its view exists.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.data_manager.AppSharedPrefManager
import com.garlafen.dtdc.riderapp.data_manager.FirebaseAnalyticsUtils
import com.garlafen.dtdc.riderapp.data_manager.logEvent
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.interfaces.RiderFragmentInterface
import com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel.MainLandingViewModel
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.dialogs.AlertDialog
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.ScreenLoader
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import rx.Subscription

open class RiderFragment : Fragment(), RiderFragmentInterface {

    /**
     * Lazy, so the overridable getBaseViewModel runs on first use rather than during construction,
     * and its result is cached from then on.
     */
    private val baseViewModel = lazy {
        getBaseViewModel()
    }
    /**
     * Koin scopes this to the host activity, so all fragments there get the same instance, holding
     * the bulk arrays and delivery process values.
     */
    private val mainLandingViewModel: MainLandingViewModel by activityViewModel()
    /**
     * Subclasses assign this subscription; it is released in onDestroy.
     */
    var inputHHTListener: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this fragment instance across configuration changes instead of
        // recreating it.
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.SCREEN_CREATE, javaClass.simpleName, bulkArrayCustomParams)
        this.retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.SCREEN_RESUME, javaClass.simpleName, bulkArrayCustomParams)
    }

    override fun onStart() {
        super.onStart()
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.SCREEN_START, javaClass.simpleName, bulkArrayCustomParams)
    }

    override fun onStop() {
        super.onStop()
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.SCREEN_STOP, javaClass.simpleName, bulkArrayCustomParams)
    }

    /**
     * Rebuilt on every read, so each lifecycle event carries the arrays held in the view model at
     * that moment.
     */
    private val bulkArrayCustomParams: Bundle
        get() {
            return FirebaseAnalyticsUtils.getBulkArrayCustomParams(getBulkDeliveryArray(), mainLandingViewModel.bulkPickupArray)
        }

    override fun onPause() {
        super.onPause()
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.SCREEN_PAUSE, javaClass.simpleName, bulkArrayCustomParams)
    }

    override fun removeSelf(activity: RiderActivity?, fragment: RiderFragment?) {
        // The fragment manager comes from requireActivity, which throws when detached; that
        // exception and any error from the removal are caught, printed and reported as non-fatal.
        try {
            activity?.removeFragment(riderActivity.supportFragmentManager, fragment)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun popFragmentBackStackImmediate(activity: RiderActivity?) {
        // popBackStackImmediate throws once the activity state is saved; such failures are
        // reported as non-fatal instead of crashing.
        try {
            activity?.supportFragmentManager?.popBackStackImmediate()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun switchToPortrait(activity: RiderActivity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

       // Reapplies the language saved under "current_locale" (default "English"), then copies that
       // configuration into this fragment's resources so later string lookups use it.
       LocaleHelper.setLocale(
            activity,
            RiderUtils.getSharedPrefs(activity).getString("current_locale", "English")
        )
        resources.updateConfiguration(
            LocaleHelper.onAttach(activity).resources.configuration,
            resources.displayMetrics
        )

    }


    override fun switchToLandscape(activity: RiderActivity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun showToast(msg: String?) {
        // Posted to the UI thread so it may be called from background threads; nothing is shown if
        // the fragment is not attached.
        activity?.runOnUiThread {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
        }
    }

    fun showShortToast(msg: String?) {
        // Unlike showToast this does not switch threads, so it must be called on the main thread.
        riderActivity?.let {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        }

    }

    fun showToast(msgRes: Int) {
        activity?.runOnUiThread {
            Toast.makeText(requireActivity(), msgRes, Toast.LENGTH_LONG).show()
        }

    }

    fun toggleLoader(show: Boolean) {
        // Does nothing while the fragment is detached.
        activity?.let {
            if (show) {
                RiderUtils.showLoader(it)
            } else {
                RiderUtils.removeLoader(it)
            }
        }
    }

    fun showAlertDialog(alertDialog: AlertDialog) {
        alertDialog.show(riderActivity.supportFragmentManager)
    }

    /**
     * Returns null by default, which makes registerBaseListeners a no-op; subclasses override it
     * to wire their view model.
     */
    open fun getBaseViewModel(): BaseVM? {
        return null
    }

    /**
     * Uses viewLifecycleOwner, so it must run after the view is created; the observers stop when
     * the view is destroyed.
     */
    fun registerBaseListeners() {
        baseViewModel.value?.let {
            it.appWrongTimeListener.observe(viewLifecycleOwner) {}
            it.forceLogoutListener.observe(viewLifecycleOwner) {}
            // An error closes any progress dialog, shows the message in a snackbar and logs it.
            it.errorListener.observe(viewLifecycleOwner) {
                RiderUtils.removeSimpleProgressDialog()
                RiderUtils.showSnackbar(view, it, 0)
                Log.e("main_error", it)
            }
            it.isLoadingListener.observe(viewLifecycleOwner) {
                // true shows the shared progress dialog, false removes it.
                if (it) {
                    RiderUtils.showSimpleProgressDialog(requireContext())
                } else {
                    RiderUtils.removeSimpleProgressDialog()
                }
            }
        }
    }

    override fun onBackPressed(): String = ""

    fun getBulkPickupArray(): BulkPickupArray? {
        return mainLandingViewModel.bulkPickupArray
    }

    // Kotlin screens use the arrays both as properties and through the get/set functions; the
    // functions carry other JVM names, Java reaches the same values through the properties.
    var bulkPickupArray: BulkPickupArray?
        @JvmName("bulkPickupArrayProperty") get() = getBulkPickupArray()
        @JvmName("bulkPickupArrayProperty") set(value) { mainLandingViewModel.bulkPickupArray = value }

    /**
     * Interface properties forward to the get/set functions below, so reads and writes go to the
     * shared view model.
     */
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
     * Takes a non-null array, while the property setter also accepts null.
     */
    override fun setBulkPickupArray(bulkPickupArray: BulkPickupArray) {
        Log.d("RiderFragment", "setBulkPickupArray")
        mainLandingViewModel.bulkPickupArray = bulkPickupArray
    }

    @JvmName("bulkDeliveryArrayOfViewModel")
    fun getBulkDeliveryArray(): BulkArray? {
        // Logged on every read, including each analytics event, since bulkArrayCustomParams calls
        // this.
        Log.d("RiderFragment", "getBulkDeliveryArray")
        return mainLandingViewModel.bulkDeliveryArray
    }

    @JvmName("bulkDeliveryArrayToViewModel")
    fun setBulkDeliveryArray(bulkArray: BulkArray?) {
        Log.d("RiderFragment", "setBulkDeliveryArray")
        mainLandingViewModel.bulkDeliveryArray = bulkArray
    }

    @JvmName("bulkArrivedPickupArrayOfViewModel")
    fun getBulkArrivedPickupArray(): BulkPickupArray? {
        Log.d("RiderFragment", "getBulkArrivedPickupArray")
        return mainLandingViewModel.bulkArrivedPickupArray
    }

    @JvmName("bulkArrivedPickupArrayToViewModel")
    fun setBulkArrivedPickupArray(bulkArrivedPickupArray: BulkPickupArray?) {
        Log.d("RiderFragment", "setBulkArrivedPickupArray")
        mainLandingViewModel.bulkArrivedPickupArray = bulkArrivedPickupArray
    }

    @JvmName("bulkResetPickupArrayOfViewModel")
    fun getBulkResetPickupArray(): BulkPickupArray? {
        Log.d("RiderFragment", "getBulkResetPickupArray")
        return mainLandingViewModel.bulkResetPickupArray
    }

    @JvmName("bulkResetPickupArrayToViewModel")
    fun setBulkResetPickupArray(bulkResetPickupArray: BulkPickupArray?) {
        Log.d("RiderFragment", "setBulkResetPickupArray")
        mainLandingViewModel.bulkResetPickupArray = bulkResetPickupArray
    }

    val appSharedPrefManger: AppSharedPrefManager get() {
        // Resolved anew on each access from the current context, which is null once the fragment
        // is detached.
        return RiderUtils.getAppSharedPrefManger(context)
    }

    val riderApplication: RiderApplication get() {
        // Throws if detached or if the application is not a RiderApplication.
        return this.requireActivity().application as RiderApplication
    }

    val riderActivity: RiderActivity
        get() = requireActivity() as RiderActivity

    /** The same activity for Kotlin callers of the getter form; Java calls the property's getter. */
    @JvmName("riderActivityOf")
    fun getRiderActivity(): RiderActivity = riderActivity

    open fun logClickEvent(buttonText: String) {
        // Sends only the button text, without the bulk array parameters the lifecycle events
        // carry.
        requireContext().logEvent(FirebaseAnalyticsUtils.Event.CLICK, buttonText)
    }

    override fun loadNextScreen(nextScreenToLoad: Screens) {
        // Same as the two-argument form with no bundle.
        ScreenLoader.loadNextScreen(
            riderActivity,
            this,
            nextScreenToLoad,
            null
        )
    }

    override fun loadNextScreen(nextScreenToLoad: Screens, bundle: Bundle?) {
        ScreenLoader.loadNextScreen(
            riderActivity,
            this,
            nextScreenToLoad,
            bundle
        )
    }

    /**
     * Empty hook that subclasses override to receive a result.
     */
    open fun resultFound(result: String?) {}

    override fun getDeliveryProcessValues(): MutableList<DeliveryProcessValue> {
        // Hands back what the view model holds, so changes made through this list are seen by
        // other fragments in the activity.
        return mainLandingViewModel.mDeliveryProcessValues
    }

    /** The same list for Kotlin callers of the property form. */
    val deliveryProcessValues: MutableList<DeliveryProcessValue>
        @JvmName("deliveryProcessValuesProperty") get() = getDeliveryProcessValues()

    override fun createDeliveryProcessValues(deliveryProcessValues: List<DeliveryProcessValue>) {
        // Building the list is left to the shared view model.
        mainLandingViewModel.createDeliveryProcessValues(deliveryProcessValues)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null-safe, since a subclass may never have assigned a subscription.
        inputHHTListener?.unsubscribe()
    }
}
