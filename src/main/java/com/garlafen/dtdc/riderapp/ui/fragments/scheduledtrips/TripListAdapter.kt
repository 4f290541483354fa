/*
 * Shows scheduled trips as a RecyclerView list and reports a tapped row to the click lambda given
 * at construction. The owner swaps in a whole new list through updateData, and getData returns
 * whatever list is currently shown, which may already be filtered. Each view holder remembers the
 * trip it last bound, so its click listener, installed once when the holder is created, always
 * passes the trip now on screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.scheduledtrips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.databinding.TripListItemBinding
import com.garlafen.dtdc.riderapp.models.ScheduledTripResponse
import com.garlafen.dtdc.riderapp.utils.convertDateFormat

class TripListAdapter(
    private val tripClickListener: (ScheduledTripResponse.Data) -> Unit
) : RecyclerView.Adapter<TripListAdapter.TripListViewHolder>() {

    /**
     * List currently displayed; it is replaced as a whole, never edited in place.
     */
    private var huList: List<ScheduledTripResponse.Data> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripListViewHolder {
        val binding =
            TripListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripListViewHolder(binding)
    }

    override fun onBindViewHolder(tripListViewHolder: TripListViewHolder, position: Int) {
        tripListViewHolder.bind(huList[position])
    }

    override fun getItemCount(): Int {
        return huList.size
    }

    fun updateData(list: List<ScheduledTripResponse.Data>) {
        huList = list
        // Every row is redrawn because the new list may differ at any position; no diff is
        // computed.
        notifyDataSetChanged()
    }

    fun getData(): List<ScheduledTripResponse.Data> {
        return huList
    }

    inner class TripListViewHolder(var binding: TripListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind; the click listener reads it, so a holder must be bound before it can be
         * tapped.
         */
        private lateinit var item: ScheduledTripResponse.Data

        init {
            binding.root.setOnClickListener {
                tripClickListener(item)
            }
        }

        fun bind(item: ScheduledTripResponse.Data) {
            this.item = item
            binding.tvHeader.text = "Trip ${item.tripNumber}"
            binding.tvHubValue.text = item.hubCode
            // A trip whose taskData is null shows 0 orders instead of failing.
            binding.tvOrderValue.text = (item.taskData?.size ?: 0).toString()
            binding.tvScheduleValue.text =
                item.scheduledAt.convertDateFormat()
        }
    }
}
