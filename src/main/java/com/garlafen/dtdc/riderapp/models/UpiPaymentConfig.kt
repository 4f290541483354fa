/*
 * Gson-mapped UPI payment flag, which is false when the key is absent.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class UpiPaymentConfig(
    @SerializedName("enable_upi_payment_in_flm_riderapp")
    var enableNewFlowUpiPayment: Boolean = false
)
