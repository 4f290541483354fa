/*
 * Fetches a pickup task's consignment list from the network page by page and stores each
 * consignment locally. A use case is asked first whether the task's list was already fetched, and
 * if so nothing happens. Otherwise a loading state is posted, a page is fetched, and each entry is
 * inserted. Then either the next page is requested or loading is cleared and the task is marked
 * fetched. UI states are posted from background coroutines through BaseVM's postUIState.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel

import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.CheckIfConsignmentFetchForPickupTaskIdUseCase
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.FetchConsignmentForTaskUseCase
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.InsertPickupConsignmentUseCase
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.MarkPickupConsignmentListFetchedUseCase
import com.garlafen.dtdc.riderapp.models.PickupConsignmentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickupAddConsignmentViewModel constructor(
    private val fetchConsignmentForTaskUseCase: FetchConsignmentForTaskUseCase,
    private val insertPickupConsignmentUseCase: InsertPickupConsignmentUseCase,
    private val markPickupConsignmentListFetchedUseCase: MarkPickupConsignmentListFetchedUseCase,
    private val checkIfConsignmentFetchForPickupTaskIdUseCase: CheckIfConsignmentFetchForPickupTaskIdUseCase,
) : BaseVM() {
    var isScanManadatory = false
    fun loadConsignmentListInCaseOfScanMandatory(taskId: String, pageNumber: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            // Calls for a task that was already fetched return before any state is posted, so no
            // loading indicator appears.
            if(checkIfConsignmentFetchForPickupTaskIdUseCase.invoke(taskId)) return@launch
            postUIState(PickupAddConsignmentUIState.isLoading(true))
            val consignmentListResponse = fetchConsignmentForTaskUseCase.invoke(taskId, pageNumber)
            handleNetworkResponse(consignmentListResponse, onError = {
                postUIState(PickupAddConsignmentUIState.isLoading(false))
                postUIState(PickupAddConsignmentUIState.ShowError(it.message
                    ?: "Something went wrong"))
            }) {
                // A successful body is cast to PickupConsignmentResponse and handled with the same
                // task id and page number.
                handleConsignmentResponse(it.body() as PickupConsignmentResponse, taskId, pageNumber)
            }
        }
    }

    private suspend fun handleConsignmentResponse(
        pickupConsignmentResponse: PickupConsignmentResponse,
        taskId: String,
        pageNumber: Int,
    ) {

        // An invalid page posts an error and ends the chain. Pages inserted earlier stay stored,
        // and the task is not marked fetched here.
        if (!pickupConsignmentResponse.isValidaResponse()){
            if (!pickupConsignmentResponse.isValidaResponse()) {
                postUIState(PickupAddConsignmentUIState.isLoading(false))
                postUIState(PickupAddConsignmentUIState.ShowError(
                    "Not able to fetch the consignment list"
                ))
            }
            return
        }
        // A null or empty page only clears loading, without marking the task fetched.
        if (pickupConsignmentResponse.data == null || pickupConsignmentResponse.data.isEmpty()) {
            postUIState(PickupAddConsignmentUIState.isLoading(false))
            return
        }
        pickupConsignmentResponse.data.forEach {
            insertPickupConsignmentUseCase.invoke(taskId, it)
        }

        // Keep fetching pages until the server reports no further page
        if (pickupConsignmentResponse.isNextPresent()) {
            // Each further page starts a new IO coroutine, which repeats the fetched check and
            // posts loading again. For example, page 1 leads to page 2, and so on until no next
            // page is reported.
            loadConsignmentListInCaseOfScanMandatory(taskId, pageNumber + 1)
        }  else {
            postUIState(PickupAddConsignmentUIState.isLoading(false))
            viewModelScope.launch {
                markPickupConsignmentListFetchedUseCase.invoke(taskId)
            }
        }
    }
}
