/*
 * Holds one reference number that Gson sends as "reference_number"; it is Parcelable so it can be
 * passed between Android components.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageDeleteRequest(@SerializedName("reference_number") val referenceNumber: String) : Parcelable {

	/**
	 * Reads back the single string that writeToParcel writes; a null string there throws at the !!
	 * assertion.
	 */
	constructor(parcel: Parcel) : this(parcel.readString()!!)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(referenceNumber)
	}
	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ImageDeleteRequest> = object : Parcelable.Creator<ImageDeleteRequest> {
			override fun createFromParcel(source: Parcel): ImageDeleteRequest {
				return ImageDeleteRequest(source)
			}

			override fun newArray(size: Int): Array<ImageDeleteRequest?> {
				return arrayOfNulls(size)
			}
		}
	}
}
