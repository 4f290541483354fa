package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.enums.Status
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.CachedLocation
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostModel

/**
 * The mode comparison is case-sensitive, and a bulk with a single COD consignment always counts as
 * uniform.
 */
fun BulkArray.isAllCODConsignmentsHaveSamePaymentMode(): Boolean {
    // Filter consignments to include only COD consignments
    val codConsignments = this.consignments.filter { it.is_cod == true }

    // If there are no COD consignments, return true
    if (codConsignments.isEmpty()) return true

    // Get the payment mode of the first COD consignment for comparison
    val firstPaymentMode = codConsignments.first().cod_collection_mode

    // Return true if all COD consignments have the same payment mode, false otherwise
    return codConsignments.all { it.cod_collection_mode.equals(firstPaymentMode, false) }
}

/**
 * A consignment whose is_cod is null is not counted as COD.
 */
fun BulkArray.isHavingMoreThanOneCODConsignment(): Boolean {
    // Filter consignments to include only COD consignments
    val codConsignments = this.consignments.filter { it.is_cod == true }

    // If there are no COD consignments, return false
    if (codConsignments.isEmpty()) return false

    // Return true if more than one cod consignments in the bulk
    return codConsignments.size > 1
}

/**
 * Mutates the receiver before wrapping it. A null receiver still yields a model whose bulk_array
 * holds one null entry.
 */
fun BulkArray?.toUpdatePickupStatusPostModel(
    workerId: String,
    cachedLocation: CachedLocation?
): UpdateStatusPostModel {
    // Set location details if cachedLocation is not null and has valid coordinates
    cachedLocation?.let { location ->
        this?.let {
            // A zero latitude or longitude is taken as no fix, and the bulk keeps its existing
            // location fields.
            if (location.lat != 0.0 && location.lng != 0.0) {
                it.lat = location.lat.toString()
                it.lng = location.lng.toString()
                it.accuracy = location.accuracy.toString()

                // Update location timestamp only if it is not zero
                if (location.timestamp != 0L) {
                    it.location_captured_at = location.timestamp.toString()
                }
            }
        }
    }

    if (this?.status == "delivered" || this?.status == "pickup_completed") {
        // Charges come from the first consignment only, falling back to 0.0 when there are no
        // consignments or its charge is null.
        this?.deliveryShippingCharges = this?.consignments?.firstOrNull()?.shippingCharges ?: 0.0
    }

    // Create UpdateStatusPostModel with worker ID and bulk array
    val updatePickupStatusPostModel = UpdateStatusPostModel()
    updatePickupStatusPostModel.worker_id = workerId
    updatePickupStatusPostModel.bulk_array = arrayListOf(this)

    return updatePickupStatusPostModel
}

fun BulkArray.getDeliveryStatus(): Status? {
    // Matching is case-insensitive here, and any other status yields null.
    return if (this.status.equals("attempted", true) || this.status.equals("not_picked_up", true)) {
        Status.UNDELIVERED
    } else if (this.status.equals("delivered", true) || this.status.equals("pickup_completed", true)) {
        Status.DELIVERED
    } else null
}
