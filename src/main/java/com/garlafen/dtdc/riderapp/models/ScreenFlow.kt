/*
 * Names a flow and the ordered screens it passes through, mapped by Gson.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ScreenFlow(

    @SerializedName("flow_name")
    val flowName: String,

    @SerializedName("screen_sequence")
    val screenSequence: List<String>

)
