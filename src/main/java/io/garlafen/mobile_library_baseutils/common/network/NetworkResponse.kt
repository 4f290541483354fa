/*
 * SUCCESS wraps a response, body or Bitmap; FAILURE wraps a parsed error; LOADING carries a
 * progress flag.
 */
package io.garlafen.mobile_library_baseutils.common.network

sealed class NetworkResponse {
    class SUCCESS<T>(val result: T) : NetworkResponse()
    class FAILURE(val error: NetworkError) : NetworkResponse()
    class LOADING(val isLoading: Boolean) : NetworkResponse()
}
