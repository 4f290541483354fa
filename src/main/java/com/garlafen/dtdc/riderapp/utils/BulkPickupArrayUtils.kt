package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.CachedLocation
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostModel

/**
 * Mutates this pickup in place. Location is copied only when both coordinates are non-zero, but
 * timestamp is always reset to the current time.
 */
fun BulkPickupArray.toUpdatePickupStatusPostModel(workerId: String, cachedLocation: CachedLocation?): UpdatePickupStatusPostModel {
    // Set location details if cachedLocation is not null and has valid coordinates
    cachedLocation?.let { location ->
        if (location.lat != 0.0 && location.lng != 0.0) {
            this.lat = location.lat
            this.lng = location.lng
            this.accuracy = location.accuracy.toString()

            // Update location timestamp only if it is not zero
            if (location.timestamp != 0L) {
                this.location_captured_at = location.timestamp
            }
        }
    }

    // Set the current timestamp
    this.timestamp = RiderUtils.getCurrentTimestamp()

    // Create UpdatePickupStatusPostModel with worker ID and bulk array
    val updatePickupStatusPostModel = UpdatePickupStatusPostModel()
    updatePickupStatusPostModel.worker_id = workerId
    updatePickupStatusPostModel.bulk_array = arrayListOf(this)

    return updatePickupStatusPostModel
}
