/*
 * Fetches the feedback reasons for a given rating by passing the stored headers and the rating to
 * the delivery feedback service, and returns the raw Retrofit response.
 */
package com.garlafen.dtdc.riderapp.features.feedback.domain.usecase

import com.garlafen.dtdc.riderapp.features.feedback.data.models.DeliveryFeedBackResponse
import com.garlafen.dtdc.riderapp.features.feedback.data.network.DeliveryFeedbackService

import java.util.HashMap

import retrofit2.Response

class FeedbackReasonsUseCase (private val deliveryFeedbackService: DeliveryFeedbackService, private val headers: HashMap<String, String>){
    suspend operator fun invoke(rating:String): Response<DeliveryFeedBackResponse> {
        // execute() runs the call synchronously and blocks the calling thread, since suspend alone
        // changes no thread.
        return deliveryFeedbackService.getFeedbackReasons(headers,rating).execute()
    }
}
