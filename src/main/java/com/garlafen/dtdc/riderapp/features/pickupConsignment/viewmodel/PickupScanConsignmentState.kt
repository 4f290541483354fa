/*
 * UI states for scanning pickup consignments; each carries the reference number that was checked,
 * whether or not it validated.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel

import com.garlafen.dtdc.riderapp.base.UIState

sealed class PickupScanConsignmentState : UIState {

    data class ValidateConsignmentSuccess(
        val referenceNumber: String
    ) : PickupScanConsignmentState()

    data class ValidateConsignmentFailed(
        val referenceNumber: String
    ) : PickupScanConsignmentState()


}
