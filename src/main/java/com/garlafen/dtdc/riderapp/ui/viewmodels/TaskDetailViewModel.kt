/*
 * Sends a task's check-in and start-unloading requests through two use cases and reports each
 * result to the UI as a true or false state. Both methods follow one order: call showLoader(true),
 * run the use case on the IO dispatcher, pass its response to handleNetworkResponse, post a state,
 * then call showLoader(false) on both the error and the success path.
 */
package com.garlafen.dtdc.riderapp.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.CheckInUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.StartTaskUnloadingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskDetailViewModel(
    private val taskCheckInUseCase: CheckInUseCase,
    private val startTaskUnloadingUseCase: StartTaskUnloadingUseCase
) : BaseVM() {

    /**
     * On error, handleNetworkError runs first, then CheckinStateChange(false) is posted, so the UI
     * gets a state whether the request fails or succeeds.
     */
    fun makeCheckIncall(referenceNumber: String,arrivalTime : String, taskId : String){
        showLoader(true)
        viewModelScope.launch (Dispatchers.IO){
            val response= taskCheckInUseCase.invoke(referenceNumber,arrivalTime,taskId)
            handleNetworkResponse(
                response,
                onError = {handleNetworkError(it)
                    postUIState(TaskDetailState.CheckinStateChange(false))
                    showLoader(false)
                },
                onSuccess = {response->
                    val checkInResponse= response.body()!!

                    if (checkInResponse.status.equals("OK",true)&& checkInResponse.success)
                    {
                        // True only when status matches "OK" ignoring case and success is true:
                        // "ok" with success true posts true, while "OK" with success false posts
                        // false.
                        postUIState(TaskDetailState.CheckinStateChange(true))

                    }else{
                        postUIState(TaskDetailState.CheckinStateChange(false))

                    }

                    showLoader(false)
                }
            )
        }
    }

    /**
     * Same flow as makeCheckIncall with the same three arguments, but it calls
     * startTaskUnloadingUseCase and posts UnloadingStateChange.
     */
    fun makeStartUnLoadingCall(referenceNumber: String,arrivalTime : String, taskId : String){
        showLoader(true)
        viewModelScope.launch (Dispatchers.IO){
            val response= startTaskUnloadingUseCase.invoke(referenceNumber,arrivalTime,taskId)
            handleNetworkResponse(
                response,
                onError = {handleNetworkError(it)
                    postUIState(TaskDetailState.UnloadingStateChange(false))
                    showLoader(false)
                },
                onSuccess = {response->
                    val unloadingResponse= response.body()!!

                    if (unloadingResponse.status.equals("OK",true)&& unloadingResponse.success)
                    {
                        postUIState(TaskDetailState.UnloadingStateChange(true))

                    }else{
                        postUIState(TaskDetailState.UnloadingStateChange(false))

                    }

                    showLoader(false)
                }
            )
        }
    }
}
