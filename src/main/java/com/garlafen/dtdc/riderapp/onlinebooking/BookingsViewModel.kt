/*
 * Loads the rider's pickup tasks and publishes them as UI state. fetchData shows the loader and
 * starts an IO coroutine that reads the rider ID from shared preferences and calls the use case. A
 * failed response is stored in apiError, and a valid success is posted as BookingsState.OnSuccess.
 * When the coroutine ends, its completion handler reports any stored error and hides the loader,
 * so apiError carries errors from the request to that handler.
 */
package com.garlafen.dtdc.riderapp.onlinebooking

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.models.Error
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class BookingsViewModel(
    private val bookingsUseCase: BookingsUseCase,
    private val localSharePrefs: SharedPreferences
) : BaseVM() {

    var apiError: Error? = null
    private var apiJob: Job? = null
    fun fetchData() {
        showLoader(true)
        apiJob = viewModelScope.launch(Dispatchers.IO) {
            fetchBookings()
        }.apply {
            // Runs once the job ends, including on cancellation; apiError is cleared first so a
            // later fetch does not report the same error again.
            invokeOnCompletion {
                apiError?.let {
                    apiError = null
                    handleNetworkError(it)
                }
                showLoader(false)
            }
        }
    }

    /**
     * coroutineScope waits for its async child, so the launched job completes only after the
     * request and its handling finish.
     */
    private suspend fun fetchBookings(): Deferred<Unit> = coroutineScope {
        async {
            bookingsInvoke()
        }
    }

    private suspend fun bookingsInvoke() {
        val riderId = localSharePrefs.getString("USER_LOGIN_RIDER_ID", "")!!
        bookingsUseCase.invoke(riderId)
            .handleNetworkResponse(
                { apiError = it },
                { handlePickupTaskListResponse(it.body() as PickupTaskListResponse) }
            )
    }

    private suspend fun handlePickupTaskListResponse(pickupTaskListResponse: PickupTaskListResponse) {
        try {
            if (pickupTaskListResponse.isValidResponse()) {
                Log.e("Response", pickupTaskListResponse.data.plus(" ").toString())
                // A null data list becomes an empty list, so observers get a non-null list.
                postUIState(BookingsState.OnSuccess(pickupTaskListResponse.data ?: ArrayList()))
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    sealed class BookingsState : UIState {
        data class OnSuccess(val pickupTaskList: ArrayList<PickupTask>) : BookingsState()
    }
}
