/*
 * Gson model pairing a nullable consignment string with a numeric balance.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class CnDetail(
    @SerializedName("cn")
    val cn: String?,
    @SerializedName("balance")
    val balance: Double
)
