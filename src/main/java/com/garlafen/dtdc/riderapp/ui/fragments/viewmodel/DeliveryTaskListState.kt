/*
 * Defines the states the delivery task list screen can receive, each holding the data for one UI
 * update: the trip button's toggle, a trip event flag, an error message, or WhatsApp configuration
 * for a consignment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.viewmodel

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.FetchAndValidateResponseModelData

sealed class DeliveryTaskListState : UIState {
    data class TripBtnTextAndToggleState(val state: Boolean? = false) : DeliveryTaskListState()
    data class OnTripEvent(val state: Boolean) : DeliveryTaskListState()
    data class ShowMessageOnError(val message: String) : DeliveryTaskListState()
    data class WhatsAppConfigState(val data: FetchAndValidateResponseModelData?, val consignment: Consignment) : DeliveryTaskListState()
}
