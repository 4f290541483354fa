/*
 * Shows a list of shipment pieces as selectable rows, where each row can be checked, its quantity
 * can be stepped up or down, and its status, COD and reference image can be shown. Each row change
 * is written straight into the shared PieceObject and then reported through the emitter as a
 * PieceUpdate carrying the checked flag and the piece. Every bind also emits, so the listener sees
 * each row's state as it comes on screen. The inflated binding is held in an adapter field that a
 * new holder copies, so onCreateViewHolder must set it before building the holder.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.base.SingleLiveEvent
import com.garlafen.dtdc.riderapp.databinding.PieceSelectionItemLayoutBinding
import com.garlafen.dtdc.riderapp.models.PieceObject
import com.garlafen.dtdc.riderapp.utils.openImageDialog
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.toIntOrDefault

/**
 * When isPartialCase is false the check box is hidden, and when useHusForDelivery is true rows
 * show the hu_number in place of the reference number and quantity controls.
 */
class PiecesListAdapter(
    private val isPartialCase: Boolean = false,
    private val state: String,
    private val isReverse: Boolean? = false,
    private val useHusForDelivery: Boolean,
    private val emitter: SingleLiveEvent<PieceSelectionViewHolderState>
) :
    ListAdapter<PieceObject, PiecesListAdapter.PiecesListViewHolder>(object :
        DiffUtil.ItemCallback<PieceObject>() {
        override fun areItemsTheSame(oldItem: PieceObject, newItem: PieceObject): Boolean {
            // This check compares the same fields as areContentsTheSame, so when any listed field
            // changes, DiffUtil treats the row as a different item rather than the same item with
            // new content.
            return oldItem.reference_number == newItem.reference_number && oldItem.hu_number == newItem.hu_number && oldItem.isChecked == newItem.isChecked && oldItem.isScanned == newItem.isScanned &&
                    oldItem.quantity == newItem.quantity && oldItem.totalQuantity == newItem.totalQuantity && oldItem.delivered == newItem.delivered && oldItem.pickup_completed == newItem.pickup_completed &&
                    oldItem.is_cod == newItem.is_cod && oldItem.cod_amount == newItem.cod_amount &&
                    oldItem.description == newItem.description && oldItem.status == newItem.status &&
                    oldItem.reference_image_url == newItem.reference_image_url
        }

        override fun areContentsTheSame(oldItem: PieceObject, newItem: PieceObject): Boolean {
            return oldItem.reference_number == newItem.reference_number && oldItem.hu_number == newItem.hu_number && oldItem.isChecked == newItem.isChecked && oldItem.isScanned == newItem.isScanned &&
                    oldItem.quantity == newItem.quantity && oldItem.totalQuantity == newItem.totalQuantity && oldItem.delivered == newItem.delivered && oldItem.pickup_completed == newItem.pickup_completed &&
                    oldItem.is_cod == newItem.is_cod && oldItem.cod_amount == newItem.cod_amount &&
                    oldItem.description == newItem.description && oldItem.status == newItem.status &&
                    oldItem.reference_image_url == newItem.reference_image_url
        }
    }) {
    // Rebound by every onCreateViewHolder call, so it always points at the most recently inflated
    // row, not at any one holder's row.
    lateinit var binding: PieceSelectionItemLayoutBinding
    private var isLockView: Boolean = false
    // Worked out once when the adapter is built, so a later change in what RiderUtils returns is
    // not picked up.
    private val checkIfScanMandatory = RiderUtils.isScanMandatory(isReverse == true)
    inner class PiecesListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Captures the binding current at construction, which is the one onCreateViewHolder has
        // just inflated for this holder's view.
        private val _binding = binding
        fun bind(pieceObject: PieceObject, position: Int) {
            emitter.value =
                PieceSelectionViewHolderState.PieceUpdate(
                    pieceObject.isChecked || pieceObject.isScanned,
                    pieceObject
                )
            // The reference number is used first and the hu_number only when it is null, with the
            // last three characters dropped: "AB1234001" shows as "AB1234", and null for both
            // shows an empty header.
            _binding.header.text = (pieceObject.reference_number?:pieceObject.hu_number)?.dropLast(3) ?: ""
            // Clears the old listener first, so setting the box below does not fire a listener
            // bound to an earlier piece and change that piece or emit for it.
            _binding.cbItem.setOnCheckedChangeListener(null)
            updateCheckBox(
                pieceObject,
                if (pieceObject.isChecked || pieceObject.isScanned) SELECTED else DESELECTED
            )
            // Controls are disabled while the view is locked, or when scanning is mandatory and
            // this piece is not yet scanned.
            if ((checkIfScanMandatory && !pieceObject.isScanned) || isLockView) {
                _binding.cbItem.isEnabled = false
                _binding.txtQtyEdit.isEnabled = false
                _binding.imgEditQuantity.isEnabled = false
            } else {
                _binding.cbItem.isEnabled = true
                _binding.txtQtyEdit.isEnabled = true
                _binding.imgEditQuantity.isEnabled = true
            }
            if (pieceObject.isScanned) {
                _binding.scannedSrc.toggleVisibleGone(true)
            } else {
                _binding.scannedSrc.toggleVisibleGone(false)
            }
            updatePieceInCaseForSummaryView(pieceObject)
            if (isPartialCase){
                _binding.cbItem.toggleVisibleGone(true)
            }else{
                _binding.cbItem.toggleVisibleGone(false)
            }
            // HU mode hides every quantity view and both step buttons, so quantity can only change
            // through the check box.
            if(useHusForDelivery){
                _binding.phPieceRef.toggleVisibleGone(!pieceObject.hu_number.isNullOrEmpty())
                _binding.txtPieceRef.toggleVisibleGone(!pieceObject.hu_number.isNullOrEmpty())
                _binding.txtPieceRef.text = pieceObject.hu_number?:""
                _binding.txtQty.toggleVisibleGone(false)
                _binding.imgEditQuantity.toggleVisibleGone(false)
                _binding.txtQtyEdit.toggleVisibleGone(false)

                _binding.phQty.toggleVisibleGone(false)
                _binding.btnIncrement.toggleVisibleGone(false)
                _binding.btnDecrement.toggleVisibleGone(false)
            } else {
                _binding.phPieceRef.toggleVisibleGone(!pieceObject.reference_number.isNullOrEmpty())

                _binding.phQty.toggleVisibleGone(!pieceObject.quantity.isNullOrEmpty())

                _binding.txtPieceRef.toggleVisibleGone(!pieceObject.reference_number.isNullOrEmpty())
                _binding.txtPieceRef.text = pieceObject.reference_number?:""

                _binding.txtQty.toggleVisibleGone(!pieceObject.quantity.isNullOrEmpty())
                _binding.imgEditQuantity.toggleVisibleGone(!pieceObject.quantity.isNullOrEmpty())
                _binding.txtQtyEdit.toggleVisibleGone(!pieceObject.quantity.isNullOrEmpty())
                _binding.txtQty.text =
                    "${pieceObject.quantity} / ${pieceObject.totalQuantity}"
            }
            // Product code and invoice rows are always hidden, although the status text is still
            // written into txtProductCode.
            _binding.phProductCode.toggleVisibleGone(false)
            _binding.txtProductCode.toggleVisibleGone(false)
            _binding.txtProductCode.text = pieceObject.status ?: ""

            _binding.phInvoiceNo.toggleVisibleGone(false)
            _binding.txtInvoiceNo.toggleVisibleGone(false)

            // Both the COD label and value follow is_cod, and the amount is shown through its
            // toString form.
            _binding.phCod.toggleVisibleGone(pieceObject.is_cod)
            _binding.txtCod.toggleVisibleGone(pieceObject.is_cod)
            _binding.txtCod.text = pieceObject.cod_amount.toString()

            _binding.phDescription.toggleVisibleGone(!pieceObject.description.isNullOrEmpty())
            _binding.txtDescription.toggleVisibleGone(!pieceObject.description.isNullOrEmpty())
            _binding.txtDescription.text = pieceObject.description ?: ""

            _binding.btnViewRefImage.toggleVisibleGone(
                !pieceObject.reference_image_url.isNullOrEmpty() ?: false
            )
            // A tap does nothing when the URL is null, and the debounce limits repeated taps that
            // would open the dialog more than once.
            _binding.btnViewRefImage.setOnclickListenerWithDebounce {
                pieceObject.reference_image_url?.let { url ->
                    itemView.context.openImageDialog(url, false) {}
                }
            }

            // Checking or unchecking sets checked, delivered, pickup_completed and scanned
            // together, and sets quantity to the full total or "0". For example, checking a piece
            // with a total of 5 sets quantity to "5".
            _binding.cbItem.setOnCheckedChangeListener { _, isChecked ->
                pieceObject.isChecked = isChecked
                pieceObject.delivered = pieceObject.isChecked
                pieceObject.pickup_completed = pieceObject.isChecked
                pieceObject.isScanned = pieceObject.isChecked
                pieceObject.quantity = if(pieceObject.isChecked) pieceObject.totalQuantity.toString() else "0"
                emitter.value =
                    PieceSelectionViewHolderState.PieceUpdate(
                        _binding.cbItem.isChecked,
                        pieceObject
                    )
            }
            _binding.imgEditQuantity.setOnclickListenerWithDebounce{
                incrementAndDecrementDialog(pieceObject)
            }
            _binding.txtQtyEdit.setOnclickListenerWithDebounce{
                incrementAndDecrementDialog(pieceObject)
            }
            _binding.btnIncrement.setOnClickListener{
                onIncrement(pieceObject,pieceObject.quantity.toIntOrDefault(),pieceObject.totalQuantity.toIntOrDefault())
            }
            _binding.btnDecrement.setOnClickListener{
                onDecrement(pieceObject,pieceObject.quantity.toIntOrDefault(),pieceObject.totalQuantity.toIntOrDefault())
            }


        }
        // Adds one up to totalQty: current 2 of 5 becomes 3, and current 5 of 5 stays 5. The
        // piece, both text views and the check box are updated before the emit.
        fun onIncrement(pieceObject: PieceObject,currentQty:Int,totalQty:Int){
            val quantity = if (currentQty >= totalQty) {
                totalQty
            } else {
                currentQty + 1
            }
            _binding.txtQtyToDeliver.text = quantity.toString()
            pieceObject.quantity = quantity.toString()
            _binding.txtQty.text =
                "${pieceObject.quantity} / ${pieceObject.totalQuantity}"
            // The SELECTED test is against currentQty, the value before the step, while zero gives
            // DESELECTED.
            updateCheckBox(
                pieceObject,
                if (quantity <= 0) DESELECTED else if (currentQty == totalQty) SELECTED else PARTIAL
            )
            pieceObject.quantity = quantity.toString()
            emitter.value =
                PieceSelectionViewHolderState.PieceUpdate(
                    _binding.cbItem.isChecked,
                    pieceObject
                )
        }
        // Takes one off down to zero: 4 of 5 gives 3 and PARTIAL, 1 gives 0 and DESELECTED, and 0
        // stays 0.
        fun onDecrement(pieceObject: PieceObject,currentQty:Int,totalQty:Int){
            val quantity = if (currentQty <= 0) {
                0
            } else {
                currentQty - 1
            }
            _binding.txtQtyToDeliver.text = quantity.toString()
            pieceObject.quantity = quantity.toString()
            _binding.txtQty.text =
                "${pieceObject.quantity} / ${pieceObject.totalQuantity}"
            updateCheckBox(
                pieceObject,
                if (quantity <= 0) DESELECTED else if (quantity == totalQty) SELECTED else PARTIAL
            )
            emitter.value =
                PieceSelectionViewHolderState.PieceUpdate(
                    _binding.cbItem.isChecked,
                    pieceObject
                )
        }
        // Each callback re-reads quantity from the piece, so repeated presses in the dialog build
        // on the latest stepped value. The host context must be an AppCompatActivity for the cast
        // to its fragment manager to succeed.
        fun incrementAndDecrementDialog(pieceObject: PieceObject) {
            QuantityUpdateDialog(
                itemView.context.getString(R.string.qty_to_be_delivered),
                pieceObject.quantity.toIntOrDefault(),
                pieceObject.totalQuantity.toIntOrDefault()
            ) {
                when (it) {
                    QuantityUpdateDialog.TYPE.INCREMENT -> {
                        onIncrement(pieceObject,pieceObject.quantity.toIntOrDefault(),pieceObject.totalQuantity.toIntOrDefault())
                    }

                    QuantityUpdateDialog.TYPE.DECREMENT -> {
                        onDecrement(pieceObject,pieceObject.quantity.toIntOrDefault(),pieceObject.totalQuantity.toIntOrDefault())
                    }

                    else -> {

                    }
                }
            }.show((binding.root.context as AppCompatActivity).supportFragmentManager, "TAG")


        }

        // PARTIAL checks the box and marks the piece checked, the same as SELECTED, so a part
        // quantity still counts as selected. The box and pieceObject.isChecked are always set
        // together.
        private fun updateCheckBox(pieceObject: PieceObject, state: Int) {
            when (state) {
                SELECTED -> {
                    _binding.cbItem.isChecked = true
                    pieceObject.isChecked = true
                }
                DESELECTED -> {
                    _binding.cbItem.isChecked = false
                    pieceObject.isChecked = false
                }
                else -> {
                    _binding.cbItem.isChecked = true
                    pieceObject.isChecked = true
                }
            }

        }
        // Picks the status icon. For a completed status, a total_quantity of 5 with 3 completed
        // shows the partial icon, 5 with 5 shows success, and a missing count hides the icon.
        // Failed statuses show the failed icon, and null or any other status hides it.
        private fun updatePieceInCaseForSummaryView(pieceObject: PieceObject) {
            when (pieceObject.status) {
                null -> {
                    _binding.status.toggleVisibleGone(false)
                }
                "success", "picked_up", "delivered" -> {
                    if (pieceObject.total_quantity != null && pieceObject.quantity_completed != null) {
                        if (pieceObject.total_quantity!! > pieceObject.quantity_completed!!) {
                            _binding.status.toggleVisibleGone(true)
                            _binding.status.setImageResource(R.drawable.partial_icon)
                        } else {
                            _binding.status.toggleVisibleGone(true)
                            _binding.status.setImageResource(R.drawable.success)
                        }
                    } else {
                        _binding.status.toggleVisibleGone(false)
                    }
                }
                "failed", "failure", "attempted" -> {
                    _binding.status.toggleVisibleGone(true)
                    _binding.status.setImageResource(R.drawable.failed)
                }
                else -> {
                    _binding.status.toggleVisibleGone(false)
                }
            }
        }
    }




    // The binding field must be assigned before the holder is built, because the holder copies it
    // in its initializer.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PiecesListViewHolder {
        binding =
            PieceSelectionItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PiecesListViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: PiecesListViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    // Takes effect only when rows are next bound. Rows already on screen keep their enabled state
    // until they are rebound, for example after the list is resubmitted or a change is notified.
    fun lockActions(isLockView: Boolean) {
        this.isLockView = isLockView
    }

    companion object {
        /** Check-box states passed to updateCheckBox. */
        const val DESELECTED = 0
        const val SELECTED = 1
        const val PARTIAL = 2
    }
}
