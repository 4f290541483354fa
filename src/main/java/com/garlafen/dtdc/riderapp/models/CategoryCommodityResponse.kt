/*
 * Gson response holding a status string and a list of categories, empty by default.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class CategoryCommodityResponse(
    @SerializedName("data")
    var data: ArrayList<CategoryCommodityResponseData> = arrayListOf(),
    @SerializedName("status")
    var status: String? = null
)
