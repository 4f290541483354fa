/*
 * Adds headers to each outgoing OkHttp request. intercept copies the request into a builder, fills
 * it from the map that HeaderGenerator builds from the context, and passes the rebuilt request
 * down the chain.
 */
package com.garlafen.dtdc.riderapp.network

import android.content.Context

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        addHeaderToRequest(builder, context)
        return chain.proceed(builder.build())
    }

    private fun addHeaderToRequest(requestBuilder: Request.Builder, context: Context) {
        // A null map leaves the request unchanged. Entries with null values are skipped, and
        // header() replaces any existing header with the same name.
        val headers = HeaderGenerator.createHeaderMap(context)
        headers?.let {
            for ((key, value) in it) {
                if (value != null) {
                    requestBuilder.header(key, value)
                }
            }
        }
    }
}
