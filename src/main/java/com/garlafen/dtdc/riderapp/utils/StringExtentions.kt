package com.garlafen.dtdc.riderapp.utils

/**
 * True for null, "" and the text "null" (any case), which the backend sends for a missing value.
 */
fun String?.isEmptyOrEqualsNull(): Boolean = isNullOrEmpty() || equals("null", ignoreCase = true)
