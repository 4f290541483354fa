/*
 * Nests optional image and video limits under one object that Gson fills from JSON. Every property
 * is nullable with a null default, so a partly filled or absent block deserialises without error,
 * and each missing value reaches the reader as null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * How attempt-proof photos and videos are compressed; a missing or zero value means the screen's
 * default.
 */
data class AttemptProofCompression(
    @SerializedName("imageCompressionConfig")
    val imageCompressionConfig: ImageCompressionConfig? = null,
    @SerializedName("videoCompressionConfig")
    val videoCompressionConfig: VideoCompressionConfig? = null
) {
    /**
     * Quality, width and height are independent; any one may be null while the others are set.
     */
    data class ImageCompressionConfig(
        @SerializedName("imageQuality")
        val imageQuality: Int? = null,
        @SerializedName("maxWidth")
        val maxWidth: Int? = null,
        @SerializedName("maxHeight")
        val maxHeight: Int? = null
    )

    /**
     * maxFileSize is a Long, unlike the Int limits beside it, so sizes beyond the Int range fit.
     */
    data class VideoCompressionConfig(
        @SerializedName("maxWidth")
        val maxWidth: Int? = null,
        @SerializedName("maxHeight")
        val maxHeight: Int? = null,
        @SerializedName("maxFileSize")
        val maxFileSize: Long? = null,
        @SerializedName("bitRate")
        val bitRate: Int? = null
    )
}
