/*
 * Body of addTransactionHistory, filled through setters only. amount is text, so "250.00" goes out
 * as the JSON string "250.00", not as a number.
 */
package com.garlafen.dtdc.riderapp.models.codModel;

import com.google.gson.annotations.SerializedName;

/**
 * A settlement the rider paid by UPI.
 */
public class WorkerTransactionPostModel {
    @SerializedName("amount")
    private String amount;
    @SerializedName("transactionId")
    private String transactionId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
