/*
 * Turns two screen actions into BookingCompleteState values and posts them through BaseVM's
 * postUIState for the view to handle.
 */
package com.garlafen.dtdc.riderapp.features.editbooking

import com.garlafen.dtdc.riderapp.base.BaseVM

class BookingCompleteViewModel: BaseVM() {
    fun moveToPrintLabelConsignmentFragment() {
        postUIState(BookingCompleteState.MoveToPrintLabelConsignmentFragment)
    }

    fun showAddBookingTaskButton(isShow : Boolean) {
        postUIState(BookingCompleteState.AddTaskButton(isShow))
    }
}
