/*
 * Sealed UI states the feedback view model emits: reasons to list for the current rating, or
 * submission success.
 */
package com.garlafen.dtdc.riderapp.features.feedback.ui

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.features.feedback.data.models.DeliveryFeedBackResponse

sealed class DeliveryFeedbackState: UIState {

    object OnSubmitSuccess: DeliveryFeedbackState()

    data class ShowFeedbackReasons(
        val feedbackReasonsResponse: DeliveryFeedBackResponse
    ): DeliveryFeedbackState()
}
