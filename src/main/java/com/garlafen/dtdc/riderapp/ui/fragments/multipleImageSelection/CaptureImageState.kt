/*
 * The single UI state, telling the capture screen the picture was saved.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection

import com.garlafen.dtdc.riderapp.base.UIState

sealed class CaptureImageState : UIState {
    object OnResultReceive: CaptureImageState()
}
