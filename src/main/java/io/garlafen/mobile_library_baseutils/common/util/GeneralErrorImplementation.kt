/*
 * Maps failures to ErrorEntity values for the shared view models. getError classifies thrown
 * exceptions by type. getHttpErrors and toErrorEntity classify an HTTP status taken either from a
 * Retrofit response or from a parsed NetworkError body. The two status mappers share one table of
 * codes, and anything unrecognised becomes a server error.
 */
package io.garlafen.mobile_library_baseutils.common.util

import android.util.MalformedJsonException

import com.google.gson.JsonSyntaxException

import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.error.ErrorHandler
import io.garlafen.mobile_library_baseutils.common.network.NetworkError

import java.net.ConnectException
import java.net.UnknownHostException

import retrofit2.Response

/**
 * The one error mapper the base view models share.
 */
val generalErrorImplementation: ErrorHandler = GeneralErrorImplementation()

class GeneralErrorImplementation : ErrorHandler {
    // Connection failures and unknown hosts both collapse into NetworkConnection; any other
    // unlisted exception falls to ServerError built with no status code.
    override suspend fun getError(throwable: Throwable): ErrorEntity {
        return when (throwable) {
            is JsonSyntaxException -> {
                ErrorEntity.JsonSyntaxException
            }
            is IllegalStateException -> {
                ErrorEntity.IllegalStateException
            }
            is ConnectException,
            is UnknownHostException -> {
                ErrorEntity.NetworkConnection
            }
            is MalformedJsonException -> {
                ErrorEntity.MalFormedJson
            }
            is SecurityException -> {
                ErrorEntity.AndroidError
            }
            else -> ErrorEntity.ServerError()
        }
    }

    override suspend fun <T> getHttpErrors(errorResponse: Response<T>): ErrorEntity {
        // 403 is reported as ApiRateLimitExceeded with a fixed message; every code outside the
        // listed ones, 500 included, becomes ServerError carrying that code, so 502 gives
        // ServerError(502).
        return when (errorResponse.code()) {
            400 -> ErrorEntity.BadRequest
            401 -> ErrorEntity.AuthError
            403 -> ErrorEntity.ApiRateLimitExceeded("Api Rate Limit Exceeded")
            404 -> ErrorEntity.NotFound
            415 -> ErrorEntity.UnSupportedMediaType
            500 -> ErrorEntity.ServerError(errorResponse.code())
            else -> ErrorEntity.ServerError(errorResponse.code())
        }
    }

    override suspend fun toErrorEntity(errorResponse: NetworkError): ErrorEntity {
        // A body with no error object or no status code counts as 0, which falls through to
        // ServerError(0).
        val statusCode = errorResponse.error?.statusCode ?: 0
        return when (statusCode) {
            400 -> ErrorEntity.BadRequest
            401 -> ErrorEntity.AuthError
            403 -> ErrorEntity.ApiRateLimitExceeded("Api Rate Limit Exceeded")
            404 -> ErrorEntity.NotFound
            415 -> ErrorEntity.UnSupportedMediaType
            500 -> ErrorEntity.ServerError(statusCode)
            else -> ErrorEntity.ServerError(statusCode)
        }
    }
}
