package io.garlafen.mobile_library_baseutils.common.util

/**
 * A fixed size in pixels an image is decoded at.
 */
data class Size(val width: Int, val height: Int)
