/*
 * Declares a callback that reports the selected position as an Int.
 */
package com.garlafen.dtdc.riderapp.listeners

interface CodCnSelectedListener {
    fun onCnSelected(position: Int)
}
