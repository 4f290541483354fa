/*
 * Holds a batch of quality-check results, one Consignment per reference number, for Gson
 * serialization and for passing through Android parcels. Each Consignment writes its two booleans
 * as ints, then its image list, then its reference number, and its parcel constructor reads them
 * back in that order. The outer request writes the list size first and then each Consignment
 * inline, so reading must take the count before the entries.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateQcConsignmentsRequest(
    @SerializedName("consignments") val consignments: List<Consignment>
) : Parcelable {
    data class Consignment(
        @SerializedName("is_cnv_done") val isCnvDone: Boolean,
        @SerializedName("qc_status") val qcStatus: Boolean,
        @SerializedName("quality_check_image_list") val qualityCheckImageList: ArrayList<String> = arrayListOf(),
        @SerializedName("reference_number") val referenceNumber: String,
    ) : Parcelable {
        /**
         * Any nonzero int reads back as true, which matches the 1 or 0 written in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.createStringArrayList() as ArrayList<String>,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isCnvDone) 1 else 0)
            parcel.writeInt(if (qcStatus) 1 else 0)
            parcel.writeStringList(qualityCheckImageList)
            parcel.writeString(referenceNumber)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Consignment> {
            override fun createFromParcel(parcel: Parcel): Consignment {
                return Consignment(parcel)
            }

            override fun newArray(size: Int): Array<Consignment?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * For example, a parcel written with two consignments starts with 2, so repeat calls
     * createFromParcel twice, and each call moves past one entry's four fields.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<Consignment>().apply {
            val consignmentsListSize: Int = parcel.readInt()
            repeat(consignmentsListSize) {
                this.add(Consignment.createFromParcel(parcel))
            }
        }
    )

    /**
     * The same flags value is passed unchanged to each nested write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(consignments.size)
        consignments.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateQcConsignmentsRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateQcConsignmentsRequest {
            return UpdateQcConsignmentsRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateQcConsignmentsRequest?> {
            return arrayOfNulls(size)
        }
    }

}
