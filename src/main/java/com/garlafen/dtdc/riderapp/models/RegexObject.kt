/*
 * Pairs a regex pattern string with the error message shown for it; both are non-null and read
 * from JSON.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class RegexObject(
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("regex")
    val regex: String
)
