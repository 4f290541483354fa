/*
 * Holds immutable UI state values that carry bulk pickup or delivery arrays, scanned piece lists,
 * button and mode flags, geofence results, and bare success, failure or error signals.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue
import com.garlafen.dtdc.riderapp.models.PieceObject

/**
 * The nested types implement UIState directly rather than extending PartialState, so they are
 * reached as PartialState.X but are not its subtypes.
 */
sealed class PartialState : UIState {

    /**
     * Both arrays default to null, so one state can carry either array, both, or neither.
     */
    data class UpdatedBulkArray(
        val pickupBulkPickupArray: BulkPickupArray? = null,
        val deliveryBulkArray: BulkArray? = null,
    ) : UIState

    data class UpdateListAfterScan(
        val pieceList: ArrayList<PieceObject>,
        val isChange: Boolean = false
    ) : UIState

    /**
     * Defaults to position 0 when none is given.
     */
    data class RefreshAdapter(val postion: Int = 0) : UIState

    data class OnError(val message: String) : UIState

    object OnSuccess : UIState

    object OnFailure : UIState

    data class CreateDeliveryProcessValue(
        val deliveryProcessValue: List<DeliveryProcessValue>?
    ) : UIState

    data class UpdateApplicationBulkArray(
        val pickupBulkPickupArray: BulkPickupArray? = null,
        val deliveryBulkArray: BulkArray? = null,
    ) : UIState

    data class UpdateFooterButton(
        val delivered: Boolean = false,
        val undelivered: Boolean = false,
    ) : UIState

    /**
     * Nullable, so consumers must handle null as well as true and false.
     */
    data class UpdatePartial( val isPartial: Boolean? = false) : UIState

    data class UnloadingStateChange(
        val isUnloadingStarted: Boolean = false,
    ) : UIState

    /**
     * The distance may be null even when the other two flags are set.
     */
    data class ShowGeofencePopup(
        val isSuccess: Boolean,
        val allowGeofenceSkip: Boolean,
        val distance: Long?,
    ) : UIState
}
