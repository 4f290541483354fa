/*
 * Loads feedback reasons for a rating and submits delivery feedback, each through a use case run
 * on the IO dispatcher in viewModelScope. Both methods show the loader first, then hand the
 * response to handleNetworkResponse. The block passed to it reads the body and posts a
 * DeliveryFeedbackState only when the status equals "OK", ignoring case.
 */
package com.garlafen.dtdc.riderapp.features.feedback.ui

import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.features.feedback.data.models.DeliveryFeedBackResponse
import com.garlafen.dtdc.riderapp.features.feedback.data.models.SubmitDeliveryFeedbackRequest
import com.garlafen.dtdc.riderapp.features.feedback.domain.usecase.FeedbackReasonsUseCase
import com.garlafen.dtdc.riderapp.features.feedback.domain.usecase.SubmitFeedbackUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class DeliveryFeedbackViewModel(private val feedbackReasonsUseCase: FeedbackReasonsUseCase,
        private val submitFeedbackUseCase: SubmitFeedbackUseCase) : BaseVM() {

    fun fetchFeedbackReasons(rating: String) {
        showLoader(true)
        viewModelScope.async(Dispatchers.IO) {
            val response = feedbackReasonsUseCase.invoke(rating)
            handleNetworkResponse(response) {
                // The body is asserted non-null with !!, so a null body throws here. The loader is
                // hidden only after the reasons have been handled.
                handleOnFeedbackReasonsResponse(it.body()!!)
                showLoader(false)
            }
        }
    }

    fun submitFeedback(submitDeliveryFeedbackRequest: SubmitDeliveryFeedbackRequest) {
        showLoader(true)
        viewModelScope.async(Dispatchers.IO) {
            val response = submitFeedbackUseCase.invoke(submitDeliveryFeedbackRequest)
            handleNetworkResponse(response) {
                val submitDeliveryFeedbackResponse = it.body()!!
                // Because case is ignored, "ok" also counts as success. Any other status posts
                // nothing and only hides the loader.
                if (submitDeliveryFeedbackResponse.status.equals("OK", true)) {
                    postUIState(DeliveryFeedbackState.OnSubmitSuccess)
                }
                showLoader(false)
            }
        }
    }

    private suspend fun handleOnFeedbackReasonsResponse(
            deliveryFeedBackResponse: DeliveryFeedBackResponse
    ) {
        if (deliveryFeedBackResponse.status.equals("OK", true)) {
            postUIState(
                    DeliveryFeedbackState.ShowFeedbackReasons(
                            deliveryFeedBackResponse
                    )
            )
        }
    }
}
