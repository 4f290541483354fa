/*
 * Passes a Retrofit trip status response body to the view model's trip data handler; a null body
 * makes the cast throw.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.TripStatusResponse
import retrofit2.Response

class TripStatusResponseHandler(private val model: MainLandingViewModel) {
    suspend operator fun invoke(response: Response<TripStatusResponse>) {
        model.handleOnTripDataResponse(response.body() as TripStatusResponse)
    }
}
