/*
 * Gson target for a reply holding a status string and a list of PrintableConsignments.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ConsignmentLabelResponse(
    @SerializedName("status")
    var status: String,

    @SerializedName("data")
    var data: ArrayList<PrintableConsignments>
)
