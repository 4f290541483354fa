/*
 * Gson-mapped parcelable reply to a status change; the defaults leave an empty, non-ok result when
 * keys are missing from the JSON.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeFDMStatusResponse(
    @SerializedName("data") var data: Data? = Data(),
    @SerializedName("error") var error: String = "",
    @SerializedName("status") var status: String = ""
) : Parcelable {

    /**
     * The comparison ignores case, so "OK" or "Ok" also count as success.
     */
    fun isStatusOk() = status.equals("ok", true)

    @Parcelize
    data class Data(
        @SerializedName("failureArray") var failureArray: List<String>? = listOf()
    ) : Parcelable
}
