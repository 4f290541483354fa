package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**Data Class for storing allow call log data.**/
data class AllowCallLogConfig(
    @SerializedName("type")
    val show: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?
)
