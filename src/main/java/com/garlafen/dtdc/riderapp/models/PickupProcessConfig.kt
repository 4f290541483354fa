/*
 * Pickup process configuration read from JSON: a master screen flow, screen definitions and a
 * mutable list of feature toggles.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class PickupProcessConfig(
    @SerializedName("master_screen_flow") val masterScreenFlow: List<ScreenFlow>,
    @SerializedName("screens") val screens: List<Screen>,
    @SerializedName("feature_toggles") var featureToggles: ArrayList<FeatureToggle>
)
