package com.garlafen.dtdc.riderapp.enums

/**
 * The first two values mean no inside or outside check could be made.
 */
enum class GeofenceStatus {
    /**
     * No GPS lock yet
     */
    NO_GPS_LOCATION,

    /**
     * Geofence location not available
     */
    NO_GEOFENCE_LOCATION,

    /**
     * The phone is inside the geofence
     */
    IN_GEOFENCE,

    /**
     * The phone is outside the geofence
     */
    OUT_GEOFENCE
}
