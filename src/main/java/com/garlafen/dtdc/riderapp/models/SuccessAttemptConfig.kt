/*
 * Holds the pod and pop settings, which share the PodConfig type.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class SuccessAttemptConfig(
    @SerializedName("pod_config")
    val podConfig: PodConfig,
    @SerializedName("pop_config")
    val popConfig: PodConfig,
)
