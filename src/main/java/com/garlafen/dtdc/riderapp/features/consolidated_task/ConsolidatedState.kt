/*
 * UI states carrying fetched WhatsApp configuration data for a consignment, whether a pending
 * transaction exists, and end-trip button text with its allowed flag.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.FetchAndValidateResponseModelData

sealed class ConsolidatedState: UIState {
    data class WhatsAppConfigState(
        val data: FetchAndValidateResponseModelData?,
        val consignment: Consignment
    ): ConsolidatedState()

    /**
     * Implements UIState directly rather than ConsolidatedState, as does DoEndTrip, so a when over
     * ConsolidatedState matches only WhatsAppConfigState.
     */
    data class IsPendingTransactionExist(val isPendingTransactionExist: Boolean): UIState

    data class DoEndTrip(val buttonText: String, val isEndTripAllowd: Boolean): UIState
}
