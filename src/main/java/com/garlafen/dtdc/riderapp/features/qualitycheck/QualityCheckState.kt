/*
 * Sealed UI state whose one case carries consignments for the adapter view to display.
 */
package com.garlafen.dtdc.riderapp.features.qualitycheck

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.models.Consignment

sealed class QualityCheckState : UIState {
    data class UpdateAdapterView(val consignment: ArrayList<Consignment>) : QualityCheckState()
}
