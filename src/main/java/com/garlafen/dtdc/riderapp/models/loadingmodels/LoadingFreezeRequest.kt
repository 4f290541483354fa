/*
 * Request body that sends driver details, hub and trip identifiers and the list of draft items
 * together. Gson writes each field under its snake_case key, and Parcelable lets it pass between
 * Android components.
 */
package com.garlafen.dtdc.riderapp.models.loadingmodels

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoadingFreezeRequest(
    @SerializedName("driver_mobile_number")
    val driverMobileNumber: String,
    @SerializedName("driver_name")
    val driverName: String,
    @SerializedName("hub_id")
    val hubId: String,
    @SerializedName("loading_draft")
    val loadingDraft: List<LoadingDraft>,
    @SerializedName("trip_id")
    val tripId: String
) : Parcelable {

    /**
     * Unlike the draft response, scan time is sent here as a String, and the image may be null.
     */
    @Parcelize
    data class LoadingDraft(
        @SerializedName("image")
        val image: String?,
        @SerializedName("reference_number")
        val referenceNumber: String,
        @SerializedName("scan_time")
        val scanTime: String,
        @SerializedName("scanned_status")
        val scannedStatus: Boolean
    ) : Parcelable
}
