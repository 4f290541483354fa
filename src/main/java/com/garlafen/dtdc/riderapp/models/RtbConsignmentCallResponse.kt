/*
 * Wraps a Gson-decoded reply made of a status string and ReferenceNumbers under data.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class RtbConsignmentCallResponse(

        @SerializedName("status")
        val status: String,

        @SerializedName("data")
        val data: List<ReferenceNumbers>)
