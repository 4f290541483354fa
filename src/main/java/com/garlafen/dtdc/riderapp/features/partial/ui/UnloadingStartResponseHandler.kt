/*
 * Handles an unloading-start response. It hides the loader, then reports unloading as started only
 * when the body's status equals "OK" in any letter case and success is true. Otherwise it reports
 * unloading as not started.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import com.garlafen.dtdc.riderapp.models.TaskUnloadingStartResponseModel
import retrofit2.Response

fun handleUnloadingStartResponse(model: PartialViewModel, response: Response<TaskUnloadingStartResponseModel>) {
    model.showLoader(false)
    val responseModel = response.body() as TaskUnloadingStartResponseModel
    if (responseModel.status.equals("OK", ignoreCase = true) && responseModel.success) {
        model.postUIState(PartialState.UnloadingStateChange(true))
    } else{
        model.postUIState(PartialState.UnloadingStateChange(false))
    }
}
