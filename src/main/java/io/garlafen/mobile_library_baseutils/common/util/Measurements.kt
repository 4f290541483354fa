package io.garlafen.mobile_library_baseutils.common.util

/**
 * Width and height of an image in pixels.
 */
data class Measurements(val width: Int, val height: Int)
