/*
 * Null-safe helpers that read a reattempt reply's failure list.
 */
@file:JvmName("ReAttemptResponseKt")

package com.garlafen.dtdc.riderapp.features.reattempt.model

/**
 * Gives the first failure's error, or "" if any link is null or the list is empty.
 */
fun ReAttemptResponse?.getErrorMessage(): String {
    return this?.data?.failureArray?.firstOrNull()?.error?:""
}

/**
 * True for a null reply, null data, or an empty failure list, and false once any failure exists.
 */
fun ReAttemptResponse?.isSuccess(): Boolean {
    val failedList = this?.data?.failureArray
    if(failedList.isNullOrEmpty()) {
        return true
    }
    return false
}
