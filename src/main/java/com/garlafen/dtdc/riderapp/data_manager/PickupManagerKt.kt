/*
 * Maps a Screen to the PickupScreenTags value with its name, falling back to DASHBOARD.
 */
package com.garlafen.dtdc.riderapp.data_manager

import com.garlafen.dtdc.riderapp.models.Screen

fun Screen.getScreenTag() = PickupScreenTags.values().find { it.tag == this.screenName } ?: PickupScreenTags.DASHBOARD
