/*
 * Gson-mapped request for validating a KYC document or a name against a reference number; only
 * validationType and referenceNumber are non-null, and source defaults to null when omitted.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidateKycDocumentRequest(
    @SerializedName("validationType") val validationType: String,
    @SerializedName("referenceNumber") val referenceNumber: String,
    @SerializedName("documentType") val documentType: String?,
    @SerializedName("documentId") val documentId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("shipperName") val shipperName: String?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("source") val source: String? = null
) {

    /**
     * Lists the two validation kinds, DOCUMENT and NAME, each given a lowercase string.
     */
    enum class ValidationType(value: String) {
        DOCUMENT("document"),
        NAME("name")
    }
}
