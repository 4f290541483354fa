/*
 * Gson model of a check-in reply, holding a status string and an error.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class CheckInResponse(
    @SerializedName("status")
    val status:String,
    @SerializedName("error")
    val error:Error
)
