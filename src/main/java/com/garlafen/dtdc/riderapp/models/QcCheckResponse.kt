/*
 * Parses a quality-check reply whose data holds a success flag and per-row failures, and lets the
 * whole tree travel in a Parcel. Each level writes its fields in a fixed order, and its CREATOR
 * reads them back in that same order. The outer object hands off to Data first and then writes
 * status. Data writes a count, then each Failure, then success. Reordering one writeToParcel
 * without changing the matching read shifts every later field.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QcCheckResponse(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("status")
    val status: String
) : Parcelable {
    data class Data(
        @SerializedName("failures")
        val failures: List<Failure>,
        @SerializedName("success")
        val success: Boolean
    ) : Parcelable {
        data class Failure(
            @SerializedName("message")
            val message: String,
            @SerializedName("reason")
            val reason: String,
            @SerializedName("reference_number")
            val referenceNumber: String,
            @SerializedName("row_num")
            val rowNum: Int
        ): Parcelable {
            /**
             * Reads fields in exactly the order writeToParcel writes them; a null string read here
             * throws from the !! operator.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(message)
                parcel.writeString(reason)
                parcel.writeString(referenceNumber)
                parcel.writeInt(rowNum)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Failure> {
                override fun createFromParcel(parcel: Parcel): Failure {
                    return Failure(parcel)
                }

                override fun newArray(size: Int): Array<Failure?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count tells createFromParcel how many Failure records follow. For example, two
            // failures write 2, then two groups of three strings and an int, then the success int.
            parcel.writeInt(failures.size)
            for (failure in failures) {
                failure.writeToParcel(parcel, flags)
            }
            // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            parcel.writeInt(if (success) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                val listSize = parcel.readInt()
                val failures = mutableListOf<Failure>()
                repeat(listSize) {
                    // Failures are read back to back with no marker between them, so each read
                    // must consume exactly what Failure.writeToParcel wrote.
                    failures.add(Failure.CREATOR.createFromParcel(parcel))
                }
                return Data(failures, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Data is read before status because writeToParcel writes them in that order.
     */
    constructor(parcel: Parcel) : this(
        Data.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `data`.writeToParcel(parcel, flags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QcCheckResponse> {
        override fun createFromParcel(parcel: Parcel): QcCheckResponse {
            return QcCheckResponse(parcel)
        }

        override fun newArray(size: Int): Array<QcCheckResponse?> {
            return arrayOfNulls(size)
        }
    }
}
