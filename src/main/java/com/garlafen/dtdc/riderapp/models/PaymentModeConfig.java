package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * App settings payment_mode_configs: the payment options offered for a COD consignment that has no
 * collection mode of its own.
 */
public class PaymentModeConfig {
    @SerializedName("default_payment_mode")
    private PaymentModeOption defaultPaymentMode;

    public PaymentModeOption getDefaultPaymentMode() {
        return defaultPaymentMode;
    }
}
