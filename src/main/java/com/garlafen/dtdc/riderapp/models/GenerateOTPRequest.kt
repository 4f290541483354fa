/*
 * Serializes an OTP request for one reference number and phone, with an is_bulk flag and a
 * nullable consignments list.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GenerateOTPRequest(
    @SerializedName("reference_number")
    val referenceNumber: String,
    @SerializedName("otp_phone")
    val phoneNumber: String,
    @SerializedName("is_bulk")
    val isBulk: Boolean,

    @SerializedName("consignments")
    val consignments: List<String>?


)
