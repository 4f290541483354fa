/*
 * Lets the user pick a paired Bluetooth device and reports it, tagged with a printer type and a
 * paper type, through the onDeviceSelected callback. Radio-group listeners keep the current
 * printer and paper choice in two fields. When a device row is clicked, those values are written
 * onto the device before the callback runs. Cancel reports null instead, and in both cases the
 * dialog dismisses itself.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.adapters.BluetoothListAdapter
import com.garlafen.dtdc.riderapp.databinding.DialogSelectBluetoothDeviceBinding
import com.garlafen.dtdc.riderapp.utils.BluetoothManager
import com.garlafen.dtdc.riderapp.utils.ConnectedBluetoothDeviceData
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

class SelectBluetoothDeviceDialog(
    private val isCustomerCategoryLTL: Boolean,
    private val onDeviceSelected: (ConnectedBluetoothDeviceData?) -> Unit
) : DialogFragment() {

    /**
     * These defaults match the big-printer and coloured-paper options, so a device picked without
     * touching the radio groups gets these values.
     */
    private var mPrinterType: String = "BIG_THERMAL_PRINTER_4*3"
    private var mPaperType: String = "COLOURED_PRINTED_PAPER"

    init {
        // The dialog is not cancelable, so back presses and outside taps do not close it; only a
        // device choice or Cancel does, and both call onDeviceSelected.
        isCancelable = false
    }

    private lateinit var binding: DialogSelectBluetoothDeviceBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectBluetoothDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The printer and paper choices are shown only for the LTL category, but their values
            // are copied onto the chosen device in every case.
            clLtlPrinterPaper.toggleVisibleGone(isCustomerCategoryLTL)
            rgSelectPrinter.setOnCheckedChangeListener { _, checkId ->
                mPrinterType = when(checkId){
                    // Any checked id other than the big printer maps to the small printer; in the
                    // same way, any paper id other than coloured maps to blank white.
                    R.id.rb_big_printer-> "BIG_THERMAL_PRINTER_4*3"
                    else -> "SMALL_BLUETOOTH_PRINTER_3*4"
                }
            }
            rgSelectPaperType.setOnCheckedChangeListener { _, checkId ->
                mPaperType = when(checkId){
                    R.id.rb_coloured_paper -> "COLOURED_PRINTED_PAPER"
                    else -> "BLANK_WHITE_PAPER"
                }
            }
            BluetoothManager.getPairedBluetoothDevices(requireContext(), isCustomerCategoryLTL) { pairedBluetoothDeviceList ->
                val bluetoothListAdapter =
                    BluetoothListAdapter(pairedBluetoothDeviceList,isCustomerCategoryLTL) {
                        // The fields are read at click time, so the latest radio choice is the one
                        // applied.
                        it.btPrinterType = mPrinterType
                        it.btPaperType = mPaperType
                        onDeviceSelected.invoke(it)
                        dismiss()
                    }
                rvBluetoothList.adapter = bluetoothListAdapter
            }

            btnCancel.setOnClickListener {
                onDeviceSelected.invoke(null)
                dismiss()
            }
        }
    }
}
