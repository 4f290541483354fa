/*
 * Drives an OTP resend from the UI and turns the result into an OTPState. It shows the loader,
 * calls the use case on the IO dispatcher, then posts a state. A successful body yields the OTP,
 * while a failed call or a parsable error body yields an Error with a message. The loader is
 * hidden on every path.
 */
package com.garlafen.dtdc.riderapp.features.resendOTP

import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.models.OtpPostModel
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import com.garlafen.dtdc.riderapp.models.GenerateDeliveryOtpResponse

class OTPViewModel(private val resendOTPUseCase: ResendOTPUseCase) : BaseVM() {

    fun resendOTP(otpPostModel: OtpPostModel) {
        showLoader(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = resendOTPUseCase(otpPostModel)
            handleNetworkResponse(
                response,
                onError = {
                    postUIState(OTPState.Error(it.message ?: "Something went wrong"))
                    showLoader(false)
                },
                onSuccess = { apiResponse: Response<GenerateDeliveryOtpResponse> ->
                    if (apiResponse.isSuccessful && apiResponse.body() != null) {
                        // The OTP may be null if the body lacks data or otp, and OTPResend carries
                        // it as is.
                        postUIState(OTPState.OTPResend(apiResponse.body()?.data?.otp))
                    } else if (apiResponse.errorBody() != null) {
                        try {
                            val errorBody = apiResponse.errorBody()!!.string()
                            // The "error" field is read as text and parsed again as JSON, e.g.
                            // {"error":"{\"message\":\"Invalid OTP\"}"} posts Error("Invalid
                            // OTP"). A missing key or malformed text throws JSONException, which
                            // is handled below.
                            val msgBody = JSONObject(errorBody).getString("error")
                            postUIState(
                                OTPState.Error(
                                    JSONObject(msgBody).getString("message")
                                )
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                            postUIState(OTPState.Error(e.message ?: "Something went wrong"))
                        }
                    }
                    showLoader(false)
                }
            )
        }
    }

}
