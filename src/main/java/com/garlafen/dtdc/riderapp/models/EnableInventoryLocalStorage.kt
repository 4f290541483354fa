/*
 * Gson reads an enable flag and ttl here; absent keys stay null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class EnableInventoryLocalStorage(
    @SerializedName("is_enabled")
    var isEnabled: Boolean ? = null,
    @SerializedName("ttl")
    var ttl : Long ? = null
)
