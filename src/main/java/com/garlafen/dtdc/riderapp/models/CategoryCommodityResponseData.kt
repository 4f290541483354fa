/*
 * Groups the commodities listed under one category id and name.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class CategoryCommodityResponseData(
    @SerializedName("categoryId")
    var categoryId: String? = null,
    @SerializedName("categoryName")
    var categoryName: String? = null,
    @SerializedName("commodityList")
    var commodityList: ArrayList<CategoryCommodity>? = arrayListOf(),
    var isHeader: Boolean = false
)
