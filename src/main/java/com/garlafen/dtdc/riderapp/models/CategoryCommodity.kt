/*
 * Gson model of one commodity record, where each property maps to the JSON key in its annotation
 * and keys mix upper-case and camel-case forms.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class CategoryCommodity(
    @SerializedName("_id")
    var Id: String? = null,
    @SerializedName("row_id")
    var rowId: Int? = null,
    @SerializedName("COMMODITY_ID")
    var COMMODITYID: String? = null,
    @SerializedName("COMMODITY_CODE")
    var COMMODITYCODE: String? = null,
    @SerializedName("COMMODITY_NAME")
    var COMMODITYNAME: String? = null,
    @SerializedName("showInSmartApp")
    var showInSmartApp: Boolean? = null,
    @SerializedName("showInMyDtdc")
    var showInMyDtdc: Boolean? = null,
    @SerializedName("showInPudo")
    var showInPudo: Boolean? = null,
    @SerializedName("ORGANISATION_ID")
    var ORGANISATIONID: String? = null,
    @SerializedName("captureActualCommodity")
    var captureActualCommodity: Boolean = false



)
