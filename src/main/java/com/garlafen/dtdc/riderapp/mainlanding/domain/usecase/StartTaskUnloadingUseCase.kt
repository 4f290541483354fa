/*
 * Starts unloading for a task: invoke builds a TaskUnloadingStartRequestModel from the reference
 * number, arrival time and task id, in that order, and posts it through
 * RiderService.startTaskUnloading.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.TaskUnloadingStartRequestModel
import com.garlafen.dtdc.riderapp.models.TaskUnloadingStartResponseModel
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class StartTaskUnloadingUseCase(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) {
    /**
     * Like CheckInUseCase, this is declared without suspend and takes three non-null strings, so
     * callers must have all three values before they call it.
     */
    operator fun invoke(
        referenceNumber: String, arrivalTime: String,
        taskId: String
    ): Response<TaskUnloadingStartResponseModel> {
        val taskUnloadingStartRequestModel =
            TaskUnloadingStartRequestModel(referenceNumber, arrivalTime, taskId)
        // The request uses this instance's riderService and headers. Failures come back as the
        // raw Response.
        return riderService.startTaskUnloading(headers, taskUnloadingStartRequestModel)
            .executeAndGetApiResponse()
    }
}
