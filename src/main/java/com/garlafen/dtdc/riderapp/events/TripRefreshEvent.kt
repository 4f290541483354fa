/*
 * Has no members, so an instance carries nothing beyond its type.
 */
package com.garlafen.dtdc.riderapp.events

class TripRefreshEvent {
}
