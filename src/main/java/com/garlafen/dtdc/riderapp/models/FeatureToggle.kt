/*
 * Pairs a feature key with its raw state string and maps that string to a FeatureState, so callers
 * can test whether it is enabled or disabled.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class FeatureToggle(
        @SerializedName("feature_key") val featureKey: String,
        @SerializedName("feature_state") val featureState: String)
{
    // Unknown state keys fall back to HIDDEN
    val featureStateEnum: FeatureState get() = when (featureState) {
        // Matching is exact and case-sensitive, so "Mandatory" maps to HIDDEN.
        FeatureState.MANDATORY.key -> FeatureState.MANDATORY
        FeatureState.OPTIONAL.key -> FeatureState.OPTIONAL
        else -> FeatureState.HIDDEN
    }

    fun isToggleEnabled() = featureStateEnum.isEnabled()
    fun isToggleDisabled() = featureStateEnum.isDisabled()
}
