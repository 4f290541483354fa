/*
 * Contract that maps a thrown exception, a failed Retrofit response or a parsed NetworkError to
 * one ErrorEntity; each mapping suspends.
 */
package io.garlafen.mobile_library_baseutils.common.error

import io.garlafen.mobile_library_baseutils.common.network.NetworkError
import retrofit2.Response

interface ErrorHandler {
    suspend fun getError(throwable: Throwable): ErrorEntity
    suspend fun <T> getHttpErrors(errorResponse: Response<T>): ErrorEntity
    suspend fun toErrorEntity(errorResponse: NetworkError): ErrorEntity
}
