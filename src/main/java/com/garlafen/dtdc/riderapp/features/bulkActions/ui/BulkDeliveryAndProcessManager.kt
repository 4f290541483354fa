/*
 * Declares a singleton object with two no-argument functions, updateDeliveries and updatePickups,
 * whose bodies are empty.
 */
package com.garlafen.dtdc.riderapp.features.bulkActions.ui

object BulkDeliveryAndProcessManager {

    fun updateDeliveries() {
    }

    fun updatePickups() {
    }
}
