/*
 * Suspend callback that forwards a Retrofit response body to handleDrsResponse on the view model.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.PrepareDRSModel
import retrofit2.Response

internal class DrsInvoke3(private val viewModel: MainLandingViewModel) :
    suspend (Response<PrepareDRSModel>) -> Unit {
    override suspend fun invoke(it: Response<PrepareDRSModel>) {
        // A null body makes this cast throw.
        viewModel.handleDrsResponse(it.body() as PrepareDRSModel)
    }
}
