/*
 * Marker type for the states sent on the shared service connection flow.
 */
package com.garlafen.dtdc.riderapp.utils

interface RiderState
