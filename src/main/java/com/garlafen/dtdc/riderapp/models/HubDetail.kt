/*
 * Hub record parsed from JSON, with latitude and longitude stored as lat and lng doubles.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class HubDetail(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("latitude")
    val lat: Double,

    @SerializedName("longitude")
    val lng: Double
)
