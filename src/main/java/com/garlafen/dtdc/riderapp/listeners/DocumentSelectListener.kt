/*
 * Declares paired callbacks that report the clicked position when a document is selected or
 * unselected.
 */
package com.garlafen.dtdc.riderapp.listeners

interface DocumentSelectListener {
    fun onDocumentSelected(clickedPos : Int)
    fun onDocumentUnSelected(clickedPos: Int)
}
