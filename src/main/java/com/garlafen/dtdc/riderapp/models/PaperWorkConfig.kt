/*
 * Paperwork settings, defaulting to disabled with an empty document type list.
 */
package com.garlafen.dtdc.riderapp.models

data class PaperWorkConfig(
    var enabled: Boolean = false,
    val document_types: ArrayList<String> = ArrayList()
)
