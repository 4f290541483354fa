/*
 * Top-level Gson shape of a response: a status string plus its data payload.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class FetchAndValidateResponseModel(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: FetchAndValidateResponseModelData,
)
