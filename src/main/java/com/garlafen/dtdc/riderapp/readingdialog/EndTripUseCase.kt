/*
 * Forwards an end-trip request to the injected TripActionRepository and hands back its Retrofit
 * response as is.
 */
package com.garlafen.dtdc.riderapp.readingdialog

import com.garlafen.dtdc.riderapp.models.TripStartRequestModel
import com.garlafen.dtdc.riderapp.models.TripStartResponseModel
import retrofit2.Response

class EndTripUseCase(private val tripActionRepository: TripActionRepository) {

    /**
     * Can only be called from a coroutine, because the repository call suspends.
     */
    suspend fun invokeEndTrip(tripStartRequestModel: TripStartRequestModel): Response<TripStartResponseModel> {
        return tripActionRepository.invokeEndTrip(tripStartRequestModel)
    }
}
