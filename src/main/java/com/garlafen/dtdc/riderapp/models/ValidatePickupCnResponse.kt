/*
 * Gson-mapped result of a pickup CN check: a status string and an isRestricted flag.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidatePickupCnResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("isRestricted")
    val isRestricted: Boolean
)
