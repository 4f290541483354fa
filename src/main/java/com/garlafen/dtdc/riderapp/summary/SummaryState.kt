/*
 * Defines the closed set of states for the summary view: an error message, a pickup or delivery
 * consignment list, or cash-collected items.
 */
package com.garlafen.dtdc.riderapp.summary

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.summary.CashCollectedUIItem

/**
 * Because the class is sealed, a when over these states can be exhaustive without an else branch.
 */
sealed class SummaryState : UIState {
    data class ShowError(val message: String) : SummaryState()
    data class OnFetchPickupSummaryData(val pickupConsignment:ArrayList<Consignment>) : SummaryState()

    data class OnFetchDeliverySummaryData(val consignmentList: ArrayList<Consignment>) : SummaryState()

    data class OnUpdateCashCollectedList(val cashCollectedItem :ArrayList<CashCollectedUIItem>): SummaryState()

}
