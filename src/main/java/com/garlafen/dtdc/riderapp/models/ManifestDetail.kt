/*
 * Holds a manifest number with its consignment strings, read from JSON by Gson and parcelable
 * between Android components.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ManifestDetail(
    @SerializedName("consignments")
    var consignments: List<String>? = listOf(),
    @SerializedName("manifestNumber")
    var manifestNumber: String? = ""
): Parcelable
