/*
 * Extension helpers over the scheduled-trip TaskData and the consolidated TaskData: they format
 * addresses, copy fields into a Location, detect pickup tasks and read settings from the first
 * consignment. A null receiver gives a default value (an empty string, 0, false or null) instead
 * of throwing.
 */
package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.models.GEO
import com.garlafen.dtdc.riderapp.models.GeoFenceConfig
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.ScheduledTripResponse
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData

val ScheduledTripResponse.Data.TaskData?.printableAddress
    get() = "${if (this?.addressLine1.isNullOrEmpty()) "" else this?.addressLine1}" +
            "${if (this?.addressLine2.isNullOrEmpty()) "" else ", ${this?.addressLine2}"}" +
            "${if (this?.city.isNullOrEmpty()) "" else ", ${this?.city}"}" +
            "${if (this?.pincode.isNullOrEmpty()) "" else ", ${this?.pincode}"}"

/**
 * Only non-empty strings and non-zero coordinates overwrite the Location defaults, so a lat or lng
 * of 0.0 counts as missing.
 */
fun ScheduledTripResponse.Data.TaskData?.extractLocation(): Location {
    val location = Location()

    this?.addressLine1.takeIf { !it.isNullOrEmpty() }?.let { location.address_line_1 = it }
    this?.addressLine2.takeIf { !it.isNullOrEmpty() }?.let { location.address_line_2 = it }
    this?.pincode.takeIf { !it.isNullOrEmpty() }?.let { location.pincode = it }

    this?.lat.takeIf { it != 0.0 }?.let { location.lat = it }
    this?.lng.takeIf { it != 0.0 }?.let { location.lng = it }

    return location
}

/**
 * The match is a case-insensitive substring, so "PICKUP" and "reverse_pickup" both count.
 */
fun ScheduledTripResponse.Data.TaskData?.isPickup() =
    this?.taskType?.contains("pickup", true) ?: false
fun TaskData?.isPickup() =
    this?.taskType?.contains("pickup", true) ?: false
val TaskData?.attemptCount
    get() = this?.consignments?.getOrNull(0)?.attemptCount ?: 0
val TaskData?.isValidFrozenSequence
    get() = this?.let { task ->
        task.consignments?.getOrNull(0)?.reAttemptCount
            .let {
                // The sequence is valid when reAttemptCount is null, empty or exactly "0". Values
                // such as "1" or "00" give false.
                it.isNullOrEmpty() || it == "0"
            }
    } ?: false

val TaskData?.isNumberMaskingEnabled
    get() = this
        ?.consignments?.getOrNull(0)?.allowNumberMasking ?: false

/**
 * Returns null when there is no first consignment; otherwise each radius is mapped separately by
 * toGeo.
 */
fun TaskData?.toGeoFenceConfig(): GeoFenceConfig? {
    return this?.consignments?.getOrNull(0)?.let {
        val undeliveredGeo = it.geofenceUndeliveredRadius.toGeo()
        val deliveredGeo = it.geofenceDeliveryRadius.toGeo()
        GeoFenceConfig(undeliveredGeo, deliveredGeo)
    }
}

fun Long?.toGeo(): GEO? {
    return this?.let {
        // For example, 150 gives GEO(true, 150), while 0 or a negative value gives a false first
        // argument.
        GEO(it > 0, it)
    }
}
