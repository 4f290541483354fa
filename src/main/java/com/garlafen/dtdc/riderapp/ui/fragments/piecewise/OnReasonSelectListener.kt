/*
 * Callback that receives a selected reason's text together with its identifier string.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.piecewise

interface OnReasonSelectListener {
    fun onReasonSelect(reason: String, reasonId: String)
}
