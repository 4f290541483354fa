package com.garlafen.dtdc.riderapp.features.feedback.ui

import com.garlafen.dtdc.riderapp.features.feedback.data.models.FeedBackData

/**
 * Callback that hands the chosen feedback option to the implementer; null when the chosen option
 * is unchecked.
 */
interface OnFeedBackSelected {
    fun feedBackSelected(feedBackData: FeedBackData?)
}
