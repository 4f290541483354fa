/*
 * Stores a trip data error as the view model's apiError for fetchData's completion hook.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.Error

class TripDataErrorHandler(private val model: MainLandingViewModel) {
    suspend operator fun invoke(error: Error) {
        model.apiError = error
    }
}
