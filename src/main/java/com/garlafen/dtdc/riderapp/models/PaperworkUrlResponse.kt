/*
 * Response envelope with optional status and PaperworkUrlData payload, both defaulting to null.
 */
package com.garlafen.dtdc.riderapp.models

data class PaperworkUrlResponse(
    var status: String? = null,
    val data: PaperworkUrlData? = null
)
