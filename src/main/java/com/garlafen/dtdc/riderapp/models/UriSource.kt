/*
 * Holds a path, a URL and a media source, which default to empty strings and CAMERA.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class UriSource(
    @SerializedName("path") val path: String? = "",
    @SerializedName("url") val url: String? = "",
    @SerializedName("source") val source: MediaSource? = MediaSource.CAMERA,
)
