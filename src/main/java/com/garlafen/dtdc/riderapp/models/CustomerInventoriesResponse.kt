/*
 * Gson fills this response with a hub code, customer inventories and prefix ranges.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys leave fields null, since each defaults to null.
 */
data class CustomerInventoriesResponse(
    @SerializedName("hubCode")
    var hubCode: String? = null,
    @SerializedName("data")
    var data: ArrayList<CustomerInventories> ? = null,
    @SerializedName("hubSeries")
    var hubSeries: ArrayList<PrefixRangeModel>? = null,

) : ResponseStatus()
