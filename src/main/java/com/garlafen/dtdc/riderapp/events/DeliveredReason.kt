/*
 * Holds two optional LtlReason values, partialReason then lateReason, and writes them to and
 * rebuilds them from an Android Parcel by hand.
 */
package com.garlafen.dtdc.riderapp.events

import android.os.Parcel
import android.os.Parcelable
import com.garlafen.dtdc.riderapp.models.LtlReason
import kotlinx.parcelize.parcelableCreator

data class DeliveredReason(var partialReason: LtlReason?, var lateReason: LtlReason?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each reason becomes an int flag, 0 for null or 1 followed by its own parcel data;
        // partial set and late null gives 1, data, 0.
        if (partialReason == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            partialReason!!.writeToParcel(parcel, flags)
        }
        if (lateReason == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lateReason!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveredReason> {
        override fun createFromParcel(parcel: Parcel): DeliveredReason {
            // Reads in the order writeToParcel wrote, and any non-zero flag counts as present, so
            // the two sides must change together.
            return DeliveredReason(
                if (parcel.readInt() == 0) null else parcelableCreator<LtlReason>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<LtlReason>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeliveredReason?> {
            return arrayOfNulls(size)
        }
    }
}
