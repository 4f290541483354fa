/*
 * Submits a delivery feedback request with the stored headers through the delivery feedback
 * service, and returns the raw Retrofit response with its status body.
 */
package com.garlafen.dtdc.riderapp.features.feedback.domain.usecase

import com.garlafen.dtdc.riderapp.features.feedback.data.models.SubmitDeliveryFeedbackRequest
import com.garlafen.dtdc.riderapp.features.feedback.data.network.DeliveryFeedbackService
import com.garlafen.dtdc.riderapp.models.ResponseStatus

import java.util.HashMap

import retrofit2.Response

class SubmitFeedbackUseCase (private val deliveryFeedbackService: DeliveryFeedbackService, private val headers: HashMap<String, String>){
    suspend operator fun invoke(request: SubmitDeliveryFeedbackRequest): Response<ResponseStatus> {
        // execute() blocks until the reply arrives; HTTP error codes come back inside the
        // Response, while network failures are thrown.
        return deliveryFeedbackService.submitFeedback(headers,request).execute()
    }
}
