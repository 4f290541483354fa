/*
 * Holds a ReAttemptRequest in a mutable property that starts as the constructor argument.
 */
package com.garlafen.dtdc.riderapp.features.reattempt.event

import com.garlafen.dtdc.riderapp.features.reattempt.model.ReAttemptRequest

class ReattemptEvent(request: ReAttemptRequest) {
    var reAttemptRequest: ReAttemptRequest

    init {
        reAttemptRequest = request
    }


}
