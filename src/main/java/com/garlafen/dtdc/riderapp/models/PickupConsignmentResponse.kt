/*
 * Wraps one page of pickup consignments with its pagination data; the helpers treat a null list as
 * empty.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PickupConsignmentResponse(
    @SerializedName("consignment_list") val data: ArrayList<PickupConsignment>? = arrayListOf(),
    @SerializedName("paginationData") val paginatedData: PaginatedData? = null
): Serializable {

    fun isValidaResponse(): Boolean {
        return !data.isNullOrEmpty()
    }

    fun isNextPresent(): Boolean {
        // Returns false when paginatedData is null, and otherwise returns that block's own
        // isNextPresent flag.
        return paginatedData?.let {
            if (it.isNextPresent)
                it.isNextPresent
            else
                false
        } ?: false
    }
}
