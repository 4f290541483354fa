/*
 * Writes a captured picture to the path of a target Uri and posts a UI state once the write
 * succeeds.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.otaliastudios.cameraview.PictureResult
import com.garlafen.dtdc.riderapp.base.BaseVM
import java.io.File
import kotlinx.coroutines.launch

class CaptureImageViewModel : BaseVM() {
    fun onPictureTaken(result: PictureResult, fileUri: Uri?) {
        viewModelScope.launch {
            // A null Uri or path skips the write, so no state is posted.
            fileUri?.path?.let { path ->
                result.toFile(File(path)) {
                    // A null file means saving failed, which is ignored silently.
                    if (it != null) {
                        postUIState(CaptureImageState.OnResultReceive)
                    }
                }
            }
        }
    }
}
