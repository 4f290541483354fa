/*
 * Suspend callback that records a received Error in the view model's apiError property.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.Error

internal class DeliveryTaskInvoke2(
    private val viewModel: MainLandingViewModel
) : suspend (Error) -> Unit {
    override suspend fun invoke(it: Error) {
        viewModel.apiError = it
    }
}
