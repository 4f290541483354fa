/*
 * Holds a child consignment reference and its scanned flag, and makes it Parcelable so it can
 * travel through Android Parcels.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable

data class ScanChildCn(
    var refNo: String? = null,
    var scanStatus: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refNo)
        // The flag is written as 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        parcel.writeInt(if (scanStatus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScanChildCn> {
        override fun createFromParcel(parcel: Parcel): ScanChildCn {
            // Reads fields in the order writeToParcel wrote them, string first and then int, so
            // changing either side alone would misread fields.
            return ScanChildCn(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ScanChildCn?> {
            return arrayOfNulls(size)
        }
    }

}
