/*
 * Mutable Gson holder for one statement entry. Every field, including amount and balance, is a
 * nullable String, so callers must null-check and parse any numbers themselves.
 */
package com.garlafen.dtdc.riderapp.models.codModel

import com.google.gson.annotations.SerializedName

class WorkerStatement {
    @SerializedName("txnId")
    var txnId: String? = null

    @SerializedName("rrn")
    var rrn: String? = null

    @SerializedName("txnDt")
    var txnDt: String? = null

    @SerializedName("amount")
    var amount: String? = null

    /**
     * Kept as a raw String; nothing here limits its allowed values.
     */
    @SerializedName("creditDebitFlag")
    var creditDebitFlag: String? = null

    @SerializedName("remarks")
    var remarks: String? = null

    @SerializedName("balance")
    var balance: String? = null

    @SerializedName("txnType")
    var txnType: String? = null


    @SerializedName("reversedAmount")
    var reversedAmount: String? = null


    @SerializedName("productType")
    var productType: String? = null
}
