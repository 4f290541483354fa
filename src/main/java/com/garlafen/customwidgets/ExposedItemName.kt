/*
 * Gives an item the display text that the picker widgets show for it.
 */
package com.garlafen.customwidgets

interface ExposedItemName {
    val exposedItemName: String
}
