/*
 * UI states for the FDM screen: an error message, loaded manifest details, a status-change result,
 * or a signal to remove the fragment.
 */
package com.garlafen.dtdc.riderapp.fdm

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.models.ManifestDetail

sealed class FDMState : UIState {
    data class ShowError(val message: String) : FDMState()
    data class OnFetchManifestDetailSuccess(
        val details: List<ManifestDetail>
    ) : FDMState()

    data class OnChangeFDMStatusSuccess(
        val failureArray: List<String>?,
        val isRejected: Boolean
    ) : FDMState()

    /**
     * An object, since this signal carries no data.
     */
    object RemoveSelfFragment : FDMState()
}
