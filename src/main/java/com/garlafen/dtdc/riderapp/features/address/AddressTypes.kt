/*
 * Names the two address kinds, each paired with a text value.
 */
package com.garlafen.dtdc.riderapp.features.address

enum class AddressTypes(val value: String) {
    PICKUP("Pickup"),
    DELIVERY("Delivery")
}
