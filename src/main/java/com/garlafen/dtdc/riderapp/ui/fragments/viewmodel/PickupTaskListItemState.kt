/*
 * Sealed set of UI states for the pickup task list item: an error message, a trip event flag, and
 * a nullable trip-button toggle flag that defaults to false.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.viewmodel

import com.garlafen.dtdc.riderapp.base.UIState

sealed class PickupTaskListItemState: UIState {
    data class ShowMessageOnError(
        val message: String
    ) : PickupTaskListItemState()

    data class OnTripEvent(
        val state: Boolean,
    ) : PickupTaskListItemState()

    data class TripBtnTextAndToggleState(
        val state: Boolean? = false,
    ) : PickupTaskListItemState()
}
