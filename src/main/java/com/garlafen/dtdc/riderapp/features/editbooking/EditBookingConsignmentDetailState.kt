/*
 * Holds the states for editing a booking consignment: loader visibility, error text, the two pin
 * code serviceability outcomes, and a consignment to insert into the scanned table.
 */
package com.garlafen.dtdc.riderapp.features.editbooking

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.models.BookingConsignment

sealed class EditBookingConsignmentDetailState : UIState {
    /**
     * isLoad carries both on and off, so this one state covers showing and hiding the loader.
     */
    data class ShowLoader(val isLoad: Boolean) : EditBookingConsignmentDetailState()
    data class ShowError(val message: String) : EditBookingConsignmentDetailState()
    object PinCodeUnServiceableError : EditBookingConsignmentDetailState()
    object PinCodeUnServiceableSuccess : EditBookingConsignmentDetailState()
    data class InsertBookingScannedConsignmentTable(val consignment: BookingConsignment) :
        EditBookingConsignmentDetailState()
}
