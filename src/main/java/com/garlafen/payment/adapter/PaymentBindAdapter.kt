/*
 * Binding adapters that set a view's visibility from a bound URL, input-type string or boolean.
 * Hidden views use GONE, so they take no layout space.
 */
package com.garlafen.payment.adapter

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import io.garlafen.mobile_library_baseutils.common.util.ScaleType
import io.garlafen.mobile_library_baseutils.common.util.displayImage

@BindingAdapter("loadImageFromUrl")
fun ImageView.loadImageFromUrl(url: String) {
    // An empty URL hides the view and loads nothing. A non-empty one shows the view and then loads
    // the URL with displayImage.
    if (url.isEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        this.displayImage(url, scaleType = ScaleType.CENTER_INSIDE)
    }
}

@BindingAdapter("isInputTextType")
fun EditText.isInputTextType(inputType: String) {
    // The match ignores case, so "TEXT" also shows the field. The hint is set whether or not the
    // field is shown.
    visibility = if (inputType.equals("text", true)) {
        View.VISIBLE
    } else {
        View.GONE
    }
    "Please enter here".also { hint = it }
}

@BindingAdapter("isInputImageType")
fun View.isInputImageType(inputType: String) {
    visibility = if (inputType.equals("image", true)) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

@BindingAdapter("isVisible")
fun View.isVisible(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
