/*
 * Tests whether a reference number starts with a set prefix and whether its numeric remainder lies
 * inside any of the stored inclusive ranges.
 */
package com.garlafen.dtdc.riderapp.models

class PrefixRangeModel(var prefix: String? = null, var range: ArrayList<Range>? = null) {

    /**
     * @param referenceNumber
     * @return true if reference number falls in any range
     */
    fun rangeContains(referenceNumber: String): Boolean {
        if (range.isNullOrEmpty())
            return false
        val prefix: String = prefix ?: return false

        val number: Long

        try {
            // With prefix "AB", "AB0150" gives 150; a number without the prefix, or with a
            // non-numeric remainder, returns false.
            number = if (referenceNumber.startsWith(prefix)) {
                referenceNumber.removePrefix(prefix).toLong()
            } else {
                return false
            }
        } catch (e: java.lang.NumberFormatException) {
            e.printStackTrace()
            return false
        }
        return range?.any {
            // Null bounds become 0; with start 100 and end 200, 150 and 200 match but 201 does
            // not, and start above end matches nothing.
            val start = it.start ?: 0L
            val end = it.end ?: 0L
            (number in start..end)
        } ?: false
    }
}
