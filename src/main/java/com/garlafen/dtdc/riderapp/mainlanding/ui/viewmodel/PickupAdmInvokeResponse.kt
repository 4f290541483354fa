/*
 * Suspending callback that takes the Retrofit response body and hands it to
 * handlePickupTaskListResponse.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse
import retrofit2.Response

internal class PickupAdmInvokeResponse(private val model: MainLandingViewModel) {
    suspend operator fun invoke(response: Response<PickupTaskListResponse>) {
        // For a response without a body, body() returns null, so the assertion throws before the
        // handler runs.
        model.handlePickupTaskListResponse(response.body()!!)
    }
}
