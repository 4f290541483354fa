/*
 * Runs the hub restriction check for scanned reference numbers and turns the result into a single
 * UI state. validateHubRestriction removes duplicates and calls the use case on the IO dispatcher.
 * It passes the response to BaseVM's handleNetworkResponse with an error callback and a success
 * callback. The success callback leads to handleHubRestrictionResponse.
 */
package com.garlafen.dtdc.riderapp.features.editconsignment

import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.features.editconsignment.usecase.ValidateOnHubRestrictionUseCase
import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditConsignmentViewModel(private val hubRestrictionUseCase: ValidateOnHubRestrictionUseCase) :
    BaseVM() {

    fun validateHubRestriction(scannedReferenceNumbers: List<String>){
        viewModelScope.launch(Dispatchers.IO){
            // Drops duplicate scans while keeping the scan order
            val uniqueList = scannedReferenceNumbers.distinctBy { it }
            val hubRestrictionResponse = hubRestrictionUseCase(uniqueList)
            handleNetworkResponse(
                hubRestrictionResponse,
                { error -> postUIState(EditConsignmentUIState.OnErrorInValidHubRestriction(error?.message ?: "Something went wrong")) },
                {validateOnHubRestrictionResponse -> handleHubRestrictionResponse(validateOnHubRestrictionResponse.body() as HubRestrictionResponse?)}
            )
        }
    }
    private fun handleHubRestrictionResponse(hubRestrictionResponse: HubRestrictionResponse?) {
        if(hubRestrictionResponse==null){
            postUIState(EditConsignmentUIState.OnErrorInValidHubRestriction("Response getting null"))
            return
        }
        // A null or empty failed list leads to the database check. Otherwise the failed numbers
        // are posted. For example, scans [A, A, B] are sent as [A, B], and a reply listing [B]
        // posts OnSuccessInValidHubRestriction([B]).
        if (hubRestrictionResponse.failedConsignments.isNullOrEmpty()){
            postUIState(EditConsignmentUIState.CheckDatabaseAndShowDialog)
        }else if(!hubRestrictionResponse.failedConsignments.isNullOrEmpty()){
            postUIState(EditConsignmentUIState.OnSuccessInValidHubRestriction(hubRestrictionResponse.failedConsignments))
        }
    }

}
