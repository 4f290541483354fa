/*
 * Fetches one worker's pickup task list through RiderService's getFROBTaskList, sending the header
 * map given at construction.
 */
package com.garlafen.dtdc.riderapp.onlinebooking

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse
import com.garlafen.dtdc.riderapp.network.RiderService

import java.util.HashMap

import retrofit2.Response

class BookingsUseCase(
    val riderService: RiderService,
    private val headers: HashMap<String, String>
) {

    /**
     * Being an operator, it is called as useCase(workerId). It suspends while
     * executeAndGetApiResponse runs and returns that Response unchanged.
     */
    suspend operator fun invoke(workerId: String): Response<PickupTaskListResponse> {
        return riderService.getFROBTaskList(headers, workerId).executeAndGetApiResponse()
    }
}
