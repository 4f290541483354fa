/*
 * Fetches the ADM pickup task list for a rider by passing this instance's fixed header map and the
 * possibly null rider id to RiderService, then returns the raw Response.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class ADMPickUpTaskUseCase(
    private val riderService: RiderService,
    private val header: java.util.HashMap<String, String>
) {
    suspend fun invoke(riderId: String?): Response<PickupTaskListResponse> =
        riderService.getPickupADMTaskList(header, riderId).executeAndGetApiResponse()
}
