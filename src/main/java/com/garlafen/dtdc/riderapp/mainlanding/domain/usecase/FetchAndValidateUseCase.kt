/*
 * Asks RiderService to validate one consignment by reference number and action, both possibly
 * null, sending the stored headers; invoke returns the Response carrying a
 * FetchAndValidateResponseModel and holds no other logic.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.FetchAndValidateResponseModel
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class FetchAndValidateUseCase(private val riderService: RiderService, private val headers: HashMap<String, String>) {
    suspend operator fun invoke(referenceNumber: String?, action: String?): Response<FetchAndValidateResponseModel> =
        riderService.validateConsignmentForWhatsappConfig(headers,referenceNumber, action).executeAndGetApiResponse()
}
