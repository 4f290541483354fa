/*
 * Fetches all consignments for a rider as a PrepareDRSModel through getAllConsignments, passing
 * the stored headers and the nullable rider id, and returns the raw Response.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.PrepareDRSModel
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class DRSUseCase(private val riderService: RiderService, private val headers : HashMap<String,String>) {

    suspend operator fun invoke(riderId: String?): Response<PrepareDRSModel> = riderService.getAllConsignments(headers , riderId).executeAndGetApiResponse()
}
