/*
 * Pairs an action string with the target it leads to, mapped by Gson.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ScreenNavigation(

    @SerializedName("action")
    val action: String,

    @SerializedName("target")
    val target: String

)
