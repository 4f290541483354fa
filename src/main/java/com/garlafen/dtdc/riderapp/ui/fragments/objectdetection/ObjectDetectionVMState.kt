/*
 * The UI states the object detection view model posts: a bare result signal, an error with its
 * message, or a capture confirmation carrying the formatted efficacy rate.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.objectdetection

import com.garlafen.dtdc.riderapp.base.UIState

sealed class ObjectDetectionVMState: UIState {
    object OnResultReceive: ObjectDetectionVMState()

    data class ShowError(val message: String): ObjectDetectionVMState()

    data class ImageCaptureWithEfficacyRate(val message: String): ObjectDetectionVMState()
}
