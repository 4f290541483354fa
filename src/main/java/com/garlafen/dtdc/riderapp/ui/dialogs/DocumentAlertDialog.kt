/*
 * Shows a list of documents in a dialog and reports which ones the user ticked. The list comes in
 * through the fragment arguments set by newInstance and feeds a DocumentAlertAdapter. The adapter
 * calls back onDocumentSelected and onDocumentUnSelected with row positions, and these calls build
 * up mSelectedDocumentList. The OK button hands that list to the calling fragment as a fragment
 * result and closes the dialog, but only when at least one entry is selected; Cancel just closes
 * it.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.DocumentAlertAdapter
import com.garlafen.dtdc.riderapp.databinding.DialogDocumentAlertBinding
import com.garlafen.dtdc.riderapp.listeners.DocumentSelectListener
import com.garlafen.dtdc.riderapp.models.IdName
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity

class DocumentAlertDialog : DialogFragment(), DocumentSelectListener {
    private lateinit var application: RiderApplication
    private lateinit var mBinding: DialogDocumentAlertBinding
    private lateinit var activity: RiderActivity
    private lateinit var list: ArrayList<IdName>
    /**
     * Entries are appended in the order the rows were ticked, not in the order of list.
     */
    private val mSelectedDocumentList = ArrayList<IdName>() // need documents which were checked (list's subset)

    override fun onAttach(context:Context) {
        super.onAttach(context)

        // activity and application are assigned only when the host is a RiderActivity;
        // onCreateDialog and the OK button both use activity, so the dialog must be shown from a
        // RiderActivity.
        if (context is RiderActivity) {
            activity = context
            application = (activity.application as RiderApplication)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = DialogDocumentAlertBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both !! make a missing argument throw, so the dialog has to be built through
        // newInstance.
        list = arguments!!.getParcelableArrayList<IdName>(ARG_DOCUMENT)!!
        mBinding.rvAdditionalDocument.layoutManager = LinearLayoutManager(context)
        mBinding.rvAdditionalDocument.adapter = DocumentAlertAdapter(list, this)
        handleListeners()
    }

    companion object {

        private const val ARG_DOCUMENT = "ARG_DOCUMENT"

        @JvmStatic
        fun newInstance(list: ArrayList<IdName>): DocumentAlertDialog {
            val dialog = DocumentAlertDialog()
            val args = Bundle()
            // Keeping the list in the arguments lets the fragment system restore it when the
            // dialog is recreated.
            args.putParcelableArrayList(ARG_DOCUMENT, list)
            dialog.arguments = args
            return dialog
        }

    }

    override fun onDocumentSelected(clickedPos: Int) {
        // clickedPos indexes the argument list, so the adapter's positions must follow the same
        // order as list.
        mSelectedDocumentList.add(list[clickedPos])
    }

    override fun onDocumentUnSelected(clickedPos: Int) {
        // remove drops the first element equal to list[clickedPos], so unticking a row takes back
        // the entry its tick added.
        mSelectedDocumentList.remove(list[clickedPos])
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The ConstraintLayout is only a placeholder content view; DialogFragment replaces it with
        // the view returned from onCreateView.
        val base = ConstraintLayout(activity)
        base.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(base)

        if (dialog.window != null) {
            val inset = 40

            val backDrawable = ColorDrawable(Color.TRANSPARENT)
            // The transparent inset leaves a 40-pixel gap on the left, top and right and none at
            // the bottom, so the full-width layout sits inside those margins.
            val insetDrawable = InsetDrawable(backDrawable, inset, inset, inset, 0)
            dialog.window!!.setBackgroundDrawable(insetDrawable)

            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Taps outside the dialog do not close it, so the user has to use the buttons.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun handleListeners(){
        mBinding.btnDialogOk.setOnClickListener {

            // With nothing selected the dialog stays open and only shows a toast.
            if(mSelectedDocumentList.size==0){
                activity.showToast("Please select at least one document")
            }else{
                // The caller must listen on "requestKey" and read the selection from
                // "selected_list".
                setFragmentResult("requestKey", bundleOf("selected_list" to mSelectedDocumentList)) //passed data to calling fragment
                dismiss()
            }
        }

        mBinding.btnDialogCancel.setOnClickListener {
            dismiss()
        }
    }



}
