/*
 * Callback that reports the list position of a chosen auto-complete option.
 */
package com.garlafen.dtdc.riderapp.utils.widget

interface AutoCompleteOptionSelectionListener {
    fun optionSelectedPosition(position: Int): Unit
}
