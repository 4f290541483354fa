/*
 * Gson body for submitting delivery feedback, with each property mapped to its JSON key, most of
 * them snake_case.
 */
package com.garlafen.dtdc.riderapp.features.feedback.data.models

import com.google.gson.annotations.SerializedName

data class SubmitDeliveryFeedbackRequest(
    @SerializedName("rating") val rating: Float,
    @SerializedName("feedback_text") val feedbackText: String,
    @SerializedName("reason_id_list") val reasonIdList: List<String>,
    @SerializedName("task_id") val taskId: String,
    @SerializedName("raise_dispute") val raiseDispute: String?,
    @SerializedName("mailId") val mailId: String,
    @SerializedName("reference_number") val referenceNumber: String,
)
