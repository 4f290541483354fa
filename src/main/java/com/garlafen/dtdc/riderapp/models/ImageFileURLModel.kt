/*
 * Wraps a status string and a nested Data holding four upload and view URLs parsed by Gson. Both
 * levels are Parcelable: the outer writeToParcel writes Data's four strings and then status, and
 * the Parcel constructor reads them back in the same order through Data.CREATOR.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageFileURLModel(@SerializedName("data") val data: ImageFileURLModel.Data, @SerializedName("status") val status: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ImageFileURLModel> {
        override fun createFromParcel(parcel: Parcel): ImageFileURLModel {
            return ImageFileURLModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageFileURLModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Data is read first because writeToParcel writes it before status; swapping either side would
     * shift every string by one field.
     */
    constructor(parcel: Parcel) : this(Data.CREATOR.createFromParcel(parcel), parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
            @SerializedName("pocSignedUrl") val imageUploadSignedURL: String,
            @SerializedName("pocImageUrl") val imageUploadUrl: String,
            @SerializedName("pocSignedVideoUrl") val videoUploadSignedURL: String,
            @SerializedName("pocVideoUrl") val pocVideoUrl: String)
        : Parcelable {

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The four reads follow the write order below: image signed URL, image URL, video
                // signed URL, video URL. Any null string throws at !!.
                return Data(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {

            parcel.writeString(imageUploadSignedURL)
            parcel.writeString(imageUploadUrl)
            parcel.writeString(videoUploadSignedURL)
            parcel.writeString(pocVideoUrl)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
