/*
 * Gson model that sorts scanned child consignments into partial, missing, valid and invalid
 * groups.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ChildCnData(
    @SerializedName("partial_scanned_consignments")
    val partialScannedChildCns:List<ScannedConsignment>,
    @SerializedName("missing_consignments")
    val missingConsignments:List<ScannedConsignment>,
    @SerializedName("valid_consignments")
    val validConsignments:List<ScannedConsignment>,
    @SerializedName("invalid_consignments")
    val invalidConsignments:List<String>
)
