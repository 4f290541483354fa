/*
 * Data class wrapping an optional PickupConsignment, null by default.
 */
package com.garlafen.dtdc.riderapp.events

import com.garlafen.dtdc.riderapp.models.PickupConsignment

data class EditPickupConsignmentEvent(
    var pickupConsignment: PickupConsignment? = null
)
