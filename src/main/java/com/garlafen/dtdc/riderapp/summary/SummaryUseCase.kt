/*
 * Wraps one RiderService call that fetches a worker's TMS summary for a task type and date range,
 * sending the injected headers with each request. Callers run the instance like a function from a
 * coroutine.
 */
package com.garlafen.dtdc.riderapp.summary

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class SummaryUseCase(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) {
    suspend operator fun invoke(
        workerId: String,
        taskType: String,
        fromDate: String,
        toDate: String
    ): Response<TripTaskListResponse> {
        // The call goes through executeAndGetApiResponse, and its Response is returned unchanged;
        // the date strings are passed on without any checks here.
        return riderService.getTMSSummary(
                        headers,
                        workerId, taskType, fromDate, toDate
                ).executeAndGetApiResponse()
    }
}
