/*
 * Task kinds with lowercase tags; the adapter labels SINGLE_CONSIGNMENT_PICKUP as FCN and DELIVERY
 * as RCN.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

enum class TaskTypeTag(val tag: String) {
    PICKUP("pickup"),
    STORE_CONSIGNMENT_PICKUP("store_consignment_pickup"),
    SINGLE_CONSIGNMENT_PICKUP("single_consignment_pickup"),
    DELIVERY("delivery"),
    UNKNOWN("unknown")
}
