/*
 * Pairs an id with a name, read by Gson and passed between Android components as a Parcelable.
 * Only id and name travel through the parcel, written and read back in that same order.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdName(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These three fields are declared in the body, so they are left out of equals, copy and the
     * parcel; an unparceled instance starts with false and nulls.
     */
    @SerializedName("is_captured")
    var isCaptured = false

    @SerializedName("local_path")
    var localPath: String? = null

    @SerializedName("other_description")
    var otherDescription: String? = null

    companion object CREATOR : Parcelable.Creator<IdName> {
        override fun createFromParcel(parcel: Parcel): IdName {
            return IdName(parcel)
        }

        override fun newArray(size: Int): Array<IdName?> {
            return arrayOfNulls(size)
        }
    }
}
