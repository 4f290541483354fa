/*
 * Parcelable request carrying only the hub and trip identifiers, which Gson serializes as hub_id
 * and trip_id.
 */
package com.garlafen.dtdc.riderapp.models.loadingmodels

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class StartLoadingRequest(
    @SerializedName("hub_id") val hubId: String,
    @SerializedName("trip_id") val tripId: String,
) : Parcelable
