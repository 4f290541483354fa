/*
 * Carries one additional document's type, image URL and description, each nullable and filled by
 * Gson from snake_case JSON keys.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class AdditionalDocumentImage(
    @SerializedName("document_type")
    var documentType: String? = null,
    @SerializedName("document_image_url")
    var documentImageUrl: String? = null,
    @SerializedName("document_description")
    var documentDescription: String? = null
)
