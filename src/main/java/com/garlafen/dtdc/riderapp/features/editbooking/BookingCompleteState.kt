/*
 * Holds the states posted after a booking completes: a move to the print-label consignment screen,
 * or whether to show the add-task button.
 */
package com.garlafen.dtdc.riderapp.features.editbooking

import com.garlafen.dtdc.riderapp.base.UIState

sealed class BookingCompleteState : UIState {
    object MoveToPrintLabelConsignmentFragment : BookingCompleteState()
    data class AddTaskButton(val isShow: Boolean) : BookingCompleteState()
}
