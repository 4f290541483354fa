/*
 * Response carrying consignment prefix-range rules, read by Gson from the same-named key.
 */
package com.garlafen.dtdc.riderapp.models

import java.util.ArrayList

data class ValidateBookingConsignmentResponse(
    var smart_app_dtdc_consignments: ArrayList<SmartAppDtdcConsignment>? = null,
)
