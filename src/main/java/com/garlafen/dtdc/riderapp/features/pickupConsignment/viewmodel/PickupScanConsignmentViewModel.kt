/*
 * Validates scanned pickup consignments off the main thread and reports each outcome to the UI as
 * a PickupScanConsignmentState through postUIState. Each public method launches a coroutine in
 * viewModelScope on Dispatchers.IO, so the work is cancelled with the ViewModel and results arrive
 * asynchronously, one state per reference number. No state is kept between calls, so the two
 * methods can be called in any order.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel

import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.FetchAllConsignmentByTaskIdUseCase
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.IsReferenceNumberIsExistUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickupScanConsignmentViewModel(
    private val isReferenceNumberIsExistUseCase: IsReferenceNumberIsExistUseCase,
    private val fetchAllConsignmentByTaskIdUseCase: FetchAllConsignmentByTaskIdUseCase,
) : BaseVM() {


    /**
     * Loads every consignment for the task and posts a Success state for each non-null entry, in
     * list order. A null or empty result posts nothing, and this path never posts a Failed state.
     */
    fun validateMockingBulkScan(taskId: String) {
        viewModelScope.launch(Dispatchers.IO) {
           val consignmentData =fetchAllConsignmentByTaskIdUseCase.invoke(taskId)
            if(consignmentData!=null && consignmentData.isNotEmpty()){
                consignmentData.forEach{
                    it?.let { consignmentEntity ->
                        postUIState(
                            PickupScanConsignmentState.ValidateConsignmentSuccess(
                                consignmentEntity.referenceNumber
                            )
                        )
                    }
                }
            }
        }
    }
    fun validateConsignmentLocally(referenceNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val validationResult = isReferenceNumberIsExistUseCase.invoke(referenceNumber)
            // Comparing with true treats a null first value the same as false, so both cases post
            // Failed.
            if (validationResult.first == true) {
                postUIState(PickupScanConsignmentState.ValidateConsignmentSuccess(referenceNumber))
            } else {
                postUIState(PickupScanConsignmentState.ValidateConsignmentFailed(referenceNumber))
            }
        }

    }

}
