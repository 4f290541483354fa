/*
 * Runs a Retrofit call and sorts its result into a NetworkResponse. A success is wrapped, a code
 * in 500..599 is thrown as an Exception, and any other failed code returns FAILURE with the body
 * parsed by NetworkErrorHandler.
 */
package io.garlafen.mobile_library_baseutils.common.network

import android.graphics.BitmapFactory
import okhttp3.ResponseBody
import retrofit2.Response

object NetworkHandler {
    suspend fun <T> getResponse(request: suspend () -> Response<T>): NetworkResponse {
        val response = request()
        return if (response.isSuccessful) {
            NetworkResponse.SUCCESS(response)
        } else {
            val e = NetworkErrorHandler.parseError(response.code(), response.errorBody()?.string())
            if (response.code() in 500..599) {
                // Example: a 503 whose body "Service down" is not a JSON object falls back in
                // parseError, so the message reads "503 Service down".
                throw Exception(response.code().toString() + " " + e.error?.message)
            } else {
                NetworkResponse.FAILURE(e)
            }
        }
    }

    suspend fun <T> getGenericResponse(request: suspend () -> Response<T>): NetworkResponse {
        val response = request()
        return if (response.isSuccessful) {
            val body = response.body()
            // Only a raw ResponseBody whose media type is image, in any case, is decoded to a
            // Bitmap; a missing content type compares as false.
            if (body is ResponseBody && body?.contentType()?.type.equals("image", false)) {
                val bmp =
                    BitmapFactory.decodeStream(body.byteStream())
                NetworkResponse.SUCCESS(bmp)
            } else {
                NetworkResponse.SUCCESS(body)
            }
        } else {
            val e = NetworkErrorHandler.parseError(response.code(), response.errorBody()?.string())
            if (response.code() in 500..599) {
                throw Exception(response.code().toString() + " " + e.error?.message)
            } else {
                NetworkResponse.FAILURE(e)
            }
        }
    }
}
