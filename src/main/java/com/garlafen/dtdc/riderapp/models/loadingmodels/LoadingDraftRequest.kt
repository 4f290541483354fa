/*
 * Request body of a hub id, a trip id and a list of scanned drafts, with snake_case Gson keys and
 * a Parcelable implementation written by hand. writeToParcel emits hubId, then the list size, then
 * each draft, then tripId, and the Parcel constructor reads exactly that sequence, so the two must
 * stay in step.
 */
package com.garlafen.dtdc.riderapp.models.loadingmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LoadingDraftRequest(
    @SerializedName("hub_id") val hubId: String,
    @SerializedName("loading_draft") val loadingDraft: List<LoadingDraft>,
    @SerializedName("trip_id") val tripId: String,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<LoadingDraft>().apply {
            // Reads the count written first, then that many drafts; an empty list writes 0 and
            // reads back empty.
            val size = parcel.readInt()
            repeat(size) {
                add(LoadingDraft.createFromParcel(parcel))
            }
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hubId)
        // The size prefix tells the reader where the list ends and tripId begins.
        parcel.writeInt(loadingDraft.size)
        loadingDraft.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(tripId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * One scanned item; image and scanTime may be null, referenceNumber may not.
     */
    data class LoadingDraft(
        @SerializedName("image") val image: String?,
        @SerializedName("reference_number")  val referenceNumber: String,
        @SerializedName("scan_time")  val scanTime: String?,
        @SerializedName("scanned_status")  val scannedStatus: Boolean
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(image)
            parcel.writeString(referenceNumber)
            parcel.writeString(scanTime)
            parcel.writeInt(if (scannedStatus) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes it the static field Android looks up, and the outer
         * constructor also calls it directly for each list element.
         */
        companion object CREATOR : Parcelable.Creator<LoadingDraft> {
            override fun createFromParcel(parcel: Parcel): LoadingDraft {
                return LoadingDraft(parcel)
            }

            override fun newArray(size: Int): Array<LoadingDraft?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LoadingDraftRequest> {
        override fun createFromParcel(parcel: Parcel): LoadingDraftRequest {
            return LoadingDraftRequest(parcel)
        }

        override fun newArray(size: Int): Array<LoadingDraftRequest?> {
            return arrayOfNulls(size)
        }
    }
}
