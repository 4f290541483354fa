/*
 * Mutable efficacy rate and flag that the prediction step fills in and the caller reads back.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.objectdetection

data class ObjectDetectionProcessingData(
    var efficacyRateFlag: Boolean = false,
    var efficacyRate: Float = 0F
)
