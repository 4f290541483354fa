/*
 * Shows a shipment's pieces in a RecyclerView during a pickup or a delivery, lets the rider check
 * pieces or change how many units are handled, and reports the running total and overall status
 * through qtyListener. The adapter keeps two lists that pair by position. One is the list passed
 * in, which holds the full quantities; the other is pieceStatusList, clones made once at
 * construction, which hold the rider's choices. Each PieceViewHolder binds one pair and writes
 * checkbox clicks, +/- buttons and QuantityDialog changes into the clone, then recomputes the sum
 * of checked clone quantities and a DeliveryStatus. The state string, isPartialCase,
 * useHusForDelivery and whether scanning is mandatory decide which controls are shown and which of
 * these paths are open.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.PieceSelectionItemLayoutBinding
import com.garlafen.dtdc.riderapp.models.PieceObject
import com.garlafen.dtdc.riderapp.ui.dialogs.QuantityDialog
import com.garlafen.dtdc.riderapp.ui.dialogs.QuantityDialog.TYPE
import com.garlafen.dtdc.riderapp.utils.getIntValueOrDefault
import com.garlafen.dtdc.riderapp.utils.openImageDialog
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.setTextOrGone
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

/**
 * The constructor clones every piece, so it can throw CloneNotSupportedException. state selects
 * "pickup" or "delivery" behaviour; with any other value checkboxes get no click handler, no
 * quantity dialog opens and the checked sum is 0. qtyListener is optional and receives the status
 * and sum after each change.
 */
