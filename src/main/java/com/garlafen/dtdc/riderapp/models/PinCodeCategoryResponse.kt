/*
 * Gson model for a pin code category reply: ODA category, error text and a presence flag.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class PinCodeCategoryResponse(
    @SerializedName("odaCategory")
    var odaCategory: String? = "",

    @SerializedName("error")
    var error: String? = "",

    @SerializedName("is_present")
    var isPresent: Boolean = false
)
