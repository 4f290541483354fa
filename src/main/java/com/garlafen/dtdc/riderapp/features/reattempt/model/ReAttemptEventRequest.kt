/*
 * Request body naming a shipment reference, task type and trip for a reattempt event.
 */
package com.garlafen.dtdc.riderapp.features.reattempt.model

data class ReAttemptEventRequest(
    var referenceNumber: String? = null,
    var taskType: String? = null,
    var tripId:String? = null,
)
