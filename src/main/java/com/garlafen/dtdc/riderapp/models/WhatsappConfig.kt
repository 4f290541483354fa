/*
 * Gson-mapped WhatsApp settings: a required show flag, plus a country code and message text that
 * may be null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class WhatsappConfig(
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("country_code")
    val country_code: String?,
    @SerializedName("msgTxt")
    val msgTxt: String?,
)
