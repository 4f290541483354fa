/*
 * Converts sizes using the system display density. UNDEFINED_INT (-1) marks an unset int argument,
 * such as the placeholder parameters.
 */
package io.garlafen.mobile_library_baseutils.common.util

import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

const val UNDEFINED_INT = -1

/**
 * Example: 10 at densityDpi 480 gives 10 × 480 / 160 = 30, truncated to an int.
 */
fun Int.toPx(): Int {
    return (this * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
}

fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Float.toDp(): Int {
    return (this * Resources.getSystem().displayMetrics.density).roundToInt()
}

val Float.dp
    inline get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
