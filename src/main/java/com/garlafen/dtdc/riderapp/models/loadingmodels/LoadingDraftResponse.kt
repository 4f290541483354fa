/*
 * Gson-mapped, parcelable reply for a loading draft. It holds a status string and one scanned item
 * with its image, reference number, scan time and scanned flag.
 */
package com.garlafen.dtdc.riderapp.models.loadingmodels

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoadingDraftResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("status")
    val status: String
) : Parcelable {

    /**
     * The match ignores case, so "ok" or "Ok" also count as success, and any other status text
     * does not.
     */
    val isSuccess get() = status.equals("OK", ignoreCase = true)

    @Parcelize
    data class Data(
        @SerializedName("image")
        val image: String,
        @SerializedName("reference_number")
        val referenceNumber: String,
        @SerializedName("scan_time")
        val scanTime: Long,
        @SerializedName("scanned_status")
        val scannedStatus: Boolean
    ) : Parcelable
}
