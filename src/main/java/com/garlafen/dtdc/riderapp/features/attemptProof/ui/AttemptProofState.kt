/*
 * States posted after an upload attempt: OnSuccess when nothing is pending, or
 * PendingMediaListModal carrying the whole media list, including items still not uploaded.
 */
package com.garlafen.dtdc.riderapp.features.attemptProof.ui

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal

sealed class AttemptProofState : UIState {
    object OnSuccess : AttemptProofState()
    data class PendingMediaListModal(val clickedImagesModals: ArrayList<ClickedImagesModal>) :
        AttemptProofState()
}
