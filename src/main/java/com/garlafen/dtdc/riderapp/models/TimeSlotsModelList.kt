/*
 * Mutable holder for an optional list of time slots, null until set.
 */
package com.garlafen.dtdc.riderapp.models

class TimeSlotsModelList {
    var list: List<TimeSlotsModel>? = null

}
