package com.garlafen.dtdc.riderapp.models.codModel;

import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.google.gson.annotations.SerializedName;

/**
 * The rider's unsettled cash balance and the cash deposit machine code to pay it into.
 */
public class WorkerBalanceModel extends ResponseStatus {
    @SerializedName("amount")
    private String amount;
    @SerializedName("cdmCode")
    private String cdmCode;

    public String getAmount() {
        return amount;
    }

    public String getCdmCode() {
        return cdmCode;
    }
}
