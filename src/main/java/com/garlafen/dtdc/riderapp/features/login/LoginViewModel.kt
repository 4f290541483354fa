/*
 * Reads the device advertising ID in the background and saves it to shared preferences under
 * SHARED_PREF_ADS_ID.
 */
package com.garlafen.dtdc.riderapp.features.login

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(private val localStore: SharedPreferences) : BaseVM() {
    fun fetchAndUpdateAdId(context: Context) {
        // The advertising ID lookup blocks, so it runs on the IO dispatcher inside viewModelScope,
        // which cancels it when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
                val adId = adInfo.id

                // A null or empty ID is skipped, so any value stored earlier stays; apply writes
                // asynchronously.
                if (!adId.isNullOrEmpty()) {
                    localStore.edit().putString("SHARED_PREF_ADS_ID", adId).apply()
                }

            } catch (e : Exception){
                // Any failure is logged and reported as non-fatal instead of propagating.
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            }
        }
    }
}
