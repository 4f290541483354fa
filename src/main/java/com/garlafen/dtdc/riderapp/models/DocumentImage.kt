/*
 * Gson maps the JSON front, back and stitched image URL keys onto this holder.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class DocumentImage(
    @SerializedName("front_url")
    var frontUrl: String? = null,

    @SerializedName("back_url")
    var backUrl: String? = null,

    @SerializedName("stiched_url")
    var stichedUrl: String? = null,
)
