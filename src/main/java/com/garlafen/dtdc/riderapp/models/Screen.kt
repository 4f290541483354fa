/*
 * Gson model pairing a screen name with its list of navigation entries.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class Screen(
    @SerializedName("screen_name")
    val screenName: String,
    @SerializedName("navigation")
    val navigation: List<ScreenNavigation>,
)
