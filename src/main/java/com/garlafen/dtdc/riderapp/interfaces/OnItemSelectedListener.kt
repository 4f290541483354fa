/*
 * Declares a single no-argument callback that implementers use to receive item-selection events.
 */
package com.garlafen.dtdc.riderapp.interfaces

interface OnItemSelectedListener {
    fun onItemSelectedListener()
}
