/*
 * Gathers a shipper's KYC details (contact, images, shipper type, document lists, address proof
 * and import-export code) as mutable Gson-mapped fields. Only the online-booking flag sits in the
 * constructor; the rest are set after creation.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

// Only isOnlineBooking takes part in equals, hashCode, toString and copy.
data class ShipperKYC(

    @SerializedName("is_online_booking")
    var isOnlineBooking: Boolean = false,
) {

    @SerializedName("shipper_name")
    var shipperName: String? = null

    @SerializedName("shipper_phone_number")
    var shipperPhoneNumber: String? = null

    @SerializedName("shipper_email")
    var shipperEmail: String? = null

    @SerializedName("shipper_image_url")
    var shipperImageUrl: String? = null

    @SerializedName("openbox_image_url")
    var openBoxImageUrl: String? = null

    @SerializedName("shipper_type")
    var shipperType: String? = null

    /**
     * Kept as a raw String; no date parsing or format check happens here.
     */
    @SerializedName("document_expiry_date")
    var documentExpiryDate: String? = null

    /**
     * Starts empty rather than null, so callers can iterate without a null check until it is
     * replaced.
     */
    @SerializedName("kyc_document_list")
    var kycDocumentList: List<KYCDocument> = ArrayList()

    @SerializedName("obas_kyc_document_list")
    var obasKYCDocumentList: List<ObasKYCDocument> = ArrayList()

    @SerializedName("address_proof_type")
    var addressProofType: String? = null

    @SerializedName("address_proof_image_url")
    var addressProofImageUrl: String? = null

    @SerializedName("address_proof_description")
    var addressProofDescription: String? = null

    /**
     * Defaults to true, so a shipper counts as the actual shipper unless set otherwise.
     */
    @SerializedName("is_actual_shipper")
    var isActualShipper: Boolean = true

    @SerializedName("additional_document_images")
    var additionalDocumentImage: List<AdditionalDocumentImage> = ArrayList()

    @SerializedName("import_export_code")
    var importExportCode: String? = null
}
