/*
 * A base for activities that react to a shared view model. Subclasses call registerBaseListeners,
 * which runs their registerUiListener hook and then observes the view model's LiveData for wrong
 * time, logout, errors, loading, app settings and duty state. If getBaseViewModel returns null,
 * none of these is observed. Both logout paths end in closeApp, which wipes preferences and the
 * database except for a few kept values, then restarts at OrganisationActivity.
 */
package com.garlafen.dtdc.riderapp.base

import android.content.Intent
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent
import com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel.MainLandingViewModel
import com.garlafen.dtdc.riderapp.ui.activities.OrganisationActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils

abstract class BaseActivity : RiderActivity(){
  /**
   * Lazy, so the subclass override runs on first use in observeBaseListener rather than during
   * construction.
   */
  private var baseViewModel: Lazy<BaseVM?> = lazy {
    getBaseViewModel()
  }

  /**
   * Observers are tied to this activity's lifecycle, and each call adds another set, so call it
   * once per activity.
   */
  protected fun registerBaseListeners() {
    registerUiListener()
    observeBaseListener()
  }

  abstract fun registerUiListener()

  open fun getRootLayout(): View? {
    return null
  }

  open fun getBaseViewModel(): BaseVM? {
    return null
  }

  private fun observeBaseListener() {
    baseViewModel.value?.let { baseVM ->
      baseVM.appWrongTimeListener.observe(this) { error ->
        RiderUtils.handleWrongTime(error, this)
      }
      // A forced logout also clears the analytics user id and shows a snackbar, which a plain
      // logout does not.
      baseVM.forceLogoutListener.observe(this) {
        RiderUtils.showSnackbar(getRootLayout(), getString(R.string.forced_logout_session), 0)
        FirebaseCrashlyticsManager.setUser("")
        FirebaseAnalytics.getInstance(this).setUserId("")
        RiderUtils.stopBackgroundServices(this)
        closeApp()
      }
      baseVM.logoutListener.observe(this) {
        FirebaseCrashlyticsManager.setUser("")
        RiderUtils.stopBackgroundServices(this)
        closeApp()
      }
      baseVM.errorListener.observe(this) { errorMessage ->
        RiderUtils.showSnackbar(getRootLayout(), errorMessage, 0)
      }
      baseVM.isLoadingListener.observe(this) {
        if (it) RiderUtils.showSimpleProgressDialog(this)
        else RiderUtils.removeSimpleProgressDialog()
      }
      baseVM.appSettings.observe(this) {
        updateAppSetting(it)
      }
      baseVM.dutyOnOffListener.observe(this) {
        updateOnDutyChange(it)
      }

    }
  }

  open fun closeApp() {
    // These values are read before the clear so they can be written back: the org id is restored
    // under the _OLD key, and the intro screen flag is set to false.
    try {
      val orgName = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_PRETTY_NAME", "")
      val orgId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID", "")
      val lastGpsLocation = RiderUtils.getSharedPrefs(this).getString("gps_cached_location_key", "")
      RiderUtils.getSharedPrefEditor(this).clear().apply()
      RiderUtils.getSharedPrefEditor(this).putBoolean("show_intro_screen", false).apply()
      RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_PRETTY_NAME", orgName).apply()
      RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_ID_OLD", orgId).apply()
      RiderUtils.getSharedPrefEditor(this).putString("gps_cached_location_key", lastGpsLocation).apply()
      RiderApplication.getDbHelper().flushDB()
      val intent = Intent(this, OrganisationActivity::class.java)
      // Clearing the task leaves OrganisationActivity as the only activity in the back stack.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
          Intent.FLAG_ACTIVITY_NEW_TASK
      startActivity(intent)
      overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
      finish()
    } catch (e: Exception) {
      e.printStackTrace()
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
    }
  }

  abstract fun updateOnDutyChange(isEnable: Boolean)

  abstract fun updateAppSetting(appSettingsEvent: AppSettingsEvent)

  /**
   * The lazy is unsynchronised, so read it from the main thread only.
   */
  val mainLandingViewModel: MainLandingViewModel by lazy(LazyThreadSafetyMode.NONE) {
    MainLandingViewModelProvider(this, null).invoke() as MainLandingViewModel
  }


}
