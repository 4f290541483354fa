/*
 * Fetches the consolidated task list for a rider through RiderService.getConsolidatedTripData,
 * sending the stored header map and a possibly null rider id, and returns the raw Response.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.consolidated_task.ConsolidatedTaskListResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class ConsolidateTaskUseCase(private val riderService: RiderService, private val headers : HashMap<String,String>) {
    suspend operator fun invoke(riderId: String?) : Response<ConsolidatedTaskListResponse> = riderService.getConsolidatedTripData(headers,riderId).executeAndGetApiResponse()
}
