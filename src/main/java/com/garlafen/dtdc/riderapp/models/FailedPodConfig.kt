/*
 * Holds the settings for one reason entry, read from JSON with Gson: which flows it applies to,
 * photo and video count and duration limits, reschedule options and whether an OTP is required.
 * Each property is read from the JSON key in its SerializedName annotation.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Only is_npr and is_ndr are var, so they can change after parsing. The key
 * enable_media_upload_from_gallery fills enable_gallery_upload, and the nullable fields can hold
 * null.
 */
data class FailedPodConfig(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("show_for_cod") val show_for_cod: Boolean,
        @SerializedName("is_npr") var is_npr: Boolean,
        @SerializedName("is_ndr") var is_ndr: Boolean,
        @SerializedName("max_videos") val max_videos: Int,
        @SerializedName("min_videos") val min_videos: Int,
        @SerializedName("max_video_duration") val max_video_duration: Int,
        @SerializedName("max_photos") val max_photos: Int,
        @SerializedName("min_photos") val min_photos: Int,
        @SerializedName("enable_video") val enable_video: Boolean,
        @SerializedName("enable_photo") val enable_photo: Boolean,
        @SerializedName("reschedule_delivery") val reschedule_delivery: Boolean,
        @SerializedName("enable_media_upload_from_gallery") val enable_gallery_upload: Boolean? = false,
        @SerializedName("reschedule_pickup") val reschedule_pickup: Boolean,
        @SerializedName("reason_category_id") val reason_category_id: String? = "",
        @SerializedName("is_partial_delivery") val is_partial_delivery: Boolean? = false,
        @SerializedName("is_partial_pickup") val is_partial_pickup: Boolean? = false,
        @SerializedName("otp_mandatory") val otpMandatory: Boolean? = null,
)
