/*
 * Holds a plain and a signed paperwork URL, both null until set.
 */
package com.garlafen.dtdc.riderapp.models

data class PaperworkUrlData(
    var url: String? = null,
    val signedUrl: String? = null
)
