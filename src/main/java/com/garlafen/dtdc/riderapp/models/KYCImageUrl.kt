package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * For each KYC image: the signed URL the photo is uploaded to (…SignedUrl) and the URL it is kept
 * under afterwards (…Url). Only the images asked for in KYCImageUrlRequest are filled.
 */
data class KYCImageUrl(
    @SerializedName("kycDocumentImageFrontUrl")
    val kycDocumentImageFrontUrl: String? = null,
    @SerializedName("kycDocumentImageFrontSignedUrl")
    val kycDocumentImageFrontSignedUrl: String? = null,
    @SerializedName("kycDocumentImageBackUrl")
    val kycDocumentImageBackUrl: String? = null,
    @SerializedName("kycDocumentImageBackSignedUrl")
    val kycDocumentImageBackSignedUrl: String? = null,
    @SerializedName("kycDocumentImageStichedUrl")
    val kycDocumentImageStichedUrl: String? = null,
    @SerializedName("kycDocumentImageStichedSignedUrl")
    val kycDocumentImageStichedSignedUrl: String? = null,
    @SerializedName("kycOtherImageUrl")
    val kycOtherImageUrl: String? = null,
    @SerializedName("kycOtherImageSignedUrl")
    val kycOtherImageSignedUrl: String? = null,
    @SerializedName("packingListImageUrl")
    val packingListImageUrl: String? = null,
    @SerializedName("packingListImageSignedUrl")
    val packingListImageSignedUrl: String? = null,
    @SerializedName("authorityLetterImageUrl")
    val authorityLetterImageUrl: String? = null,
    @SerializedName("authorityLetterImageSignedUrl")
    val authorityLetterImageSignedUrl: String? = null,
    @SerializedName("invoiceImageUrl")
    val invoiceImageUrl: String? = null,
    @SerializedName("invoiceImageSignedUrl")
    val invoiceImageSignedUrl: String? = null,
    @SerializedName("addressProofDocumentImageUrl")
    val addressProofDocumentImageUrl: String? = null,
    @SerializedName("addressProofDocumentImageSignedUrl")
    val addressProofDocumentImageSignedUrl: String? = null,
    @SerializedName("openBoxImageUrl")
    val openBoxImageUrl: String? = null,
    @SerializedName("openBoxImageSignedUrl")
    val openBoxImageSignedUrl: String? = null,
    @SerializedName("shipperImageUrl")
    val shipperImageUrl: String? = null,
    @SerializedName("shipperImageSignedUrl")
    val shipperImageSignedUrl: String? = null,
)
