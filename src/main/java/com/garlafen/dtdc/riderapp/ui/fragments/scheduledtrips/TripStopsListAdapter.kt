/*
 * Lists the task stops of one trip and forwards navigate and call taps to the lambda given at
 * construction, passing the tapped task and an ActionType. updateData replaces the list and
 * redraws every row. Each holder remembers its bound task, so its two click listeners, installed
 * once, report the task currently on screen. isPickup decides whether a row is labelled Pickup or
 * Delivery and which background colour it gets.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.scheduledtrips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.StopListItemBinding
import com.garlafen.dtdc.riderapp.models.ScheduledTripResponse
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.printableAddress
import com.garlafen.dtdc.riderapp.utils.isPickup

class TripStopsListAdapter(
    private val actionListener: (ScheduledTripResponse.Data.TaskData, ActionType) -> Unit
) : RecyclerView.Adapter<TripStopsListAdapter.StopListViewHolder>() {

    private var huList: List<ScheduledTripResponse.Data.TaskData> = emptyList()

    override fun getItemCount(): Int {
        return huList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopListViewHolder {
        val binding = StopListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StopListViewHolder(binding)
    }

    override fun onBindViewHolder(stopListViewHolder: StopListViewHolder, position: Int) {
        stopListViewHolder.bind(huList[position])
    }

    fun updateData(list: List<ScheduledTripResponse.Data.TaskData>) {
        huList = list
        notifyDataSetChanged()
    }

    inner class StopListViewHolder(var binding: StopListItemBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * Written by bind and read by both click listeners, so a holder must be bound before any
         * tap.
         */
        private lateinit var item: ScheduledTripResponse.Data.TaskData

        init {
            // The navigate and call areas each send the same task with a different ActionType.
            binding.llNavigate.setOnClickListener {
                actionListener.invoke(
                    item,
                    ActionType.NAVIGATE
                )
            }
            binding.llCall.setOnClickListener {
                actionListener.invoke(
                    item,
                    ActionType.CALL
                )
            }
        }

        fun bind(item: ScheduledTripResponse.Data.TaskData) {
            this.item = item
            binding.tvHeader.text = "Stop ${bindingAdapterPosition + 1}"
            // The header ends up showing the consignment reference number.
            binding.tvHeader.text = item.consignmentReferenceNumber
            if (item.isPickup()) {
                binding.tvTaskType.text = "Pickup"
                binding.tvTaskType.setBackgroundColor(
                    RiderUtils.getColor(
                        binding.root.context,
                        R.color.purple
                    )
                )
            } else {
                binding.tvTaskType.text = "Delivery"
                binding.tvTaskType.setBackgroundColor(
                    RiderUtils.getColor(
                    binding.root.context,
                    R.color.light_orange)
                )
            }
            binding.tvAddressTitle.text = item.customerName
            binding.tvAddressValue.text = item.printableAddress
            // Every row shows the total number of stops in the list, not a value specific to its
            // own task.
            binding.tvOrderValue.text = huList.size.toString()
        }
    }

    /**
     * Tells the listener which row action was tapped.
     */
    enum class ActionType {
        NAVIGATE,
        CALL
    }
}
