/*
 * Mutable holder of label printing options: reference numbers, hub and client ids, a piece range
 * with its piece-level flag, and pickup flags.
 */
package com.garlafen.dtdc.riderapp.models

class PrintLabelModel() {
    var referenceNumbers: ArrayList<String>? = null
    var hubId: String? = null
    var clientId: String? = null
    var isPieceLevelLabel: Boolean = false
    var fromPiece: Int = 0
    var toPiece: Int = 0
    var isScheduledPickup: Boolean = false
    var isFrob: Boolean = false
}
