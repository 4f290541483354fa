/*
 * Wraps Retrofit calls in flows of NetworkResponse that emit LOADING(true), then the result
 * NetworkHandler builds from the Response, then LOADING(false). Exceptions thrown upstream become
 * LOADING(false) plus a FAILURE carrying code -1 and the exception message. noRetry does this at
 * once, while retryApi first retries on errors that isRetryException accepts.
 */
package io.garlafen.mobile_library_baseutils.common.network

import android.annotation.SuppressLint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import retrofit2.Response

const val NETWORK_ERROR_EMPTY_ETR = "NETWORK_ERROR_EMPTY_ETR"

/**
 * Runs the request on Dispatchers.IO, and noRetry keeps any exception from reaching the collector.
 */
suspend fun <T : Any> withDefaultFlow(
    executeRequest: suspend () -> Response<T>
): Flow<NetworkResponse> =
    flow {
        emitLoading()
        emitResponse {
            executeRequest()
        }
    }.flowOn(Dispatchers.IO).noRetry()

suspend fun FlowCollector<NetworkResponse>.emitLoading() {
    emit(NetworkResponse.LOADING(true))
}

suspend fun FlowCollector<NetworkResponse>.emitLoadingComplete() {
    emit(NetworkResponse.LOADING(false))
}

@SuppressLint("SuspiciousIndentation")
suspend fun <T> FlowCollector<NetworkResponse>.emitResponse(request: suspend () -> Response<T>) {
    val response = NetworkHandler.getResponse {
        request()
    }
    emit(response)
    emitLoadingComplete()
}

@SuppressLint("SuspiciousIndentation")
suspend fun <T> FlowCollector<NetworkResponse>.emitImageResponse(request: suspend () -> Response<T>) {
    val response = NetworkHandler.getGenericResponse {
        request()
    }
    emit(response)
    emitLoadingComplete()
}

@SuppressLint("SuspiciousIndentation")
suspend fun <T> FlowCollector<NetworkResponse>.getApiResponse(request: suspend () -> Response<T>) =
    NetworkHandler.getResponse {
        request()
    }

@SuppressLint("SuspiciousIndentation")
suspend fun <T> FlowCollector<NetworkResponse>.getResponse(request: suspend () -> Response<T>) =
    NetworkHandler.getResponse {
        request()
    }

@SuppressLint("SuspiciousIndentation")
fun Flow<NetworkResponse>.retryApi(source: String = "System"): Flow<NetworkResponse> {
    // Each retry re-collects upstream, so LOADING(true) is emitted again. Attempts 0, 1 and 2 wait
    // 10 s, 20 s and 30 s; any other failure ends with LOADING(false) and FAILURE.
    return retryWhen { cause, attempt ->
        return@retryWhen if (isRetryException(cause.message) && attempt < 3) {
            delay(10000 * (attempt + 1)) // wait before retrying; after 3 retries emit the failure
            true
        } else {
            emitLoadingComplete()
            emit(
                NetworkResponse.FAILURE(
                    NetworkError(ErrorResponse(-1, cause.message.toString()))
                )
            )
            false
        }
    }.catch {
    }
}

fun Flow<NetworkResponse>.noRetry(): Flow<NetworkResponse> {
    // Returning false rethrows the cause, and the trailing catch swallows it so the flow completes
    // normally.
    return retryWhen { cause, attempt ->
        emitLoadingComplete()
        emit(NetworkResponse.FAILURE(NetworkError(ErrorResponse(-1,cause.message.toString()))))
        false
    }.catch {
    }
}

/**
 * A null message gives false; "HTTP 503" matches because any 5 followed by two digits counts.
 */
fun isRetryException(error: String?) =
    if (error?.contains("timeout") == true
        || error?.contains("UnknownHostException") == true
        || (error != null && Regex("5\\d{2}").containsMatchIn(error))
        || error == NETWORK_ERROR_EMPTY_ETR
    ) {
        true
    } else {
        false
    }
