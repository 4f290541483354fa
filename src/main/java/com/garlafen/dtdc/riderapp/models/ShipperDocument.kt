/*
 * Holds the KYC type and address-proof option lists; both default to empty when absent.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ShipperDocument(
    @SerializedName("kyc_type_list")
    val kycTypeList: List<GenericIdName> = ArrayList(),

    @SerializedName("address_proof_list")
    val addressProofList: List<IdName> = ArrayList(),
)
