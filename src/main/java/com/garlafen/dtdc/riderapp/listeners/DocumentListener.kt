/*
 * Declares paired callbacks that report the position where a document was captured or removed.
 */
package com.garlafen.dtdc.riderapp.listeners

interface DocumentListener {
    fun onDocumentCaptured(position: Int)
    fun onDocumentRemoved(position: Int)
}
