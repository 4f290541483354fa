/*
 * Checks an entered OTP for a list of task ids on an IO coroutine and reports progress and outcome
 * as ContactLessOtpState values. The loader is shown first and hidden before any error or result
 * is posted. A missing response body is reported as an error; otherwise the isValid flag picks
 * success or failure.
 */
package com.garlafen.dtdc.riderapp.features.contactlessotp

import androidx.lifecycle.viewModelScope

import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.features.contactlessotp.usecase.ValidateTaskOtpUseCase
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpRequest
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactLessOtpViewModel(private val validateTaskOtpUseCase: ValidateTaskOtpUseCase) :
    BaseVM() {

    /**
     * The OTP, task ids and calledFromUndeliveredFragment go into the request unchanged.
     */
    fun validateTaskOtp(
        enteredOtp: String,
        taskIds: List<String>,
        calledFromUndeliveredFragment: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            postUIState(ContactLessOtpState.ShowLoader(true))
            val response =
                validateTaskOtpUseCase.invoke(
                    ValidateTaskOtpRequest(
                        enteredOtp,
                        taskIds,
                        calledFromUndeliveredFragment
                    )
                )
            // If the error's message is null, a fixed fallback text is shown instead.
            handleNetworkResponse(
                response, onError = {
                    postUIState(ContactLessOtpState.ShowLoader(false))
                    postUIState(ContactLessOtpState.ShowError(it.message ?: "An Error Occurred while validating OTP"))
                },
                onSuccess = { otpResponse ->
                    postUIState(ContactLessOtpState.ShowLoader(false))
                    // A missing body is reported as an error by onHandledOtpResponse
                    onHandledOtpResponse(otpResponse.body())
                })
        }
    }

    /**
     * Turns the response body into the final state and is reached only from onSuccess.
     */
    private suspend fun onHandledOtpResponse(response: ValidateTaskOtpResponse?) {
        if (response == null) {
            postUIState(ContactLessOtpState.ShowError("An Error Occurred while validating OTP"))
        } else {
            // For example, isValid=false posts OtpValidateFailed, not ShowError.
            when (response.isValid) {
                true -> postUIState(ContactLessOtpState.OtpValidateSuccess)
                false -> postUIState(ContactLessOtpState.OtpValidateFailed)
            }
        }
    }
}
