package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.consolidated_task.ConsolidatedTaskListResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class ConsolidateTaskUseCase(private val riderService: RiderService, private val headers : HashMap<String,String>) {
    /**
     * The call goes through RiderApplication.riderService, not the constructor argument. The
     * headers still come from this instance.
     */
    suspend operator fun invoke(riderId: String?) : Response<ConsolidatedTaskListResponse> = RiderApplication.riderService.getConsolidatedTripData(headers,riderId).executeAndGetApiResponse()
}
