/*
 * Shows an image file path in a full-width dialog with no title bar, plus an optional delete
 * button whose callback runs after dismissal. Before Glide loads the image, loadPopUpImage sets
 * the image view's height to four thirds of its width, which needs a measured width. When the view
 * is not yet laid out, as is normal during onCreate, it waits for the first layout and posts the
 * resize. It then waits for another layout, so the image is loaded into the resized view. Each
 * layout listener removes itself on its first call.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.garlafen.dtdc.riderapp.databinding.DialogQualityCheckImageBinding
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

class ImageDialog(
    context: Context,
    private val imagePath: String,
    private val shouldShowRetakeOrDelete: Boolean = false,
    private val deleteListener: () -> Unit,
) : Dialog(context) {
    internal lateinit var binding: DialogQualityCheckImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogQualityCheckImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The delete button is shown only when shouldShowRetakeOrDelete is true; otherwise it is
        // gone and deleteListener can't be reached.
        binding.btnDelete.toggleVisibleGone(shouldShowRetakeOrDelete)
        binding.btnDelete.setOnClickListener {
            // The dialog is dismissed before deleteListener runs, so the callback sees it already
            // closing.
            dismiss()
            deleteListener()
        }
        binding.closeBtn.setOnClickListener { dismiss() }

        loadPopUpImage(imagePath)
    }

    private fun loadPopUpImage(imagePath: String) {
        val circularProgressDrawable = CircularProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }
        // The preview is sized to a 3:4 (width:height) ratio before the image is loaded
        binding.ivPopupImage.apply {
            // A laid-out view with no pending layout has a valid width to derive the height from.
            if (isLaidOut && !isLayoutRequested) {
                val viewWidth = width
                layoutParams.apply {
                    // Example: a width of 720 gives 8 × 720 / 6 = 960, the same as 4 × 720 / 3 in
                    // the other branch.
                    height = ((8f * viewWidth) / 6f).toInt()
                }.let { layoutParams = it }
                if (isLaidOut && !isLayoutRequested) {
                    Glide.with(this@ImageDialog.context).load(imagePath).into(binding.ivPopupImage)
                } else {
                    // Assigning layoutParams requests a layout, so the load is deferred to the
                    // next layout pass, which uses the new height.
                    addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the load runs only once.
                            v?.removeOnLayoutChangeListener(this)
                            Glide.with(this@ImageDialog.context).load(imagePath).into(binding.ivPopupImage)

                        }
                    })
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // This runs once. The resize is posted: a layout requested from inside this
                        // callback is dropped when the view's layout ends, so no new pass would come.
                        v?.removeOnLayoutChangeListener(this)
                        v?.post {
                            // width and layoutParams belong to the image view receiving the apply,
                            // and are read when the post runs after the current layout.
                            val viewWidth = width
                            layoutParams.apply {
                                height = ((4f * viewWidth) / 3).toInt()
                            }.let {
                                layoutParams = it
                            }
                        }
                        // isLaidOut here refers to the ImageView. The posted resize brings a new
                        // pass, so the load is normally deferred to it.
                        if (isLaidOut && !isLayoutRequested) {
                            Glide.with(this@ImageDialog.context).load(imagePath).into(binding.ivPopupImage)
                        } else {
                            // This listener is added while the view is dispatching layout changes,
                            // so it is called on a later pass, such as the one the posted resize
                            // causes.
                            addOnLayoutChangeListener(object :
                                View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // Detached before loading so repeat layouts don't start the
                                    // load again.
                                    v?.removeOnLayoutChangeListener(this)
                                    Glide.with(this@ImageDialog.context).load(imagePath).into(binding.ivPopupImage)
                                }
                            })
                        }
                    }
                })
            }
        }
    }
}
