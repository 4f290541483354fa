/*
 * Field predicate that is true when the text has at least one character.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

internal object FormDataNotEmpty1 : (String) -> Boolean {
    override fun invoke(text: String) = text.isNotEmpty()
}
