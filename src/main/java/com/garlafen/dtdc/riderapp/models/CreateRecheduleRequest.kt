/*
 * Single-field body whose property name scheduled_date also serves as its JSON key.
 */
package com.garlafen.dtdc.riderapp.models

data class CreateRecheduleRequest(
    val scheduled_date :String
)
