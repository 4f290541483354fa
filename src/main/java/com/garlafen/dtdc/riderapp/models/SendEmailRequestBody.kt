/*
 * Carries a Long date range and email addresses; emailIds serializes under the key emailList.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class SendEmailRequestBody(
    @SerializedName("startDate")
    val startDate : Long,
    @SerializedName("endDate")
    val endDate : Long,
    @SerializedName("emailList")
    val emailIds: List<String>,
)
