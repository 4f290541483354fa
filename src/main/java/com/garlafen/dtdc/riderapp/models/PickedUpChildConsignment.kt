/*
 * Links a child consignment reference number to its parent's, both read from snake-case JSON keys.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class PickedUpChildConsignment(
    @SerializedName("parent_reference_number") val parentReferenceNumber: String,
    @SerializedName("child_reference_number") val childReferenceNumber: String,
)
