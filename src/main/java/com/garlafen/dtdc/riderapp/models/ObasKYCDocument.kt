/*
 * Describes one KYC document by type, id, images, expiry date and success flag, mapped by Gson to
 * snake_case JSON keys.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ObasKYCDocument(
    @SerializedName("obas_document_type")
    var obasDocumentType: String? = null,
    @SerializedName("obas_document_id")
    var obasDocumentId: String? = null,
    @SerializedName("obas_document_images")
    var obasDocumentImage: DocumentImage = DocumentImage(null, null, null),
    @SerializedName("obas_document_expiry_date")
    var obasDocumentExpiryDate: String? = null,
    @SerializedName("is_kyc_successful")
    var isKycSuccessful : Boolean = false
)
