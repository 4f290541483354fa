@file:JvmName("BaseVMKt")

package com.garlafen.dtdc.riderapp.base

import com.google.gson.JsonParseException
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import java.net.UnknownHostException
import java.net.SocketTimeoutException
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Execute's [retrofit2.Call] and return it's [Response].
 * @param - None
 * @return - Response<T>: The API's Response `NotNull`
 */
fun <T> Call<T>.executeAndGetApiResponse(): Response<T> = try {
    // execute() is synchronous and blocks the calling thread until the call completes.
    execute()
} catch (e: UnknownHostException) {
    // Code when network error and no internet connectivity
    Response.error(Const.NO_INTERNET_ERROR, (e.message ?: "").toResponseBody())
} catch (e: SocketTimeoutException) {
    // Code for timeout error
    Response.error(Const.TIMEOUT_ERROR, (e.message ?: "").toResponseBody())
} catch (e: JsonParseException) {
    // Handling exceptional case of wrong JSON structure
    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
    e.printStackTrace()
    // Only JSON failures and unexpected exceptions are reported. Connectivity and timeout failures
    // are expected.
    Response.error(Const.JSON_PARSE_ERROR, (e.message ?: "").toResponseBody())
} catch (e: Exception) {
    // Code for other error
    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
    // Every failure becomes an error Response, so callers need not catch exceptions.
    Response.error(Const.UNKNOWN_ERROR, (e.message ?: "").toResponseBody())
}
