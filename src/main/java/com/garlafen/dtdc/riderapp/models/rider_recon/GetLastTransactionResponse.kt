/*
 * Models a JSON response, mapped by Gson through the SerializedName keys, that holds a status
 * string and a data block listing reconciliation transactions along with a total page count. The
 * same classes implement Parcelable so the response can be passed between Android components. Each
 * level writes its fields in a fixed order, and its Parcel constructor reads them back in that
 * same order. The outer object writes its Data block first and the status last, and Data writes
 * its entries inline between a count and the page total.
 */
package com.garlafen.dtdc.riderapp.models.rider_recon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetLastTransactionResponse(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("status")
    val status: String
) : Parcelable {
    /**
     * Reads the Data block first and the status second, matching writeToParcel; the non-null
     * assertion throws if a null status was written.
     */
    constructor(parcel: Parcel) : this(
        Data.CREATOR.createFromParcel(parcel),
        parcel.readString()!!) {
    }

    data class Data(
        @SerializedName("reconciliationData")
        val reconciliationData: List<ReconciliationData>,
        @SerializedName("totalPages")
        val totalPages: Int
    ) : Parcelable {
        // Entries are stored as a count followed by each entry written in place
        constructor(parcel: Parcel) : this(
            List(parcel.readInt()) { ReconciliationData.CREATOR.createFromParcel(parcel) },
            parcel.readInt()) {
        }

        /**
         * Entries are written inline rather than with writeParcelable, so no class name is stored.
         * For example, two entries produce the int 2, then 28 strings, then totalPages.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(reconciliationData.size)
            for (item in reconciliationData) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeInt(totalPages)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        data class ReconciliationData(
            @SerializedName("amount")
            val amount: String? = "",
            @SerializedName("cod_collection_mode")
            val codCollectionMode: String?,
            @SerializedName("cash_source_display_name")
            val cashSourceDisplay: String?,
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("credit_type")
            val creditType: String? = "",
            @SerializedName("currency")
            val currency: String?,
            @SerializedName("employee_code")
            val employeeCode: String,
            @SerializedName("employee_name")
            val employeeName: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("payment_transaction_id")
            val paymentTransactionId: String?,
            @SerializedName("reference_number")
            val referenceNumber: String,
            @SerializedName("source")
            val source: String? = "",
            @SerializedName("worker_code")
            val workerCode: String,
            @SerializedName("worker_name")
            val workerName: String
        ) : Parcelable {
            /**
             * Reads the 14 strings in exactly the order writeToParcel writes them. The asserted
             * reads line up with the non-nullable properties and throw if a null arrives there.
             * Reordering or adding a property needs the same change in both methods.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!) {
            }

            /**
             * writeString accepts null, so nullable properties round-trip as null rather than as
             * their default values.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(amount)
                parcel.writeString(codCollectionMode)
                parcel.writeString(cashSourceDisplay)
                parcel.writeString(createdAt)
                parcel.writeString(creditType)
                parcel.writeString(currency)
                parcel.writeString(employeeCode)
                parcel.writeString(employeeName)
                parcel.writeString(id)
                parcel.writeString(paymentTransactionId)
                parcel.writeString(referenceNumber)
                parcel.writeString(source)
                parcel.writeString(workerCode)
                parcel.writeString(workerName)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion CREATOR exposes it as the static field that Parcel
             * unmarshalling looks up. Data's constructor calls it once for each counted entry.
             */
            companion object CREATOR : Parcelable.Creator<ReconciliationData> {
                override fun createFromParcel(parcel: Parcel): ReconciliationData {
                    return ReconciliationData(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null.
                 */
                override fun newArray(size: Int): Array<ReconciliationData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The outer response constructor calls this to read the nested block from the same parcel
         * position.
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

    /**
     * Writes the nested block inline before the status; this order must match the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed as the static CREATOR field required to rebuild the whole response from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GetLastTransactionResponse> {
        override fun createFromParcel(parcel: Parcel): GetLastTransactionResponse {
            return GetLastTransactionResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetLastTransactionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
