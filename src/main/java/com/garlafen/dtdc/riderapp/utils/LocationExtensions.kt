/*
 * Formats a Location for display: getPrintableAddress joins its non-empty name and address parts
 * with ", " (leaving out the name when showName is false), and getValidPhoneNumberList returns
 * phone then alternate_phone, skipping null or empty ones; a null Location gives "" or an empty
 * list.
 */
package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.models.Location

fun Location?.getPrintableAddress(showName: Boolean = true) =
    if (this == null) ""
    else listOf(
        if (!showName) "" else name,
        address_line_1,
        address_line_2,
        addressLine3,
        addressLine4,
        streetNumber,
        city,
        pincode
    ).filter { !it.isNullOrEmpty() }.joinToString(", ")

fun Location?.getValidPhoneNumberList(): List<String> {
    val phoneNumbers = ArrayList<String>()
    if (this == null) return phoneNumbers
    if (!this.phone.isNullOrEmpty())
        phoneNumbers.add(this.phone!!)
    if (!this.alternate_phone.isNullOrEmpty())
        phoneNumbers.add(this.alternate_phone!!)
    return phoneNumbers
}
