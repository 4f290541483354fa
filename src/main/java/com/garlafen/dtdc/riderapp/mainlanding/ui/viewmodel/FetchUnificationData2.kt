/*
 * Suspending callable whose invocation delegates to the view model's consolidateTaskInvoke, adding
 * no logic.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

internal class FetchUnificationData2(private val model: MainLandingViewModel) {
    suspend operator fun invoke() {
        model.consolidateTaskInvoke()
    }
}
