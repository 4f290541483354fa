/*
 * Lets the user step a piece's quantity up or down between zero and the piece's original quantity,
 * shows the result as "updated / original", and reports each tap to the caller through
 * onQuantityListener. The numbers shown are always computed from updatedPiece.quantity, which this
 * dialog never changes, so the next tap's display depends on the caller updating that piece in the
 * listener. The pieces and the listener arrive only through the constructor, so a recreated
 * instance closes itself at once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.garlafen.dtdc.riderapp.databinding.DialogQuantityBinding
import com.garlafen.dtdc.riderapp.models.PieceObject
import com.garlafen.dtdc.riderapp.utils.getIntValueOrDefault

@Deprecated("Use QuantityUpdateDialog instead")
class QuantityDialog(
    var titleText: String,
    var originalPiece: PieceObject,
    var updatedPiece: PieceObject,
    var onQuantityListener: (TYPE) -> Unit,
) : DialogFragment() {

    // The fragment manager recreates the dialog through this constructor.
    constructor() : this("", PieceObject(), PieceObject(), {})

    lateinit var binding: DialogQuantityBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogQuantityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated, the dialog has lost the pieces and listener its caller gave it, so it closes.
        if (savedInstanceState != null) {
            dismiss()
            return
        }

        binding.txtQtyToDeliver.text = updatedPiece.quantity
        binding.selectedQuantity.text = titleText
        // Here the raw quantity strings are shown as given, while the buttons show them after
        // getIntValueOrDefault has converted them.
        updateQuantityText(originalPiece.quantity, updatedPiece.quantity)

        binding.btnIncrement.setOnClickListener {

            // For example, with an original of 5 and an updated value of 3, the tap shows 4 and "4
            // / 5". At 5 of 5 nothing changes on screen, yet INCREMENT is still sent.
            val originalQty = originalPiece.quantity.getIntValueOrDefault()
            val updatedQty = updatedPiece.quantity.getIntValueOrDefault()
            if (updatedQty < originalQty) {
                val updatedQuantity = updatedQty + 1
                binding.txtQtyToDeliver.text = updatedQuantity.toString()
                updateQuantityText(originalQty.toString(), updatedQuantity.toString())
            }
            onQuantityListener.invoke(TYPE.INCREMENT)
        }

        binding.btnDecrement.setOnClickListener {
            // At zero the display stays the same, but DECREMENT is still sent to the listener.
            if (updatedPiece.quantity.getIntValueOrDefault() > 0) {
                val updatedQuantity =
                    (updatedPiece.quantity.getIntValueOrDefault() - 1).toString()
                binding.txtQtyToDeliver.text = updatedQuantity
                updateQuantityText(originalPiece.quantity, updatedQuantity)
            }

            onQuantityListener.invoke(TYPE.DECREMENT)
        }

        binding.btnUpdate.setOnClickListener{
            dismiss()
        }

    }

    private fun updateQuantityText(totalQuantity: String, updatedQuantity: String) {
        val formattedText = "$updatedQuantity / $totalQuantity"
        binding.textViewQuantity.text = formattedText
    }

    enum class TYPE {
        INCREMENT, DECREMENT;
    }
}
