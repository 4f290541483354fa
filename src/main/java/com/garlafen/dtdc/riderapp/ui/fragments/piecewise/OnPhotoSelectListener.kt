/*
 * Callback that receives a photo path string and an optional, nullable comment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.piecewise

interface OnPhotoSelectListener {
    fun onPhotoSelect(photopath: String, comment: String?)
}
