/*
 * Lets the user correct the weight of a pickup by editing the first task held in the
 * activity-scoped MainLandingViewModel. newInstance passes the consignment reference number in the
 * arguments. onViewCreated binds ButterKnife for the button clicks, fetches the task and fills the
 * two fields. On OK, once the non-empty check passes, the entered text is written straight into
 * that shared PickupTask object, so other screens using the view model see the new weight; Cancel
 * leaves the task unchanged. The ButterKnife binding made in onViewCreated is released in
 * onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.DialogEditWeightBinding
import com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel.MainLandingViewModel
import com.garlafen.dtdc.riderapp.models.PickupTask
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditWeightDialog : DialogFragment() {
        private lateinit var unbinder: Unbinder
        private lateinit var pickupTask: PickupTask
        /**
         * Scoped to the host activity, so this dialog shares the same view model instance, and the
         * same pickup task objects, as the screens that opened it.
         */
        private val mainLandingViewModel by activityViewModel<MainLandingViewModel>()
        private lateinit var binding:DialogEditWeightBinding


        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
                binding = DialogEditWeightBinding.inflate(inflater,container,false)

                return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                unbinder = ButterKnife.bind(this, view)
                // Only the first task is edited; bulkPickupArray must be non-null and hold at
                // least one task, or this line throws.
                pickupTask = mainLandingViewModel.bulkPickupArray!!.pickupTasks[0]
            setupView()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
                // The RelativeLayout is a placeholder content view that DialogFragment replaces
                // with the view from onCreateView.
                val base = RelativeLayout(activity)
                base.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(base)

                if (dialog.window != null) {
                        val inset = 40
                        val backDrawable = ColorDrawable(Color.TRANSPARENT)
                        // The transparent inset gives a 40-pixel margin on the left, top and right
                        // and none at the bottom around the full-width layout.
                        val insetDrawable = InsetDrawable(backDrawable, inset, inset, inset, 0)
                        dialog.window!!.setBackgroundDrawable(insetDrawable)

                        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                dialog.setCanceledOnTouchOutside(false)
                return dialog
        }

        private fun setupView() {
                // A missing arguments bundle and a missing key both show an empty reference
                // number.
                binding.tvConsignmentRefNo.setText(arguments?.getString(REF_NO,"")?:"")
                binding.tvConsignmentWeight.setText(pickupTask.weight)
        }

        override fun onDestroyView() {
                // Unbinding before super releases ButterKnife's view references while the view is
                // being torn down.
                unbinder.unbind()
                super.onDestroyView()
        }

        @OnClick(R.id.dialog_ok_btn, R.id.dialog_cancel_btn)
        fun onClick(v: View) {
                when (v.id) {
                        // showError returns true when the field is empty; then the dialog stays
                        // open with the error shown and the task is not touched.
                        R.id.dialog_ok_btn -> if (!showError()) {
                                // The text is stored exactly as entered; only emptiness is
                                // checked, not whether it is a number.
                                pickupTask.weight = binding.tvConsignmentWeight.getText().toString()
                                dismiss()
                        }
                        R.id.dialog_cancel_btn -> dismiss()
                }
        }

        private fun showError(): Boolean {
                // isNullOrEmpty treats a null text and an empty text alike.
                if (binding.tvConsignmentWeight.getText().isNullOrEmpty()) {
                        binding.tilConsignmentWeight.error="Can not be Empty"
                        return true
                }

                return false
        }

        companion object {

                const val REF_NO = "REF_NO"
                fun newInstance(refNo:String): EditWeightDialog {
                        val dialog = EditWeightDialog()
                        val args = Bundle()
                        // The reference number is stored only for display; the weight itself comes
                        // from the view model, not from the arguments.
                        args.putString(REF_NO, refNo)
                        dialog.arguments = args
                        return dialog
                }
        }
}
