/*
 * Gson-mapped list of reasons, each parcelable with name, id, delivery and pickup flags, and child
 * reasons, which Gson matches by the key "childReasons".
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

class ParentReasonMaster : ArrayList<ParentReasonMaster.ParentReasonMasterItem>() {




    @Parcelize
    data class ParentReasonMasterItem(

        @SerializedName("name")
        val name: String,
        @SerializedName("id")
        val reasonId: String,
        @SerializedName("is_ndr")
        val shouldShowInDelivery: Boolean,
        @SerializedName("is_npr")
        val shouldShowInPickup: Boolean,
        var childReasons: List<ChildReasonMaster.ChildReasonMasterItem>
    ):Parcelable{
        /**
         * Yields only the name, so string conversion of an item shows just its name.
         */
        override fun toString(): String {
            return name
        }

    }

}
