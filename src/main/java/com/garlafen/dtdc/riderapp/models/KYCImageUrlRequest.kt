/*
 * Data class that Gson writes as JSON with snake_case keys, built to request KYC image URLs.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, and Gson by default omits null fields, so unset ones are left out of
 * the JSON.
 */
data class KYCImageUrlRequest(
    @SerializedName("shipper_type")
    val shipperType: String? = null,
    @SerializedName("document_type")
    val documentType: String? = null,
    @SerializedName("address_proof_type")
    val addressProofType: String? = null,
    @SerializedName("other_document_type_list")
    val otherDocumentList: ArrayList<String>? = null
)
