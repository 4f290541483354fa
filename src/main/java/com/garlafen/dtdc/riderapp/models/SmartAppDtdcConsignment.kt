/*
 * Decides whether a reference number is its prefix followed by a number inside one of its ranges.
 */
package com.garlafen.dtdc.riderapp.models

import java.util.ArrayList

class SmartAppDtdcConsignment(var prefix: String? = null, var range: ArrayList<Range>? = null) {
    fun isDtdcSmartAppConsignment(referenceNumber: String): Boolean {
        if (prefix.isNullOrEmpty() || range.isNullOrEmpty()) return false
        if (referenceNumber.startsWith(prefix!!)) {
            // Example: prefix "AB" with range 100–200 gives "AB150" true, while "AB15x" fails
            // parsing and returns false.
            val newReferenceNumber: Long = try {
                referenceNumber.removePrefix(prefix!!).toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return false
            }
            range?.forEach {
                // A missing bound counts as 0, so a range with no end only matches 0 or below.
                val start: Long = it.start ?: 0
                val end: Long = it.end ?: 0
                if (start <= newReferenceNumber && newReferenceNumber <= end) return true
            }
        }
        return false
    }
}
