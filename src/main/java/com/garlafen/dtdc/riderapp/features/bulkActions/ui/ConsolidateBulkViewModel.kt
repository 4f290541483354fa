package com.garlafen.dtdc.riderapp.features.bulkActions.ui

/**
 * Integer task-type codes; the two values must stay distinct.
 */
const val DELIVERY_TASK = 0
const val PICKUP_TASK = 1
