package com.garlafen.dtdc.riderapp.ui.fragments

import com.garlafen.dtdc.riderapp.utils.toDoubleOrDefault

/**
 * Empty text fails at once; otherwise the parsed value must exceed zero.
 */
internal object FormDataPositiveNumber8 : (String) -> Boolean {
    override fun invoke(text: String) = text.isNotEmpty() && text.toDoubleOrDefault() > 0.0
}
