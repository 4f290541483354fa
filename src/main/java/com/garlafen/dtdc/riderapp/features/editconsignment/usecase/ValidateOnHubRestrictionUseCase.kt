/*
 * Wraps the scanned reference numbers in a HubRestrictionRequest and sends them, with fixed
 * headers, to the rider service's restricted-consignment check, returning the result of the call.
 */
package com.garlafen.dtdc.riderapp.features.editconsignment.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.HubRestrictionRequest
import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class ValidateOnHubRestrictionUseCase constructor(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) {
    suspend operator fun invoke(scannedReferenceNumbers: List<String>): Response<HubRestrictionResponse> {
        // The same headers map from the constructor goes with every invocation, and the list goes
        // into the body as it is, so an empty list is not checked here.
        val call = riderService.postRestrictedConsignmentsV2(headers,
            HubRestrictionRequest(scannedReferenceNumbers))
        return call.executeAndGetApiResponse()
    }
}
