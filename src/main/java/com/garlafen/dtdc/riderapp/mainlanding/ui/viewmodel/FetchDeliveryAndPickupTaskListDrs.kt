/*
 * Suspend block that ignores its CoroutineScope argument and suspends until the view model's
 * drsInvoke call returns.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class FetchDeliveryAndPickupTaskListDrs(private val viewModel: MainLandingViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.drsInvoke()
    }
}
