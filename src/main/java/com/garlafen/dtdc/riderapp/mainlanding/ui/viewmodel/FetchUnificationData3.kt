/*
 * Suspending callable that runs the view model's drsInvoke each time it is invoked.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

internal class FetchUnificationData3(private val model: MainLandingViewModel) {
    suspend operator fun invoke() {
        model.drsInvoke()
    }
}
