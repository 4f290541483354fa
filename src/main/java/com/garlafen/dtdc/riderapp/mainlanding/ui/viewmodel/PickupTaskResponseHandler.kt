/*
 * Forwards a Retrofit pickup task response to the view model's pickup list handler; a null body
 * makes the cast throw.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse
import retrofit2.Response

class PickupTaskResponseHandler(
    private val model: MainLandingViewModel
) {
    suspend operator fun invoke(response: Response<PickupTaskListResponse>) {
        model.handlePickupTaskListResponse(response.body() as PickupTaskListResponse)
    }
}
