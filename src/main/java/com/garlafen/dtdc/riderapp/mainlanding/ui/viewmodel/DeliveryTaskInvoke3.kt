/*
 * Suspend callback that passes a Retrofit response body to the view model's task-list handler.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.TaskListResponse
import retrofit2.Response

internal class DeliveryTaskInvoke3(private val viewModel: MainLandingViewModel) :
    suspend (Response<TaskListResponse>) -> Unit {
    override suspend fun invoke(it: Response<TaskListResponse>) {
        // A null body makes this cast throw.
        viewModel.handleOnTaskListResponse(it.body() as TaskListResponse)
    }
}
