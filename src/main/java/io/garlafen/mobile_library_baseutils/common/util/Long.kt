/*
 * Returns whole seconds from now until this time; null gives 0.
 */
package io.garlafen.mobile_library_baseutils.common.util

fun Long?.timeDifferenceInSecondWith(now: Long): Long {
    return this?.let { (this - now)/1000 } ?: 0
}

fun Long.isGreaterThan(value: Long): Boolean = this > value
