/*
 * Carries one consignment's destination name, address and phone, reference numbers, customer
 * details, creation time, barcode list, service type, weight, payment, COD and origin office
 * fields. Each annotated property is bound by Gson's @SerializedName to a snake_case JSON key, so
 * those key strings must match the payload, while the Kotlin property names can change freely.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PrintableConsignments(
    @SerializedName("dst_name")
    var destName: String?,
    @SerializedName("dst_address_line_1")
    var destAddLine1: String?,
    @SerializedName("dst_address_line_2")
    var destAddLine2: String?,
    @SerializedName("dst_city")
    var destCity: String?,
    @SerializedName("dst_state")
    var destState: String?,
    @SerializedName("dst_pincode")
    var destPincode: String?,
    @SerializedName("dst_phone")
    var destPhone: String?,
    @SerializedName("reference_number")
    var referenceNumber: String?,
    @SerializedName("customer_reference_number")
    var customerReferenceNumber: String?,
    @SerializedName("cust_code")
    var customerCode: String?,
    @SerializedName("customer_name")
    var customerName: String?,
    @SerializedName("created_at")
    var createdAt: Long,
    @SerializedName("barcode_details")
    var barcodeDetails: ArrayList<BarcodeDetails>?,
    @SerializedName("booking_service_type_id")
    var bookingServiceType: String?,
    @SerializedName("weight")
    var weight: Long? = 0,
    @SerializedName("payment_mode")
    var payment_mode: String? = "",
    @SerializedName("vas_code")
    var vas_code: String? = "",
    @SerializedName("amount")
    var amount: Long? = 0,
    @SerializedName("cod_currency")
    var cod_currency: String? = "Rs",
    @SerializedName("cod_favor_of")
    var cod_favor_of: String? = "",
    @SerializedName("org_office_code")
    var org_office_code: String? = "",
    var isCustomerCategoryLtl: Boolean = false
)
