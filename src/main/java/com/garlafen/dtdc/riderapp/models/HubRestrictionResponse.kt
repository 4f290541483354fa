/*
 * Gson target that reads the "failed_consignments" list of reference strings from a response.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class HubRestrictionResponse (
    @SerializedName("failed_consignments")
    val failedConsignments: List<String>
)
