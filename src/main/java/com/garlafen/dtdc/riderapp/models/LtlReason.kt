/*
 * Gson-parsed reason entry that is also Parcelable, so it can travel in an Intent or Bundle.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LtlReason(
    @SerializedName("name")
    val name: String,
    @SerializedName("reason_id")
    val reasonId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("is_selected")
    var isSelected: Boolean
) : Parcelable
