/*
 * Paging flags; since every parameter has a default, missing JSON keys stay false and page 1.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class PaginatedData(
        @SerializedName("is_next_present")
        var isNextPresent: Boolean = false,
        @SerializedName("page_number")
        var pageNumber: Int = 1
)
