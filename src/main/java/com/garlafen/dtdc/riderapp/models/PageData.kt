/*
 * Gson model for one page entry; every field is nullable, so missing keys yield null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class PageData(
    @SerializedName("reference_number") val referenceNumber: String?,
    @SerializedName("amount") val amount: Long?,
    @SerializedName("created_at") val createdAt: String?,

    )
