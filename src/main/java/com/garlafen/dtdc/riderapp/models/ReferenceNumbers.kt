/*
 * Wraps one non-null reference number string mapped from the reference_number JSON key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ReferenceNumbers(
        @SerializedName("reference_number")
        val reference_number: String,
)
