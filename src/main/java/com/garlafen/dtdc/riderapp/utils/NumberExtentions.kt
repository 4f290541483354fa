package com.garlafen.dtdc.riderapp.utils

import android.content.Context
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * The whole number in the text, e.g. "3" gives 3; null, blank or non-numeric text ("2.5", "abc")
 * gives defaultValue.
 */
fun String?.toIntOrDefault(defaultValue: Int = 0): Int = this?.trim()?.toIntOrNull() ?: defaultValue

/**
 * The number in the text, e.g. "12.50" gives 12.5; null, blank or non-numeric text gives
 * defaultValue.
 */
@JvmOverloads
fun String?.toDoubleOrDefault(defaultValue: Double = 0.0): Double =
    this?.trim()?.toDoubleOrNull() ?: defaultValue

/**
 * The integer value of a numeric text, also when it is written with decimals: "3" and "3.0" give
 * 3; null or non-numeric text gives defaultValue.
 */
@JvmOverloads
fun String?.getIntValueOrDefault(defaultValue: Int = 0): Int =
    this?.trim()?.toDoubleOrNull()?.toInt() ?: defaultValue

/**
 * True when the text is a number whose value is zero, e.g. "0", "00" or "0.0"; null or
 * non-numeric text gives false.
 */
fun String?.isNumberWithZeroValue(): Boolean = this?.trim()?.toDoubleOrNull() == 0.0

/**
 * The value unless it is null or zero, else defaultValue; e.g. a compression setting of 0 means
 * "not configured".
 */
fun <T : Number> T?.getNonZeroValueOrDefault(defaultValue: T): T =
    if (this == null || this.toDouble() == 0.0) defaultValue else this

/**
 * Rounded half up to the given number of decimals: 12.345.toFixed(2) is 12.35.
 */
fun Double.toFixed(decimals: Int): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()

/**
 * percent % of the value: calculatePercent(1000.0, 2.0) is 20.0.
 */
fun calculatePercent(value: Double, percent: Double): Double = value * percent / 100

/**
 * dp in pixels for the context's screen density: 8 dp is 16 px at density 2.0.
 */
fun Int.dpToPixel(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

/**
 * count consecutive consignment numbers starting with the seed: the last group of digits is
 * counted up and keeps its width, e.g. ("D1000098", 3) gives D1000098, D1000099, D1000100. A seed
 * without digits gives only itself.
 */
fun generateConsignments(seed: String, count: Int): List<String> {
    val digits = Regex("\\d+").findAll(seed).lastOrNull() ?: return listOf(seed)
    val prefix = seed.substring(0, digits.range.first)
    val suffix = seed.substring(digits.range.last + 1)
    val start = BigInteger(digits.value)
    return (0 until count).map { offset ->
        prefix + start.add(BigInteger.valueOf(offset.toLong())).toString().padStart(digits.value.length, '0') + suffix
    }
}

/**
 * The value, or 0 when it is null.
 */
val Int?.defaultOrZero: Int
    get() = this ?: 0
