package com.garlafen.dtdc.riderapp.utils

/**
 * Where a delivery stands in the two-factor flow: the screen it is on, whether it is being marked
 * undelivered, and which proofs (SCD, POD, DRS, premise) have been taken. Matched against the
 * configured mandatory screens.
 */
data class TwoFactorCurrentState(
    val currentScreen: String,
    val isCurrentFlowUndelivered: Boolean,
    val isScdTaken: Boolean,
    val isPodTaken: Boolean,
    val isDrsTaken: Boolean,
    val isPremiseTaken: Boolean
)
