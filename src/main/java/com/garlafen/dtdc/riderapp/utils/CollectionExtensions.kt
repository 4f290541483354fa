/*
 * Checks whether any string in the list equals loadType, ignoring letter case.
 */
package com.garlafen.dtdc.riderapp.utils

fun List<String>.isItemExist(loadType: String): Boolean {
    return any { it.equals(loadType, ignoreCase = true) }
}
