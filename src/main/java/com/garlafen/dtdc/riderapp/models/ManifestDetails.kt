/*
 * Models a JSON response holding a status and a data object whose manifestDetails list carries
 * ManifestDetail entries.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ManifestDetails(
    @SerializedName("data")
    var `data`: Data? = Data(),
    @SerializedName("status")
    var status: String? = ""
) : Parcelable {

    /**
     * Data is Parcelable too, because the outer parcel writes it.
     */
    @Parcelize
    data class Data(
        @SerializedName("manifestDetails")
        var manifestDetails: List<ManifestDetail>? = listOf()
    ) : Parcelable
}
