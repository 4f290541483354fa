package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A bank offered for cheque and RTGS payments (seed/banks.json and the "bank_list" setting).
 */
public class Bank {
    @SerializedName("bank_name")
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
