/*
 * Gson-mapped, Java-Serializable screen settings: a mandatory flag, flags for which captures are
 * taken, visibility, and two regex lists.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * undeliveredRegex is the only camelCase JSON key here. Being Serializable rather than Parcelable,
 * it passes through a Bundle by Java serialization, which works because Gson fills the lists with
 * ArrayList.
 */
data class MandatoryConfig (
    @SerializedName("current_screen") val currentScreen: String,
    @SerializedName("current_mandatory") val currentMandatory: Boolean,
    @SerializedName("is_scd_taken") val isScdTaken: Boolean,
    @SerializedName("is_premise_taken") val isPremiseTaken: Boolean,
    @SerializedName("is_pod_taken") val isPodTaken: Boolean,
    @SerializedName("is_drs_taken") val isDrsTaken: Boolean,
    @SerializedName("is_visible") val isVisible: Boolean,
    @SerializedName("regex") val regex: List<String>,
    @SerializedName("undeliveredRegex") val undeliveredRegex: List<String>
) : Serializable
