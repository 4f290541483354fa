/*
 * Retrofit contract for delivery feedback: a GET fetches the reasons offered for a rating, and a
 * POST submits the completed feedback. Both return an unexecuted Call and take a header map from
 * the caller.
 */
package com.garlafen.dtdc.riderapp.features.feedback.data.network

import com.garlafen.dtdc.riderapp.features.feedback.data.models.DeliveryFeedBackResponse
import com.garlafen.dtdc.riderapp.features.feedback.data.models.SubmitDeliveryFeedbackRequest
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface DeliveryFeedbackService {
    /**
     * The rating goes as a query string, so "4" yields ?rating=4.
     */
    @GET("RiderApp/feedback/getDeliveredFeedbackReasons")
    fun getFeedbackReasons(
        @HeaderMap headers: HashMap<String, String>,
        @Query("rating") rating: String,
    ): Call<DeliveryFeedBackResponse>

    /**
     * The request object is serialized into the JSON body, and the reply maps to ResponseStatus.
     */
    @POST("RiderApp/feedback/submitDeliveredFeedback")
    fun submitFeedback(
        @HeaderMap headers: HashMap<String, String>,
        @Body feedBackSendingBody: SubmitDeliveryFeedbackRequest,
    ): Call<ResponseStatus>
}
