/*
 * Shows a dialog in which the rider confirms a shipping charge and a piece count, then hands both
 * parsed values back to the fragment that targeted it. newInstance packs a note, a default piece
 * count and a starting charge into the arguments. onViewCreated reads them back, fills the fields,
 * renders the note and wires the buttons. On Okay, isFormDataValid first checks that both fields
 * parse, then the charge floor and the piece minimum are enforced. Only after that is the result
 * sent through the target fragment's onActivityResult and the dialog dismissed, while
 * onCreateDialog supplies the untitled window the layout appears in.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.utils.getDeviceMetrics
import com.garlafen.dtdc.riderapp.utils.showToast

class ShipmentInformationChargesDialog : DialogFragment() {

    private lateinit var  btnOkay:TextView
    private lateinit var  btnCancel:TextView
    private lateinit var  etShippingCharges:EditText
    private lateinit var  etNumberOfPieces:EditText
    private lateinit var  tvShippingInformation:TextView


    companion object {
        /**
         * Result code passed to the target's onActivityResult on acceptance; it is not
         * Activity.RESULT_OK, so the receiver must compare against this constant.
         */
        const val RESULT_OK = 14123
        /**
         * Extra keys for the returned Float charge and Int piece count in the result Intent.
         */
        const val ARGUMENT_SHIPPING_CHARGES = "ARGUMENT_SHIPPING_CHARGES"
        const val ARGUMENT_NUMBER_OF_PIECES = "ARGUMENT_NUMBER_OF_PIECES"
        const val ARGUMENT_DELIVER_PICKUP_NOTE_STRING = "ARGUMENT_DELIVER_PICKUP_NOTE_STRING"
        const val ARGUMENT_DEFAULT_NUMBER_OF_PIECES = "ARGUMENT_DEFAULT_NUMBER_OF_PIECES"
        const val ARGUMENT_PRELOADED_SHIPPING_CHARGE = "ARGUMENT_PRELOADED_SHIPPING_CHARGE"

        fun newInstance(
            note: String,
            pieces: String?,
            shippingCharge: String?
        ): ShipmentInformationChargesDialog =
            ShipmentInformationChargesDialog().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_DELIVER_PICKUP_NOTE_STRING, note)
                    // A null piece count is stored as an empty string, so the field starts blank
                    // and Okay fails validation until a count is typed.
                    putString(ARGUMENT_DEFAULT_NUMBER_OF_PIECES, pieces ?: "")
                    // A null charge stays null here and is replaced by the default of 45 in
                    // onViewCreated.
                    putString(ARGUMENT_PRELOADED_SHIPPING_CHARGE,shippingCharge)
                }
            }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout to use as dialog or embedded fragment

        val dialogView = inflater.inflate(R.layout.dialog_shipment_information_charges, container, false)
        btnOkay=dialogView.findViewById(R.id.btn_shipment_information_charges_ok)
        btnCancel=dialogView.findViewById(R.id.btn_shipment_information_charges_cancel)
        etShippingCharges=dialogView.findViewById(R.id.et_shipping_charges)
        etNumberOfPieces=dialogView.findViewById(R.id.et_number_of_shipment_pieces)
        tvShippingInformation=dialogView.findViewById(R.id.tv_shipping_information)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deliverHere = arguments?.getString(ARGUMENT_DELIVER_PICKUP_NOTE_STRING)
        val defaultNumberOfPieces = arguments?.getString(ARGUMENT_DEFAULT_NUMBER_OF_PIECES)
        // The preloaded charge is both the field's starting value and the lowest charge accepted
        // on Okay.
        val preloadedShippingCharge = arguments?.getString(ARGUMENT_PRELOADED_SHIPPING_CHARGE)?:"45"
        etShippingCharges.setText(preloadedShippingCharge)
        etNumberOfPieces.setText(defaultNumberOfPieces)

        // The note is parsed as HTML, so markup in it shows as formatting rather than as literal
        // tags.
        tvShippingInformation.text = Html.fromHtml(deliverHere)

        btnOkay.setOnClickListener {
            if(isFormDataValid()){
                // Example: with a preloaded charge of 45, entering 40 shows this toast, while 45
                // or 60.5 moves on to the piece check.
                if(etShippingCharges.text.toString().toFloat()<preloadedShippingCharge.toFloat()){
                    context.showToast("Shipping charge cannot be less than $preloadedShippingCharge")
                }else if(etNumberOfPieces.text.toString().toInt()<1){
                    context.showToast("Number of Pieces should be greater or equal to 1")
                }else{
                    val intent = Intent().apply {
                        putExtra(ARGUMENT_SHIPPING_CHARGES, etShippingCharges.text.toString().toFloat())
                        putExtra(ARGUMENT_NUMBER_OF_PIECES, etNumberOfPieces.text.toString().toInt())
                    }
                    // If no target fragment was set, nothing receives the values, but the dialog
                    // still dismisses.
                    targetFragment?.onActivityResult(targetRequestCode, RESULT_OK, intent)
                    dismiss()
                }
            }else{
                context.showToast("Please enter valid values.")
            }
        }
        btnCancel.setOnClickListener {
            dismiss()
        }
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val relativeLayout = RelativeLayout(activity)
        // Width is 80 percent of the screen width in pixels, for example 864 on a 1080-pixel-wide
        // device; the window below gets the same width.
        val rlView = ViewGroup.LayoutParams(
            getDeviceMetrics(requireContext()).widthPixels.times(0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.layoutParams = rlView

        val alertDialog = Dialog(requireContext())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Setting the view of the dialog to our created view
        alertDialog.setContentView(relativeLayout)
        if (alertDialog.window != null) {
            // A transparent window background keeps the default dialog background from showing
            // behind the inflated layout.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.window?.setLayout(getDeviceMetrics(requireContext()).widthPixels.times(0.8).toInt()  , ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Taps outside the dialog do not close it, so a stray touch cannot discard the entered
        // values.
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    /**
     * Returns false for a blank field or text that does not parse: the charge must parse as a
     * Float and the pieces as an Int, so "2.5" pieces or an "abc" charge both fail and the caller
     * shows a generic toast.
     */
    private fun isFormDataValid(): Boolean =
        when {
            etNumberOfPieces.text.toString().isBlank() -> {
                false
            }
            etShippingCharges.text.toString().isBlank() -> false
            else -> {
                try {
                    etShippingCharges.text.toString().toFloat()
                    etNumberOfPieces.text.toString().toInt()
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
}
