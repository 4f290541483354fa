/*
 * Returns the owner's existing instance of this ViewModel class, or has ViewModelProvider create
 * and store one, keyed by the class.
 */
package com.garlafen.dtdc.riderapp.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

fun Class<out ViewModel>.createViewModel(lifecycleOwner: ViewModelStoreOwner): ViewModel {
    return ViewModelProvider(lifecycleOwner).get(this)
}
