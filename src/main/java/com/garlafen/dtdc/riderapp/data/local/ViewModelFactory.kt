/*
 * Hands out the view models that need the scanned-pickup database helper.
 */
package com.garlafen.dtdc.riderapp.data.local

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlafen.dtdc.riderapp.data.db.ScannedPickupDbHelper

/**
 * Builds the view models that work on the scanned-pickup table.
 */
class ViewModelFactory(private val scannedPickupDbHelper: ScannedPickupDbHelper) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches when the requested class is ScannedPickupDbViewModel or a supertype of it. For
        // example, asking for ViewModel itself also yields a ScannedPickupDbViewModel.
        if (modelClass.isAssignableFrom(ScannedPickupDbViewModel::class.java)) {
            return ScannedPickupDbViewModel(scannedPickupDbHelper) as T
        }
        // Any other class fails here instead of being constructed without its helper.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
