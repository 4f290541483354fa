/*
 * Records an error as the view model's apiError, which fetchData's completion hook reports.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.Error

class PrsErrorHandler(private val model: MainLandingViewModel) {
    suspend operator fun invoke(error: Error) {
        model.apiError = error
    }
}
