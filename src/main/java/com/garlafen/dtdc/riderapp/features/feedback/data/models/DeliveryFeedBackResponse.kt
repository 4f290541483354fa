/*
 * Gson shape of the feedback-reasons reply: a status text plus the reason entries under "data".
 */
package com.garlafen.dtdc.riderapp.features.feedback.data.models

import com.google.gson.annotations.SerializedName

data class DeliveryFeedBackResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val feedbackData: List<FeedBackData>,
)
