/*
 * Maps the trip flags held by TripDataManager into PickupTaskListItemState values, following the
 * same trip-status logic as DeliveryTaskListViewModel. fetchTripStatus reads the current trip
 * information in viewModelScope and, when it is present, passes it to handleOnTripStatusResponse,
 * which posts at most one state per call.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.TripDataUseCaseV2
import com.garlafen.dtdc.riderapp.models.consolidated_task.TripData
import kotlinx.coroutines.launch

class PickupTaskListItemViewModel(
    private val tripDataUseCaseV2: TripDataUseCaseV2,
    private val localSharePrefs: SharedPreferences,
) : BaseVM() {

    fun fetchTripStatus() {
        // Launched without a dispatcher argument, so it runs on viewModelScope's default main
        // dispatcher rather than on IO as in the delivery version.
        viewModelScope.launch {
            val tripInfo =
                TripDataManager.tripInformation ?: return@launch
            handleOnTripStatusResponse(tripInfo)

        }
    }

    private fun handleOnTripStatusResponse(tripInformation: TripData?) {
        tripInformation?.let {
            // The first true flag wins, so an assigned trip posts TripBtnTextAndToggleState(true)
            // whatever the other flags are. Started and completed trips both post
            // OnTripEvent(false), and when no flag is set nothing is posted.
            when {
                TripDataManager.isTripAssign -> {
                    postUIState(
                        PickupTaskListItemState.TripBtnTextAndToggleState(true)
                    )
                }

                TripDataManager.isTripStarted -> {
                    postUIState(PickupTaskListItemState.OnTripEvent(false))
                }

                TripDataManager.isTripStatusCompleted -> {
                    postUIState(PickupTaskListItemState.OnTripEvent(false))
                }
                else -> {}
            }
        }

    }
}
