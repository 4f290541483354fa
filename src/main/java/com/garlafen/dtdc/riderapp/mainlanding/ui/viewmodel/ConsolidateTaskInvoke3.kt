/*
 * Suspend callback that unwraps a Retrofit response and hands its body to the view model's
 * consolidated-task handler.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.consolidated_task.ConsolidatedTaskListResponse
import retrofit2.Response

internal class ConsolidateTaskInvoke3(private val viewModel: MainLandingViewModel) :
    suspend (Response<ConsolidatedTaskListResponse>) -> Unit {
    override suspend fun invoke(it: Response<ConsolidatedTaskListResponse>) {
        // A null body makes this cast throw before the handler runs.
        viewModel.handleConsolidateTaskResponse(it.body() as ConsolidatedTaskListResponse)
    }
}
