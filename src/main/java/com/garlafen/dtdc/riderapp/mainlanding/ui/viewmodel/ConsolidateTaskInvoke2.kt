/*
 * Suspend callback that stores a received Error as the view model's current apiError.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.Error

internal class ConsolidateTaskInvoke2(private val viewModel: MainLandingViewModel) :
    suspend (Error) -> Unit {
    override suspend fun invoke(it: Error) {
        viewModel.apiError = it
    }
}
