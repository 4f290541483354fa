/*
 * Labels each base task kind with its display text.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

enum class BaseTaskTypeTag(val tag: String) {
    PICKUP("Pickup"),
    DELIVERY("Delivery")
}
