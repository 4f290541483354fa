/*
 * Fetches a rider's task list through RiderService.getTaskList using the stored header map and a
 * nullable rider id, and returns the Retrofit Response typed as TaskListResponse.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.TaskListResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class DeliveryTaskUseCase(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) {
    suspend operator fun invoke(riderId: String?): Response<TaskListResponse> =
        riderService.getTaskList(headers, riderId).executeAndGetApiResponse()
}
