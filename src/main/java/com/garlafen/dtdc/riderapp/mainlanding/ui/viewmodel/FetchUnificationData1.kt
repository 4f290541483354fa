/*
 * Suspending callable whose invocation delegates straight to the view model's tripDataInvokeV2.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

internal class FetchUnificationData1(private val model: MainLandingViewModel) {

    suspend operator fun invoke() {
        model.tripDataInvokeV2()
    }

}
