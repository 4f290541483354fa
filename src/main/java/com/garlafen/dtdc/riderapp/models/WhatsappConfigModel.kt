/*
 * Reads the same country_code and msgTxt keys as WhatsappConfig, but names them code and template,
 * adds country and has no show flag.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class WhatsappConfigModel(

    @SerializedName("country")
    val country: String?,

    @SerializedName("country_code")
    val code: String?,

    @SerializedName("msgTxt")
    val template: String?
)
