/*
 * Holds one KYC document that Gson maps to and from JSON through the snake_case key in each
 * SerializedName annotation.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a new record starts unverified, with an image holder of two nulls.
 */
data class KYCDocument(
    @SerializedName("document_type")
    var documentType: String? = null,

    @SerializedName("document_id")
    var documentId: String? = null,

    @SerializedName("document_images")
    var documentImage: DocumentImage = DocumentImage(null, null),

    @SerializedName("document_expiry_date")
    var documentExpiryDate: String? = null,

    @SerializedName("is_kyc_successful")
    var isKycSuccessful: Boolean = false,

    )
