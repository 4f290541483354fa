/*
 * Reply of getTransactionDetails: the inherited status plus four text values, read through getters
 * only. transactionId uses the same JSON key as the field in WorkerTransactionPostModel, and each
 * value is null when its key is absent.
 */
package com.garlafen.dtdc.riderapp.models.codModel;

import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.google.gson.annotations.SerializedName;

/**
 * A new UPI settlement transaction: its id and where to pay.
 */
public class GenerateTransactionModel extends ResponseStatus {
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("currency")
    private String currency;
    @SerializedName("destinationVpa")
    private String destinationVpa;
    @SerializedName("merchantCode")
    private String merchantCode;

    public String getTransactionId() {
        return transactionId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDestinationVpa() {
        return destinationVpa;
    }

    public String getMerchantCode() {
        return merchantCode;
    }
}
