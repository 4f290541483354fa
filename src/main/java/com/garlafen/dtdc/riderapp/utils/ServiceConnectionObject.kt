/*
 * Sends service connection states to collectors through one process-wide shared flow.
 */
package com.garlafen.dtdc.riderapp.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object ServiceConnectionObject {

    val serviceConnection = MutableSharedFlow<RiderState>()

    fun emit(state: ServiceConnectionState) {
        // A new IO scope lets non-suspending code emit; with no collectors the state is dropped.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            serviceConnection.emit(state)
        }
    }


}
