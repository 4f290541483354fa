/*
 * Pairs a response status string with its OtpData payload, parsed by Gson.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OtpToConsignorResponse (
        @SerializedName("status")
        val status:String,
        @SerializedName("data")
        val data: OtpData)
