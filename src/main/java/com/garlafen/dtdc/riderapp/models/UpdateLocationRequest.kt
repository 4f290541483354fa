/*
 * Carries latitude, longitude and a task id as strings, serialized by Gson under lat, lng and
 * task_id and passed between Android components as a Parcelable. The parcel constructor reads the
 * three strings in the same order that writeToParcel writes them.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateLocationRequest(
    @SerializedName("lat") val lat: String,
    @SerializedName("lng") val lng: String,
    @SerializedName("task_id") val taskId: String
) : Parcelable {
    /**
     * Each read uses !!, so a parcel holding a null string throws instead of building a request.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(taskId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateLocationRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateLocationRequest {
            return UpdateLocationRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateLocationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
