/*
 * Extra pickup task details read from JSON: accepted and assigned times as Long values, flags for
 * an automated PRS task and partial booking, and a scanned CN count.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PickupExtraDetails(
    @SerializedName("accepted_time") val acceptedTime: Long,
    @SerializedName("assigned_time") val assignedTime: Long,
    @SerializedName("automated_prs_task") val automatedPrsTask: Boolean,
    @SerializedName("is_partial_booking") val isPartialBooking: Boolean,
    @SerializedName("scanned_cn_count") val scannedCnCount: Int
) : Serializable
