/*
 * Closed set of main landing UI states implementing UIState, letting a when over them be
 * exhaustive; data variants carry trip, error or sync payloads and the two objects are
 * payload-free signals.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.models.TripStatusResponse
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse

sealed class MainLandingState : UIState {
    data class SaveTripData(val tripTaskListResponse: TripTaskListResponse) :
        MainLandingState()

    /**
     * Carries only trip and hub ids rather than a full response.
     */
    data class SaveTripDataFromUnification(val tripId: String, val hubId: String) :
        MainLandingState()

    data class SaveTripDataV2(val tripStatusResponse: TripStatusResponse) : MainLandingState()

    data class ShowErrorSnackbar(val message: String) : MainLandingState()

    data class Synced(val isSynced: Boolean) : MainLandingState()

    data class UpdateLastSync(val lastSync: String) : MainLandingState()

    object UpdateOnDeliveryClick : MainLandingState()

    object CloseDrawerLayout : MainLandingState()
}
