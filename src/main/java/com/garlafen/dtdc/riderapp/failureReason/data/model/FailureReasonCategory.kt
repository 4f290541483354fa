/*
 * A plain category record whose name is exposed to pickers through ExposedItemName.
 */
package com.garlafen.dtdc.riderapp.failureReason.data.model

import com.garlafen.customwidgets.ExposedItemName

data class FailureReasonCategory(
    val id: String,
    val is_ndr: Boolean,
    val is_npr: Boolean,
    val name: String
) : ExposedItemName {

    override val exposedItemName: String
        get() = name

}
