/*
 * JSON-mapped reattempt setting with a nullable flag and count that default to false and 0; it is
 * Serializable so it can be stored or passed whole.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReAttemptConfig(
    @SerializedName("enable")
    val enable: Boolean? = false,
    @SerializedName("reattempt_count")
    val reAttemptCount: Int?= 0
) : Serializable
