/*
 * Parses a raw error body into NetworkError with Gson. If parsing throws, as on malformed JSON,
 * the status code and raw text become an ErrorResponse instead.
 */
package io.garlafen.mobile_library_baseutils.common.network

import com.google.gson.Gson

object NetworkErrorHandler {
    val TAG: String = javaClass.simpleName

    fun parseError(statusCode: Int, error: String?): NetworkError {
        return try {
            Gson().fromJson<NetworkError>(error, NetworkError::class.java)
        }catch (e : Exception){
            NetworkError(ErrorResponse(statusCode = statusCode, message = error))
        }
    }
}
