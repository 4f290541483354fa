/*
 * Forwards a start-trip request to the injected TripActionRepository and hands back its Retrofit
 * response as is.
 */
package com.garlafen.dtdc.riderapp.readingdialog

import com.garlafen.dtdc.riderapp.models.TripStartRequestModel
import com.garlafen.dtdc.riderapp.models.TripStartResponseModel
import retrofit2.Response

class StartTripUseCase(private val tripActionRepository: TripActionRepository) {

    /**
     * Can only be called from a coroutine, because the repository call suspends.
     */
    suspend fun invokeStartTrip(tripStartRequestModel: TripStartRequestModel): Response<TripStartResponseModel> {
        return tripActionRepository.invokeStartTrip(tripStartRequestModel)
    }
}
