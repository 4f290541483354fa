/*
 * Pairs a numeric status code with its message; neither field is optional.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class Status(

    @SerializedName("statusCode")
    var statusCode: Int,

    @SerializedName("statusMessage")
    var statusMessage: String
)
