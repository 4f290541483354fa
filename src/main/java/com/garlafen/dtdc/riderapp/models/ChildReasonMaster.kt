/*
 * Holds a Gson-deserialized list of sub-reasons, each tied to a parent reason category and flagged
 * for rescheduling, delivery or pickup use. The items are Parcelable, so they can be passed
 * between Android components.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class ChildReasonMaster : ArrayList<ChildReasonMaster.ChildReasonMasterItem>() {

    @Parcelize
    data class ChildReasonMasterItem(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("reason_category_id")
        val parentReasonId: String,
        @SerializedName("reason_id")
        val reasonId: String,
        @SerializedName("reschedule")
        val reschedule: Boolean,
        @SerializedName("is_ndr")
        val shouldShowInDelivery: Boolean,
        @SerializedName("is_npr")
        val shouldShowInPickup: Boolean
    ) : Parcelable
}
