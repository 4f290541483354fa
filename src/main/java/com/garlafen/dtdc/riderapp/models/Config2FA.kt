/*
 * Gson maps snake_case keys to a string list giving the screen order and to MandatoryConfig
 * entries; Serializable lets the object travel as one value.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Config2FA(
    @SerializedName("screen_flow_order")
    val screenFlowOrder: List<String>,
    @SerializedName("mandatory_config")
    val mandatoryConfigs: List<MandatoryConfig>
) : Serializable
