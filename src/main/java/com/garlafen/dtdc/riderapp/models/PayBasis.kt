package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * A pay basis offered for LTL pickups; name is what the rider picks.
 */
data class PayBasis(
    @SerializedName("name")
    val name: String = ""
)
