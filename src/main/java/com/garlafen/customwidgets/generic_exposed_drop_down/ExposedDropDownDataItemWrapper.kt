/*
 * Wraps an item so that its toString returns the item's display name, which list adapters show.
 */
package com.garlafen.customwidgets.generic_exposed_drop_down

import com.garlafen.customwidgets.ExposedItemName

class ExposedDropDownDataItemWrapper <T : ExposedItemName> (val data: T) {
    override fun toString(): String {
        return data.exposedItemName
    }
}
