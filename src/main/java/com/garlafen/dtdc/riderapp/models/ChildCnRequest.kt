/*
 * Request body listing consignment strings for a Gson-serialized child consignment lookup.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ChildCnRequest(
    @SerializedName("consignments")
    val consignments:List<String>
)
