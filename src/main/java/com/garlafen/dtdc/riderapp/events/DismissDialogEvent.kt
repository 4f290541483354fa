/*
 * Holds customer and customerID strings plus a captureActualCommodity flag defaulting to false.
 */
package com.garlafen.dtdc.riderapp.events

class DismissDialogEvent(
    var customer: String?,
    var customerID: String?,
    captureActualCommodity: Boolean = false
) {
    var captureActualCommodity = false;

    init {
        this.captureActualCommodity = captureActualCommodity
    }
}
