/* Stand-in for com.github.dhaval2404:imagepicker (refused by the registry here). Its own picker
 * screen (crop, compression) is not rebuilt: start() asks the device camera app for a photo
 * (MediaStore.ACTION_IMAGE_CAPTURE), and the result reaches the caller's onActivityResult with
 * REQUEST_CODE; the size limits are kept on the builder but not applied. */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment

open class ImagePicker {
    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
        internal const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment)

        /** The error message a failed pick returned, or "Unknown Error!". */
        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder private constructor(private val activity: Activity?, private val fragment: Fragment?) {
        private var cameraOnly = false
        private var maxSize = 0L
        private var maxWidth = 0
        private var maxHeight = 0

        constructor(activity: Activity) : this(activity, null)
        constructor(fragment: Fragment) : this(null, fragment)

        fun cameraOnly(): Builder {
            cameraOnly = true
            return this
        }

        /** Largest file size in KB. */
        fun compress(maxSize: Int): Builder {
            this.maxSize = maxSize * 1024L
            return this
        }

        fun maxResultSize(width: Int, height: Int): Builder {
            maxWidth = width
            maxHeight = height
            return this
        }

        fun start() {
            start(REQUEST_CODE)
        }

        @Suppress("DEPRECATION")
        fun start(reqCode: Int) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (fragment != null) {
                fragment.startActivityForResult(intent, reqCode)
            } else {
                activity!!.startActivityForResult(intent, reqCode)
            }
        }
    }
}
