/*
 * Converts dp to pixels by system density: 10f at 480 dpi gives 30f.
 */
package io.garlafen.mobile_library_baseutils.common.util

import android.content.res.Resources
import android.util.DisplayMetrics

fun Float.toPx(): Float {
    return this * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
