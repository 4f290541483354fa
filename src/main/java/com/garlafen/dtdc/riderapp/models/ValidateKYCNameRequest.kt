/*
 * Request that carries a reference number alongside KYC, receiver and consignee names, each mapped
 * by Gson to a snake_case key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any subset can be left unset.
 */
data class ValidateKYCNameRequest(
    @SerializedName("reference_number")
    val refNo: String? = null,
    @SerializedName("kyc_name")
    val kycName: String? = null,
    @SerializedName("receiver_name")
    val receiverName: String? = null,
    @SerializedName("consignee_name")
    val consigneeName: String? = null
)
