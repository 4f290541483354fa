/*
 * Stores the received Error in the view model's apiError field, overwriting any previous value.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.Error

internal class PickupAdmInvokeError(private val model: MainLandingViewModel) {
    suspend operator fun invoke(error: Error) {
        model.apiError = error
    }
}
