/*
 * Suspending callback that takes the Retrofit response body and passes it to onLogoutSuccess.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.garlafen.dtdc.riderapp.models.ResponseStatus
import retrofit2.Response

internal class Logout2(private val model: MainLandingViewModel) {
    suspend operator fun invoke(response: Response<ResponseStatus>) {
        // When the response has no body, body() returns null and the non-null assertion throws
        // NullPointerException.
        model.onLogoutSuccess(response.body()!!)
    }
}
