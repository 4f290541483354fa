/*
 * Groups a status and a response object, read by Gson from matching JSON keys.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OCRResponse (
    @SerializedName("status")
    var status: Status,

    @SerializedName("response")
    var response: Response
)
