/*
 * Shows a dialog fragment with a header, a description and up to two buttons, all taken from an
 * arguments Bundle built by newInstance. When the view is created, initValues copies the Bundle
 * into the views and hides any text view or button whose string is empty. handleListeners then
 * wires the buttons. Click callbacks are stored by the chained setters and read only when a button
 * is tapped. Each tap runs its callback, if any, and then dismisses the dialog.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garlafen.dtdc.riderapp.databinding.DialogGenericAlertBinding
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

private const val ARG_HEADER = "ARG_HEADER"

private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"

private const val ARG_POSITIVE_LABEL = "ARG_POSITIVE_LABEL"

private const val ARG_NEGATIVE_LABEL = "ARG_NEGATIVE_LABEL"

private const val ARG_CANCELABLE = "ARG_CANCELABLE"

class GenericAlertDialog : DialogFragment() {
    companion object {
        val TAG = GenericAlertDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(
            header: String,
            description: String,
            positiveButtonLabel: String = "",
            negativeButtonLabel: String = "",
            cancelable: Boolean = true
        ) = GenericAlertDialog().apply {
            // The empty-string defaults mean no button: for example newInstance("Delete?", "",
            // "Yes") shows the header and a single positive button, and hides the description and
            // the negative button.
            arguments = Bundle().apply {
                putString(ARG_HEADER, header)
                putString(ARG_DESCRIPTION, description)
                putString(ARG_POSITIVE_LABEL, positiveButtonLabel)
                putString(ARG_NEGATIVE_LABEL, negativeButtonLabel)
                putBoolean(ARG_CANCELABLE, cancelable)
            }
        }
    }
    /**
     * Set in onCreateView; reading it, or the two label getters below, before then throws.
     */
    lateinit var binding: DialogGenericAlertBinding
    private var positiveClickListener: (() -> Unit)? = null
    private var negativeClickListener: (() -> Unit)? = null

    /**
     * Labels are read back from the button text, so they reflect what initValues wrote rather than
     * the Bundle directly.
     */
    private val negativeButtonLabel get() = binding.btnNegative.text.toString()
    private val positiveButtonLabel get() = binding.btnPositive.text.toString()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGenericAlertBinding.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Order matters: handleListeners decides button visibility from the button text, so
        // initValues must fill that text from the arguments first; otherwise the layout's own text
        // would decide.
        initValues()
        handleListeners()
    }

    private fun handleListeners() {
        with(binding.btnPositive) {
            toggleVisibleGone(isVisible = positiveButtonLabel.isNotEmpty())
            // Tapping invokes whichever callback is stored at that moment, so a listener set after
            // show still takes effect.
            setOnClickListener {
                positiveClickListener?.invoke()
                dismiss()
            }
        }
        with(binding.btnNegative) {
            toggleVisibleGone(isVisible = negativeButtonLabel.isNotEmpty())
            setOnClickListener {
                negativeClickListener?.invoke()
                dismiss()
            }
        }
    }

    private fun initValues() {
        arguments?.apply {
            // A missing key falls back to an empty string, which hides that view.
            setHeaders(header = getString(ARG_HEADER) ?: "")
            setDescription(description = getString(ARG_DESCRIPTION) ?: "")
            setPositiveButtonLabel(positiveButtonLabel = getString(ARG_POSITIVE_LABEL) ?: "")
            setNegativeButtonLabel(negativeButtonLabel = getString(ARG_NEGATIVE_LABEL) ?: "")
            // The dialog is cancelable when the key is absent.
            isCancelable = getBoolean(ARG_CANCELABLE, true)
        }
    }

    private fun setPositiveButtonLabel(positiveButtonLabel: String) {
        binding.btnPositive.apply {
            toggleVisibleGone(isVisible = positiveButtonLabel.isNotEmpty())
            text = positiveButtonLabel
        }
    }

    private fun setNegativeButtonLabel(negativeButtonLabel: String) {
        binding.btnNegative.apply {
            toggleVisibleGone(isVisible = negativeButtonLabel.isNotEmpty())
            text = negativeButtonLabel
        }
    }

    private fun setDescription(description: String) {
        binding.txtDescription.apply {
            toggleVisibleGone(isVisible = description.isNotEmpty())
            text = description
        }
    }

    private fun setHeaders(header: String) {
        binding.txtHeader.apply {
            toggleVisibleGone(isVisible = header.isNotEmpty())
            text = header
        }
    }

    /**
     * Returns the dialog itself so the setters can be chained after newInstance.
     */
    fun setOnPositiveButtonClickListener(positiveClickListener: () -> Unit): GenericAlertDialog {
        this.positiveClickListener = positiveClickListener
        return this
    }

    fun setOnNegativeButtonClickListener(negativeClickListener: () -> Unit): GenericAlertDialog {
        this.negativeClickListener = negativeClickListener
        return this
    }
}
