/*
 * Pairs an upload URL with its media source, which defaults to CAMERA when it is built in Kotlin
 * without one.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class UploadUrl(
    @SerializedName("url") val url: String,
    @SerializedName("source") val mediaSource: MediaSource? = MediaSource.CAMERA
)
