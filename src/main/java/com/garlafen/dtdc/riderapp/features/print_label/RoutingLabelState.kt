/*
 * UI state for routing label work, wrapping a GenericResult that carries a String outcome.
 */
package com.garlafen.dtdc.riderapp.features.print_label

import com.garlafen.dtdc.riderapp.base.GenericResult
import com.garlafen.dtdc.riderapp.base.UIState

sealed class RoutingLabelState : UIState {
    data class OnResult(
        val result: GenericResult<String>
    ) : RoutingLabelState()
}
