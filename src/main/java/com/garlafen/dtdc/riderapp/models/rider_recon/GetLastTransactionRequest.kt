/*
 * Describes a paged query for last transactions, filtered by cash source, hubs and riders,
 * serialized by Gson with the camelCase keys shown.
 */
package com.garlafen.dtdc.riderapp.models.rider_recon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * No field has a default, so callers must give every filter and all the paging values.
 */
@Parcelize
data class GetLastTransactionRequest(
    @SerializedName("cashSource")
    val cashSource: String,
    @SerializedName("hubList")
    val hubList: List<String>,
    @SerializedName("nextOrPrev")
    val nextOrPrev: String,
    @SerializedName("pageNo")
    val pageNo: Int,
    @SerializedName("resultsPerPage")
    val resultsPerPage: Int,
    @SerializedName("riderList")
    val riderList: List<String>
) : Parcelable
