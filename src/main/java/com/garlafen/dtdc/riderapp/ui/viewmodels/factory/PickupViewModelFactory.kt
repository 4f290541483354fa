/*
 * Creates a PickupScanViewModel from the application passed to the constructor whenever the
 * requested class accepts that type, and rejects any other class.
 */
package com.garlafen.dtdc.riderapp.ui.viewmodels.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlafen.dtdc.riderapp.ui.viewmodels.PickupScanViewModel

/**
 * Builds the pickup view models, which need the application.
 */
class PickupViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, and those requests
        // receive a PickupScanViewModel too.
        if (modelClass.isAssignableFrom(PickupScanViewModel::class.java)) {
            return PickupScanViewModel(application) as T
        }
        // Any other class fails, with its name in the message.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
