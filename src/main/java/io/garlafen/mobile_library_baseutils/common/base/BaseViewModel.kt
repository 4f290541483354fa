/*
 * Gives each view model two shared flows, one for view states and one for errors, with helpers
 * that emit into them from viewModelScope after an optional delay. A Flow extension collects
 * network responses on the IO dispatcher and sends each one to a success or error callback.
 */
package io.garlafen.mobile_library_baseutils.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.network.NetworkResponse
import io.garlafen.mobile_library_baseutils.common.util.generalErrorImplementation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.Response

abstract class BaseViewModel(
) : ViewModel() {

    /**
     * A MutableSharedFlow with default settings has no replay, so anything emitted while nothing
     * collects is lost.
     */
    val error = MutableSharedFlow<ErrorEntity>()

    val viewState = MutableSharedFlow<ViewState>()


    /**
     * A null or non-positive delay emits at once. The returned Job lets the caller cancel the
     * emission before it happens.
     */
    fun postEvent(event: ViewState, delayMillis: Long? = 0L): Job = viewModelScope.launch {
        if (delayMillis != null)
            if (delayMillis > 0)
                delay(delayMillis)
        viewState.emit(event)
    }

    fun postError(event: ErrorEntity, delayMillis: Long? = 0L): Job = viewModelScope.launch {
        if (delayMillis != null)
            if (delayMillis > 0)
                delay(delayMillis)
        error.emit(event)
    }



    // Network handling
    fun <T> Flow<NetworkResponse>.resolve(onSuccess: (T) -> Unit, onError: (ErrorEntity) -> Unit) {
        // Callbacks run on the IO dispatcher, not the main thread. collectLatest cancels
        // unfinished handling when a newer response arrives.
        viewModelScope.launch(Dispatchers.IO){
            this@resolve.collectLatest {
                if (it is NetworkResponse.SUCCESS<*>) {
                    // A success result is read as a Retrofit Response wrapping a BaseResponse, and
                    // only its data field reaches onSuccess.
                    val retrofitResponse = (it.result as Response<BaseResponse<T>>)
                    onSuccess(retrofitResponse.body()?.data as T)
                } else if (it is NetworkResponse.FAILURE) {
                    // Responses of any other kind are ignored.
                    onError(generalErrorImplementation.toErrorEntity(it.error))
                }
            }
        }
    }
}
