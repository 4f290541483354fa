/*
 * Gson model holding media limits and switches: minimum and maximum photo and video counts, a
 * maximum video duration, and whether photo, video and gallery upload are enabled.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Only the gallery flag is nullable with a default, so read it null-safely; a missing key can
 * still leave it null.
 */
data class PodConfig(
    @SerializedName("max_videos")
    val max_videos: Int,
    @SerializedName("min_videos")
    val min_videos: Int,
    @SerializedName("max_video_duration")
    val max_video_duration: Int,
    @SerializedName("max_photos")
    val max_photos: Int,
    @SerializedName("min_photos")
    val min_photos: Int,
    @SerializedName("enable_video")
    val enable_video: Boolean,
    @SerializedName("enable_photo")
    val enable_photo: Boolean,
    @SerializedName("enable_media_upload_from_gallery")
    val enable_gallery_upload: Boolean? = false
)
