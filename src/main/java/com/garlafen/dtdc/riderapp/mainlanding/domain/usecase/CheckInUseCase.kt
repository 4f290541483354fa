/*
 * Sends a task check-in for one consignment: invoke packs three strings into a
 * TaskCheckInRequestModel and posts it through RiderService with the stored headers.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.TaskCheckInRequestModel
import com.garlafen.dtdc.riderapp.models.TaskCheckInResponseModel
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class CheckInUseCase(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) {

    /**
     * Not declared suspend, so it can be called outside a coroutine, unlike most use cases here.
     */
    operator fun invoke(
        referenceNumber: String, arrivalTime: String, taskId: String
    ): Response<TaskCheckInResponseModel> {
        // The model is built positionally as reference number, arrival time and task id, so
        // swapping the arguments would send the wrong fields.
        val taskCheckInRequestModel =
            TaskCheckInRequestModel(referenceNumber, arrivalTime, taskId)
        // The request goes through this instance's riderService with this instance's headers. The
        // raw response is returned whether or not it succeeded.
        return riderService.taskCheckIn(headers, taskCheckInRequestModel)
            .executeAndGetApiResponse()
            .also {
                if (it.isSuccessful) {
                    it.body()
                }

            }
    }
}
