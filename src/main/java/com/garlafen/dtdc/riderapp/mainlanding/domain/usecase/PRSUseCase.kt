/*
 * Fetches a rider's PRS consignments as a PreparePRSModel through getAllPRSConsignments with the
 * stored headers; unlike the sibling use cases, riderService here is a public property.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.PreparePRSModel
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class PRSUseCase(val riderService: RiderService, private val headers : HashMap<String,String>) {

    suspend operator fun invoke(riderId: String?): Response<PreparePRSModel> = riderService.getAllPRSConsignments(headers ,riderId).executeAndGetApiResponse()

}
