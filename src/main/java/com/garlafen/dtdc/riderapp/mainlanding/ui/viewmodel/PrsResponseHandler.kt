/*
 * Passes a Retrofit PRS response body to the view model's PRS handler; a null body makes the cast
 * throw.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.PreparePRSModel
import retrofit2.Response

class PrsResponseHandler(private val model: MainLandingViewModel) {
    suspend operator fun invoke(response: Response<PreparePRSModel>) {
        model.handlePrsResponse(response.body() as PreparePRSModel)
    }
}
