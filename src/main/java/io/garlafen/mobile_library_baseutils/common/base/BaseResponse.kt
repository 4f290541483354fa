/*
 * Generic response wrapper holding a status string, a success flag and a nullable payload.
 */
package io.garlafen.mobile_library_baseutils.common.base

data class BaseResponse<T>(
    val status: String,
    val success: Boolean,
    val data: T?
)
