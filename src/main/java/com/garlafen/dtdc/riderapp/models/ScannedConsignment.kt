/*
 * Pairs a parent and a child reference number with a partial-pick flag under snake_case Gson keys.
 * Every field has a default, and only the flag can change.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ScannedConsignment(

        @SerializedName("parent_reference_number")
        val parentReferenceNumber: String = "",

        @SerializedName("child_reference_number")
        val childReferenceNumber: String = "",

        @SerializedName("is_partial_picked")
        var isPartialPicked: Boolean = false
)
