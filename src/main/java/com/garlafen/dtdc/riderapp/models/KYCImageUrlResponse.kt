/*
 * Gson-parsed response holding a KYCImageUrl under the key data.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Also inherits ResponseStatus; Gson sets data by reflection, so a missing key leaves it null.
 */
data class KYCImageUrlResponse(
    @SerializedName("data")
    val data : KYCImageUrl
) : ResponseStatus()
