/*
 * Top-level wrapper for a JSON error body; error stays null if that key is absent.
 */
package io.garlafen.mobile_library_baseutils.common.network

data class NetworkError(
    val error: ErrorResponse?
)
