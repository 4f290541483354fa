/*
 * Service connection states for the shared flow; SyncCompleted is the only one.
 */
package com.garlafen.dtdc.riderapp.utils

sealed class ServiceConnectionState : RiderState {


    object SyncCompleted : ServiceConnectionState()




}
