/*
 * The contract the trip use cases call to start or end a trip; both actions suspend and return a
 * Retrofit response.
 */
package com.garlafen.dtdc.riderapp.readingdialog

import com.garlafen.dtdc.riderapp.models.TripStartRequestModel
import com.garlafen.dtdc.riderapp.models.TripStartResponseModel
import retrofit2.Response

interface TripActionRepository {

    suspend fun invokeStartTrip(tripStartRequestModel: TripStartRequestModel): Response<TripStartResponseModel>
    /**
     * Ending a trip takes the same request model and returns the same response model as starting
     * one.
     */
    suspend fun invokeEndTrip(tripStartRequestModel: TripStartRequestModel): Response<TripStartResponseModel>
}
