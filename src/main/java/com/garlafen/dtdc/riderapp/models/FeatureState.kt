/*
 * Feature states keyed by string; MANDATORY and OPTIONAL both count as enabled.
 */
package com.garlafen.dtdc.riderapp.models

enum class FeatureState(val key: String){
    MANDATORY("mandatory"),
    OPTIONAL("optional"),
    HIDDEN("hidden");

    fun isEnabled() = this == MANDATORY || this == OPTIONAL
    fun isDisabled() = this == HIDDEN
}
