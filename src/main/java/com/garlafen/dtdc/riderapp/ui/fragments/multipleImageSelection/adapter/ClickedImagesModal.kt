/*
 * Holds one captured photo or video row for the selection adapter, with Gson names for serialising
 * it. isVideo chooses whether videoFile or clickedURI is used for the thumbnail.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter

import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName
import com.otaliastudios.cameraview.VideoResult
import com.garlafen.dtdc.riderapp.models.MediaSource

/**
 * viewType is compared against the adapter's camera and image tile constants. isUploaded is
 * serialised under the key isSuccess, and source defaults to CAMERA.
 */
data class ClickedImagesModal(
    @SerializedName("clickedURI")
    var clickedURI : String? = null,
    @SerializedName("signedURL")
    var signedURL : String? = null,
    @SerializedName("uploadUrl")
    var uploadUrl : String? = null,
    @SerializedName("isVideo")
    var isVideo : Boolean = false,
    @SerializedName("videoFile")
    var videoFile: VideoResult? = null,
    @SerializedName("viewType")
    var viewType: Int? = null,
    @SerializedName("clickedBitmap")
    var clickedBitmap: Bitmap? = null,
    @SerializedName("videoFilePath")
    var videoFilePath: String? = null,
    @SerializedName("image_path")
    var imagePath: String? = null,
    @SerializedName("status_type")
    var statusType: String? = null,
    @SerializedName("is_offline")
    var isOffline: Boolean = false,
    @SerializedName("isSuccess")
    var isUploaded: Boolean? = false,
    @SerializedName("source")
    var source: MediaSource? = MediaSource.CAMERA
)
