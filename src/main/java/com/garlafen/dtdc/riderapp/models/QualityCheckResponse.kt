/*
 * Holds the same status and success shape as the Parcelable check reply, but here failures are
 * plain strings and the class is not Parcelable.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class QualityCheckResponse(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("status")
    val status: String,
) {
    data class Data(
        @SerializedName("failures")
        val failures: List<String>,
        @SerializedName("success")
        val success: Boolean,
    )
}
