/*
 * Callback that delivers the final list of chosen images and videos to its receiver.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks

import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal

interface OnMultipleImagesSelected {
    fun onImagesSelected(clickedImages: ArrayList<ClickedImagesModal>)
}
