/*
 * Holds an attempt's photo and video proof entries, filled by Gson from snake_case JSON keys and
 * passed between Android components as Parcelables. The outer writeToParcel writes each list's
 * size and then has every entry write itself, and createFromParcel reads that size and calls the
 * nested CREATOR that many times, so all image entries come before any video entry. Inside an
 * entry, a nullable field is a 0/1 flag followed by its value, and a collection is its size
 * followed by its items. The parcel holds no field names, so the reader and writer must keep the
 * same field order.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttemptProofMapping(
    @SerializedName("poc_image_urls")
    val pocImageUrls: List<PocImageUrl>,
    @SerializedName("poc_video_urls")
    val pocVideoUrls: List<PocVideoUrl>,
) : Parcelable {

    /**
     * One image proof group: the reference numbers it covers, its paths and its source. For count
     * null, refs {"A","B"}, no paths, photoPath "" and source CAMERA, the parcel holds 0, 2, "A",
     * "B", 0, "", 1, "CAMERA".
     */
    data class PocImageUrl(
        @SerializedName("count")
        val count: Int? = null,

        @SerializedName("reference_number_list")
        val referenceNumberList: MutableSet<String>,

        @SerializedName("path_list")
        val pathList: List<UriSource> = emptyList(),

        /* not serialized by Gson, only kept locally and in the parcel */
        @Transient
        val photoPath: String = "",

        @SerializedName(value = "source")
        val source: MediaSource? = MediaSource.CAMERA,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<PocImageUrl> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PocImageUrl {
                // Named arguments are evaluated in the order written, which matches writeToParcel,
                // and a 0 count flag skips the second readInt so later reads stay aligned.
                // References go into a LinkedHashSet so they keep their written order, and the
                // casts are unchecked, so item types are not checked here.
                return PocImageUrl(
                    count = if (parcel.readInt() == 0) null else parcel.readInt(),
                    referenceNumberList = (0 until parcel.readInt()).mapTo(LinkedHashSet()) { parcel.readString() }
                        as MutableSet<String>,
                    pathList = (0 until parcel.readInt()).map { parcel.readValue(PocImageUrl::class.java.classLoader) }
                        as List<UriSource>,
                    photoPath = parcel.readString().orEmpty(),
                    source = if (parcel.readInt() == 0) null else MediaSource.valueOf(
                        parcel.readString().orEmpty()
                    )
                )
            }

            override fun newArray(size: Int): Array<PocImageUrl?> {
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
            parcel.writeInt(referenceNumberList.size)
            referenceNumberList.forEach { parcel.writeString(it) }
            parcel.writeInt(pathList.size)
            // writeValue stores a type marker with each item, and readValue uses that marker with
            // this class's loader to rebuild it.
            pathList.forEach { parcel.writeValue(it) }
            // Reading uses orEmpty(), so a null string read back becomes "".
            parcel.writeString(photoPath)
            if (source == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Stored by constant name and read back with MediaSource.valueOf, which throws for
                // a name that matches no constant.
                parcel.writeString(source.name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Same parcel layout as PocImageUrl without the photoPath string, so one type's CREATOR cannot
     * read the other's data.
     */
    data class PocVideoUrl(
        @SerializedName("count")
        val count: Int? = null,
        @SerializedName("reference_number_list")
        val referenceNumberList: Set<String>,
        @SerializedName("path_list")
        val pathList: List<UriSource> = emptyList(),
        @SerializedName(value = "source")
        val source: MediaSource? = MediaSource.CAMERA,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<PocVideoUrl> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PocVideoUrl {
                return PocVideoUrl(
                    count = if (parcel.readInt() == 0) null else parcel.readInt(),
                    referenceNumberList = (0 until parcel.readInt()).mapTo(LinkedHashSet()) { parcel.readString() }
                        as Set<String>,
                    pathList = (0 until parcel.readInt()).map { parcel.readValue(PocVideoUrl::class.java.classLoader) }
                        as List<UriSource>,
                    source = if (parcel.readInt() == 0) null else MediaSource.valueOf(
                        parcel.readString().orEmpty()
                    )
                )
            }

            override fun newArray(size: Int): Array<PocVideoUrl?> {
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
            parcel.writeInt(referenceNumberList.size)
            referenceNumberList.forEach { parcel.writeString(it) }
            parcel.writeInt(pathList.size)
            pathList.forEach { parcel.writeValue(it) }
            if (source == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(source.name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }


    companion object CREATOR : Parcelable.Creator<AttemptProofMapping> {
        override fun createFromParcel(parcel: Parcel): AttemptProofMapping {
            // The two map calls run in argument order, images then videos, each reading a size and
            // then exactly that many entries.
            return AttemptProofMapping(
                (0 until parcel.readInt()).map { PocImageUrl.createFromParcel(parcel) },
                (0 until parcel.readInt()).map { PocVideoUrl.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<AttemptProofMapping?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pocImageUrls.size)
        pocImageUrls.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(pocVideoUrls.size)
        pocVideoUrls.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
