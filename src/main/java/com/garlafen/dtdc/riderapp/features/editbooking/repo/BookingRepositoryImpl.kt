/*
 * Implements the pincode serviceability check by sending the request model and a header map to the
 * rider service, then running that call through executeAndGetApiResponse.
 */
package com.garlafen.dtdc.riderapp.features.editbooking.repo

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class BookingRepositoryImpl(
    private val riderService: RiderService,
    private val headers: HashMap<String, String?>
) : BookingRepository {
    override fun checkPinCodeServiceability(pingCodeServiceabilityPostModel: PincodeServiceabilityPostModel): Response<PincodeServiceabilityResponseData> {
        // The headers map is the one supplied at construction, reused for every request. The
        // returned Response goes back unchanged, so callers handle status and body.
        return riderService.checkPincodeServiceability(
            headers,
            pingCodeServiceabilityPostModel
        ).executeAndGetApiResponse()
    }
}
