/*
 * Request payload naming a content type and a status, with defaults, that Android components can
 * pass as a Parcelable. writeToParcel writes the two strings in order and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.garlafen.dtdc.riderapp.models.loadingmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImageLoadingGetUrlModel(
    @SerializedName("pocContentType") val pocContentType: String = "jpeg",
    @SerializedName("status") val status: String = "reachedathub"
): Parcelable {
    /**
     * Both properties are non-null, so writeToParcel never writes null, and the !! checks only
     * fail on a parcel written some other way.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pocContentType)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageLoadingGetUrlModel> {
            override fun createFromParcel(parcel: Parcel): ImageLoadingGetUrlModel {
                return ImageLoadingGetUrlModel(parcel)
            }

            override fun newArray(size: Int): Array<ImageLoadingGetUrlModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
