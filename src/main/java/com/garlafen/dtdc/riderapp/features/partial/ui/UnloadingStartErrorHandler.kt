/*
 * Handles a failed unloading-start call: it hides the loader, passes the error on and reports
 * unloading as not started.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import com.garlafen.dtdc.riderapp.models.Error

fun handleUnloadingStartError(model: PartialViewModel, e: Error) {
    model.showLoader(false)
    model.handleNetworkError(e)
    model.postUIState(PartialState.UnloadingStateChange(false))
}
