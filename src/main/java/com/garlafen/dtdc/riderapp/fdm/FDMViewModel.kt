/*
 * Loads the rider's manifest details and submits accepted and rejected consignment lists, turning
 * each network result into a UI state posted through BaseVM. Both calls run on the IO dispatcher
 * in viewModelScope, so they end with the view model. The rider ID and LTL flag come from the
 * injected SharedPreferences.
 */
package com.garlafen.dtdc.riderapp.fdm

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.models.ChangeFDMStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FDMViewModel(private val fdmDetailUseCase: FetchFDMDetailUseCase, private val changeFDMStatusUseCase: ChangeFDMStatusUseCase, private val localSharePrefs: SharedPreferences) : BaseVM() {

    fun fetchFDMDetails() {
        showLoader(true)
        viewModelScope.launch(Dispatchers.IO) {
            // A missing rider ID becomes an empty string, which is still sent to the use case.
            val riderId = localSharePrefs.getString("USER_LOGIN_RIDER_ID", "") ?: ""
            val response = fdmDetailUseCase.invoke(riderId)
            response.handleNetworkResponse({
                showLoader(false)
                postUIState(FDMState.ShowError(it.message ?: ""))
            }, {
                showLoader(false)
                // After the loader hides, a success state is posted only when both data and
                // manifestDetails are non-null; otherwise nothing follows.
                handleFetchFDMResponse(it.body()!!)
            })
        }
    }

    private fun handleFetchFDMResponse(manifestDetails: com.garlafen.dtdc.riderapp.models.ManifestDetails?) {
        manifestDetails?.data?.manifestDetails?.let { postUIState(FDMState.OnFetchManifestDetailSuccess(it)) }
    }

    /**
     * No loader is shown here, and isRejected is never sent; it only rides along into the success
     * state.
     */
    fun changeFDMStatus(manifestNumber: String, rejectedCns: List<String>, acceptedCns: List<String>, isRejected: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = changeFDMStatusUseCase.invoke(manifestNumber,rejectedCns,acceptedCns)
            response.handleNetworkResponse({
                postUIState(FDMState.ShowError(it.message ?: ""))
            }, {
                handleChangeFDMStatusResponse(it.body()!!, isRejected)
            })
        }
    }

    private fun handleChangeFDMStatusResponse(changeFDMStatusResponse: ChangeFDMStatusResponse, isRejected: Boolean) {
        if (changeFDMStatusResponse.isStatusOk()) {
            postUIState(FDMState.OnChangeFDMStatusSuccess(changeFDMStatusResponse.data?.failureArray, isRejected))
        } else postUIState(FDMState.ShowError(changeFDMStatusResponse.error))

    }

    fun findLTLWorker(): Boolean {
        return localSharePrefs.getBoolean("IS_LTL_WORKER", false)
    }

    fun removeSelf() {
        postUIState(FDMState.RemoveSelfFragment)
    }

}
