/*
 * Pickup customer record; customerCategory is declared in the body, so it stays out of equals,
 * hashCode and copy.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class PickupCustomer(
    var id: String,
    var code: String,
    var name: String,
    var consignee_type: String,
    var enable_adhoc_pickup: Boolean?,
    var mandatory_scan_for_doc_type: Boolean) {

    @SerializedName("customer_category")
    var customerCategory: String? = null

    fun getEnableAdhocPickupSafe(): Boolean {
        // A null flag counts as true.
        return enable_adhoc_pickup ?: true
    }
}
