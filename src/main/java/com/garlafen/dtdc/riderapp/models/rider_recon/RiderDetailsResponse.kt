/*
 * Models a JSON response that carries a status and a data block with a rider's credits and worker
 * id, mapped by Gson through the SerializedName keys. It is also Parcelable: the nested data is
 * written first and the status after it, and the constructor reads them back in that order.
 */
package com.garlafen.dtdc.riderapp.models.rider_recon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RiderDetailsResponse(
		@SerializedName("data") val data: Data,
		@SerializedName("status") val status: String
) : Parcelable {
	/**
	 * Reads the nested Data first and the status after it; the assertion throws if the status was
	 * written as null.
	 */
	constructor(parcel: Parcel) : this(
	Data.CREATOR.createFromParcel(parcel),
			parcel.readString()!!) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		data.writeToParcel(parcel, flags)
		parcel.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}
	companion object CREATOR : Parcelable.Creator<RiderDetailsResponse> {
		override fun createFromParcel(parcel: Parcel): RiderDetailsResponse {
			return RiderDetailsResponse(parcel)
		}

		override fun newArray(size: Int): Array<RiderDetailsResponse?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * The defaults apply only when the constructor runs without these arguments.
	 */
	data class Data(
			@SerializedName("worker_credits") val workerCredits: Double? = 0.0,
			@SerializedName("worker_id") val workerId: String? = ""
	) : Parcelable {
		// A leading 0/1 flag marks whether the credits value is present
		constructor(parcel: Parcel) : this(
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				parcel.readString()) {
		}

		/**
		 * Writing a presence flag lets a null Double round-trip. For example, null writes just the
		 * int 0, while 12.5 writes the int 1 followed by 12.5; the constructor reads the flag and
		 * reads a double only when it is not 0.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if (workerCredits == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeDouble(workerCredits)
			}
			parcel.writeString(workerId)
		}

		override fun describeContents(): Int {
			return 0
		}

		/**
		 * Used by the outer response constructor to read this block in place.
		 */
		companion object CREATOR : Parcelable.Creator<Data> {
			override fun createFromParcel(parcel: Parcel): Data {
				return Data(parcel)
			}

			override fun newArray(size: Int): Array<Data?> {
				return arrayOfNulls(size)
			}
		}
	}
}
