/*
 * Shows one image from a Uri in a full-width dialog with no title bar and a transparent window
 * background; Glide loads the image asynchronously, and the close button or a cancel dismisses it.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.bumptech.glide.Glide
import com.garlafen.dtdc.riderapp.databinding.DialogImageBinding

class ImageCardDialog(context: Context, private val imageUri: Uri) : Dialog(context) {

    private lateinit var binding: DialogImageBinding

    init {
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since window features can't be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding = DialogImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applied after the content is set, so the window spans the screen width and wraps the
        // image height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        Glide
            .with(context)
            .load(imageUri)
            .into(binding.ivImagePreview)

        binding.ivCloseIdCard.setOnClickListener {
            dismiss()
        }
    }
}
