/*
 * Fetches trip status data through getTripDataStub, sending only the stored headers and no rider
 * id, and returns the Response typed as TripStatusResponse.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.TripStatusResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class TripDataUseCaseV2(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) {

    suspend operator fun invoke(): Response<TripStatusResponse> =
        riderService.getTripDataStub(headers).executeAndGetApiResponse()
}
