/*
 * Carries out both trip actions by sending the request, along with a shared header map, to the
 * RiderService start or end endpoint. Each result is then turned into a Response by
 * executeAndGetApiResponse.
 */
package com.garlafen.dtdc.riderapp.readingdialog

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.TripStartRequestModel
import com.garlafen.dtdc.riderapp.models.TripStartResponseModel
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class TripActionRepositoryImpl(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) : TripActionRepository {

    override suspend fun invokeStartTrip(tripStartRequestModel: TripStartRequestModel): Response<TripStartResponseModel> {
        // The service result is kept here and only becomes a Response through
        // executeAndGetApiResponse below.
        val deferredResult = riderService
            .postTripStart(headers, tripStartRequestModel)

        return deferredResult.executeAndGetApiResponse()
    }

    override suspend fun invokeEndTrip(tripStartRequestModel: TripStartRequestModel): Response<TripStartResponseModel> {
        // Follows the same path as start but uses postTripEnd, and still sends a
        // TripStartRequestModel body.
        val deferredResult = riderService
            .postTripEnd(headers, tripStartRequestModel)

        return deferredResult.executeAndGetApiResponse()
    }
}
