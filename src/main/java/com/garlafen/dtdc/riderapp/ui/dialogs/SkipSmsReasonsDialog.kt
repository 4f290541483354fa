/*
 * Lets the rider pick a reason for skipping an SMS from a list kept in shared preferences,
 * optionally typing free text, and reports the choice to the target fragment. onViewCreated loads
 * the list through getReasonsList and gives it to SkipSmsReasonAdapter, which calls back into
 * onReasonSelected. That callback records the chosen reason, updates the check mark and shows the
 * free-text field for an "other" reason. On Okay, the stored selection and that field decide what
 * is passed to OkClickListener.onOkClicked before the dialog dismisses.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.adapters.SkipSmsReasonAdapter
import com.garlafen.dtdc.riderapp.databinding.DialogSkipSmsReasonBinding
import com.garlafen.dtdc.riderapp.listeners.OkClickListener
import com.garlafen.dtdc.riderapp.listeners.ReasonSelectedListener
import com.garlafen.dtdc.riderapp.models.SmsSkipReason
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.showToast
import org.json.JSONArray

class SkipSmsReasonsDialog: DialogFragment(), ReasonSelectedListener {

    private lateinit var adapter: SkipSmsReasonAdapter
    private var reasons : List<SmsSkipReason>? = null
    /**
     * Set only in onReasonSelected; it stays null until a row is tapped, which the Okay handler
     * checks.
     */
    private var selectedReason: SmsSkipReason? = null
    private lateinit var binding: DialogSkipSmsReasonBinding



    companion object {
        fun newInstance(): SkipSmsReasonsDialog {
            val skipSmsReasonsDialog =
                SkipSmsReasonsDialog()
            return skipSmsReasonsDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout to use as dialog or embedded fragment
        binding = DialogSkipSmsReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val relativeLayout = RelativeLayout(context)
        val rlView = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.layoutParams = rlView

        val alertDialog = Dialog(requireContext())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(relativeLayout)
        // Transparent background inset 40 px on the left, top and right and 0 at the bottom, so
        // the full-width window keeps a margin at the sides and top.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT),40,40,40,0)
        if (alertDialog.window != null) {
            alertDialog.window?.setBackgroundDrawable(inset)
            alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT   , ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reasons = getReasonsList()
        // With no stored list the adapter is never created, so the list stays empty and only the
        // toast appears.
        if(reasons != null && reasons!!.isNotEmpty()){
            adapter = SkipSmsReasonAdapter(reasons!!, this)
            binding.reasonsRecyclerView.adapter = adapter
            binding.reasonsRecyclerView.layoutManager = LinearLayoutManager(context)
        }
        else {
            context.showToast("No Reasons Found")
        }

        binding.btnOkay.setOnClickListener {
            // The target fragment has to implement OkClickListener; the cast runs on every Okay
            // tap, before the selection is checked.
            val listener = targetFragment as OkClickListener
            if(selectedReason != null){
                // The text field is visible only for a reason named other or others; then its text
                // replaces the reason name and must not be blank.
                if(binding.otherReason.visibility == View.VISIBLE){
                    if(binding.otherReason.text.isNullOrBlank()){
                        context.showToast("Please Specify a Reason")
                        return@setOnClickListener
                    }
                    listener.onOkClicked(selectedReason!!.id, binding.otherReason.text.toString())
                }
                else{
                    listener.onOkClicked(selectedReason!!.id, selectedReason!!.name)
                }
            }
            else{
                context.showToast("Please select a Reason")
                return@setOnClickListener
            }
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }


    }

    private fun getReasonsList() : List<SmsSkipReason>?{
        // A missing key yields the default empty string, which, like null, makes this return null.
        val rawReasons = RiderUtils.getSharedPrefs(context).getString("SKIP_SMS_REASONS_LIST", "")

        return if(rawReasons.isNullOrEmpty()){
            null
        }
        else{
            // The stored text has to be a JSON array, because the JSONArray constructor throws
            // JSONException on anything else; it is then re-serialised and mapped by Gson into
            // SmsSkipReason objects.
            val jsonArray = JSONArray(rawReasons)

            Gson().fromJson(jsonArray.toString(), object : TypeToken<List<SmsSkipReason>>() {}.type)
        }

    }



    override fun onReasonSelected(position: Int) {
        // Stores the tapped position in the adapter and redraws all rows so the adapter can update
        // which reason appears checked.
        adapter.checkedPos = position
        adapter.notifyDataSetChanged()
        selectedReason = reasons!![position]
        // Example: a reason named "Others" or "OTHER" shows the text field, while "Customer busy"
        // hides it, and any text already typed is then ignored on Okay.
        if(selectedReason!!.name.equals("others", ignoreCase = true) || selectedReason!!.name.equals("other", ignoreCase = true)){
            binding.otherReason.visibility = View.VISIBLE
        }
        else{
            binding.otherReason.visibility = View.GONE
        }
    }
}
