package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * A commodity (content type) the rider can pick for a consignment; for some the actual commodity
 * must be typed in as well.
 */
class CommodityModel {
    @SerializedName("COMMODITY_ID")
    var COMMODITY_ID: String? = null

    @SerializedName("COMMODITY_NAME")
    var COMMODITY_NAME: String? = null

    @SerializedName("captureActualCommodity")
    var isCaptureActualCommodity: Boolean = false
}
