/*
 * RecyclerView adapter for the consignments to be loaded on a trip, one row per consignment. Each
 * row shows the reference number, an ad hoc tag, the location name or a fallback text, a scanned
 * or unscanned icon, and either a capture-image or a view-image button. Button taps go to
 * actionListener with the row position, the bound consignment and an ActionType. Callers swap the
 * whole list with updateData, replace one row with updateView, and read back the list or its scan
 * and ad hoc state.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.loading.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.ListItemLoadingCnsBinding
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingTripDetailsResponse.Data.ConsignmentLoading
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

class LoadingListAdapter(
    val context: Context,
    val actionListener: (position: Int, data: ConsignmentLoading, action: ActionType) -> Unit
) : RecyclerView.Adapter<LoadingListAdapter.TripListViewHolder>() {
    /**
     * Starts empty until updateData runs. updateData stores the caller's list itself, not a copy,
     * so later changes the caller makes to that list show up here without any notify call.
     */
    private var huList = mutableListOf<ConsignmentLoading>()

    override fun getItemCount() = huList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripListViewHolder {
        val binding =
            ListItemLoadingCnsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TripListViewHolder, position: Int) {
        holder.bind(huList[position])
    }

    fun updateData(list: MutableList<ConsignmentLoading>) {
        huList = list
        notifyDataSetChanged()
    }

    fun getData(): List<ConsignmentLoading> = huList

    /**
     * all returns true for an empty list, so this reports every consignment scanned when there are
     * none.
     */
    fun isAllScanned() = huList.all { it.scannedStatus }

    fun doesAdhocCNsExist() = huList.any { it.isAdHoc }

    inner class TripListViewHolder(var binding: ListItemLoadingCnsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in bind. The click listeners are created once in init and read this field at tap
         * time, so a recycled holder reports whichever consignment was bound to it last.
         */
        private lateinit var item: ConsignmentLoading

        init {
            binding.btnClickImage.setOnClickListener {
                actionListener(bindingAdapterPosition, item, ActionType.CAPTURE)
            }
            binding.btnViewImage.setOnClickListener {
                actionListener(bindingAdapterPosition, item, ActionType.VIEW)
            }
        }

        fun bind(item: ConsignmentLoading) {
            this.item = item
            binding.tvReferenceNumber.text = item.reference_number
            binding.tvAdhocView.toggleVisibleGone(item.isAdHoc)
            // The fallback string is used when either location or its name is null.
            binding.tvCustomerName.text = item.location?.name
                ?: context.getString(R.string.not_available)
            binding.setScannedIcon(item)
            binding.setCameraButton(item)
        }
    }

    /**
     * position must be a valid index into huList, or the assignment throws. Only this row is
     * rebound.
     */
    fun updateView(processingQcConsignment: ConsignmentLoading, position: Int) {
        huList[position] = processingQcConsignment
        notifyItemChanged(position)
    }

    private fun ListItemLoadingCnsBinding.setScannedIcon(consignment: ConsignmentLoading) {
        if (consignment.scannedStatus) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_scanned)
            tvScannedStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_unscanned_24dp)
            tvScannedStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    private fun ListItemLoadingCnsBinding.setCameraButton(consignment: ConsignmentLoading) {
        // A null, empty or whitespace-only loadingImage means no photo yet, so only capture is
        // offered. Otherwise only view is shown, so exactly one of the two buttons is visible.
        if (consignment.loadingImage.isNullOrBlank()) {
            btnClickImage.visibility = View.VISIBLE
            btnViewImage.visibility = View.GONE
        } else {
            btnClickImage.visibility = View.GONE
            btnViewImage.visibility = View.VISIBLE
        }
    }

    enum class ActionType {
        CAPTURE, VIEW
    }
}
