/*
 * Suspending callback that takes an Error and triggers the view model's onLogoutFailure handling.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.Error

internal class Logout1(private val model: MainLandingViewModel) {
    suspend operator fun invoke(error: Error) {
        model.onLogoutFailure()
    }
}
