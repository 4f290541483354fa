/*
 * Turns the shared trip state held by TripDataManager into UI states for the delivery task list,
 * and fetches a WhatsApp configuration for a consignment. Both paths launch on the IO dispatcher
 * in viewModelScope and report through postUIState. The WhatsApp path also shows the loader before
 * the request and hides it in each callback.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.FetchAndValidateUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.TripDataUseCaseV2
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.consolidated_task.TripData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeliveryTaskListViewModel(
    private val tripDataUseCaseV2: TripDataUseCaseV2,
    private val fetchAndValidateUseCase: FetchAndValidateUseCase,
    private val localSharePrefs: SharedPreferences,
) : BaseVM() {

    /**
     * Returns without posting anything when no trip information is held; otherwise it hands that
     * information to handleOnTripStatusResponse.
     */
    fun fetchTripStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val tripInfo =
                TripDataManager.tripInformation ?: return@launch
            handleOnTripStatusResponse(tripInfo)

        }
    }

    private fun handleOnTripStatusResponse(tripInformation: TripData?) {
        tripInformation?.let {
            // Branches are checked in order and the first true flag wins, so when isTripAssign is
            // true the toggle state is posted even if isTripStarted is also true. Started and
            // completed trips both post OnTripEvent(false), and with no flag set nothing is
            // posted.
            when {
                TripDataManager.isTripAssign -> {
                    postUIState(
                        DeliveryTaskListState.TripBtnTextAndToggleState(true)
                    )
                }

                TripDataManager.isTripStarted -> {
                    postUIState(DeliveryTaskListState.OnTripEvent(false))
                }

                TripDataManager.isTripStatusCompleted -> {
                    postUIState(DeliveryTaskListState.OnTripEvent(false))
                }
                else -> {}
            }
        }

    }

    fun getWhatsAppConfig(consignment: Consignment, action: String) {
        // The loader is shown before the coroutine starts, so both the error and success callbacks
        // must hide it again.
        showLoader(true)
        viewModelScope.launch(Dispatchers.IO) {
            val fetchWhatsAppResponse =
                fetchAndValidateUseCase.invoke(
                    referenceNumber = consignment.reference_number,
                    action = action
                )
            // On error only the error handler runs and no WhatsAppConfigState is posted. On
            // success a state is always posted, carrying data only when the body is non-null and
            // its status equals OK ignoring case, so "ok" also passes.
            handleNetworkResponse(
                fetchWhatsAppResponse,
                onError = { error ->
                    handleNetworkError(error)
                    showLoader(false)
                },
                onSuccess = { response ->
                    if (response.body() != null && response.body()!!.status.equals(
                            "OK",
                            ignoreCase = true
                        )
                    ) {
                        postUIState(
                            DeliveryTaskListState.WhatsAppConfigState(response.body()!!.data, consignment)
                        )
                    } else {
                        // Handle the case where the body is null or status is not "OK"
                        postUIState(
                            DeliveryTaskListState.WhatsAppConfigState(null, consignment)
                        )
                    }
                    showLoader(false)
                }
            )

        }
    }

}
