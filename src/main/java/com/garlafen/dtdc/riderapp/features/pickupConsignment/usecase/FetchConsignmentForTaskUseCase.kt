/*
 * Requests one page of a task's consignments from RiderService, sending the same stored headers on
 * every call, and returns the Retrofit Response from executeAndGetApiResponse.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.PickupConsignmentResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class FetchConsignmentForTaskUseCase(
    val riderService: RiderService,
    private val headers:  HashMap<String, String>
) {


    /**
     * pageNumber defaults to 1, so a later page needs an explicit number, such as 2.
     */
    suspend operator fun invoke(taskId: String, pageNumber: Int = 1): Response<PickupConsignmentResponse> {
        return riderService.getCurrentTaskConsignments(
            headers,
            taskId,
            pageNumber,
        ).executeAndGetApiResponse()
    }
}
