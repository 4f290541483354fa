/*
 * A dialog lets the user step a count between 0 and a total, shows it as "count / total", and
 * reports each step to its caller. The caller supplies the title, starting count, total and
 * listener through the constructor. The increment and decrement buttons change addedQuantity in
 * place and then call the listener with the direction. The update button only closes the dialog.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garlafen.dtdc.riderapp.databinding.DialogQuantityBinding

/**
 * The listener receives only the direction, so the new count after a press is held in
 * addedQuantity alone.
 */
class QuantityUpdateDialog(var titleText: String, var addedQuantity: Int, var totalQuantity: Int,
                           var onQuantityListener: ((type:TYPE) -> Unit)): DialogFragment() {

    // The fragment manager recreates the dialog through this constructor.
    constructor() : this("", 0, 0, {})

    lateinit var binding: DialogQuantityBinding

    enum class TYPE {
        INCREMENT,
        DECREMENT
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogQuantityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated, the dialog has lost the counts and listener its row gave it, so it closes.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // txtQtyToDeliver and textViewQuantity both show the count, and every press sets both
        // again.
        binding.txtQtyToDeliver.setText(addedQuantity.toString())
        binding.selectedQuantity.setText(titleText)
        updateQuantityText(totalQuantity.toString(), addedQuantity.toString())

        binding.btnIncrement.setOnClickListener {
            var count = addedQuantity
            val totalQuantity = totalQuantity
            // The count stops at the total. For example, 4 of 5 becomes 5, and a second press
            // keeps it at 5 but still invokes the listener with INCREMENT.
            if (count < totalQuantity) {
                count++
                addedQuantity = count
            } else {
                count = totalQuantity
                addedQuantity = count
            }
            binding.txtQtyToDeliver.setText(count.toString())
            updateQuantityText(totalQuantity.toString(), count.toString())
            onQuantityListener.invoke(TYPE.INCREMENT)
        }

        binding.btnDecrement.setOnClickListener {
            var count = addedQuantity
            // The count never drops below 0, and a press at 0 leaves 0 but still reports
            // DECREMENT.
            if (count > 0) {
                count--
                addedQuantity = count
            } else {
                count = 0
                addedQuantity = count
            }
            binding.txtQtyToDeliver.setText(count.toString())
            updateQuantityText(totalQuantity.toString(), count.toString())
            onQuantityListener.invoke(TYPE.DECREMENT)

        }

        binding.btnUpdate.setOnClickListener {
            dismiss()
        }

    }

    /**
     * With total 5 and count 3, the text reads "3 / 5".
     */
    private fun updateQuantityText(totalQuantity: String, updatedQuantity: String){
        binding.textViewQuantity.setText("$updatedQuantity / $totalQuantity")
    }

}
