/*
 * One page of transaction entries, with isNextPresent telling whether another page follows.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class TransactionData(
    @SerializedName("page_data")
    val pageData: List<com.garlafen.dtdc.riderapp.models.PageData>,
    @SerializedName("is_next_present")
    val isNextPresent: Boolean
)