@Deprecated("Use PieceListAdapter instead")
class PieceSelectionAdapter @Throws(CloneNotSupportedException::class) constructor(
    private val isPartialCase: Boolean = false,
    private val state: String,
    private val isReverse: Boolean? = false,
    private val pieceListObject: ArrayList<PieceObject> = arrayListOf(),
    private val useHusForDelivery: Boolean,
    private val qtyListener: ((DeliveryStatus, Int) -> Unit)?,
) :
    RecyclerView.Adapter<PieceSelectionAdapter.PieceViewHolder>() {
    /**
     * Computed once from isReverse, with null treated as false. When true, checkbox clicks are not
     * wired, the partial-case checkbox is not clickable, and in pickup the quantity dialog opens
     * only for scanned pieces.
     */
    private val checkIfScanMandatory = RiderUtils.isScanMandatory(isReverse == true)
    /**
     * Holds the caller's list itself rather than a copy, so flags that bindData writes to
     * originalPiece (isChecked, delivered, pickup_completed) are visible through the caller's
     * list. updatePieceList replaces it, and getItemCount follows it.
     */
    private var originalPieceList = pieceListObject

    /**
     * Result of isPartialDeliveryCase, passed to qtyListener together with the summed quantity.
     */
    enum class DeliveryStatus {
        DELIVERED, UNDELIVERED, PARTIALLY_DELIVERED
    }

    /**
     * Clones of the initial pieces, indexed like originalPieceList. Each clone is the updatedPiece
     * bound to its row and is what the sum and status methods read. Callers can read it but not
     * replace it.
     */
    var pieceStatusList = arrayListOf<PieceObject>()
        private set
    /**
     * Group prefix of the previous row. onBindViewHolder rewrites it before each bind, and
     * bindData rewrites it when it shows a header.
     */
    private var lastReferenceNumber: String? = null
    /**
     * Set by updatePieceList. When true, non-partial binds mark both pieces as delivered and
     * pickup_completed.
     */
    private var cameFromScanning = false
    /**
     * Changed by toggleCheckboxVisibility and applied to the checkbox and both quantity-edit
     * controls on every bind.
     */
    private var isAdapterEnabled = true

    /**
     * Every clone ends with totalQuantity equal to its own quantity, because the inner forEach
     * reassigns all clones added so far after each add.
     */
    init {
        for (item in originalPieceList) {
            pieceStatusList.add((item.clone()) as PieceObject)
            pieceStatusList.forEach { i -> i.totalQuantity = i.quantity }
        }
    }


    /**
     * Enables or disables the row controls rather than hiding them. It then rebinds every row so
     * visible holders pick up the new flag.
     */
    fun toggleCheckboxVisibility(isEnable: Boolean = true) {
        isAdapterEnabled = isEnable
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PieceViewHolder {
        val binding =
            PieceSelectionItemLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        return PieceViewHolder(binding)
    }

    /**
     * onBindViewHolder also indexes pieceStatusList at the same position, so pieceStatusList must
     * be at least as long as originalPieceList.
     */
    override fun getItemCount(): Int = originalPieceList.size
    override fun onBindViewHolder(holder: PieceViewHolder, position: Int) {
        val item = originalPieceList[position]
        val pieceStatus = pieceStatusList[position]
        val previousPiece = originalPieceList.getOrNull(position - 1)
        // Position 0, or a previous piece that lacks the number in use, gives null. A null value
        // makes bindData show a header for this row.
        lastReferenceNumber = (if (useHusForDelivery) previousPiece?.hu_number else previousPiece?.reference_number)?.dropLast(3)
        holder.bindData(item, pieceStatus)
        // Applied on every bind because holders are reused and would otherwise keep the flag of
        // the last row they showed.
        holder.binding.cbItem.isEnabled = isAdapterEnabled
        holder.binding.txtQtyEdit.isEnabled = isAdapterEnabled
        holder.binding.imgEditQuantity.isEnabled = isAdapterEnabled

        // A piece with a server status shows a status icon and the read-only completed/total text.
        // A piece without one shows the editable quantity text instead.
        holder.binding.status.toggleVisibleGone(item.status != null)
        holder.binding.txtQtyRead.toggleVisibleGone(item.status != null)
        // This runs after bindData, so it replaces the text bindData put into txtQtyRead. It uses
        // the list piece's quantity_completed and totalQuantity, not the clone's quantity.
        holder.binding.txtQtyRead.text = "${item.quantity_completed} / ${ item.totalQuantity}"
        holder.binding.txtQty.toggleVisibleGone(item.status == null)

        // "success", "picked_up" and "delivered" show the partial icon when total_quantity exceeds
        // quantity_completed (for example 5 > 3) and the success icon otherwise. If either value
        // is null, no icon is set here. "failed", "failure" and "attempted" show the failed icon.
        // Every branch shows the reference-image button only when reference_image_url is present.
        when (item.status) {
            "success" -> {
                if(item.total_quantity != null && item.quantity_completed != null){
                    if(item.total_quantity!! > item.quantity_completed!!) {
                        holder.binding.status.setImageResource(R.drawable.partial_icon)
                    }
                    else {
                        holder.binding.status.setImageResource(R.drawable.success)
                    }
                }
                holder.binding.btnViewRefImage.visibility =
                    if (item.reference_image_url == null) View.GONE else View.VISIBLE
            }
            "failed" -> {
                holder.binding.status.setImageResource(R.drawable.failed)
                holder.binding.btnViewRefImage.visibility =
                    if (item.reference_image_url == null) View.GONE else View.VISIBLE
            }
            "failure" -> {
                holder.binding.status.setImageResource(R.drawable.failed)
                holder.binding.btnViewRefImage.visibility =
                    if (item.reference_image_url == null) View.GONE else View.VISIBLE
            }
            "picked_up" -> {
                if(item.total_quantity != null && item.quantity_completed != null){
                    if(item.total_quantity!! > item.quantity_completed!!) {
                        holder.binding.status.setImageResource(R.drawable.partial_icon)
                    }
                    else {
                        holder.binding.status.setImageResource(R.drawable.success)
                    }
                }
                holder.binding.btnViewRefImage.visibility =
                    if (item.reference_image_url == null) View.GONE else View.VISIBLE
            }
            "delivered" -> {
                if(item.total_quantity != null && item.quantity_completed != null){
                    if(item.total_quantity!! > item.quantity_completed!!) {
                        holder.binding.status.setImageResource(R.drawable.partial_icon)
                    }
                    else {
                        holder.binding.status.setImageResource(R.drawable.success)
                    }
                }
                holder.binding.btnViewRefImage.visibility =
                    if (item.reference_image_url == null) View.GONE else View.VISIBLE
            }
            "attempted" -> {
                holder.binding.status.setImageResource(R.drawable.failed)
                holder.binding.btnViewRefImage.visibility =
                    if (item.reference_image_url == null) View.GONE else View.VISIBLE
            }
            else -> {
                // Null statuses also land here, and their icon was already hidden above. An
                // unrecognised non-null status was made visible above and is hidden again here.
                holder.binding.status.toggleVisibleGone(false)
                holder.binding.btnViewRefImage.visibility =
                    if (item.reference_image_url == null) View.GONE else View.VISIBLE
            }
        }
    }

    /*
     When wanted to check the qty_sum for all piece(s), whether the final qty_sum is matching to the parcel qty_sum or not
     */
    fun getSumOfUpdatedQtyForAllPieces(): Int {
        // Adds the quantity of each checked clone; unchecked clones add 0, and so does every clone
        // when state is not "pickup" or "delivery". For example, checked "3", unchecked "2" and
        // checked "4" sum to 7.
        return pieceStatusList.sumOf {
            when (state) {
                "pickup" -> {
                    when (it.isChecked) {
                        true -> getIntValueOrDefault(it.quantity)
                        else -> 0
                    }
                }
                "delivery" -> {
                    when (it.isChecked) {
                        true -> getIntValueOrDefault(it.quantity)
                        else -> 0
                    }
                }
                else -> 0
            }
        }
    }

    /*
     -1 : not a valid HU barcode
     */
    fun checkValidHuAndGetIndex(huNumber: String): Int {
        // Matches hu_number exactly and case-sensitively against originalPieceList and returns
        // that piece's position. A piece without an hu_number never matches.
        return originalPieceList.firstOrNull { it.hu_number.equals(huNumber, ignoreCase = false) }?.let { originalPieceList.indexOf(it) } ?: -1
    }

    /*
    -1 : not a valid reference number
    */
    fun checkValidAndGetIndex(huNumber: String): Int {
        // Despite the huNumber parameter name, the value is compared with each piece's
        // reference_number, exactly and case-sensitively. Returns -1 when nothing matches.
        return originalPieceList.firstOrNull { it.reference_number.equals(huNumber, ignoreCase = false) }?.let { originalPieceList.indexOf(it) } ?: -1
    }

    /*
     When wanted to check the qty_sum for all piece(s), whether the final qty_sum is matching to the parcel qty_sum or not
     */
    fun getSumOfOriginalQtyForAllPieces(): Int {
        // Sums every piece in originalPieceList, checked or not. isPartialDeliveryCase uses this
        // as the total that the checked sum is compared against.
        return originalPieceList.map { getIntValueOrDefault(it.quantity) }.sum()
    }

    /**
     * pieceStatusList is not rebuilt here, so the new list pairs with the existing clones by
     * position and must not be longer than them.
     */
    fun updatePieceList(pieceListObject: ArrayList<PieceObject>, cameFromScanning: Boolean) {
        originalPieceList = pieceListObject
        this.cameFromScanning = cameFromScanning
        notifyDataSetChanged()
    }

    /**
     * Inner class, so it can read the adapter's state, flags and lists. originalPiece and
     * updatedPiece are set on every bind. The listeners wired in init read them only when clicked,
     * which can happen only after a bind.
     */
    inner class PieceViewHolder(var binding: PieceSelectionItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private lateinit var originalPiece: PieceObject
        private lateinit var updatedPiece: PieceObject

        init {
            // The +/- buttons are wired once per holder and act on whichever pieces the holder was
            // last bound to.
            binding.btnIncrement.setOnClickListener {
                onIncrement(originalPiece, updatedPiece)
            }
            binding.btnDecrement.setOnClickListener {
                onDecrement(updatedPiece)
            }
            // Checkbox clicks are handled only in pickup or delivery, and only when scanning is
            // not mandatory. Otherwise the checkbox gets no click handler here.
            when (state) {
                "pickup" -> {
                    if (!checkIfScanMandatory) {
                        // A click copies the new checked state to both pieces and sets delivered
                        // and pickup_completed to match. The clone's quantity becomes the full
                        // quantity when checked and "0" when unchecked. For an original of "5",
                        // checking shows "5 / 5" and unchecking shows "0 / 5". The total and
                        // status are then reported.
                        binding.cbItem.setOnClickListener { view ->
                            updatedPiece.isChecked = (view as CheckBox).isChecked
                            originalPiece.isChecked = updatedPiece.isChecked
                            if (!updatedPiece.isChecked) {
                                binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_unselected)
                                binding.cbItem.isChecked = false
                            } else {
                                binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_selected)
                                binding.cbItem.isChecked = true
                            }
                            updatedPiece.delivered = updatedPiece.isChecked
                            updatedPiece.pickup_completed = updatedPiece.isChecked
                            if (updatedPiece.isChecked) {
                                updatedPiece.quantity = originalPiece.quantity
                            } else {
                                updatedPiece.quantity = "0"
                            }
                            binding.txtQty.text =
                                "${updatedPiece.quantity} / ${originalPiece.quantity}"
                            binding.txtQtyToDeliver.text =
                                getIntValueOrDefault(updatedPiece.quantity).toString()
                            updateSumOfUpdatedQtyForAllPieces()
                        }
                    }
                }
                "delivery" -> {
                    if (!checkIfScanMandatory) {
                        // Same result as the pickup handler; only the order of the flag writes and
                        // drawable calls differs.
                        binding.cbItem.setOnClickListener { view ->
                            updatedPiece.isChecked = (view as CheckBox).isChecked
                            originalPiece.isChecked = updatedPiece.isChecked
                            updatedPiece.delivered = updatedPiece.isChecked
                            updatedPiece.pickup_completed = updatedPiece.isChecked
                            if (!updatedPiece.isChecked) {
                                binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_unselected)
                                binding.cbItem.isChecked = false
                            } else {
                                binding.cbItem.isChecked = true
                                binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_selected)
                            }
                            if (updatedPiece.isChecked) {
                                updatedPiece.quantity = originalPiece.quantity
                            } else {
                                updatedPiece.quantity = "0"
                            }
                            binding.txtQty.text =
                                "${updatedPiece.quantity} / ${originalPiece.quantity}"
                            binding.txtQtyToDeliver.text =
                                getIntValueOrDefault(updatedPiece.quantity).toString()
                            updateSumOfUpdatedQtyForAllPieces()
                        }
                    }
                }
            }

            // The quantity-edit controls appear only in the partial case, and only when pieces are
            // tracked by reference number rather than HU number.
            if (!isPartialCase) {
                binding.imgEditQuantity.isVisible = false
                binding.txtQtyEdit.isVisible = false
            } else {
                binding.imgEditQuantity.isVisible = !useHusForDelivery
                binding.txtQtyEdit.isVisible = !useHusForDelivery
            }
        }

        /**
         * Binds one row, called from onBindViewHolder with the list piece and its clone at the
         * same position. It derives the group header first. It then sets the checked, scanned and
         * completion flags on both pieces according to state and isPartialCase. Finally it fills
         * the texts and wires the edit and image listeners.
         */
        fun bindData(originalPiece: PieceObject, updatedPiece: PieceObject) {
            this.originalPiece = originalPiece
            this.updatedPiece = updatedPiece
            // Both quantities are read once here. qtyText and the partial-pickup drawable use
            // these values even when a later step changes updatedPiece.quantity.
            val originalQty = getIntValueOrDefault(originalPiece.quantity)
            val updatedQty = getIntValueOrDefault(updatedPiece.quantity)
            val qtyText = "$updatedQty / $originalQty"
            // The COD text is blank unless cod_amount is positive.
            val codText = if (originalPiece.cod_amount > 0) {
                originalPiece.cod_amount.toString()
            } else {
                ""
            }


            // Starting value only; the state branches below may overwrite it.
            updatedPiece.delivered = originalQty == updatedQty
            RiderUtils.isPieceLevelScanningEnabled()
            // Hidden first because a reused holder may still be showing another row's header.
            binding.header.isVisible = false
            if (useHusForDelivery) {
                originalPiece.hu_number?.let {
                    if (lastReferenceNumber == null) {
                        // The group prefix is the number minus its last three characters. For
                        // example, "ABC123001" gives "ABC123". onBindViewHolder sets
                        // lastReferenceNumber from the previous row's number before each bind. A
                        // header is shown only when this piece's number does not contain the
                        // previous prefix, so headers do not depend on the order in which rows
                        // are bound.
                        lastReferenceNumber = it.dropLast(3)
                        binding.header.isVisible = true
                        binding.header.text = lastReferenceNumber
                    } else if (!it.contains(lastReferenceNumber!!)) {
                        lastReferenceNumber = it.dropLast(3)
                        binding.header.isVisible = true
                        binding.header.text = lastReferenceNumber
                    } else {
                        binding.header.isVisible = false
                    }
                }
            } else {
                // Same header logic as the HU branch, but using reference_number.
                originalPiece.reference_number?.let {
                    if (lastReferenceNumber == null) {
                        lastReferenceNumber = it.dropLast(3)
                        binding.header.isVisible = true
                        binding.header.text = lastReferenceNumber
                    } else if (!it.contains(lastReferenceNumber!!)) {
                        lastReferenceNumber = it.dropLast(3)
                        binding.header.isVisible = true
                        binding.header.text = lastReferenceNumber
                    } else {
                        binding.header.isVisible = false
                    }
                }
            }
            when (state) {
                "pickup" -> {
                    // Without the partial case every piece is taken whole. Both pieces are marked
                    // checked, the checkbox is hidden and the quantity is left unchanged.
                    if (!isPartialCase) {
                        binding.cbItem.isChecked = true
                        updatedPiece.isChecked = true
                        originalPiece.isChecked = true
                        updatedPiece.isScanned = originalPiece.isScanned
                        if (originalPiece.isScanned) {
                            binding.scannedSrc.isVisible = true
                        }
                        // When updatePieceList passed cameFromScanning, every non-partial row is
                        // recorded as completed on both pieces.
                        if (cameFromScanning) {
                            updatedPiece.delivered = true
                            originalPiece.delivered = true
                            updatedPiece.pickup_completed = true
                            originalPiece.pickup_completed = true
                        }
                        binding.cbItem.isVisible = false
                    }
                    else {
                        // Only clickability depends on checkIfScanMandatory. The pickup_completed
                        // value written here is replaced by the original's value on the next line,
                        // and again after this branch.
                        updatedPiece.pickup_completed = originalQty == updatedQty
                        binding.cbItem.isClickable = !checkIfScanMandatory
                        updatedPiece.pickup_completed = originalPiece.pickup_completed
                        // updatedQty was read at the top of bindData, before these assignments. So
                        // the drawable reflects that quantity, which is kept. For example, 2 of 5
                        // shows partial and leaves the quantity at "2".
                        if (originalPiece.isChecked) {
                            binding.cbItem.isChecked = originalPiece.isChecked
                            // With HU numbers, a checked piece is always taken whole.
                            if(useHusForDelivery){
                                binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_selected)
                                updatedPiece.quantity = originalPiece.quantity
                            }
                            else




                                if (updatedQty == 0) {
                                    updatedPiece.quantity = updatedQty.toString()
                                    binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_unselected)
                                } else if (originalQty != updatedQty) {
                                    updatedPiece.quantity = updatedQty.toString()
                                    binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_partial)
                                } else {
                                    updatedPiece.quantity = originalPiece.quantity
                                    binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_selected)
                                }
                        } else {
                            // If scanning is not mandatory, an unchecked piece defaults to
                            // checked unless its quantity is 0. If it is mandatory, the piece
                            // stays as the original was.
                            updatedPiece.isChecked = if (checkIfScanMandatory) originalPiece.isChecked else updatedQty != 0
                            originalPiece.isChecked = updatedPiece.isChecked
                            binding.cbItem.isChecked = if (checkIfScanMandatory) originalPiece.isChecked else updatedQty != 0

                            if (binding.cbItem.isChecked) {
                                binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_selected)
                            } else {
                                binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_unselected)
                            }
                        }
                    }
                    // This runs after both pickup branches and overrides their isChecked. The
                    // piece mirrors the original piece, and pickup_completed follows the
                    // original's checked flag.
                    updatedPiece.isChecked = originalPiece.isChecked
                    updatedPiece.isScanned = originalPiece.isScanned
                    updatedPiece.pickup_completed = originalPiece.isChecked
                }
                "delivery" -> {
                    // As in pickup, without the partial case both pieces are checked. The checkbox
                    // and the quantity-edit icon are hidden.
                    if (isPartialCase.not()) {
                        binding.cbItem.isChecked = true
                        updatedPiece.isChecked = true
                        originalPiece.isChecked = true
                        updatedPiece.isScanned = originalPiece.isScanned
                        if (originalPiece.isScanned) {
                            binding.scannedSrc.isVisible = true
                        }
                        if (cameFromScanning) {
                            updatedPiece.delivered = true
                            originalPiece.delivered = true
                            updatedPiece.pickup_completed = true
                            originalPiece.pickup_completed = true
                        }
                        binding.cbItem.isVisible = false
                        binding.imgEditQuantity.isVisible = false
                    }
                    else {
                        // This first delivered value is replaced on the next statement. When
                        // scanning is mandatory, the clone copies the original's delivered and
                        // checked flags; otherwise it is marked delivered and checked. This branch
                        // changes neither the quantity nor the checkbox drawable.
                        updatedPiece.delivered = originalQty == updatedQty
                        binding.cbItem.isClickable = !checkIfScanMandatory
                        updatedPiece.delivered =
                            if (checkIfScanMandatory) originalPiece.delivered else true
                        binding.cbItem.isChecked =
                            if (checkIfScanMandatory) originalPiece.isChecked else true
                        updatedPiece.isChecked =
                            if (checkIfScanMandatory) originalPiece.isChecked else true
                        updatedPiece.isScanned = originalPiece.isScanned
                    }
                }
            }
            // Read after the state branches, so unlike qtyText it shows any quantity they reset.
            binding.txtQtyToDeliver.text = getIntValueOrDefault(updatedPiece.quantity).toString()
            // The HU number is shown in preference to the reference number.
            binding.txtPieceRef.setTextOrGone(
                originalPiece.hu_number ?: originalPiece.reference_number,
                binding.phPieceRef
            )
            binding.txtProductCode.setTextOrGone("", binding.phProductCode)
            // Goes to txtQtyRead for pieces with a status and to txtQty otherwise, matching the
            // visibility that onBindViewHolder sets.
            if (originalPiece.status != null) {
                binding.txtQtyRead.setTextOrGone(qtyText, binding.phQty)
            } else {
                binding.txtQty.setTextOrGone(qtyText, binding.phQty)
            }
            binding.txtInvoiceNo.setTextOrGone("", binding.phInvoiceNo)
            binding.txtCod.setTextOrGone(codText, binding.phCod)
            binding.txtDescription.setTextOrGone(
                originalPiece.description ?: "",
                binding.phDescription
            )

            // Listeners are set on every bind so they capture this row's pieces. In pickup with
            // mandatory scanning, the dialog opens only for a scanned piece. In delivery it always
            // opens, and in other states nothing happens.
            binding.txtQtyEdit.setOnClickListener {

                if (state == "pickup") {
                    when (checkIfScanMandatory) {
                        true -> {
                            if (originalPiece.isScanned) {
                                showQuantityDialog(originalPiece, updatedPiece)
                            }
                        }
                        else -> {
                            showQuantityDialog(originalPiece, updatedPiece)
                        }
                    }
                } else if (state == "delivery") {
                    showQuantityDialog(originalPiece, updatedPiece)
                }

            }
            // Follows the same rules as the text listener above.
            binding.imgEditQuantity.setOnClickListener {

                if (state == "pickup") {
                    when (checkIfScanMandatory) {
                        true -> {
                            if (originalPiece.isScanned) {
                                showQuantityDialog(originalPiece, updatedPiece)
                            }
                        }
                        else -> {
                            showQuantityDialog(originalPiece, updatedPiece)
                        }
                    }
                } else if (state == "delivery") {
                    showQuantityDialog(originalPiece, updatedPiece)
                }
            }

            // Does nothing when the piece has no reference_image_url.
            binding.btnViewRefImage.setOnClickListener {
                originalPiece.reference_image_url?.let {
                    binding.root.context.openImageDialog(it, isSwipe = false) {}
                }
            }
        }

        /**
         * Adds one unit to the clone, capped at the original quantity. For an original of 5 and a
         * clone at 2, the clone becomes "3", the text reads "3 / 5", the drawable is partial and
         * the clone is checked. At 5 the drawable becomes selected. The total and status are
         * reported afterwards.
         */
        fun onIncrement(originalPiece: PieceObject, updatedPiece: PieceObject) {
            val originalQty = getIntValueOrDefault(originalPiece.quantity)
            val updatedQty = getIntValueOrDefault(updatedPiece.quantity)
            if (updatedQty < originalQty) {
                updatedPiece.quantity = (updatedQty + 1).toString()
                val qtyToDeliver = getIntValueOrDefault(updatedPiece.quantity)
                // The checkbox widget is checked only when the full quantity is reached, and never
                // in pickup when piece-level scanning is enabled.
                binding.cbItem.isChecked =
                    !(state == "pickup" && RiderUtils.isPieceLevelScanningEnabled()) && originalQty == qtyToDeliver
                binding.txtQtyToDeliver.text = updatedPiece.quantity
                binding.txtQty.text = "$qtyToDeliver / $originalQty"
                if (getIntValueOrDefault(updatedPiece.quantity) == 0) {
                    updatedPiece.isChecked = false
                    updatedPiece.delivered = false
                    updatedPiece.pickup_completed = false
                    binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_unselected)
                } else if (originalQty == qtyToDeliver) {
                    updatedPiece.isChecked = true
                    updatedPiece.delivered = true
                    updatedPiece.pickup_completed = true
                    binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_selected)
                } else {
                    updatedPiece.isChecked = true
                    updatedPiece.delivered = true
                    updatedPiece.pickup_completed = true
                    binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_partial)
                }
                // After the branch above, this keeps the current state's completion flag true only
                // while the quantity is above 0.
                when (state) {
                    "pickup" -> {
                        updatedPiece.pickup_completed =
                            !(getIntValueOrDefault(updatedPiece.quantity) <= 0)

                    }
                    "delivery" -> {
                        updatedPiece.delivered =
                            !(getIntValueOrDefault(updatedPiece.quantity) <= 0)
                    }
                }
                updateSumOfUpdatedQtyForAllPieces()
            } else return
        }

        /**
         * Removes one unit while the clone is above 0, comparing against the holder's bound
         * originalPiece rather than a parameter. From 5 of 5 it becomes "4 / 5" with the partial
         * drawable. From 1 it becomes 0 with the unselected drawable, and isChecked, delivered and
         * pickup_completed are all cleared.
         */
        fun onDecrement(updatedPiece: PieceObject) {
            if (getIntValueOrDefault(updatedPiece.quantity) > 0) {
                updatedPiece.quantity =
                    (getIntValueOrDefault(updatedPiece.quantity) - 1).toString()
                binding.txtQtyToDeliver.text = (updatedPiece.quantity)
                // The checkbox widget is unchecked on every decrement, even when the clone stays
                // checked.
                binding.cbItem.isChecked = false
                // These state-specific flags are then overwritten below, where delivered and
                // pickup_completed are both set from whether the quantity reached 0.
                when (state) {
                    "pickup" -> {
                        updatedPiece.pickup_completed =
                            getIntValueOrDefault(updatedPiece.quantity) > 0
                    }
                    "delivery" -> {
                        updatedPiece.delivered =
                            getIntValueOrDefault(updatedPiece.quantity) > 0
                    }
                }
                val updatedQty = getIntValueOrDefault(updatedPiece.quantity)
                if (updatedQty == 0) {
                    updatedPiece.isChecked = false
                    updatedPiece.delivered = false
                    updatedPiece.pickup_completed = false
                    binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_unselected)
                } else {
                    if (getIntValueOrDefault(originalPiece.quantity) == getIntValueOrDefault(
                            updatedPiece.quantity
                        )
                    ) {
                        updatedPiece.isChecked = true
                        updatedPiece.delivered = true
                        updatedPiece.pickup_completed = true
                        binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_selected)
                    } else {
                        updatedPiece.isChecked = true
                        updatedPiece.delivered = true
                        updatedPiece.pickup_completed = true
                        binding.cbItem.setButtonDrawable(R.drawable.ic_check_box_partial)
                    }
                }
                binding.txtQty.text =
                    "${updatedPiece.quantity} / ${originalPiece.quantity}"
                updateSumOfUpdatedQtyForAllPieces()
            }
        }

        /**
         * Opens QuantityDialog with the header string for the state. The dialog's INCREMENT and
         * DECREMENT events run the same handlers as the +/- buttons, so both paths update the
         * clone and report totals identically. Other states show nothing.
         */
        private fun showQuantityDialog(originalPiece: PieceObject, updatedPiece: PieceObject) {
            val dialog = when (state) {
                "pickup" -> {
                    val headerText = RiderApplication.context.getString(R.string.qty_to_be_pickup)
                    QuantityDialog(headerText, originalPiece, updatedPiece, {
                        when (it) {
                            TYPE.INCREMENT -> onIncrement(originalPiece, updatedPiece)
                            TYPE.DECREMENT -> onDecrement(updatedPiece)
                            else -> {}
                        }
                    })
                }
                "delivery" -> {
                    val headerText = RiderApplication.context.getString(R.string.qty_to_be_delivered)
                    QuantityDialog(
                        headerText,
                        originalPiece,
                        updatedPiece,
                        {
                            when (it) {
                                TYPE.INCREMENT -> onIncrement(originalPiece, updatedPiece)
                                TYPE.DECREMENT -> onDecrement(updatedPiece)
                                else -> {}
                            }
                        })
                }
                else -> null
            }
            // The holder's context must be an AppCompatActivity; otherwise the cast throws
            // ClassCastException.
            val supportFragmentManager =
                (binding.root.context as AppCompatActivity).supportFragmentManager
            dialog?.show(supportFragmentManager, "TAG")
        }

        /**
         * Called after every change to a clone. When qtyListener is null, nothing is sent.
         */
        private fun updateSumOfUpdatedQtyForAllPieces() {
            val sum = getSumOfUpdatedQtyForAllPieces()
            qtyListener?.invoke(isPartialDeliveryCase(), sum)
        }

        /**
         * With HU numbers, the status counts checked clones. For 3 pieces, 0 checked is
         * UNDELIVERED, 1 or 2 is PARTIALLY_DELIVERED and 3 is DELIVERED. Otherwise it compares
         * quantities: with an original total of 10, a checked sum of 7 is PARTIALLY_DELIVERED and
         * 10 or more is DELIVERED. A sum of 0, which every state other than pickup or delivery
         * yields, is UNDELIVERED.
         */
        private fun isPartialDeliveryCase(): DeliveryStatus {
            val status: DeliveryStatus
            if (useHusForDelivery) {
                // An empty list gives a count of 0, which matches the first case and so is
                // UNDELIVERED.
                status = when (pieceStatusList.filter { i -> i.isChecked }.size) {
                    0 -> DeliveryStatus.UNDELIVERED
                    in 1..(pieceStatusList.size - 1) -> DeliveryStatus.PARTIALLY_DELIVERED
                    else -> DeliveryStatus.DELIVERED
                }
            } else {
                val updatedSum = getSumOfUpdatedQtyForAllPieces()
                val originalSum = getSumOfOriginalQtyForAllPieces()
                status = when (updatedSum) {
                    0 -> DeliveryStatus.UNDELIVERED
                    in 1..(originalSum - 1) -> DeliveryStatus.PARTIALLY_DELIVERED
                    else -> DeliveryStatus.DELIVERED
                }
            }
            return status
        }

    }

}
