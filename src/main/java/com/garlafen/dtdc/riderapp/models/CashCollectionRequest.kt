/*
 * Gson request body holding a nullable list of CnDetail entries under "details".
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class CashCollectionRequest(
    @SerializedName("details")
    val details: List<CnDetail>?
)
