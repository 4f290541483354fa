/*
 * Parses metadata JSON into FailureReason objects with Gson and checks whether any reason in a
 * list has a category id.
 */
@file:JvmName("FailureReasonKt")

package com.garlafen.dtdc.riderapp.failureReason.data.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

fun JSONArray?.getFailureReasonListFromMetaData(): List<FailureReason> {
    // A null array gives an empty list, not null.
    if (this == null) return listOf()
    val type = object : TypeToken<ArrayList<FailureReason>>() {}.type
    return Gson().fromJson<ArrayList<FailureReason>>(this.toString(), type)
}

fun JSONObject?.getFailureReasonObjectFromMetaData(): FailureReason? {
    if (this == null) return null
    val type = object : TypeToken<FailureReason>() {}.type
    return Gson().fromJson(this.toString(), type)
}

fun List<FailureReason>.isCategoryIdPresent(): Boolean {
    var isPresent = false
    this.forEach {
        if (!it.reason_category_id.isNullOrEmpty()) {
            isPresent = true
            // return@forEach only leaves this item's lambda, so later items are still visited, but
            // the flag stays true.
            return@forEach
        }
    }
    return isPresent
}
