/*
 * Mutable pair of optional Long bounds, each starting at 0 when omitted.
 */
package com.garlafen.dtdc.riderapp.models

data class Range(var start: Long? = 0L, var end: Long? = 0L)
