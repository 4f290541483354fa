package com.garlafen.dtdc.riderapp.events

import com.garlafen.dtdc.riderapp.models.AppUpdate

/**
 * Carries app settings from the server: whether an update prompt is to be shown (with the
 * update's details) and whether outstation scanning is on.
 */
class AppSettingsEvent {
    @get:JvmName("isShowOptionalUpdate")
    var showOptionalUpdate: Boolean = false
    var appUpdate: AppUpdate? = null
    var isOutstation: Boolean = false
}
