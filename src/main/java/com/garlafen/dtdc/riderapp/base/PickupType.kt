/*
 * Lists the two pickup kinds, each holding a mutable label string.
 */
package com.garlafen.dtdc.riderapp.base

enum class PickupType (var pickupType: String) {
    FORWARD("Forward"),
    REVERSE("Reverse")
}
