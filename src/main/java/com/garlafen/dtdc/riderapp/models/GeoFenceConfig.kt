/*
 * Groups separate geofence settings for undelivered and delivered outcomes; either may be absent.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GeoFenceConfig(
    @SerializedName("undelivered") val undelivered : GEO?,
    @SerializedName("delivered") val delivered : GEO?
)
