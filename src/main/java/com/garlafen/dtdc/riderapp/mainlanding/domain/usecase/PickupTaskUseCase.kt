/*
 * Fetches the pickup task list for a rider through getPickupTaskList, sending the stored headers,
 * the nullable rider id and a fixed third argument that never varies between calls.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class PickupTaskUseCase(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) {
    suspend operator fun invoke(riderId: String?): Response<PickupTaskListResponse> =
        riderService.getPickupTaskList(headers, riderId, "").executeAndGetApiResponse()
}
