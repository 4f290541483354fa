/*
 * Shows a phone number and, when the user confirms, hands it back to the fragment that opened the
 * dialog. newInstance stores the number in the arguments and records the target fragment and
 * request code. onViewCreated reads the number back and wires the two buttons. Confirming calls
 * the target's onActivityResult directly with an Intent carrying the number, then dismisses the
 * dialog.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.garlafen.dtdc.riderapp.databinding.DialogFragmentResendOtpBinding

class ResendOTPDialog : DialogFragment() {
    private lateinit var binding: DialogFragmentResendOtpBinding
    private var mobileNumber: String = ""

    companion object {
        const val TAG = "ResendOTPDialog"
        const val ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER"

        @JvmStatic
        fun newInstance(phoneNumber: String, targetFragment: Fragment, requestCode: Int): ResendOTPDialog {
            val dialog = ResendOTPDialog()
            // The request code set here is read back in resendOTP and passed there as both the
            // request code and the result code.
            dialog.setTargetFragment(targetFragment, requestCode)
            dialog.arguments = bundleOf(
                ARG_PHONE_NUMBER to phoneNumber
            )
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentResendOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleArguments()
        with(binding) {
            // The send button uses the number from the arguments, so edits made in this field are
            // not what gets sent.
            txtMobileNumber.setText(mobileNumber)
            btnCancel.setOnClickListener { dismiss() }
            btnSendCode.setOnClickListener { resendOTP(mobileNumber) }
        }
    }

    private fun handleArguments() {
        // A missing argument leaves the number empty, and resendOTP then returns without doing
        // anything.
        mobileNumber = arguments?.getString(ARG_PHONE_NUMBER) ?: ""
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then; the width spans the
        // parent and the height wraps the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun resendOTP(phoneNumber: String) {
        // An empty number returns before dismiss, so the dialog stays open.
        if (mobileNumber.isEmpty()) return

        targetFragment?.apply {
            val mCallingFragment = this@ResendOTPDialog.targetRequestCode
            val mResultCode = this@ResendOTPDialog.targetRequestCode
            val resultIntent = Intent()
            resultIntent.putExtra(ARG_PHONE_NUMBER, phoneNumber) // return any required argument as per need
            onActivityResult(mCallingFragment, mResultCode, resultIntent)
        }
        // Runs even when no target fragment is set, in which case the number reaches no one.
        dismiss()
    }
}
