/*
 * Pickup consignment screen states form a sealed UIState hierarchy, each carrying either a loading
 * flag or an error message.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel

import com.garlafen.dtdc.riderapp.base.UIState

sealed class PickupAddConsignmentUIState : UIState {
    data class isLoading(val isLoading: Boolean) : PickupAddConsignmentUIState()
    data class ShowError(val message: String) : PickupAddConsignmentUIState()
}
