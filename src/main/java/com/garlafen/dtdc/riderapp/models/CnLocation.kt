/*
 * Passes a latitude, longitude, address and task id between Android components through a Parcel.
 * writeToParcel writes the two doubles and then the two strings, and createFromParcel must read
 * them back in that same order, or values land in the wrong fields.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable

data class CnLocation (
    val lat: Double,
    val lng: Double,
    val address: String,
    val taskId: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CnLocation> {
        override fun createFromParcel(parcel: Parcel): CnLocation {
            val lat = parcel.readDouble()
            val lng = parcel.readDouble()
            // If the stored string is null, this cast throws, because String admits no null.
            val address = parcel.readString() as String
            val taskId = parcel.readString() as String
            return CnLocation(lat, lng, address, taskId)
        }

        override fun newArray(size: Int): Array<CnLocation?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
 
    override fun writeToParcel(parcel: Parcel, flags: Int)  {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(address)
        parcel.writeString(taskId)
    }
}
