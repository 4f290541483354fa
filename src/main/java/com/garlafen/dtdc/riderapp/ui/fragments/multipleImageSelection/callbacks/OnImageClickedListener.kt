/*
 * Callbacks for the image picker: camera and gallery actions, and deletions that pass back the
 * updated list.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks

import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal

interface OnImageClickedListener {
    fun onVideoClicked()
    fun onImageClicked()
    fun onImageDeleted(updatedList: ArrayList<ClickedImagesModal>)
    fun onUploadFromGalleryClicked()
}
