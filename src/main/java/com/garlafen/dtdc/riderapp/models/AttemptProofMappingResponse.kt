/*
 * Holds the server's answer for an attempt's proof upload: reference numbers, signed URLs and path
 * mappings, read from JSON by Gson and passed on as a Parcelable. writeToParcel writes count as a
 * 0/1 flag plus its value, then the two string lists in Parcel's string-list format, then the path
 * mappings as a size and one writeValue per item. createFromParcel reads these back in the same
 * order.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttemptProofMappingResponse(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("reference_number_list")
    val referenceNumberList: List<String>,
    @SerializedName("signed_url_list")
    val signedUrlList: List<String>,
    @SerializedName("path_list")
    val pathListMapping: List<UriSource>,
) : Parcelable {

    /**
     * Read from pathListMapping on each access and never parceled, so it is there also when Gson
     * builds the object without a constructor; an answer without path_list gives none. A null path
     * in any entry makes reading it throw NullPointerException.
     */
    val pathList: List<String> get() = pathListMapping.orEmpty().map { it.path!! }

    companion object CREATOR : Parcelable.Creator<AttemptProofMappingResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AttemptProofMappingResponse {
            // The string lists use Parcel's own size-prefixed format and need no loop. The
            // pathListMapping cast is unchecked, so item types are not checked.
            return AttemptProofMappingResponse(
                count = if (parcel.readInt() == 0) null else parcel.readInt(),
                referenceNumberList = parcel.createStringArrayList()!!,
                signedUrlList = parcel.createStringArrayList()!!,
                pathListMapping = (0 until parcel.readInt()).map {
                    parcel.readValue(AttemptProofMappingResponse::class.java.classLoader)
                } as List<UriSource>
            )
        }

        override fun newArray(size: Int): Array<AttemptProofMappingResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeStringList(referenceNumberList)
        parcel.writeStringList(signedUrlList)
        // The size goes first so createFromParcel knows how many readValue calls to make; two
        // mappings write 2 and then two tagged values.
        parcel.writeInt(pathListMapping.size)
        pathListMapping.forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
