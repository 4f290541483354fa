/*
 * Models a scheduled-trip response that Gson fills from JSON by the SerializedName keys, and lets
 * it travel between Android components as a Parcelable. It has three levels: the response holds a
 * list of Data trips, and each trip holds an optional list of TaskData stops. At each level,
 * writeToParcel writes its fields in a fixed order, and the matching CREATOR reads them back in
 * that same order. Nested items are handed to the child's own writeToParcel and createFromParcel.
 * Each list is written as a count followed by its items, and the task list also has a leading 0/1
 * presence flag so that null survives the round trip.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduledTripResponse(
    @SerializedName("data")
    val dataObj: List<Data>,
    @SerializedName("status")
    val status: String
) : Parcelable {

    data class Data(
        @SerializedName("hub_code")
        val hubCode: String,
        @SerializedName("hub_id")
        val hubId: String,
        @SerializedName("hub_name")
        val hubName: String,
        @SerializedName("trip_number")
        val tripNumber: String,
        @SerializedName("scheduled_at")
        val scheduledAt: String,
        @SerializedName("task_data")
        val taskData: List<TaskData>?,
        @SerializedName("trip_id")
        val tripId: String,
        @SerializedName("worker_code")
        val workerCode: String,
        @SerializedName("worker_id")
        val workerId: String
    ) : Parcelable {

        data class TaskData(
            @SerializedName("customer_name")
            val customerName: String,
            @SerializedName("address_line_1")
            val addressLine1: String,
            @SerializedName("lat")
            val lat: Double,
            @SerializedName("lng")
            val lng: Double,
            @SerializedName("address_line_2")
            val addressLine2: String,
            @SerializedName("city")
            val city: String,
            @SerializedName("consignment_reference_number")
            val consignmentReferenceNumber: String,
            @SerializedName("customer_code")
            val customerCode: String,
            @SerializedName("phone")
            val phone: String,
            @SerializedName("pincode")
            val pincode: String,
            @SerializedName("state")
            val state: String,
            @SerializedName("task_id")
            val taskId: String,
            @SerializedName("task_type")
            val taskType: String,
            @SerializedName("trip_id")
            val tripId: String
        ) : Parcelable {
            /**
             * The write order must match the constructor argument order read in
             * CREATOR.createFromParcel below. Swapping two writes of the same type, for example
             * city and state, would swap their values with no error.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    this.writeString(customerName)
                    this.writeString(addressLine1)
                    this.writeDouble(lat)
                    this.writeDouble(lng)
                    this.writeString(addressLine2)
                    this.writeString(city)
                    this.writeString(consignmentReferenceNumber)
                    this.writeString(customerCode)
                    this.writeString(phone)
                    this.writeString(pincode)
                    this.writeString(state)
                    this.writeString(taskId)
                    this.writeString(taskType)
                    this.writeString(tripId)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Every readString() is followed by !!, so a null string written at any position
             * throws a NullPointerException when the parcel is read back.
             */
            companion object CREATOR : Parcelable.Creator<TaskData> {
                override fun createFromParcel(parcel: Parcel): TaskData {
                    return with(parcel) {
                        TaskData(
                            this.readString()!!,
                            this.readString()!!,
                            this.readDouble(),
                            this.readDouble(),
                            this.readString()!!,
                            this.readString()!!,
                            this.readString()!!,
                            this.readString()!!,
                            this.readString()!!,
                            this.readString()!!,
                            this.readString()!!,
                            this.readString()!!,
                            this.readString()!!,
                            this.readString()!!
                        )
                    }
                }

                /**
                 * Returns an array of the requested size with every slot null, as
                 * Parcelable.Creator requires for typed arrays.
                 */
                override fun newArray(size: Int): Array<TaskData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the fields in exactly the order Data.writeToParcel writes them, including the task
         * block in the middle.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return with(parcel) {
                    Data(
                        this.readString()!!,
                        this.readString()!!,
                        this.readString()!!,
                        this.readString()!!,
                        this.readString()!!,
                        // a leading 0 marks a missing task list
                        if (this.readInt() == 0) null else {
                            // For a nonzero flag, the next int is the task count. A flag of 1 and
                            // a count of 2 reads two TaskData blocks, and a count of 0 gives an
                            // empty list rather than null.
                            mutableListOf<TaskData>().apply {
                                // The range is built once, so readInt() runs a single time.
                                // this@with is needed because inside apply, this is the list and
                                // not the parcel.
                                for (i in 0 until this@with.readInt()) {
                                    this.add(TaskData.createFromParcel(this@with))
                                }
                            }
                        },
                        this.readString()!!,
                        this.readString()!!,
                        this.readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Writes in the order Data.CREATOR reads. The task block sits between scheduledAt and
         * tripId, so the reader must consume it fully before the last three strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                this.writeString(hubCode)
                this.writeString(hubId)
                this.writeString(hubName)
                this.writeString(tripNumber)
                this.writeString(scheduledAt)
                // A null list writes only the 0 flag and no count. A list of 3 writes 1, then 3,
                // then three task blocks.
                if (taskData == null) this.writeInt(0) else {
                    this.writeInt(1)
                    this.writeInt(taskData.size)
                    for (i in taskData) {
                        // Each task's strings and doubles are written inline into this same
                        // parcel, not as a nested parcelable.
                        i.writeToParcel(this, flags)
                    }
                }
                this.writeString(tripId)
                this.writeString(workerCode)
                this.writeString(workerId)
            }
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Writes the trip count, then each trip in full, then status last. This is why the CREATOR
     * reads status only after all trips.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // An empty dataObj writes 0 and comes back as an empty list.
            this.writeInt(dataObj.size)
            for (i in dataObj) {
                i.writeToParcel(this, flags)
            }
            this.writeString(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledTripResponse> {
        override fun createFromParcel(parcel: Parcel): ScheduledTripResponse {
            return with(parcel) {
                ScheduledTripResponse(
                    mutableListOf<Data>().apply {
                        // The count is read once when the range is built, and each
                        // Data.createFromParcel consumes one whole trip, including its tasks,
                        // before the next one starts.
                        for (i in 0 until this@with.readInt()) {
                            this.add(Data.createFromParcel(this@with))
                        }
                    },
                    this.readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<ScheduledTripResponse?> {
            return arrayOfNulls(size)
        }
    }
}
