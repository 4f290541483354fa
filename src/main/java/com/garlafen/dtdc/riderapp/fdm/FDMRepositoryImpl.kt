/*
 * Implements FDMRepository by calling RiderService with the injected headers map on each request
 * and returning the result of executeAndGetApiResponse on each call.
 */
package com.garlafen.dtdc.riderapp.fdm

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.ChangeFDMStatusRequest
import com.garlafen.dtdc.riderapp.models.ChangeFDMStatusResponse
import com.garlafen.dtdc.riderapp.models.ManifestDetails
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class FDMRepositoryImpl(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) : FDMRepository {

    override suspend fun fetchFDMDetails(workerId: String): Response<ManifestDetails> {
        // The same headers map instance is sent on every call, so changes made to it elsewhere
        // reach later requests.
        return riderService.fdmDetails(headers, workerId).executeAndGetApiResponse()
    }

    override suspend fun changeFDMStatus(
        manifestNumber: String,
        rejectedCns: List<String>,
        acceptedCns: List<String>
    ): Response<ChangeFDMStatusResponse> {
        // The request takes accepted, manifest, rejected positionally, unlike this method's order;
        // reordering its constructor would silently swap the lists.
        return riderService.changeFDMStatus(
            headers, ChangeFDMStatusRequest(acceptedCns, manifestNumber, rejectedCns)
        ).executeAndGetApiResponse()
    }
}
