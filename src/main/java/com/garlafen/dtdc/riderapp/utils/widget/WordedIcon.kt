package com.garlafen.dtdc.riderapp.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon with its word, the view right after it in its parent: the word shows and hides with the
 * icon, and a tap on the word is a tap on the icon. Screens show, hide and wire only the icon.
 */
class WordedIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val word: View?
        get() = (parent as? ViewGroup)?.let { it.getChildAt(it.indexOfChild(this) + 1) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        word?.visibility = visibility
        word?.setOnClickListener { if (isEnabled) performClick() }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        word?.visibility = visibility
    }
}
