package com.garlafen.dtdc.riderapp.features.feedback.data.models

import com.google.gson.annotations.SerializedName

/**
 * A feedback reason offered for a rating; id is sent back in reason_id_list.
 */
data class FeedBackData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
)
