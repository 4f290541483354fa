/*
 * Carries an optional message and integer slots, the latter read from JSON key slot.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class NotificationConfig(
    @SerializedName("message")
    val message: String?,
    @SerializedName("slot")
    val slots: List<Int>,
)
