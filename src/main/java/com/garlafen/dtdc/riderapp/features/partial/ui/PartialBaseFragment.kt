package com.garlafen.dtdc.riderapp.features.partial.ui

/**
 * Flow keys passed to shared calls like allowPartial and getState.
 */
const val PICKUP = "pickup"

const val DELIVERY = "delivery"

private const val REQUEST_CODE_ASK_PERMISSIONS = 123
