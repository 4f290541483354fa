/*
 * Holds one payment option as Gson reads it from JSON, each property bound to the key named in its
 * annotation.
 */
package com.garlafen.payment.config

import com.google.gson.annotations.SerializedName

/**
 * Only referenceId has no default value. isRequired is read from the is_default key. It is the one
 * var, so it can change after parsing while every other property stays fixed.
 */
data class PaymentMethod(
    @SerializedName("reference_id") val referenceId: String,
    @SerializedName("provider_id") val providerId: String? = null,
    @SerializedName("payment_flow") val paymentFlow: String = "",
    @SerializedName("app_label_name") val paymentName: String = "",
    @SerializedName("icon_url") val paymentIconUrl: String = "",
    @SerializedName("inputs") val paymentInput: ArrayList<PaymentInput>? = arrayListOf(),
    @SerializedName("text_msg_on_payment_screen") val textMessageOnPaymentScreen: String = "",
    @SerializedName("expiry_time_seconds") val expiryTimeInSeconds: Int = 0,
    @SerializedName("is_active") val isActive: Boolean = false,
    @SerializedName("is_default") var isRequired: Boolean = false,
    @SerializedName("disable_cancel_button_expiry_time") val disableCancelButtonExpiryTime : Int? = null,
    @SerializedName("enable_back_option") val enableBackOption : Boolean? = false,
    @SerializedName("hide_cancel_button") val hideCancelButton : Boolean? = false
)
