/*
 * Shows a full-width alert that cannot be cancelled, with text taken from the string passed to
 * newInstance and one button whose tap goes to a listener the caller supplies. The text travels
 * through the fragment arguments, is read into message in onCreate and is put on the view in
 * onViewCreated, after onCreateView has inflated the binding. The listener is held only in a
 * field, so it must be set again with setOnPositiveButtonClickListener whenever the fragment is
 * created, and the dialog never dismisses itself.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.garlafen.dtdc.riderapp.databinding.PodQualityAlertMsgDialogLayoutBinding

class PodQualityAlertMsgDialog : DialogFragment() {

    private lateinit var binding: PodQualityAlertMsgDialogLayoutBinding
    private var onPositiveButtonClickListener: OnPositiveButtonClickListener? = null
    private var message = ""

    companion object {
        const val ARG_MSG = "PodQualityAlertMsgDialog"
        const val TAG = "PodQualityAlertMsgDialog"

        /**
         * Keeps the message in the arguments bundle, so it is restored when the system recreates
         * the fragment.
         */
        @JvmStatic
        fun newInstance(
            podQualityAlertMsgAppConfig: String,

            ): PodQualityAlertMsgDialog {
            val fragment = PodQualityAlertMsgDialog()
            val args = Bundle().apply {
                putString(ARG_MSG, podQualityAlertMsgAppConfig)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing, the message is an empty string.
            message = it.getString(ARG_MSG, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = PodQualityAlertMsgDialogLayoutBinding.inflate(inflater, container, false)
        binding = view
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // With cancelling off, neither the back button nor a tap outside closes the dialog, so the
        // listener is the only way to close it.
        isCancelable = false
        val dialog = dialog
        if (dialog != null) {
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtMessage.text = message
        binding.btnOkey.setOnClickListener {
            // If no listener is set, or no Dialog exists, the tap is ignored and the dialog stays
            // open.
            onPositiveButtonClickListener?.onPositiveButtonClicked(dialog ?: return@setOnClickListener)
        }
    }

    fun setOnPositiveButtonClickListener(listener: OnPositiveButtonClickListener) {
        onPositiveButtonClickListener = listener
    }

    /**
     * Listener interface for receiving dialog button click events.
     */
    interface OnPositiveButtonClickListener {
        fun onPositiveButtonClicked(dialog: Dialog)
    }

}
