/*
 * True when the text parsed as an Int exceeds 200000, and non-numeric text throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

internal object FormDataAboveLimit10 : (String) -> Boolean {
    override fun invoke(text: String) = text.toInt() > 200000
}
