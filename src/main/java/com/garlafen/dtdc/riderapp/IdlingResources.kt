/*
 * Declares a process-wide object whose one hook accepts an OkHttpClient.
 */
package com.garlafen.dtdc.riderapp

import okhttp3.OkHttpClient

object IdlingResources {

    fun registerOkHttp(client: OkHttpClient) {
    }
}
