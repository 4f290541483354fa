/*
 * Suspending callable that, when invoked, forwards to the view model's pickupTaskInvoke.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

internal class FetchDeliveryAndPickupTaskList5(private val model: MainLandingViewModel) {
    suspend operator fun invoke() {
        model.pickupTaskInvoke()
    }
}
