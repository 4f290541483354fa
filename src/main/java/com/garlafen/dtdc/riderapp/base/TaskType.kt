package com.garlafen.dtdc.riderapp.base

/**
 * The task type.
 *
 * @property taskType display label of the type
 */
enum class TaskType(val taskType: String) {
    /**
     * Display labels differ from the constant names in case, so use taskType for display.
     */
    PICKUP("Pickup"),
    DELIVERY("Delivery")
}
