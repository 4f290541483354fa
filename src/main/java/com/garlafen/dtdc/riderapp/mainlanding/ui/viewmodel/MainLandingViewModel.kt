package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

/**
 * Keys must stay unchanged, or values already saved under the old names are not found.
 */
const val STATE_KEY_BULK_DELIVERY_ARRAY = "bulkDeliveryArray"

const val STATE_KEY_BULK_PICKUP_ARRAY = "bulkPickupArray"

const val STATE_KEY_BULK_ARRIVED_PICKUP_ARRAY = "bulkArrivedPickupArray"

const val STATE_KEY_BULK_RESET_PICKUP_ARRAY = "bulkResetPickupArray"

const val STATE_KEY_DELIVERY_PROCESS_VALUES = "deliveryProcessValues"
