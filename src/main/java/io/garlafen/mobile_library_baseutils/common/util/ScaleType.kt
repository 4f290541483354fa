package io.garlafen.mobile_library_baseutils.common.util

/**
 * How displayImage fits a loaded image into its ImageView.
 */
enum class ScaleType {
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER,
    CIRCLE_CROP
}
