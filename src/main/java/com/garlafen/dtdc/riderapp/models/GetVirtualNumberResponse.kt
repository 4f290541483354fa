/*
 * Virtual-number response with a status and a nullable referenceNumber read from camelCase JSON.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GetVirtualNumberResponse(
    @SerializedName("status") val status: String,
    @SerializedName("referenceNumber") val referenceNumber: String?
)
