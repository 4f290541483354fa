/*
 * Carries three nullable lists of PrefixRangeModel entries, grouped as retail, customer and org
 * reference number ranges.
 */
package com.garlafen.dtdc.riderapp.models

data class ValidConsignmentsRangeResponse(
    var retail_range: ArrayList<PrefixRangeModel>? = null,
    var customer_range: ArrayList<PrefixRangeModel>? = null,
    var org_reference_number_range: ArrayList<PrefixRangeModel>? = null
)
