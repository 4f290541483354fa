/*
 * Wraps a single Boolean flag that is read from the JSON key enabled.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidateKycDelivery(
    @SerializedName("enabled")
    val enabled: Boolean
)
