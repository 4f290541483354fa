/*
 * Gson wrapper for the child consignment groups, where the JSON "status" key is read into name.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ChildCnResponse(
    @SerializedName("status")
    val name:String,
    @SerializedName("data")
    val ChildCnData: ChildCnData
)
