/*
 * Callback that hands over a recorded video as a cameraview VideoResult.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks

import com.otaliastudios.cameraview.VideoResult

interface OnVideoSelectedListener {
    fun onVideoSelected(result: VideoResult)
}
