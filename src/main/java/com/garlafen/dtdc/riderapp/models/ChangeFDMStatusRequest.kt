/*
 * Request body naming a manifest and splitting its consignment ids into accepted and rejected
 * lists; Gson serialises it, and it is passed between Android components as a Parcelable.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChangeFDMStatusRequest(
    @SerializedName("acceptedConsignmentArray")
    var acceptedConsignmentArray: List<String> = listOf(),
    @SerializedName("manifestNumber")
    var manifestNumber: String? = "",
    @SerializedName("rejectedConsignmentArray")
    var rejectedConsignmentArray: List<String> = listOf()
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: accepted list, manifest number,
     * rejected list; any change to one order must be mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(acceptedConsignmentArray)
        parcel.writeString(manifestNumber)
        parcel.writeStringList(rejectedConsignmentArray)
    }

    /**
     * Zero means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeFDMStatusRequest> {
        override fun createFromParcel(parcel: Parcel): ChangeFDMStatusRequest {
            return ChangeFDMStatusRequest(parcel)
        }

        override fun newArray(size: Int): Array<ChangeFDMStatusRequest?> {
            return arrayOfNulls(size)
        }
    }
}
