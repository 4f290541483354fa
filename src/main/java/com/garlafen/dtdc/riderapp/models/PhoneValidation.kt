/*
 * Gson-mapped phone rule that pairs a code with a length regex; both fields are nullable and
 * mutable.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneValidation(
    @SerializedName("code") var code: String?,
    @SerializedName("lengthRegex") var lengthRegex: String?
) : Serializable
