/*
 * Holds one failure reason read from metadata JSON. The flags mark the flows it applies to, and
 * its name is shown through ExposedItemName.
 */
package com.garlafen.dtdc.riderapp.failureReason.data.model

import com.garlafen.customwidgets.ExposedItemName
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue
import com.garlafen.dtdc.riderapp.models.FailedPodConfig

data class FailureReason(
    val id: String = "",
    val name: String = ""
) : ExposedItemName {
    /**
     * These fields are declared in the body, so the data class's equals, hashCode, toString and
     * copy ignore them. Only id and name take part.
     */
    var type: String = ""
    var reason_category_id: String = ""
    var is_npr: Boolean = false
    var is_ndr: Boolean = false
    var is_partial_delivery: Boolean = false
    var is_partial_pickup: Boolean = false
    var reschedule_pickup: Boolean = false
    var reschedule_delivery: Boolean = false
    var show_for_cod: Boolean = false
    var failedPodConfig: FailedPodConfig? = null
    var delivery_process_config: List<DeliveryProcessValue> = ArrayList()

    override val exposedItemName: String
        get() = name
}
